/*
 * Turns a list of daily forecast entries into list rows, one row per day, showing date, weekday,
 * daytime weather, daytime high and night low. getView inflates the row layout given to the
 * constructor only when no recycled view is offered. It caches the five TextViews in a ViewHolder
 * stored as the view's tag, then fills them from the entry at that position.
 */
package com.lorrivan.hskj.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorrivan.hskj.R;
import com.lorrivan.hskj.http.bean.WeahterBean;

import java.util.List;

public class WeatherAdapter extends ArrayAdapter<WeahterBean.ResultBean.DailyBean> {
    private int resourceId;
    private List<WeahterBean.ResultBean.DailyBean> dailyBeans;
    public WeatherAdapter(Context context, int textViewResourceId,
                      List<WeahterBean.ResultBean.DailyBean> objects){
        super(context, textViewResourceId, objects);
        resourceId=textViewResourceId;
        dailyBeans=objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){

        WeahterBean.ResultBean.DailyBean d = dailyBeans.get(position);
        ViewHolder viewHolder;
        View view;
        if(convertView==null){
            // Only fresh rows pay for inflation and five findViewById lookups; recycled rows take
            // the holder back from the tag.
            view= LayoutInflater.from(getContext()).inflate(resourceId,parent,false);
            viewHolder=new ViewHolder();
            viewHolder.date=(TextView)view.findViewById(R.id.three_item_date);
            viewHolder.week=(TextView)view.findViewById(R.id.three_item_week);
            viewHolder.weather=(TextView)view.findViewById(R.id.three_item_weather);
            viewHolder.high=(TextView)view.findViewById(R.id.three_item_updu);
            viewHolder.low=(TextView)view.findViewById(R.id.three_item_downdu);
            view.setTag(viewHolder);
        }else{
            view=convertView;
            viewHolder=(ViewHolder)view.getTag();
        }

        // Drops the first five characters, so a yyyy-MM-dd string becomes MM-dd; a date shorter
        // than five characters would throw here.
        viewHolder.date.setText(d.getDate().substring(5));
        viewHolder.week.setText(d.getWeek());
        viewHolder.weather.setText(d.getDay().getWeather());
        viewHolder.high.setText(d.getDay().getTemphigh());
        // High comes from the day part and low from the night part of the same entry.
        viewHolder.low.setText(d.getNight().getTemplow());
        return view;
    }

    class ViewHolder{
        TextView date;
        TextView week;
        TextView weather;
        TextView high;
        TextView low;
    }
}
