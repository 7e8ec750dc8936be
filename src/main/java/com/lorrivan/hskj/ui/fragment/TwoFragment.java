/*
 * Shows the saved schedule entry, or an empty-state panel when there is none. getData reads four
 * string values saved through SpUtils: type, begin date, end date and destination. It counts the
 * days to the begin date with CommonUtil and fills the summary views, while an empty type selects
 * the no-data panel instead. The add row opens ScheduleActivity with request code 1, and a
 * RESULT_OK return for that code calls getData again so both panels are refreshed.
 */
package com.lorrivan.hskj.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorrivan.hskj.R;
import com.lorrivan.hskj.ui.activity.ScheduleActivity;
import com.lorrivan.hskj.utils.CommonUtil;
import com.lorrivan.hskj.utils.SpUtils;

import java.util.Date;

public class TwoFragment extends Fragment {
    Unbinder unbinder;
    private LinearLayout isShow; //有数据显示的
    private LinearLayout nodata; //没数据
    private TextView tvType;
    private TextView time;
    private TextView date;
    private ListView ywanc;
    private ListView dwanc;
    private LinearLayout add;
    private TextView tvTypes;
    private TextView tvContent;
    private TextView tvDaysLeft; //还有多少天
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_two,container,false);
        unbinder= ButterKnife.bind(this,view);
        initView(view);
        // getData writes into the views found by initView, so it must come after it.
        getData();
        return view;
    }

    private void   initView(View view){
          nodata=(LinearLayout)view.findViewById(R.id.two_nodata);
          isShow=(LinearLayout)view.findViewById(R.id.two_richeng_show);
          tvType=(TextView)view.findViewById(R.id.two_type);
          time=(TextView)view.findViewById(R.id.two_time);
          date=(TextView)view.findViewById(R.id.two_date);
          add=(LinearLayout)view.findViewById(R.id.two_add);
          tvTypes=(TextView)view.findViewById(R.id.two_types);
          tvContent=(TextView)view.findViewById(R.id.two_content);
          tvDaysLeft=(TextView)view.findViewById(R.id.two_syday);

          add.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  Intent intent=new Intent(getActivity(), ScheduleActivity.class);
                  // Started from the fragment itself so that this fragment's onActivityResult
                  // receives the result for code 1.
                  TwoFragment.this.startActivityForResult(intent,1);
              }
          });
    }

    private void  getData(){
         // Each value defaults to an empty string when nothing is stored; the destination is read
         // under the key goalAdress.
         String type= (String) SpUtils.getParam(getActivity(),"type","");
         String beginDate= (String) SpUtils.getParam(getActivity(),"beginDate","");
         String endDate= (String) SpUtils.getParam(getActivity(),"endDate","");
         String goalAddress= (String) SpUtils.getParam(getActivity(),"goalAdress","");
         // Stays 0 when parsing beginDate throws, for example when no dates are stored.
         int countDate=0;
        try {
            // The count runs from today to the target day, beginDate.
            countDate=CommonUtil.getGapCount(new Date(),CommonUtil.CoverToDate(beginDate));
        } catch (Exception e) {
            e.printStackTrace();
        }
         Log.d("abby",countDate+"   剩余天数");
         // An empty type counts as no saved entry, and only the panels' visibility changes; the
         // summary text views keep their previous text.
         if(type.equals("")){
             nodata.setVisibility(View.VISIBLE);
             isShow.setVisibility(View.GONE);
         }else{
             nodata.setVisibility(View.GONE);
             isShow.setVisibility(View.VISIBLE);
             // countDate fills both day fields, e.g. a gap of 12 gives 12天 and 剩12天.
             tvType.setText("距离去"+goalAddress+"还有");
             time.setText(countDate+"天");
             date.setText("目标日:   "+beginDate);
             tvTypes.setText(type);
             tvContent.setText(beginDate+"  去 "+goalAddress);
             tvDaysLeft.setText("剩"+countDate+"天");
         }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, and request codes other than 1, leave the displayed data
        // unchanged.
        if(resultCode== Activity.RESULT_OK){
            switch (requestCode){
                case 1:
                   getData();
                    break;
            }
        }
    }
}
