/*
 * Lets the caller pick a city from the layout's list and return it as a result. Tapping a row sets
 * RESULT_OK with that row's item under "city" and closes the screen. Leaving by back sets no
 * result, so the caller gets RESULT_CANCELED with no extra.
 */
package com.lorrivan.hskj.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorrivan.hskj.R;
import com.lorrivan.hskj.ui.activity.base.BaseActivity;

/**
 * Lists the cities; the tapped one goes back under the extra "city".
 */
public class CityPickerActivity extends BaseActivity {

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_city_picker);
    }

    @Override
    protected void initView() {
        ListView list = (ListView) findViewById(R.id.city_list);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast assumes the list's adapter holds String items; any other item type
                // throws ClassCastException here.
                setResult(RESULT_OK, new Intent().putExtra("city", (String) parent.getItemAtPosition(position)));
                finish();
            }
        });
    }
}
