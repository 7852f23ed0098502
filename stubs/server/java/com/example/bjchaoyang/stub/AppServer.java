// Replacement for the app's server: a small HTTP server on 127.0.0.1 answering every path the app calls from data.json.
package com.example.bjchaoyang.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.example.bjchaoyang.constant.Urls;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadLocalRandom;

import static java.nio.charset.StandardCharsets.UTF_8;

public class AppServer implements HttpHandler {
    private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    private static final byte[] GIF = "GIF89a".getBytes(UTF_8);
    private static final byte[] APK = "APK-".repeat(512).getBytes(UTF_8); // 2 KB
    private static final String[] LISTS = {"serviceList", "activityList", "liveList", "shortVideoList", "chaoYangDailyList", "newsList"};

    public final JSONObject data;
    public final List<Map<String, String>> collected = Collections.synchronizedList(new ArrayList<>());
    public final Map<String, String> posts = new ConcurrentHashMap<>();
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final HttpServer server;

    private AppServer() throws IOException {
        try (InputStream in = AppServer.class.getResourceAsStream("/data.json")) {
            data = JSON.parseObject(new String(in.readAllBytes(), UTF_8));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.setExecutor(executor);
        server.start();
    }

    public static AppServer start() {
        try {
            return new AppServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void pointApp() {
        Urls.APP_BASE_HOST = url();
        Urls.COLLECT_REPORT_SERVICE = url() + "fe/collectData.gif";
        Urls.COLLECT_REGISTER_SERVICE = url() + "fe/collectRegist.gif";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            Map<String, String> q = parse(ex.getRequestURI().getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            if ("POST".equals(ex.getRequestMethod())) posts.put(path, body);
            Object out = answer(path, q, body);
            if (out == null) {
                send(ex, 404, "text/plain", new byte[0]);
            } else if (out instanceof byte[]) {
                send(ex, 200, path.endsWith(".gif") ? "image/gif" : path.endsWith(".png") ? "image/png"
                        : "application/vnd.android.package-archive", (byte[]) out);
            } else {
                String json = JSON.toJSONString(out, SerializerFeature.WriteMapNullValue).replace("{base}", url());
                send(ex, 200, "application/json;charset=utf-8", json.getBytes(UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        }
    }

    private Object answer(String path, Map<String, String> q, String body) {
        JSONObject search = data.getJSONObject("search");
        switch (path) {
            case "sys/getSysParameterByCode": {
                String c = q.get("code");
                Object v = data.getJSONObject("sys").get(c);
                return ok(v == null ? null : obj("code", c, "value", v));
            }
            case "touristLogin":
            case "notification/bindDeviceAndRegId":
                return obj("code", 200, "msg", "ok");
            case "appVersion/versionInfo":
                return ok(data.get("version"));
            case "download/app.apk":
                return APK;
            case "poster.png":
                return PNG;
            case "carousel/list": {
                List<Object> r = new ArrayList<>();
                for (Object o : data.getJSONArray("banners")) if (((JSONObject) o).getString("useType").equals(q.get("useType"))) r.add(o);
                return ok(r);
            }
            case "hotWords":
                return ok(page(data.getJSONArray("hotWords"), 1, num(q.get("limit"), 999)));
            case "searchAutoComplete": {
                String t = q.getOrDefault("text", "");
                LinkedHashSet<String> r = new LinkedHashSet<>();
                for (Object w : data.getJSONArray("hotWords")) if (w.toString().contains(t)) r.add(w.toString());
                for (String name : LISTS) for (Object o : matching(search.getJSONArray(name), t)) r.add(title((JSONObject) o));
                return ok(page(new ArrayList<>(r), 1, num(q.get("limit"), 999)));
            }
            case "hybridSearchPhaseThree": {
                JSONObject r = new JSONObject(true);
                int p = num(q.get("pageNum"), 1), size = num(q.get("pageSize"), 999);
                for (String name : LISTS) r.put(name, page(matching(search.getJSONArray(name), q.getOrDefault("keywords", "")), p, size));
                return ok(r);
            }
            case "activity/allActivitys":
                return ok(obj("activityList", search.get("activityList")));
            case "live/allLives":
                return ok(obj("liveList", search.get("liveList")));
            case "sendVerifyCode":
                codes.put(JSON.parseObject(body).getString("telephone"), String.format("%06d", ThreadLocalRandom.current().nextInt(1000000)));
                return obj("code", 200);
            case "mobileLogin": {
                JSONObject in = JSON.parseObject(body);
                String tel = in.getString("telephone"), code = tel == null ? null : codes.get(tel);
                if (code == null || !code.equals(in.getString("verifyCode"))) {
                    return obj("code", 500, "msg", "验证码错误");
                }
                return ok(obj("token", "tk-" + tel, "userId", "u-" + tel,
                        "nickName", "用户" + tel.substring(Math.max(0, tel.length() - 4)), "telephone", tel));
            }
            case "userMsgDetail":
                return ok(data.getJSONObject("messages").get(q.get("msgId")));
            case "comment/getAllReply":
                return ok(data.getJSONObject("comments").get(q.get("commentId")));
            case "fe/collectData.gif":
                collected.add(q); // falls through
            case "fe/collectRegist.gif":
                return GIF;
            default:
                return null;
        }
    }

    private static JSONObject ok(Object d) {
        return obj("code", 200, "data", d);
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static String title(JSONObject o) {
        return o.getString(o.containsKey("title") ? "title" : "serviceName");
    }

    private static int num(String s, int def) {
        return s == null ? def : Integer.parseInt(s);
    }

    private static List<Object> matching(List<Object> list, String key) {
        List<Object> r = new ArrayList<>();
        for (Object o : list) if (title((JSONObject) o).contains(key)) r.add(o);
        return r;
    }

    // page p (1-based) of size s
    private static List<Object> page(List<Object> list, int p, int s) {
        int from = Math.min(list.size(), (Math.max(p, 1) - 1) * s);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + s)));
    }

    private static Map<String, String> parse(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null) return m;
        for (String part : raw.split("&")) {
            String[] kv = part.split("=", 2);
            m.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
        }
        return m;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }
}
