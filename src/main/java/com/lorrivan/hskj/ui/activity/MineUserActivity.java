/*
 * Fills the shared text layout with the user-agreement title and text. BaseActivity makes the
 * title's back area close the screen.
 */
package com.lorrivan.hskj.ui.activity;

import android.widget.TextView;

import com.lorrivan.hskj.R;
import com.lorrivan.hskj.ui.activity.base.BaseActivity;
import com.lorrivan.hskj.weight.CustomTitleView;

/**
 * Shows the user agreement.
 */
public class MineUserActivity extends BaseActivity {

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_text);
    }

    @Override
    protected void initView() {
        ((CustomTitleView) findViewById(R.id.custom_title)).setTitle(R.string.mine_user);
        ((TextView) findViewById(R.id.tv_text)).setText(R.string.mine_user_text);
    }
}
