/*
 * Stand-in for the outside servers the app calls, for its start and tests on this machine: AMap's
 * web service (IP location /v3/ip, place text search /v3/place/text and the place photos) and the
 * weather service (/weather/query). It answers from the small tables below, on loopback only.
 */
package stub;

import com.google.gson.Gson;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public class StandInServer {
    private static final String[] WEATHERS = {"晴", "多云", "小雨", "阴", "中雨"};
    private static final String[] WINDS = {"东风", "南风", "西风", "北风"};
    /** City and its mean temperature. */
    private static final Map<String, Integer> CITIES = Map.of(
            "北京市", 6, "上海市", 12, "广州市", 22, "深圳市", 23, "杭州市", 13, "成都市", 11);
    /** Name, address (a string, a list, or an empty list when unknown), photo count, rating and cost. */
    private static final Object[][] PLACES = {
            {"故宫博物院", "北京市东城区景山前街4号", 2, "4.8", "60"},
            {"颐和园", Collections.singletonList("北京市海淀区新建宫门路19号"), 1, "4.7", "30"},
            {"香山公园", Collections.emptyList(), 0, Collections.emptyList(), Collections.emptyList()},
            {"西湖风景名胜区", "杭州市西湖区龙井路1号", 1, "4.9", Collections.emptyList()},
            {"外滩", "上海市黄浦区中山东一路", 0, "4.8", Collections.emptyList()},
    };

    public final AtomicInteger placeSearches = new AtomicInteger();
    private final String homeCity;
    private final ServerSocket socket;
    private final Gson gson = new Gson();

    /** homeCity is where a caller on this machine is located. */
    public StandInServer(String homeCity) throws IOException {
        this.homeCity = homeCity;
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::serve, "stand-in server");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public String url() {
        return "http://127.0.0.1:" + socket.getLocalPort() + "/";
    }

    private void serve() {
        while (true) {
            try {
                Socket client = socket.accept();
                new Thread(() -> answer(client)).start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /**
     * Answers one request and closes the connection. The request target is split by hand: AMap
     * takes paths such as //v3/ip, which java.net.URI would read as a host.
     */
    private void answer(Socket client) {
        try (Socket connection = client) {
            BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
            String target = in.readLine().split(" ")[1];
            int bodyLength = 0;
            for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine()) {
                if (header.toLowerCase().startsWith("content-length:")) {
                    bodyLength = Integer.parseInt(header.substring(15).trim());
                }
            }
            in.skip(bodyLength);
            String path = target.split("\\?")[0];
            Map<String, String> query = new HashMap<>();
            for (String pair : target.contains("?") ? target.substring(target.indexOf('?') + 1).split("&") : new String[0]) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
            }
            byte[] body;
            String type = "application/json; charset=utf-8";
            int code = 200;
            try {
                if (path.endsWith("/v3/ip")) {
                    body = json(ip(connection.getInetAddress()));
                } else if (path.equals("/v3/place/text")) {
                    // Only keywords is read, and it matches by substring in the name or address.
                    // Every other parameter, including any key, is ignored here, unlike AMap's web
                    // service, which rejects a request without a valid key.
                    body = json(places(query.getOrDefault("keywords", "")));
                } else if (path.startsWith("/photo/")) {
                    // Every photo path gets the same 16 by 16 single-colour PNG, whatever image
                    // the URL names.
                    body = photo();
                    type = "image/png";
                } else if (path.equals("/weather/query")) {
                    body = json(weather(query.get("city"), LocalDate.parse(query.get("date"))));
                } else {
                    code = 404;
                    body = json(map("status", 404, "msg", "not found"));
                }
            } catch (RuntimeException e) {
                code = 400;
                body = json(map("status", 400, "msg", e.toString()));
            }
            OutputStream out = connection.getOutputStream();
            out.write(("HTTP/1.1 " + code + (code == 200 ? " OK" : " Error") + "\r\nContent-Type: " + type
                    + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(body);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** AMap answers an address it can't place with empty lists. */
    private Map<String, Object> ip(InetAddress caller) {
        // A loopback caller is placed in homeCity, whereas AMap cannot locate a loopback address.
        Object city = caller.isLoopbackAddress() ? homeCity : Collections.emptyList();
        return map("status", "1", "info", "OK", "city", city);
    }

    private Map<String, Object> places(String keywords) {
        placeSearches.incrementAndGet();
        List<Object> pois = new ArrayList<>();
        for (Object[] place : PLACES) {
            if (place[0].toString().contains(keywords) || place[1].toString().contains(keywords)) {
                List<Object> photos = new ArrayList<>();
                for (int i = 0; i < (Integer) place[2]; i++) {
                    photos.add(map("title", Collections.emptyList(), "url", url() + "photo/" + pois.size() + "-" + i + ".png"));
                }
                pois.add(map("name", place[0], "address", place[1], "photos", photos,
                        "biz_ext", map("rating", place[3], "cost", place[4])));
            }
        }
        return map("status", "1", "info", "OK", "count", String.valueOf(pois.size()), "pois", pois);
    }

    private byte[] photo() throws IOException {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x4CAF50));
        g.fillRect(0, 0, 16, 16);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Seven days from the given date, worked out from the city's mean temperature and the day. */
    private Map<String, Object> weather(String city, LocalDate date) {
        Integer mean = CITIES.get(city);
        if (mean == null) {
            return map("status", 202, "msg", "城市不存在");
        }
        List<Object> daily = new ArrayList<>();
        Map<String, Object> result = null;
        for (int i = 0; i < 7; i++) {
            LocalDate day = date.plusDays(i);
            // Readings come from a hash of city and day, not from observed weather, so the same
            // city and date always give the same forecast.
            int seed = Math.floorMod(city.hashCode() + day.toEpochDay(), 97);
            String high = String.valueOf(mean + seed % 5);
            String low = String.valueOf(mean + seed % 5 - 5 - seed % 4);
            String sky = WEATHERS[seed % WEATHERS.length];
            daily.add(map("date", day.toString(),
                    "week", "星期" + "一二三四五六日".charAt(day.getDayOfWeek().getValue() - 1),
                    "day", map("weather", sky, "temphigh", high),
                    "night", map("weather", WEATHERS[(seed + 1) % WEATHERS.length], "templow", low)));
            if (i == 0) {
                result = map("city", city, "date", day.toString(), "weather", sky,
                        "temp", String.valueOf(mean + seed % 5 - 2), "temphigh", high, "templow", low,
                        "windspeed", (seed % 6 + 1) + "级", "winddirect", WINDS[seed % WINDS.length], "daily", daily);
            }
        }
        return map("status", 0, "msg", "ok", "result", result);
    }

    private byte[] json(Object value) {
        return gson.toJson(value).getBytes(StandardCharsets.UTF_8);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
