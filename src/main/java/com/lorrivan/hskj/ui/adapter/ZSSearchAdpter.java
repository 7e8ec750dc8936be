package com.lorrivan.hskj.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorrivan.hskj.R;
import com.lorrivan.hskj.http.bean.SenicspotBean;
import com.lorrivan.hskj.utils.MyImageView;

import java.util.List;

/**
 * Lists place search results, each with its first photo, name, price, address and score.
 */
public class ZSSearchAdpter extends ArrayAdapter<SenicspotBean.PoisBean> {
    private int resourceId;
    private List<SenicspotBean.PoisBean> poisBeans;
    public ZSSearchAdpter(Context context, int textViewResourceId,
                          List<SenicspotBean.PoisBean> objects){
         super(context, textViewResourceId, objects);
         resourceId=textViewResourceId;
         poisBeans=objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SenicspotBean.PoisBean m = poisBeans.get(position);
        ViewHolder viewHolder;
        View view;
        // Same recycling as the weather rows: views are looked up once per inflated row and reused
        // through the tag.
        if(convertView==null){
            view= LayoutInflater.from(getContext()).inflate(resourceId,parent,false);
            viewHolder=new ViewHolder();
            viewHolder.img=(MyImageView)view.findViewById(R.id.iv_zhus_img);
            viewHolder.name=(TextView)view.findViewById(R.id.tv_zhus_title);
            viewHolder.money=(TextView)view.findViewById(R.id.tv_zhusu_money);
            viewHolder.address=(TextView)view.findViewById(R.id.tv_zhusu_address);
            viewHolder.pf=(TextView)view.findViewById(R.id.tv_zhus_fens);
            view.setTag(viewHolder);
        }else{
            view=convertView;
            viewHolder=(ViewHolder)view.getTag();
        }

        // Only the first photo is shown. With no photos the image view is cleared, so a recycled
        // row drops the previous place's photo.
        if(m.getPhotos().size()>0)
           viewHolder.img.setImageURL(m.getPhotos().get(0).getUrl());
        else
           viewHolder.img.setImageURL(null);
        viewHolder.name.setText(m.getName());

        // Price and score are the place's own cost and rating. AMap sends an empty list for a value
        // it doesn't have, which shows a single space like an empty address.
        SenicspotBean.BizExtBean biz=m.getBiz_ext();
        viewHolder.money.setText(biz!=null&&biz.getCost() instanceof String?(String)biz.getCost():" ");
        viewHolder.pf.setText(biz!=null&&biz.getRating() instanceof String?biz.getRating()+"分非常好":" ");

       // The address comes either as a String or as a List whose first entry is shown. An empty
       // list shows a single space, and any other type is logged and shows a space too.
       if(m.getAddress() instanceof  String){
           viewHolder.address.setText((String)m.getAddress());
       }else if(m.getAddress() instanceof  List) {
           List temList=(List)m.getAddress();
           if(temList.size()>0){
               viewHolder.address.setText((CharSequence)temList.get(0));
           } else{
               viewHolder.address.setText(" ");
           }
       }else{
           Log.d("abby",m.getAddress()+"  address");
           viewHolder.address.setText(" ");
       }
        return view;
    }

    class ViewHolder{
        MyImageView img;
        TextView name;
        TextView money;
        TextView address;
        TextView pf;
    }
}
