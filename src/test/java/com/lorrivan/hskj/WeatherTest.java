/*
 * Tests the weather tab. It first shows the city the server places this machine in, here 杭州市, with
 * today's readings and a seven-day list. It then shows a city chosen in CityPickerActivity, and
 * keeps its last readings when the service rejects a city. failureOf calls HttpService directly,
 * so the tests can see the HttpResponseBean that a failed request hands to onFailure.
 */
package com.lorrivan.hskj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrivan.hskj.http.HttpResponseBean;
import com.lorrivan.hskj.http.RequestCallback;
import com.lorrivan.hskj.http.bean.WeahterBean;
import com.lorrivan.hskj.http.business.HttpService;
import com.lorrivan.hskj.ui.activity.CityPickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

    @Test
    public void showsTheIpCityThenAPickedCity() throws Exception {
        AppHost.serve();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.ll_tab_three).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView days = activity.findViewById(R.id.three_lv_detail);
        // The day list fills only after the location and weather answers arrive, so the test waits
        // for its first row.
        AppHost.await(() -> days.getChildCount() > 0);
        assertEquals("杭州市", text(activity, R.id.three_address));
        String low = text(activity, R.id.three_duLow);
        String high = text(activity, R.id.three_low2);
        // The summary joins low and high without degree signs, so 9° and 15° show as 9/15.
        assertEquals(low.replace("°", "") + "/" + high.replace("°", ""), text(activity, R.id.three_tv));
        assertTrue(text(activity, R.id.three_tv_du).matches("-?\\d+°"));
        assertFalse(text(activity, R.id.three_tv_qihou).isEmpty());
        assertEquals(7, days.getAdapter().getCount());
        // The first row is dated today, which shows the request starts from the current date.
        assertEquals(new SimpleDateFormat("MM-dd").format(new Date()),
                ((TextView) days.getChildAt(0).findViewById(R.id.three_item_date)).getText().toString());

        activity.findViewById(R.id.three_qhaddress).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        CityPickerActivity picker = Robolectric.buildActivity(CityPickerActivity.class, request).setup().get();
        // Picking the first city finishes the picker. Its result code and intent are handed to
        // MainActivity as they are.
        shadowOf((ListView) picker.findViewById(R.id.city_list)).performItemClick(0);
        assertTrue(picker.isFinishing());
        shadowOf(activity).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("北京市", text(activity, R.id.three_address));
        // The server's highs for 北京市 fall from 6 to 10 and those for 杭州市 from 13 to 17. A changed
        // high therefore shows that the answer for the picked city has arrived.
        AppHost.await(() -> !high.equals(text(activity, R.id.three_low2)));

        String shown = text(activity, R.id.three_low2);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("city", "火星市"));
        // A direct request for the same unknown city shows what the service answered: status 202
        // with 城市不存在. The displayed high stays as it was.
        HttpResponseBean failure = failureOf("火星市");
        assertEquals(202, failure.getStatus());
        assertEquals("城市不存在", failure.getMsg());
        assertEquals(shown, text(activity, R.id.three_low2));
    }

    @Test
    public void networkFailureReachesTheCallbackOnTheMainThread() throws Exception {
        // Nothing is expected to listen on loopback port 1, so the request fails to connect and
        // reports status -1.
        System.setProperty("weather.url", "http://127.0.0.1:1/");
        assertEquals(-1, failureOf("杭州市").getStatus());
    }

    private static HttpResponseBean failureOf(String city) throws InterruptedException {
        // A one-slot array is used because the anonymous callback cannot assign a local of this
        // method.
        HttpResponseBean[] failure = new HttpResponseBean[1];
        HttpService.getInStance().getWeather(city, "2026-12-12", new RequestCallback<WeahterBean>() {
            @Override
            public void onSuccess(WeahterBean weahterBean) {
            }

            @Override
            public void onFailure(HttpResponseBean message) {
                assertEquals(Looper.getMainLooper(), Looper.myLooper());
                failure[0] = message;
            }
        });
        AppHost.await(() -> failure[0] != null);
        return failure[0];
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
