package com.lorrivan.hskj.ui.activity.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lorrivan.hskj.R;
import com.lorrivan.hskj.weight.CustomTitleView;

/**
 * Sets the layout, then the views. A screen whose layout holds a custom_title gets a back area
 * that closes it.
 */
public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the title lookup and initView, or findViewById finds
        // nothing.
        initLayout();
        CustomTitleView title = (CustomTitleView) findViewById(R.id.custom_title);
        // Screens without a custom_title get no back handling.
        if (title != null) {
            title.setBackListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        initView();
    }

    protected abstract void initLayout();

    protected abstract void initView();
}
