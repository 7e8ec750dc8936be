/*
 * Takes a keyword and rejects a blank one with a toast. Otherwise it shows a loading dialog while
 * HttpService.searchPlace runs. HttpService delivers both outcomes on the main thread, so the
 * callbacks can dismiss the dialog and touch the list or the toast directly. On success the list
 * gets a new ZSSearchAdpter over the reply's pois. On failure the toast shows the reply's msg,
 * which for a network error is the exception message.
 */
package com.lorrivan.hskj.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.lorrivan.hskj.R;
import com.lorrivan.hskj.http.HttpResponseBean;
import com.lorrivan.hskj.http.RequestCallback;
import com.lorrivan.hskj.http.bean.SenicspotBean;
import com.lorrivan.hskj.http.business.HttpService;
import com.lorrivan.hskj.ui.adapter.ZSSearchAdpter;
import com.lorrivan.hskj.weight.LoadingDialog;

/**
 * Searches places by keyword and lists them.
 */
public class homeFragment extends Fragment {
    private EditText keyword;
    private ListView lv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        keyword = (EditText) view.findViewById(R.id.home_keyword);
        lv = (ListView) view.findViewById(R.id.home_list);
        view.findViewById(R.id.home_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        return view;
    }

    private void search() {
        String words = keyword.getText().toString().trim();
        if (words.equals("")) {
            Toast.makeText(getActivity(), R.string.search_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // A new dialog is made for each search, and each callback dismisses the one it captured,
        // so overlapping searches each close their own.
        final LoadingDialog dialog = new LoadingDialog(getActivity());
        dialog.show();
        HttpService.getInStance().searchPlace(words, new RequestCallback<SenicspotBean>() {
            @Override
            public void onSuccess(SenicspotBean senicspotBean) {
                dialog.dismiss();
                // Each successful search sets a fresh adapter, so earlier results are replaced
                // rather than added to.
                lv.setAdapter(new ZSSearchAdpter(getActivity(), R.layout.w_item_search, senicspotBean.getPois()));
            }

            @Override
            public void onFailure(HttpResponseBean message) {
                dialog.dismiss();
                // When the reply was not JSON, msg is the HTTP reason phrase. When AMap replied
                // with a status other than 1, it is AMap's info text.
                Toast.makeText(getActivity(), message.getMsg(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
