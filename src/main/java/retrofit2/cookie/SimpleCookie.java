/*
 * Holds all of one instance's cookies in a single list and locks on it for both saving and
 * loading, so a load never sees half a save; loading keeps the cookies that match the URL and are
 * unexpired.
 */
package retrofit2.cookie;

import java.util.List;
import java.util.Vector;
import java.util.stream.Collectors;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class SimpleCookie implements CookieJar {
    private List<Cookie> cookieList = new Vector<>();

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> list) {
        // A new cookie replaces the stored one of the same name, domain and path, and expired ones go.
        synchronized (cookieList) {
            // Expired cookies are dropped only on a save; until then loading skips them.
            cookieList.removeIf(old -> old.expiresAt() < System.currentTimeMillis() || list.stream().anyMatch(
                    cookie -> cookie.name().equals(old.name()) && cookie.domain().equals(old.domain())
                            && cookie.path().equals(old.path())));
            cookieList.addAll(list);
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        synchronized (cookieList) {
            return cookieList.stream()
                    .filter(cookie -> cookie.matches(url) && cookie.expiresAt() >= System.currentTimeMillis())
                    .collect(Collectors.toList());
        }
    }

    public static SimpleCookie create() {
        return new SimpleCookie();
    }

}
