package com.lorrivan.hskj.ui.activity;

import android.widget.TextView;

import com.lorrivan.hskj.R;
import com.lorrivan.hskj.ui.activity.base.BaseActivity;
import com.lorrivan.hskj.weight.CustomTitleView;

/**
 * Shows how to reach the app's makers; feedback goes to the same address.
 */
public class ContactUsActivity extends BaseActivity {

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_text);
    }

    /**
     * contact_text takes the address as its format argument; FeedbackActivity mails the same
     * contact_email.
     */
    @Override
    protected void initView() {
        ((CustomTitleView) findViewById(R.id.custom_title)).setTitle(R.string.mine_contact);
        ((TextView) findViewById(R.id.tv_text)).setText(getString(R.string.contact_text, getString(R.string.contact_email)));
    }
}
