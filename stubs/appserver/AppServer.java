/*
 * Runs a loopback HTTP server. The handle method sends paths under files/, pages/ and results/
 * straight from disk or memory. Every other path goes through route while holding the server's
 * lock, and the answer is wrapped in a JSON envelope with code 100. A thrown Reply becomes that
 * envelope's code and message, and any other runtime error becomes code 400. Each user is keyed by
 * the Authorization header. A job answers "running" to its first status poll and "done" from the
 * second on.
 */
package appserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's own server, which is not part of this project. It serves the endpoints
 * of app.service.ApiService at the same paths, answering each from the request, from data.json and
 * from its own stored state (users, orders, SMS codes, jobs), and serves the placeholder files,
 * pages and results it links to, with URLs built from the request's own host.
 * <p>
 * Applying a visual effect needs an outside AI service that no package provides: a job's result
 * is the uploaded image itself (and, for a video template, the template's video).
 * <p>
 * Start: {@code mvn -q compile exec:java -Dexec.mainClass=appserver.AppServer -Dappserver.port=8080}.
 */
public class AppServer {
    private static final int OK = 100;
    private static final Gson gson = new Gson();

    private final Path root;
    /** What the server serves (data.json), which tests may change. */
    public final JsonObject data;
    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, String> devices = new HashMap<>();
    private final Map<String, JsonObject> orders = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, JsonObject> jobs = new HashMap<>();
    private final Map<String, byte[]> results = new HashMap<>();
    private int nextUserId = 1;
    private String lastOrderId;

    public AppServer(int port) throws IOException {
        root = Paths.get(System.getProperty("appserver.root", "stubs/appserver"));
        data = JsonParser.parseString(Files.readString(root.resolve("data.json"))).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        AppServer server = new AppServer(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("appserver.port", 8080)).start();
        System.out.println("App server on " + server.baseUrl() + " (stop with Ctrl-C)");
    }

    public AppServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Marks an order paid, as the payment provider would. Only tests call it. */
    public synchronized void markPaid(String orderId) {
        JsonObject order = orders.get(orderId);
        JsonObject user = users.get(order.get("token").getAsString());
        JsonObject tier = find(data.getAsJsonArray("vipPrices"), "id", order.get("goodsId").getAsInt());
        order.addProperty("orderStatus", 1);
        int time = tier.get("vipTime").getAsInt();
        String type = tier.get("vipTimeType").getAsString();
        String expiry;
        if ("YEAR".equals(type) && time == 99) {
            expiry = "2099-09-09 00:00:00";
        } else {
            Calendar end = Calendar.getInstance();
            end.add("YEAR".equals(type) ? Calendar.YEAR : "MONTH".equals(type) ? Calendar.MONTH : Calendar.DAY_OF_YEAR, time);
            expiry = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(end.getTime());
        }
        user.addProperty("isMember", true);
        user.addProperty("memberExpirationTime", expiry);
    }

    /** The order placed last, for a test that plays the payment provider. */
    public synchronized String lastOrderId() {
        return lastOrderId;
    }

    /** The SMS code last sent to a phone, as a person reads it from the server's log. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    private static final class Reply extends Exception {
        final int code;

        Reply(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        try {
            if (path.startsWith("files/") || path.startsWith("pages/") || path.startsWith("results/")) {
                serveFile(exchange, path);
                return;
            }
            Object answer;
            synchronized (this) {
                answer = route(exchange, path);
            }
            if (answer == null) {
                send(exchange, 404, "application/json", "{\"message\":\"no such endpoint: " + path + "\"}");
                return;
            }
            envelope(exchange, OK, "success", answer);
        } catch (Reply reply) {
            envelope(exchange, reply.code, reply.getMessage(), null);
        } catch (RuntimeException e) {
            envelope(exchange, 400, "bad request: " + e.getMessage(), null);
        }
    }

    private Object route(HttpExchange exchange, String path) throws IOException, Reply {
        Map<String, String> query = query(exchange);
        switch (path) {
            case "user/login":
                return login(exchange, body(exchange));
            case "user/info":
                return user(exchange);
            case "user/free": {
                JsonObject user = user(exchange);
                JsonObject free = new JsonObject();
                free.add("numNoAd", user.get("numNoAd"));
                free.add("numAd", user.get("numAd"));
                return free;
            }
            case "user/delete":
                user(exchange);
                devices.values().remove(token(exchange));
                users.remove(token(exchange));
                return "deleted";
            case "user/bindPhone":
                return bindPhone(exchange, body(exchange));
            case "sms/send":
                return sendSms(query.get("phone"));
            case "config/payState":
                return settings().get("payState").getAsString();
            case "config/values":
                return values(exchange, query.get("key"));
            case "app/update":
                return update(exchange, query.get("channle"));
            case "vip/info": {
                JsonObject vip = new JsonObject();
                vip.add("vipPriceVos", data.getAsJsonArray("vipPrices"));
                vip.add("pollingImgVos", new JsonArray());
                return vip;
            }
            case "order/create":
                return createOrder(exchange, body(exchange));
            case "home/tabs":
                return tabs(query.get("position"));
            case "home/banners":
                return banners(exchange, query.get("position"));
            case "home/tabChild":
                return tabChild(exchange, body(exchange));
            case "home/bannerChild":
                return bannerChild(exchange, body(exchange));
            case "effect/make":
                return make(exchange, body(exchange));
            case "effect/status":
                return status(exchange, query.get("id"));
            default:
                return null;
        }
    }

    private JsonObject login(HttpExchange exchange, JsonObject body) {
        // A device is known by what it says of itself; the same device gets the same user back.
        String device = gson.toJson(new TreeMap<>(gson.fromJson(body.get("userDeviceInfo"), Map.class)));
        String token = devices.get(device);
        if (token == null || !users.containsKey(token)) {
            token = UUID.randomUUID().toString();
            JsonObject user = new JsonObject();
            int id = nextUserId++;
            user.addProperty("id", id);
            user.addProperty("authToken", token);
            user.addProperty("nickName", "用户" + (10000 + id));
            user.addProperty("headImg", "files/avatar.png");
            user.addProperty("isMember", false);
            user.addProperty("memberExpirationTime", "");
            user.addProperty("userPhone", "");
            user.add("numNoAd", settings().get("freeUses"));
            user.add("numAd", settings().get("bonusUses"));
            users.put(token, user);
            devices.put(device, token);
        }
        return view(exchange, users.get(token));
    }

    private JsonObject user(HttpExchange exchange) throws Reply {
        JsonObject user = users.get(token(exchange));
        if (user == null) {
            throw new Reply(401, "登录已失效，请重新登录");
        }
        return view(exchange, user);
    }

    /** The user as the app sees it: the head image as a URL on this server. */
    private static JsonObject view(HttpExchange exchange, JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.addProperty("headImg", host(exchange) + user.get("headImg").getAsString());
        return copy;
    }

    private Object sendSms(String phone) throws Reply {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Reply(400, "手机号格式不正确");
        }
        String code = String.format(Locale.US, "%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return "sent";
    }

    private Object bindPhone(HttpExchange exchange, JsonObject body) throws Reply {
        user(exchange);
        String phone = body.get("userPhone").getAsString();
        String code = smsCodes.get(phone);
        if (code == null || !code.equals(body.get("smsCode").getAsString())) {
            throw new Reply(400, "验证码错误");
        }
        smsCodes.remove(phone);
        users.get(token(exchange)).addProperty("userPhone", phone);
        return user(exchange);
    }

    private Object values(HttpExchange exchange, String keys) throws Reply {
        if (keys == null || keys.isEmpty()) {
            throw new Reply(400, "缺少参数 key");
        }
        Map<String, String> all = new HashMap<>();
        all.put("yhxy", host(exchange) + "pages/yhxy.html");
        all.put("yszc", host(exchange) + "pages/yszc.html");
        all.put("hyxy", host(exchange) + "pages/hyxy.html");
        all.put("xzlj", host(exchange) + "files/app.apk");
        all.put("kfdh", settings().get("servicePhone").getAsString());
        Map<String, String> answer = new LinkedHashMap<>();
        for (String key : keys.split(",")) {
            if (all.containsKey(key.trim())) {
                answer.put(key.trim(), all.get(key.trim()));
            }
        }
        return answer;
    }

    private Object update(HttpExchange exchange, String channel) throws Reply {
        JsonObject release = data.getAsJsonObject("releases").getAsJsonObject(channel == null ? "" : channel);
        if (release == null) {
            throw new Reply(404, "没有该渠道的版本");
        }
        JsonObject answer = release.deepCopy();
        answer.addProperty("channel", channel);
        answer.addProperty("fileUrl", host(exchange) + "files/" + answer.remove("file").getAsString());
        return answer;
    }

    private Object createOrder(HttpExchange exchange, JsonObject body) throws Reply {
        user(exchange);
        int goodsId = body.get("goodsId").getAsInt();
        JsonObject tier = find(data.getAsJsonArray("vipPrices"), "id", goodsId);
        if (tier == null) {
            throw new Reply(404, "商品不存在");
        }
        String orderId = "O" + System.currentTimeMillis() + orders.size();
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("token", token(exchange));
        order.addProperty("goodsId", goodsId);
        order.addProperty("orderStatus", 0);
        order.add("payTerrace", body.get("payTerrace"));
        orders.put(orderId, order);
        lastOrderId = orderId;
        JsonObject answer = order.deepCopy();
        answer.remove("token");
        answer.addProperty("trademsg", "out_trade_no=" + orderId + "&total_amount=" + tier.get("price").getAsString()
                + "&subject=VIP-" + goodsId + "&channel=" + body.get("channel").getAsString());
        return answer;
    }

    private JsonArray tabs(String position) throws Reply {
        JsonArray answer = new JsonArray();
        for (JsonElement tab : position(position).getAsJsonArray("tabs")) {
            JsonObject bean = new JsonObject();
            bean.add("id", tab.getAsJsonObject().get("id"));
            bean.add("bannerTitle", tab.getAsJsonObject().get("bannerTitle"));
            answer.add(bean);
        }
        return answer;
    }

    private JsonArray banners(HttpExchange exchange, String position) throws Reply {
        JsonArray answer = new JsonArray();
        for (JsonElement id : position(position).getAsJsonArray("banners")) {
            JsonObject group = find(data.getAsJsonArray("groups"), "id", id.getAsInt());
            JsonObject bean = new JsonObject();
            bean.add("id", group.get("id"));
            bean.add("groupTitle", group.get("groupTitle"));
            bean.addProperty("groupImg1", host(exchange) + "files/" + group.get("groupImg1").getAsString());
            bean.addProperty("groupImg2", host(exchange) + "files/" + group.get("groupImg2").getAsString());
            answer.add(bean);
        }
        return answer;
    }

    private JsonObject tabChild(HttpExchange exchange, JsonObject body) throws Reply {
        int tabId = body.get("groupId").getAsInt();
        JsonObject tab = null;
        for (Map.Entry<String, JsonElement> position : data.getAsJsonObject("positions").entrySet()) {
            JsonObject found = find(position.getValue().getAsJsonObject().getAsJsonArray("tabs"), "id", tabId);
            tab = found == null ? tab : found;
        }
        if (tab == null) {
            throw new Reply(404, "分类不存在");
        }
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement entry : tab.getAsJsonArray("records")) {
            JsonObject record = new JsonObject();
            JsonObject source = entry.getAsJsonObject();
            if (source.has("group")) {
                JsonObject group = find(data.getAsJsonArray("groups"), "id", source.get("group").getAsInt());
                JsonObject vo = new JsonObject();
                vo.add("id", group.get("id"));
                vo.add("groupTitle", group.get("groupTitle"));
                vo.addProperty("groupBannerImg2", host(exchange) + "files/" + group.get("groupImg2").getAsString());
                record.addProperty("bingId", group.get("id").getAsInt());
                record.addProperty("bingType", 1);
                record.add("imgEffectGroupVo", vo);
            } else {
                JsonObject effect = effect(exchange, source.get("effect").getAsInt());
                record.add("bingId", effect.get("imgEffectId"));
                record.addProperty("bingType", 0);
                record.add("imgEffectVo", effect);
            }
            records.add(record);
        }
        return page(records, body);
    }

    private JsonObject bannerChild(HttpExchange exchange, JsonObject body) throws Reply {
        JsonObject group = find(data.getAsJsonArray("groups"), "id", body.get("groupId").getAsInt());
        if (group == null) {
            throw new Reply(404, "专题不存在");
        }
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement id : group.getAsJsonArray("effects")) {
            records.add(effect(exchange, id.getAsInt()));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("groupImg1", host(exchange) + "files/" + group.get("groupImg1").getAsString());
        answer.add("groupTitle", group.get("groupTitle"));
        answer.add("page", page(records, body));
        return answer;
    }

    /** One page of records (pageNum from 1) and their total. */
    private static JsonObject page(List<JsonObject> records, JsonObject body) {
        int size = body.get("pageSize").getAsInt();
        int from = Math.min(records.size(), (body.get("pageNum").getAsInt() - 1) * size);
        JsonArray page = new JsonArray();
        records.subList(from, Math.min(records.size(), from + size)).forEach(page::add);
        JsonObject answer = new JsonObject();
        answer.addProperty("total", records.size());
        answer.add("records", page);
        return answer;
    }

    private Object make(HttpExchange exchange, JsonObject body) throws Reply, IOException {
        user(exchange);
        JsonObject user = users.get(token(exchange));
        JsonObject effect = find(data.getAsJsonArray("effects"), "imgEffectId", body.get("imgEffectId").getAsInt());
        if (effect == null) {
            throw new Reply(404, "模板不存在");
        }
        String quota = null;
        if (!user.get("isMember").getAsBoolean()) {
            int sendType = body.has("sendType") ? body.get("sendType").getAsInt() : -1;
            quota = sendType == 0 ? "numNoAd" : sendType == 1 ? "numAd" : null;
            if (quota == null || user.get(quota).getAsInt() <= 0) {
                throw new Reply(600, "免费次数已用完，开通会员可无限制作");
            }
        }
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(body.get("img").getAsString());
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        if (ImageIO.read(new ByteArrayInputStream(image)) == null) {
            throw new Reply(700, "图片无法识别，请换一张照片");
        }
        if (quota != null) {
            user.addProperty(quota, user.get(quota).getAsInt() - 1);
        }
        String id = UUID.randomUUID().toString();
        JsonObject job = new JsonObject();
        job.addProperty("id", id);
        job.add("imgEffectId", effect.get("imgEffectId"));
        job.addProperty("polls", 0);
        jobs.put(id, job);
        results.put(id, image);
        JsonObject answer = new JsonObject();
        answer.addProperty("userEffectLogId", id);
        return answer;
    }

    /** A job runs until its status has been asked once; then its result is ready. */
    private Object status(HttpExchange exchange, String id) throws Reply {
        JsonObject job = id == null ? null : jobs.get(id);
        if (job == null) {
            throw new Reply(404, "任务不存在");
        }
        int polls = job.get("polls").getAsInt();
        job.addProperty("polls", polls + 1);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", id.hashCode());
        answer.add("imgEffectId", job.get("imgEffectId"));
        answer.addProperty("statusType", polls == 0 ? 1 : 0);
        if (polls > 0) {
            JsonObject effect = find(data.getAsJsonArray("effects"), "imgEffectId", job.get("imgEffectId").getAsInt());
            answer.addProperty("effectImgNew", host(exchange) + "results/" + id + ".jpg");
            if (effect.has("videoUrl")) {
                answer.addProperty("videoUrlNew", host(exchange) + "files/" + effect.get("videoUrl").getAsString());
            }
        }
        return answer;
    }

    private JsonObject effect(HttpExchange exchange, int id) {
        JsonObject effect = find(data.getAsJsonArray("effects"), "imgEffectId", id).deepCopy();
        for (String key : new String[]{"templateUrl", "videoUrl"}) {
            if (effect.has(key)) {
                effect.addProperty(key, host(exchange) + "files/" + effect.get(key).getAsString());
            }
        }
        return effect;
    }

    private JsonObject position(String position) throws Reply {
        JsonObject answer = position == null ? null : data.getAsJsonObject("positions").getAsJsonObject(position);
        if (answer == null) {
            throw new Reply(404, "没有该位置的内容");
        }
        return answer;
    }

    private JsonObject settings() {
        return data.getAsJsonObject("settings");
    }

    private static JsonObject find(JsonArray array, String key, int value) {
        for (JsonElement element : array) {
            if (element.getAsJsonObject().get(key).getAsInt() == value) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String token(HttpExchange exchange) {
        String token = exchange.getRequestHeaders().getFirst("Authorization");
        return token == null ? "" : token;
    }

    private static String host(HttpExchange exchange) {
        return "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private void serveFile(HttpExchange exchange, String path) throws IOException {
        byte[] bytes = null;
        if (path.startsWith("results/")) {
            synchronized (this) {
                bytes = results.get(path.substring("results/".length()).replace(".jpg", ""));
            }
        } else {
            Path file = root.resolve(path).normalize();
            if (file.startsWith(root) && Files.isRegularFile(file)) {
                bytes = Files.readAllBytes(file);
            }
        }
        if (bytes == null) {
            send(exchange, 404, "application/json", "{\"message\":\"not found\"}");
            return;
        }
        String type = path.endsWith(".html") ? "text/html; charset=utf-8" : path.endsWith(".png") ? "image/png"
                : path.endsWith(".mp4") ? "video/mp4" : path.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
        send(exchange, 200, type, bytes);
    }

    private static void envelope(HttpExchange exchange, int code, String message, Object answer) throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        reply.add("data", gson.toJsonTree(answer));
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply));
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
