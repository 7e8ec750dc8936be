/*
 * Checks the CookieManager jar that HttpService gives its OkHttp client. Cookies must return only
 * to the host that set them, in the order they were saved, and remove must clear a host. The same
 * scoping rules are also run against SimpleCookie, and reading while another thread saves must
 * neither throw nor lose cookies.
 */
package com.lorrivan.hskj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import retrofit2.cookie.CookieManager;
import retrofit2.cookie.SimpleCookie;

import org.junit.Test;

public class CookieManagerTest {

    @Test
    public void cookiesGoBackToTheirHostUntilRemoved() {
        CookieManager cookies = CookieManager.create();
        HttpUrl amap = HttpUrl.get("http://amap.test/v3/ip");
        HttpUrl weather = HttpUrl.get("http://weather.test/weather/query");
        // Two separate saves go to one host and both must survive, so a save adds to the host's
        // cookies rather than replacing them.
        cookies.saveFromResponse(amap, Collections.singletonList(Cookie.parse(amap, "sid=1")));
        cookies.saveFromResponse(amap, Collections.singletonList(Cookie.parse(amap, "lang=zh")));

        List<Cookie> sent = cookies.loadForRequest(HttpUrl.get("http://amap.test/v3/place/text"));
        assertEquals(2, sent.size());
        assertEquals("sid", sent.get(0).name());
        assertEquals("lang", sent.get(1).name());
        // A different host gets nothing, even though both hosts share the jar.
        assertTrue(cookies.loadForRequest(weather).isEmpty());

        cookies.remove(amap);
        assertTrue(cookies.loadForRequest(amap).isEmpty());
    }

    @Test
    public void newValuesAndExpiriesReplaceStoredCookiesWhichGoOnlyWhereScoped() {
        HttpUrl login = HttpUrl.get("https://scope.test/login");
        for (CookieJar jar : new CookieJar[]{CookieManager.create(), SimpleCookie.create()}) {
            // p is scoped to the /v3 path and s is Secure, so both should go only to https URLs
            // under /v3.
            save(jar, login, "sid=1", "lang=zh", "p=1; Path=/v3", "s=1; Secure");
            // Saving sid again replaces its value 1 with 2 rather than keeping both.
            save(jar, login, "sid=2");
            // Max-Age=0 expires lang, so it must vanish from later loads.
            save(jar, login, "lang=; Max-Age=0");
            // sent sorts the names, so this comparison does not depend on the jar's order.
            assertEquals("[p=1, s=1, sid=2]", sent(jar, "https://scope.test/v3/place/text"));
            // Plain http to /weather misses both the /v3 path and the Secure flag, which leaves
            // only sid.
            assertEquals("[sid=2]", sent(jar, "http://scope.test/weather/query"));
        }
    }

    @Test
    public void loadingWhileAnotherThreadSavesDoesNotFail() throws Exception {
        CookieManager cookies = CookieManager.create();
        HttpUrl url = HttpUrl.get("http://busy.test/");
        Thread saver = new Thread(() -> {
            for (int i = 0; i < 3000; i++) {
                save(cookies, url, "c" + i + "=1");
            }
        });
        saver.start();
        // Loads keep running until the saver ends, to catch a load that iterates while the store
        // is changing.
        while (saver.isAlive()) {
            cookies.loadForRequest(url);
        }
        // Each name from c0 to c2999 is distinct, so all 3000 must remain.
        assertEquals(3000, cookies.loadForRequest(url).size());
    }

    private static void save(CookieJar jar, HttpUrl url, String... headers) {
        List<Cookie> cookies = new ArrayList<>();
        for (String header : headers) {
            cookies.add(Cookie.parse(url, header));
        }
        jar.saveFromResponse(url, cookies);
    }

    private static String sent(CookieJar jar, String url) {
        List<String> sent = new ArrayList<>();
        for (Cookie cookie : jar.loadForRequest(HttpUrl.get(url))) {
            sent.add(cookie.name() + "=" + cookie.value());
        }
        Collections.sort(sent);
        return sent.toString();
    }
}
