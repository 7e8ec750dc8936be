/*
 * Stores cookies in two static maps shared by all instances: cookie domain to its cookies, and
 * request host to the domains its responses set cookies for. Saving merges a response's cookies
 * into both maps; loading follows the request host to its domains' lists and keeps the cookies
 * that match the URL and are unexpired.
 */
package retrofit2.cookie;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieManager implements CookieJar {
    private static final Map<String, List<Cookie>> cookieMap = new ConcurrentHashMap<>();
    /**
     * A request sees only the cookies of domains recorded under its host.
     */
    private static final Map<String, Set<String>> cookieDomainMap = new ConcurrentHashMap<>();

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // Groups by domain and appends on clashes: two cookies of domain d and one of domain e
        // give {d: [c1, c2], e: [c3]}.
        final Map<String, List<Cookie>> collect = cookies.stream().collect(
                Collectors.toMap(Cookie::domain, cookie -> {
                            ArrayList<Cookie> arr = new ArrayList<>();
                            arr.add(cookie);
                            return arr;
                        },
                        (a, b) -> {
                            a.addAll(b);
                            return a;
                        })
        );
        // Stored lists and sets are replaced, never changed, as a request may be reading them.
        // A new cookie replaces the stored one of the same name and path, and expired ones go.
        collect.forEach((key, value) -> {
            // The remapping runs only when the domain is already stored; a new domain keeps the
            // fresh list as is, expired entries included, which loading then filters out.
            cookieMap.merge(key, value, (h, x) -> {
                List<Cookie> merged = new ArrayList<>(h);
                merged.removeIf(old -> old.expiresAt() < System.currentTimeMillis() || x.stream().anyMatch(
                        cookie -> cookie.name().equals(old.name()) && cookie.path().equals(old.path())));
                merged.addAll(x);
                return merged;
            });
        });
        // An empty cookie list still records the host, with an empty set.
        cookieDomainMap.merge(url.host(), new HashSet<>(collect.keySet()),
                (a, b) -> {
                    Set<String> merged = new HashSet<>(a);
                    merged.addAll(b);
                    return merged;
                });
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return cookieDomainMap.getOrDefault(url.host(), new HashSet<>()).stream().flatMap(e ->
                cookieMap.getOrDefault(e, Collections.emptyList()).stream()
        ).filter(cookie -> cookie.matches(url) && cookie.expiresAt() >= System.currentTimeMillis())
                .collect(Collectors.toList());
    }

    public void remove(HttpUrl url) {
        String host = url.host();
        Set<String> domainSet = cookieDomainMap.getOrDefault(host, new HashSet<>());
        // Drops the whole list of each recorded domain, even cookies saved for that domain through
        // other hosts' responses.
        domainSet.forEach(cookieMap::remove);
        cookieDomainMap.remove(host);
    }

    public static CookieManager create() {
        return new CookieManager();
    }


}
