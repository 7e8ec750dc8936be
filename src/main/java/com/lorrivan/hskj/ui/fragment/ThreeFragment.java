/*
 * Shows current weather and a daily forecast list for a city. On view creation it asks the AMap IP
 * service for the city matching the request's address through OkHttp. The response arrives on a
 * background thread, so the parsed name goes into the city field and a Handler on the main thread
 * shows it and calls getWeather. getWeather fetches the forecast for that city and today's date,
 * fills the header, picks a background and hands the daily entries to a WeatherAdapter. A city
 * chosen in CityPickerActivity repeats getWeather for that name.
 */
package com.lorrivan.hskj.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorrivan.hskj.R;
import com.lorrivan.hskj.http.HttpResponseBean;
import com.lorrivan.hskj.http.RequestCallback;
import com.lorrivan.hskj.http.bean.WeahterBean;
import com.lorrivan.hskj.http.business.HttpService;
import com.lorrivan.hskj.ui.activity.CityPickerActivity;
import com.lorrivan.hskj.ui.adapter.WeatherAdapter;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.annotation.Nullable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ThreeFragment extends Fragment {
    Unbinder unbinder;
    private LinearLayout three_qhaddress; //切换地址
    private LinearLayout bg; // 背景
    private TextView address; //城市
    private TextView temp; //温度
    private TextView weather; //天气
    private TextView tempLow;
    private TextView tempHigh;
    private TextView windSpeed;
    private TextView windDirect;
    private TextView lowAndHigh;
    private ListView lv;
    private Handler handler; //接收城市消息
    /**
     * Written by the IP lookup callback before the handler message is sent; the city picker result
     * does not change it.
     */
    private String city; //城市

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_three,container,false);
        unbinder= ButterKnife.bind(this,view);
        initView(view);
        return view;
    }

    private void initView(View view){
        bg=(LinearLayout)view.findViewById(R.id.three_bg);
        address=(TextView)view.findViewById(R.id.three_address);
        temp=(TextView)view.findViewById(R.id.three_tv_du);
        weather=(TextView)view.findViewById(R.id.three_tv_qihou);
        tempLow=(TextView)view.findViewById(R.id.three_duLow);
        tempHigh=(TextView)view.findViewById(R.id.three_low2);
        windSpeed=(TextView)view.findViewById(R.id.three_low3);
        windDirect=(TextView)view.findViewById(R.id.three_low4);
        lv=(ListView)view.findViewById(R.id.three_lv_detail);
        lowAndHigh=(TextView)view.findViewById(R.id.three_tv);
        three_qhaddress=(LinearLayout)view.findViewById(R.id.three_qhaddress) ;


        getcity(); //获取当前城市



        // Created on the main thread, so handleMessage runs there and may touch views; the message
        // itself carries nothing and only signals that city is set.
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
               address.setText(city);
               getWeather(city); //根据城市名获取天气信息
            }
        };

        //切换城市
        three_qhaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(), CityPickerActivity.class);
                ThreeFragment.this.startActivityForResult(intent,1);
            }
        });


    }

    private  void getcity(){
        OkHttpClient okHttpClient=new OkHttpClient();
        // The key and output=json are sent as form fields in a POST body.
        FormBody formBody=new FormBody.Builder()
                    .add("key","YOUR_AMAP_KEY")
                    .add("output","json")
                    .build();
        Request request=new Request.Builder()
                       .url(HttpService.amapUrl()+"/v3/ip")
                       .post(formBody)
                       .build();
        Call call=okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Parses the whole body as JSON and reads city; a missing field throws
                    // JSONException, which is dropped, so no message is sent and no weather is
                    // loaded.
                    JSONObject object=new JSONObject(response.body().string());
                    city=object.getString("city");
                    handler.sendEmptyMessage(0);

                } catch (JSONException e) {
                }
            }
        });
    }

    private void getWeather(String city){

        Date date=new Date();
        // Today's date as yyyy-MM-dd is sent together with the city.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        String currentTime=sdf.format(date);
        HttpService.getInStance().getWeather(city, currentTime, new RequestCallback<WeahterBean>() {
            @Override
            public void onSuccess(WeahterBean weaherBean) {
                 // Checks run in order and the first match wins, so a description containing both
                 // 晴 and 雨 gets the sunny background. 雨 selects the rain image, while 云, 阴 and
                 // anything unmatched all get the cloudy image.
                 if(weaherBean.getResult().getWeather().contains("晴")){
                     bg.setBackgroundResource(R.mipmap.w_bg_qingtian);
                 }else if(weaherBean.getResult().getWeather().contains("雨")){
                     bg.setBackgroundResource(R.mipmap.w_bg_zhongyu);
                 }else if(weaherBean.getResult().getWeather().contains("云") || weaherBean.getResult().getWeather().contains("阴")){
                     bg.setBackgroundResource(R.mipmap.w_weather_duoyun);
                 }else{
                     bg.setBackgroundResource(R.mipmap.w_weather_duoyun);
                 }
                 temp.setText(weaherBean.getResult().getTemp()+"°");
                 // The header pairs low and high without degree signs, e.g. low 3 and high 9 give
                 // 3/9, while the separate fields below add °.
                 lowAndHigh.setText(weaherBean.getResult().getTemplow()+"/"+weaherBean.getResult().getTemphigh());
                 weather.setText(weaherBean.getResult().getWeather());
                 tempLow.setText(weaherBean.getResult().getTemplow()+"°");
                 tempHigh.setText(weaherBean.getResult().getTemphigh()+"°");
                 windSpeed.setText(weaherBean.getResult().getWindspeed());
                 windDirect.setText(weaherBean.getResult().getWinddirect());
                 setData(weaherBean);
            }
            @Override
            public void onFailure(HttpResponseBean message) {
                // Shows the message carried by the failure object; the views keep whatever the
                // previous fetch set.
                Toast.makeText(getActivity(), message.getMsg(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void  setData(WeahterBean weahterBean){
         // Each successful fetch builds a new adapter over the result's daily list and replaces
         // the previous one, so the list shows only the latest city.
         WeatherAdapter weatherAdapter=new WeatherAdapter(getActivity(),R.layout.w_item_weather,weahterBean.getResult().getDaily());
         lv.setAdapter(weatherAdapter);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
         // Only request code 1, used when starting CityPickerActivity, with RESULT_OK is handled;
         // a cancelled pick leaves the screen as it was.
         if(requestCode==1){
             if(resultCode==Activity.RESULT_OK){
                 Bundle bundle=data.getExtras();
                 // This local city shadows the field, so the field keeps the IP lookup value; the
                 // chosen name is read from the extras key city.
                 String city= bundle.getString("city");
                 address.setText(city);
                 getWeather(city); //根据城市名获取天气信息
             }
         }

    }
}
