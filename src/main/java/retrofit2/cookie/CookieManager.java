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
    private static final Map<String, Set<String>> cookieDomainMap = new ConcurrentHashMap<>();

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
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
        collect.forEach((key, value) -> {
            cookieMap.merge(key, value, (h, x) -> {
                h.addAll(x);
                return h;
            });
        });
        // A key set view does not support addAll, so store a mutable copy
        cookieDomainMap.merge(url.host(), new HashSet<>(collect.keySet()),
                (a, b) -> {
                    a.addAll(b);
                    return a;
                });
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return cookieDomainMap.getOrDefault(url.host(), new HashSet<>()).stream().flatMap(e ->
                cookieMap.getOrDefault(e, Collections.emptyList()).stream()
        ).collect(Collectors.toList());
    }

    public void remove(HttpUrl url) {
        String host = url.host();
        Set<String> domainSet = cookieDomainMap.getOrDefault(host, new HashSet<>());
        domainSet.forEach(cookieMap::remove);
        cookieDomainMap.remove(host);
    }

    public static CookieManager create() {
        return new CookieManager();
    }


}
