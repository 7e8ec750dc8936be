package com.lorrivan.hskj.http.business;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lorrivan.hskj.http.HttpResponseBean;
import com.lorrivan.hskj.http.RequestCallback;
import com.lorrivan.hskj.http.bean.SenicspotBean;
import com.lorrivan.hskj.http.bean.WeahterBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.cookie.CookieManager;

/**
 * Talks to AMap and the weather service with one OkHttp client that keeps cookies; every answer
 * reaches its callback on the main thread.
 */
public class HttpService {
    /**
     * Created lazily under the class lock, so all callers share one client, one cookie jar and one
     * Gson.
     */
    private static HttpService instance;
    /**
     * One client, so cookies set by either service go back on later calls to the same host.
     */
    private final OkHttpClient client = new OkHttpClient.Builder().cookieJar(CookieManager.create()).build();
    private final Gson gson = new Gson();
    /**
     * Callbacks are posted here, so they may touch views.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized HttpService getInStance() {
        if (instance == null) {
            instance = new HttpService();
        }
        return instance;
    }

    /** AMap's base URL; the system property amap.url points it elsewhere. */
    public static String amapUrl() {
        // Read on each request, so a property set after start-up still takes effect.
        return System.getProperty("amap.url", "https://restapi.amap.com/");
    }

    /** The weather service's base URL; the system property weather.url points it elsewhere. */
    public static String weatherUrl() {
        return System.getProperty("weather.url", "https://api.jisuapi.com/");
    }

    /**
     * Success needs status 0; city and date are percent-encoded by the builder.
     */
    public void getWeather(String city, String date, RequestCallback<WeahterBean> callback) {
        HttpUrl url = HttpUrl.get(weatherUrl()).newBuilder().addPathSegments("weather/query")
                .addQueryParameter("appkey", "YOUR_WEATHER_KEY")
                .addQueryParameter("city", city)
                .addQueryParameter("date", date)
                .build();
        get(url, WeahterBean.class, 0, callback);
    }

    /** AMap's place text search; extensions=all brings the photos. */
    public void searchPlace(String keywords, RequestCallback<SenicspotBean> callback) {
        // Success needs status 1; HttpUrl.get throws IllegalArgumentException if the base URL
        // property isn't an http or https URL.
        HttpUrl url = HttpUrl.get(amapUrl()).newBuilder().addPathSegments("v3/place/text")
                .addQueryParameter("key", "YOUR_AMAP_KEY")
                .addQueryParameter("keywords", keywords)
                .addQueryParameter("extensions", "all")
                .build();
        get(url, SenicspotBean.class, 1, callback);
    }

    /**
     * A reply of the given type whose status is okStatus succeeds; any other reply, one that isn't
     * JSON, or a network failure (status -1) fails.
     */
    private <T extends HttpResponseBean> void get(HttpUrl url, final Class<T> type, final int okStatus,
                                                  final RequestCallback<T> callback) {
        // enqueue runs the call on OkHttp's threads; both branches hand the reply to deliver.
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // -1 marks a failure with no HTTP reply; the message may be null.
                deliver(new HttpResponseBean(-1, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                HttpResponseBean reply;
                try {
                    // string() reads the whole body; an empty body makes Gson return null, which
                    // falls through to the HTTP status below.
                    reply = gson.fromJson(response.body().string(), type);
                } catch (JsonParseException e) {
                    reply = null;
                }
                // A body that isn't JSON on HTTP 200 fails with status 200 and message OK.
                deliver(reply != null ? reply : new HttpResponseBean(response.code(), response.message()));
            }

            private void deliver(final HttpResponseBean reply) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The type check keeps the plain replies built above from being cast,
                        // whatever their status.
                        if (type.isInstance(reply) && reply.getStatus() == okStatus) {
                            callback.onSuccess(type.cast(reply));
                        } else {
                            callback.onFailure(reply);
                        }
                    }
                });
            }
        });
    }
}
