/*
 * Builds a page of tappable rows and routes each tap to a screen or a message. onCreateView
 * inflates the layout and looks up each row, and only then calls initView, which attaches click
 * listeners to those rows and would hit null fields if run earlier. Four rows each open their own
 * activity through an explicit Intent, while the version row only shows a toast. A ButterKnife
 * binding is made after the listeners and released in onDestroyView.
 */
package com.lorrivan.hskj.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorrivan.hskj.R;
import com.lorrivan.hskj.ui.activity.ContactUsActivity;
import com.lorrivan.hskj.ui.activity.FeedbackActivity;
import com.lorrivan.hskj.ui.activity.MineSecretActivity;
import com.lorrivan.hskj.ui.activity.MineUserActivity;

public class FourFragment extends Fragment {
    Unbinder unbinder;
    private LinearLayout llUser;
    private LinearLayout llSecret;
    private LinearLayout llContactUs;
    private LinearLayout llFeedback;
    private LinearLayout llVersion;
    private LinearLayout ll6;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_mine,container,false);
        llUser=(LinearLayout)view.findViewById(R.id.mine_userxy);
        llSecret=(LinearLayout)view.findViewById(R.id.mine_ysxy);
        llContactUs=(LinearLayout)view.findViewById(R.id.mine_contactUs);
        llFeedback=(LinearLayout)view.findViewById(R.id.mine_yjfk);
        llVersion=(LinearLayout)view.findViewById(R.id.mine_version);
        initView();
        // The Unbinder kept here is what onDestroyView releases, so it must be stored before the
        // view can be torn down.
        unbinder= ButterKnife.bind(this,view);
        return view;
    }

    public void  initView(){
        llVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a fixed message meaning "already the latest version"; no version is looked
                // up.
                Toast.makeText(getActivity(), "已是最新版本", Toast.LENGTH_LONG).show();
            }
        });

        llUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row's listener builds an explicit Intent from the hosting activity and
                // starts the named activity with no extras and no result expected.
                Intent intent=new Intent(getActivity(), MineUserActivity.class);
                startActivity(intent);
            }
        });

        llSecret.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), MineSecretActivity.class);
                startActivity(intent);
            }
        });

        llContactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), ContactUsActivity.class);
                startActivity(intent);
            }
        });

        llFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), FeedbackActivity.class);
                startActivity(intent);
            }
        });


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


}
