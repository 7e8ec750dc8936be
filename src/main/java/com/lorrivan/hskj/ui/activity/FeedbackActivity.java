/*
 * Reads the feedback text and refuses empty input with a toast. Otherwise it builds a mailto
 * ACTION_SENDTO intent to the contact_email string, with mine_feedback as the subject and the text
 * as the body, starts it and closes this screen.
 */
package com.lorrivan.hskj.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lorrivan.hskj.R;
import com.lorrivan.hskj.ui.activity.base.BaseActivity;

/**
 * Hands the user's feedback to a mail app, addressed to the contact address.
 */
public class FeedbackActivity extends BaseActivity {
    private EditText text;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_feedback);
    }

    @Override
    protected void initView() {
        text = (EditText) findViewById(R.id.feedback_text);
        findViewById(R.id.feedback_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Trimming means input made only of spaces counts as empty and is refused.
        String feedback = text.getText().toString().trim();
        if (feedback.equals("")) {
            Toast.makeText(this, R.string.feedback_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // ACTION_SENDTO with a mailto URI offers only apps that handle mail addresses.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.contact_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.mine_feedback));
        intent.putExtra(Intent.EXTRA_TEXT, feedback);
        startActivity(intent);
        finish();
    }
}
