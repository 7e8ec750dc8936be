package com.lorrivan.hskj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import retrofit2.cookie.CookieManager;

import org.junit.Test;

public class CookieManagerTest {

    @Test
    public void cookiesGoBackToTheirHostUntilRemoved() {
        CookieManager cookies = CookieManager.create();
        HttpUrl amap = HttpUrl.get("http://amap.test/v3/ip");
        HttpUrl weather = HttpUrl.get("http://weather.test/weather/query");
        cookies.saveFromResponse(amap, Collections.singletonList(Cookie.parse(amap, "sid=1")));
        cookies.saveFromResponse(amap, Collections.singletonList(Cookie.parse(amap, "lang=zh")));

        List<Cookie> sent = cookies.loadForRequest(HttpUrl.get("http://amap.test/v3/place/text"));
        assertEquals(2, sent.size());
        assertEquals("sid", sent.get(0).name());
        assertEquals("lang", sent.get(1).name());
        assertTrue(cookies.loadForRequest(weather).isEmpty());

        cookies.remove(amap);
        assertTrue(cookies.loadForRequest(amap).isEmpty());
    }
}
