/*
 * A dialog using a fixed style that shows a loading layout, ignores taps outside it but can still
 * be cancelled, for example with the back key.
 */
package com.lorrivan.hskj.weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.lorrivan.hskj.R;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.UpdateLoadingDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }


    /**
     * Overloads rather than overrides Dialog's method, and registers a dismiss listener, so the
     * callback fires on any dismissal, not only on cancel.
     */
    public void setOnCancelListener(DialogInterface.OnDismissListener onCancelListener) {
        setOnDismissListener(onCancelListener);
    }

}
