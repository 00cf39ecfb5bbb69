/*
 * Stand-in for the app's API server (a PhalApi-style service at ApiConfig.BASE_URL, http://localhost:8080/),
 * which can't be had. GET /?service=NAME&params answers {"code":200,"msg":"","data":...} or {"code":400,"msg":"..."}.
 * Users, tokens, collections and feedback live in memory; the content comes from /api-data.json (test classpath):
 *   jinse:   channel -> [id, published_at, title, summary]   (App.Mixed_Jinse.Zx and Search)
 *   oeeee:   channel -> [id, time, title, content]           (App.Mixed_Oeeee.Zx)
 *   topics:  [id, title, [[id, published_at, title, summary]]] (Zt1, Zt2)
 *   videos:  [id, title]; flashes: [id, title, body, up, down]; quotes: channel -> [name, symbol, price, change]
 * Each list is stored oldest first and served newest first. Image and page URLs are made from the ids;
 * /img/*.png is one plain PNG, any other path a tiny HTML page.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

public class ApiServer {
    private static final String HOST = "http://localhost:8080/";
    private static final int PAGE_SIZE = 5;
    /** Set once the server runs; a system property, so a second class loader (another Robolectric sandbox) sees it too. */
    private static final String STARTED = "stubserver.started";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static JsonObject data;
    private static byte[] png;

    /** phone -> {user_id, pwd} */
    private static final Map<String, String[]> users = new HashMap<>();
    /** token -> phone */
    private static final Map<String, String> tokens = new HashMap<>();
    /** phone -> its collections, oldest first */
    private static final Map<String, List<Map<String, Object>>> collects = new HashMap<>();
    /** {phone, content} */
    private static final List<String[]> feedback = new ArrayList<>();

    public static synchronized void start() {
        if (System.getProperty(STARTED) != null) {
            return;
        }
        try {
            data = GSON.fromJson(new InputStreamReader(ApiServer.class.getResourceAsStream("/api-data.json"), "UTF-8"), JsonObject.class);
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 64; x++) {
                for (int y = 0; y < 64; y++) {
                    image.setRGB(x, y, 0x5B7DB1);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            png = out.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // The server's dispatcher thread takes its daemon flag from the thread that starts it.
        final Exception[] failure = new Exception[1];
        Thread starter = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
                    server.createContext("/", new HttpHandler() {
                        @Override
                        public void handle(HttpExchange exchange) throws IOException {
                            serve(exchange);
                        }
                    });
                    server.start();
                } catch (Exception e) {
                    failure[0] = e;
                }
            }
        });
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        if (failure[0] != null) {
            throw new RuntimeException(failure[0]);
        }
        System.setProperty(STARTED, "8080");
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type;
        if (path.startsWith("/img/") && path.endsWith(".png")) {
            body = png;
            type = "image/png";
        } else if (path.equals("/")) {
            body = answer(query(exchange.getRequestURI().getRawQuery())).getBytes("UTF-8");
            type = "application/json; charset=utf-8";
        } else {
            body = ("<html><head><meta charset=\"utf-8\"><title>" + path + "</title></head><body><p>" + path + "</p></body></html>").getBytes("UTF-8");
            type = "text/html; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String part : raw.split("&")) {
                int eq = part.indexOf('=');
                String key = eq < 0 ? part : part.substring(0, eq);
                String value = eq < 0 ? "" : part.substring(eq + 1);
                q.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return q;
    }

    /** A refused call: answered as code 400 with this message. */
    private static class Refused extends RuntimeException {
        Refused(String msg) {
            super(msg);
        }
    }

    private static synchronized String answer(Map<String, String> q) {
        Map<String, Object> result = new LinkedHashMap<>();
        try {
            Object value = service(q);
            result.put("code", 200);
            result.put("msg", "");
            result.put("data", value);
        } catch (Refused e) {
            result.put("code", 400);
            result.put("msg", e.getMessage());
        }
        return GSON.toJson(result);
    }

    private static Object service(Map<String, String> q) {
        String service = String.valueOf(q.get("service"));
        if (service.equals("App.User_User.Login")) {
            String[] user = users.get(q.get("phone"));
            if (user == null) {
                throw new Refused("该手机号未注册");
            }
            if (!user[1].equals(q.get("pwd"))) {
                throw new Refused("密码错误");
            }
            String phone = q.get("phone");
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, phone);
            return map("token", token, "user_id", user[0],
                    "user_user", "用户" + phone.substring(Math.max(0, phone.length() - 4)), "user_phone", phone);
        }
        if (service.equals("App.User_User.Register")) {
            String phone = phoneAndPwd(q);
            if (users.containsKey(phone)) {
                throw new Refused("该手机号已注册");
            }
            String userId = String.valueOf(10001 + users.size());
            users.put(phone, new String[]{userId, q.get("pwd")});
            return map("user_id", userId);
        }
        if (service.equals("App.User_User.Reset")) {
            String[] user = users.get(phoneAndPwd(q));
            if (user == null) {
                throw new Refused("该手机号未注册");
            }
            user[1] = q.get("pwd");
            return "密码修改成功";
        }
        if (service.equals("App.User_User.Feedback")) {
            feedback.add(new String[]{user(q), q.get("content")});
            return "反馈成功";
        }
        if (service.equals("App.User_User.Collect")) {
            String phone = user(q);
            if (!collects.containsKey(phone)) {
                collects.put(phone, new ArrayList<Map<String, Object>>());
            }
            collects.get(phone).add(map("title", q.get("title"),
                    "time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), "url", q.get("url")));
            return "收藏成功";
        }
        if (service.equals("App.User_User.CollectList")) {
            String phone = user(q);
            List<Map<String, Object>> list = collects.containsKey(phone)
                    ? new ArrayList<>(collects.get(phone)) : new ArrayList<Map<String, Object>>();
            Collections.reverse(list);
            return page(list, pageNumber(q));
        }
        if (service.equals("App.Mixed_Jinse.Zx")) {
            JsonArray channel = channel(data.getAsJsonObject("jinse"), q);
            String p = q.get("page");
            int below = p == null || p.isEmpty() ? Integer.MAX_VALUE : number(p);
            List<Object> list = new ArrayList<>();
            int bottomId = 0;
            for (JsonArray a : newestFirst(channel)) {
                if (list.size() < PAGE_SIZE && a.get(0).getAsInt() < below) {
                    bottomId = a.get(0).getAsInt();
                    list.add(map("title", a.get(2).getAsString(), "extra", map("summary", a.get(3).getAsString(),
                            "published_at", a.get(1).getAsString(), "thumbnail_pic", img("jinse-" + bottomId),
                            "topic_url", article(bottomId))));
                }
            }
            return map("list", list, "bottom_id", bottomId);
        }
        if (service.equals("App.Mixed_Jinse.Search")) {
            List<JsonArray> all = new ArrayList<>();
            for (Map.Entry<String, JsonElement> channel : data.getAsJsonObject("jinse").entrySet()) {
                all.addAll(newestFirst(channel.getValue().getAsJsonArray()));
            }
            Collections.sort(all, new Comparator<JsonArray>() {
                @Override
                public int compare(JsonArray a, JsonArray b) {
                    return Long.compare(b.get(1).getAsLong(), a.get(1).getAsLong());
                }
            });
            String keyword = q.get("keyword");
            List<Object> list = new ArrayList<>();
            for (JsonArray a : all) {
                if (keyword == null || keyword.isEmpty() ? list.size() < 10 : a.get(2).getAsString().contains(keyword)) {
                    list.add(map("title", a.get(2).getAsString(), "url", article(a.get(0).getAsInt())));
                }
            }
            return list;
        }
        if (service.equals("App.Mixed_Jinse.Kx")) {
            List<Object> lives = new ArrayList<>();
            int bottomId = 0;
            for (JsonArray a : newestFirst(data.getAsJsonArray("flashes"))) {
                bottomId = a.get(0).getAsInt();
                lives.add(map("content", "【" + a.get(1).getAsString() + "】" + a.get(2).getAsString(),
                        "up_counts", a.get(3).getAsInt(), "down_counts", a.get(4).getAsInt()));
            }
            return map("bottom_id", bottomId, "list", Collections.singletonList(map("lives", lives)));
        }
        if (service.equals("App.Mixed_Jinse.Zt1")) {
            List<Object> list = new ArrayList<>();
            for (JsonArray a : page(newestFirst(data.getAsJsonArray("topics")), pageNumber(q))) {
                int id = a.get(0).getAsInt();
                list.add(map("id", id, "title", a.get(1).getAsString(), "cover_plan", img("topic-" + id)));
            }
            return list;
        }
        if (service.equals("App.Mixed_Jinse.Zt2")) {
            int id = number(q.get("id"));
            for (JsonElement e : data.getAsJsonArray("topics")) {
                JsonArray topic = e.getAsJsonArray();
                if (topic.get(0).getAsInt() == id) {
                    List<Object> list = new ArrayList<>();
                    for (JsonArray a : newestFirst(topic.get(2).getAsJsonArray())) {
                        int articleId = a.get(0).getAsInt();
                        list.add(map("title", a.get(2).getAsString(), "summary", a.get(3).getAsString(),
                                "published_at", a.get(1).getAsString(), "author_avatar", img("avatar-" + articleId),
                                "topic_url", article(articleId)));
                    }
                    return map("top", map("data", map("title", topic.get(1).getAsString())), "list", map("data", list));
                }
            }
            throw new Refused("专题不存在");
        }
        if (service.equals("App.Mixed_Oeeee.Zx")) {
            List<Object> list = new ArrayList<>();
            for (JsonArray a : page(newestFirst(channel(data.getAsJsonObject("oeeee"), q)), pageNumber(q))) {
                int id = a.get(0).getAsInt();
                list.add(map("title", a.get(2).getAsString(), "content", a.get(3).getAsString(),
                        "time", a.get(1).getAsString(), "img_url", img("oeeee-" + id), "article_url", article(id)));
            }
            return list;
        }
        if (service.equals("App.Mixed_Oeeee.Sp")) {
            List<Object> list = new ArrayList<>();
            for (JsonArray a : page(newestFirst(data.getAsJsonArray("videos")), pageNumber(q))) {
                int id = a.get(0).getAsInt();
                list.add(map("title", a.get(1).getAsString(), "img_url", img("video-" + id), "video_url", HOST + "video/" + id + ".mp4"));
            }
            return list;
        }
        if (service.equals("App.Mixed_App.Jscj_hq")) {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : channel(data.getAsJsonObject("quotes"), q)) {
                JsonArray a = e.getAsJsonArray();
                list.add(map("name", a.get(0).getAsString(), "symbol", a.get(1).getAsString(), "price", a.get(2).getAsString(),
                        "change", a.get(3).getAsString(), "icon_url", img(a.get(1).getAsString().toLowerCase())));
            }
            return list;
        }
        throw new Refused("接口不存在");
    }

    /** The phone of a registration or reset; both it and the password must be given. */
    private static String phoneAndPwd(Map<String, String> q) {
        String phone = q.get("phone");
        String pwd = q.get("pwd");
        if (phone == null || phone.isEmpty() || pwd == null || pwd.isEmpty()) {
            throw new Refused("手机号和密码不能为空");
        }
        return phone;
    }

    /** The phone of the token's user. */
    private static String user(Map<String, String> q) {
        String phone = tokens.get(q.get("token"));
        if (phone == null) {
            throw new Refused("登录已失效，请重新登录");
        }
        return phone;
    }

    private static JsonArray channel(JsonObject channels, Map<String, String> q) {
        String name = q.get("channel");
        if (name == null || !channels.has(name)) {
            throw new Refused("频道不存在");
        }
        return channels.getAsJsonArray(name);
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw new Refused("参数错误");
        }
    }

    /** The page parameter, 1 when absent. */
    private static int pageNumber(Map<String, String> q) {
        String p = q.get("page");
        int page = p == null || p.isEmpty() ? 1 : number(p);
        if (page < 1) {
            throw new Refused("参数错误");
        }
        return page;
    }

    private static <T> List<T> page(List<T> list, int page) {
        int from = Math.min(list.size(), (page - 1) * PAGE_SIZE);
        return list.subList(from, Math.min(list.size(), from + PAGE_SIZE));
    }

    private static List<JsonArray> newestFirst(JsonArray items) {
        List<JsonArray> list = new ArrayList<>();
        for (JsonElement e : items) {
            list.add(0, e.getAsJsonArray());
        }
        return list;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    private static String img(String name) {
        return HOST + "img/" + name + ".png";
    }

    private static String article(int id) {
        return HOST + "article/" + id;
    }
}
