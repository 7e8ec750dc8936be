/*
 * Collects a trip's type, destination and dates. On save it writes them as strings to SpUtils
 * under fixed keys, then returns RESULT_OK and closes. Only the type is required. The other three
 * may be saved empty, and the dates are stored as typed without any format check.
 */
package com.lorrivan.hskj.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lorrivan.hskj.R;
import com.lorrivan.hskj.ui.activity.base.BaseActivity;
import com.lorrivan.hskj.utils.SpUtils;

/**
 * Adds the trip that the trip tab counts down to; it replaces the one saved before.
 */
public class ScheduleActivity extends BaseActivity {
    private EditText type;
    private EditText goalAdress;
    private EditText beginDate;
    private EditText endDate;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_schedule);
    }

    @Override
    protected void initView() {
        type = (EditText) findViewById(R.id.schedule_type);
        goalAdress = (EditText) findViewById(R.id.schedule_goal);
        beginDate = (EditText) findViewById(R.id.schedule_begin);
        endDate = (EditText) findViewById(R.id.schedule_end);
        findViewById(R.id.schedule_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * Each setParam applies its own edit, so the four keys are written one at a time. A new save
     * overwrites every key, including the blank ones.
     */
    private void save() {
        String typeText = type.getText().toString().trim();
        if (typeText.equals("")) {
            Toast.makeText(this, R.string.schedule_empty_type, Toast.LENGTH_SHORT).show();
            return;
        }
        // The keys TwoFragment reads.
        SpUtils.setParam(this, "type", typeText);
        SpUtils.setParam(this, "goalAdress", goalAdress.getText().toString().trim());
        SpUtils.setParam(this, "beginDate", beginDate.getText().toString().trim());
        SpUtils.setParam(this, "endDate", endDate.getText().toString().trim());
        setResult(RESULT_OK);
        finish();
    }
}
