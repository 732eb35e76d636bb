// Backend stand-in: a stand-in for the app's server, for development and tests only (not part of
// the app). Answers the paths of model.http.HttpApi from in-memory state seeded from stubs/seed.json.
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Run: {@code mvn -q test-compile exec:java} (port from args[0], default 8090). Errors answer HTTP
 * 400/404 with {"message": "..."}. Tests use start/stop and the hooks below.
 */
public class BackendStub {

    private static final Gson GSON = new Gson();
    private static final long DAY = 24L * 3600 * 1000;
    private static HttpServer sServer;
    private static int sPort;
    private static volatile String sAuthorization;
    private static volatile String sLastQrCode;
    private static JsonObject seed;
    // Per-user relations, keyed "favor:uid", "zan:uid", "follow:uid", "learn:uid", "cart:uid".
    private static Map<String, Set<Integer>> rel;
    private static List<JsonObject> records, orders;
    private static Map<Integer, Long> vipExpire;
    // The vipType of the monthly plan each user has paid for.
    private static Map<Integer, String> monthVipType;
    private static Map<String, String> smsCodes;
    // QR sign-in: code -> uid of the user who scanned it (0 while not scanned).
    private static Map<String, Integer> qrCodes;
    private static final Random RANDOM = new Random();
    private static final Comparator<JsonObject> BY_VIEWS = new Comparator<JsonObject>() {
        @Override
        public int compare(JsonObject a, JsonObject b) {
            return n(b, "viewCount") - n(a, "viewCount");
        }
    };

    /** An error answer. */
    private static class Err extends RuntimeException {
        final int code;

        Err(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Backend stand-in listening on http://localhost:" + sPort + "/");
    }

    public static void start(int port) {
        stop();
        synchronized (BackendStub.class) {
            open(port);
        }
    }

    private static void open(int port) {
        try {
            String text = new String(Files.readAllBytes(
                    new File(System.getProperty("user.dir"), "stubs/seed.json").toPath()), UTF_8);
            seed = GSON.fromJson(text.replace("{base}", "http://localhost:" + port + "/"), JsonObject.class);
            // All users, relations, orders, records and codes live only in memory; each start
            // re-reads stubs/seed.json, so whatever an earlier run registered, bought or learned
            // is gone.
            rel = new HashMap<>();
            records = new ArrayList<>();
            orders = new ArrayList<>();
            vipExpire = new HashMap<>();
            monthVipType = new HashMap<>();
            smsCodes = new HashMap<>();
            qrCodes = new HashMap<>();
            sPort = port;
            sServer = HttpServer.create(new InetSocketAddress(port), 0);
            sServer.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    serve(exchange);
                }
            });
            sServer.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Stops outside the lock: HttpServer.stop waits for its dispatcher, which may be waiting for
     * the lock in serve.
     */
    public static void stop() {
        HttpServer server;
        synchronized (BackendStub.class) {
            server = sServer;
            sServer = null;
        }
        if (server != null) {
            server.stop(0);
        }
    }

    /** Test hook: the user with this phone scans the sign-in QR code. */
    public static synchronized void markScanned(String qrCode, String phone) {
        if (!qrCodes.containsKey(qrCode)) throw new IllegalArgumentException("unknown code " + qrCode);
        qrCodes.put(qrCode, id(userByPhone(phone)));
    }

    /**
     * Test hook: the order is paid; a VIP order extends the user's VIP by the plan's days, a
     * monthly plan's order starts the user's monthly subscription.
     */
    public static synchronized void markPaid(int orderId) {
        JsonObject order = order(orderId);
        order.addProperty("status", 1);
        if (order.has("monthVipType")) monthVipType.put(n(order, "uid"), s(order, "monthVipType"));
        if (order.has("vipId")) {
            int uid = n(order, "uid");
            Long old = vipExpire.get(uid);
            long from = Math.max(System.currentTimeMillis(), old == null ? 0 : old);
            vipExpire.put(uid, from + n(find("vips", n(order, "vipId")), "days") * DAY);
        }
    }

    public static synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    public static String lastAuthorization() {
        return sAuthorization;
    }

    /** Test hook: the sign-in QR code handed out last. */
    public static String lastQrCode() {
        return sLastQrCode;
    }

    private static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/media/")) {
            serveMedia(ex, new File(System.getProperty("user.dir"), "stubs" + path));
            return;
        }
        sAuthorization = ex.getRequestHeaders().getFirst("Authorization");
        int code = 200;
        Object body;
        try {
            String text = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            Map<String, String> p = params(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) p.putAll(params(text));
            synchronized (BackendStub.class) {
                body = route(path.substring(1), p, text);
            }
        } catch (Err e) {
            code = e.code;
            JsonObject o = new JsonObject();
            o.addProperty("message", e.getMessage());
            body = o;
        } catch (RuntimeException e) {
            code = 400;
            JsonObject o = new JsonObject();
            o.addProperty("message", String.valueOf(e));
            body = o;
        }
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(UTF_8));
    }

    /**
     * The placeholder images and page under stubs/media/, by path. Image loads send no token, so
     * they leave lastAuthorization as the API calls set it.
     */
    private static void serveMedia(HttpExchange ex, File file) throws IOException {
        if (!file.isFile()) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(UTF_8));
        } else {
            String type = file.getName().endsWith(".html") ? "text/html; charset=utf-8" : "image/png";
            send(ex, 200, type, Files.readAllBytes(file.toPath()));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    private static Object route(String path, Map<String, String> p, String body) {
        switch (path) {
            case "user/login": {
                JsonObject user = userByPhone(p.get("phone"));
                if (!s(user, "password").equals(p.get("password"))) throw new Err(400, "密码错误");
                return signIn(user);
            }
            case "login/qrcode": {
                String code = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
                // Nothing in route marks a code as scanned, so a new code stays at 0 and
                // login/qrcode/check keeps answering 404 未扫码 until the test hook markScanned sets
                // the scanning user's id.
                qrCodes.put(code, 0);
                sLastQrCode = code;
                JsonObject o = new JsonObject();
                o.addProperty("code", code);
                o.addProperty("content", "dmstv-login:" + code);
                return o;
            }
            case "login/qrcode/check": {
                Integer uid = qrCodes.get(p.get("code"));
                if (uid == null) throw new Err(404, "二维码已失效");
                if (uid == 0) throw new Err(404, "未扫码");
                qrCodes.remove(p.get("code"));
                return signIn(find("users", uid));
            }
            case "sms/send": {
                String phone = p.get("phone");
                if (phone == null || !phone.matches("1\\d{10}")) throw new Err(400, "手机号格式错误");
                // No SMS reaches the phone here: the six-digit code is only printed to standard
                // output and kept per phone for checkSms and lastSmsCode, and a later send for the
                // same phone replaces it.
                String code = String.format("%06d", RANDOM.nextInt(1000000));
                smsCodes.put(phone, code);
                System.out.println("[backend stand-in] SMS code for " + phone + ": " + code);
                return null;
            }
            case "user/register": {
                checkSms(p);
                for (JsonElement u : seed.getAsJsonArray("users"))
                    if (s(u.getAsJsonObject(), "phone").equals(p.get("phone"))) throw new Err(400, "该手机号已注册");
                String phone = p.get("phone");
                JsonObject user = new JsonObject();
                user.addProperty("id", seed.getAsJsonArray("users").size() + 1);
                user.addProperty("phone", phone);
                user.addProperty("password", p.get("password"));
                user.addProperty("nickname", "用户" + phone.substring(phone.length() - 4));
                user.addProperty("avatar", "http://localhost:" + sPort + "/media/avatar.png");
                user.addProperty("intro", "");
                seed.getAsJsonArray("users").add(user);
                return signIn(user);
            }
            case "user/password/reset": {
                JsonObject user = userByPhone(p.get("phone"));
                checkSms(p);
                user.addProperty("password", p.get("password"));
                return null;
            }
            case "user/info":
                return userOut(find("users", i(p, "uid")));
            case "version":
                return seed.get("version");
            case "banners":
                return seed.get("banners");
            case "categories":
                return seed.get("categories");
            case "lessons/recommend": {
                List<JsonObject> all = list("lessons");
                Collections.sort(all, BY_VIEWS);
                return lessons(all, p);
            }
            case "lessons/free":
            case "lessons/query":
            case "search/lessons": {
                // type (query, search): 0 or -1 any, 1 free, 2 VIP, 3 paid; sort 1: most viewed first.
                int type = path.equals("lessons/free") ? 1 : i(p, "type");
                String key = p.containsKey("keyword") ? p.get("keyword") : p.get("filterKey");
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject l : list("lessons")) {
                    if ((type <= 0 || n(l, "kind") == type - 1) && match(l, "name", key) && match(l, "grade", p.get("grade"))
                            && match(l, "topic", p.get("topic")) && match(l, "version", p.get("version")))
                        found.add(0, l);
                }
                if ("1".equals(p.get("sort"))) Collections.sort(found, BY_VIEWS);
                return lessons(found, p);
            }
            case "search/teachers":
            case "teachers":
            case "user/follows": {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject t : list("teachers")) {
                    if (match(t, "name", p.get("keyword"))
                            && (!path.equals("user/follows") || rel("follow", i(p, "uid")).contains(n(t, "id"))))
                        found.add(teacherOut(t, i(p, "uid")));
                }
                return page(found, p);
            }
            case "teacher/detail":
                return teacherOut(find("teachers", i(p, "teacherId")), i(p, "uid"));
            case "teacher/lessons": {
                find("teachers", i(p, "teacherId"));
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject l : list("lessons"))
                    if (l.getAsJsonArray("teacherIds").contains(GSON.toJsonTree(i(p, "teacherId")))) found.add(l);
                return lessons(found, p);
            }
            case "teacher/follow":
            case "teacher/unfollow":
                find("teachers", i(p, "teacherId"));
                toggle("follow", i(p, "uid"), i(p, "teacherId"), path.endsWith("/follow"));
                return null;
            case "lesson/favor":
            case "lesson/unfavor":
            case "lesson/zan":
            case "lesson/unzan":
            case "lesson/start":
            case "cart/add": {
                String kind = path.substring(path.indexOf('/') + 1).replace("un", "");
                kind = kind.equals("start") ? "learn" : kind.equals("add") ? "cart" : kind;
                find("lessons", i(p, "lessonId"));
                toggle(kind, i(p, "uid"), i(p, "lessonId"), !path.contains("/un"));
                return null;
            }
            case "lesson/detail":
                return detail(find("lessons", i(p, "lessonId")), i(p, "uid"));
            case "lesson/comments": {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject c : list("comments")) if (n(c, "lessonId") == i(p, "lessonId")) found.add(c);
                return page(found, p);
            }
            case "lesson/contents": {
                find("lessons", i(p, "lessonId"));
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject c : list("chapters")) if (n(c, "lessonId") == i(p, "lessonId")) found.add(c);
                return page(found, p);
            }
            case "section/video":
                return video(i(p, "sectionId"));
            case "record/add": {
                find("lessons", i(p, "lessonId"));
                JsonObject r = new JsonObject();
                for (String k : new String[]{"uid", "lessonId", "sectionId", "during", "progress"})
                    r.addProperty(k, i(p, k));
                r.addProperty("startTime", Long.parseLong(p.get("startTime")));
                records.add(r);
                toggle("learn", i(p, "uid"), i(p, "lessonId"), false);
                toggle("learn", i(p, "uid"), i(p, "lessonId"), true);
                return null;
            }
            case "cart/count": {
                JsonObject o = new JsonObject();
                o.addProperty("cartItemCount", rel("cart", i(p, "uid")).size());
                return o;
            }
            case "order/buy": {
                JsonObject req = GSON.fromJson(body, JsonObject.class);
                JsonArray ids = new JsonArray();
                StringBuilder title = new StringBuilder();
                double price = 0;
                for (JsonElement e : req.getAsJsonArray("cartItemPayForms")) {
                    JsonObject l = find("lessons", n(e.getAsJsonObject(), "lessonId"));
                    ids.add(l.get("id"));
                    title.append(title.length() > 0 ? ", " : "").append(s(l, "name"));
                    price += l.get("price").getAsDouble();
                }
                if (ids.size() == 0) throw new Err(400, "请选择课程");
                JsonObject order = newOrder(n(req, "uid"), title.toString(), price);
                order.add("lessonIds", ids);
                return orderResult(order);
            }
            case "vip/buy": {
                // itemId is a timed plan's id or an item id of a monthly plan.
                for (JsonObject m : list("monthVips"))
                    for (JsonElement e : m.getAsJsonArray("monthVipItemList"))
                        if (id(e.getAsJsonObject()) == i(p, "itemId")) {
                            JsonObject order = newOrder(i(p, "uid"), "VIP会员 " + s(m, "title"),
                                    e.getAsJsonObject().get("price").getAsDouble());
                            order.add("monthVipType", m.get("vipType"));
                            return orderResult(order);
                        }
                JsonObject vip = find("vips", i(p, "itemId"));
                JsonObject order = newOrder(i(p, "uid"), "VIP会员 " + s(vip, "des"), vip.get("price").getAsDouble());
                order.add("vipId", vip.get("id"));
                return orderResult(order);
            }
            case "orders": {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject o : orders)
                    if (n(o, "uid") == i(p, "uid") && (i(p, "status") == -1 || n(o, "status") == i(p, "status")))
                        found.add(0, orderOut(o));
                return page(found, p);
            }
            case "order/detail":
                return orderOut(userOrder(p));
            case "pay/qrcode": {
                // Billing stand-in: hands out a pay code only; the order stays unpaid until markPaid.
                JsonObject order = userOrder(p);
                if (n(order, "status") != 0) throw new Err(400, "订单已支付");
                int way = i(p, "payWay");
                JsonObject o = new JsonObject();
                o.addProperty("payType", way);
                if (way == 1001) {
                    JsonObject resp = new JsonObject();
                    resp.addProperty("code", "10000");
                    resp.addProperty("out_trade_no", String.valueOf(n(order, "id")));
                    resp.addProperty("qr_code", "https://qr.alipay.stand-in/pay?order=" + n(order, "id") + "&way=1001");
                    JsonObject token = new JsonObject();
                    token.add("alipay_trade_precreate_response", resp);
                    o.addProperty("payToken", GSON.toJson(token));
                } else if (way == 1002) {
                    o.addProperty("payToken", "weixin://wxpay/stand-in?order=" + n(order, "id") + "&way=1002");
                } else {
                    throw new Err(400, "不支持的支付方式");
                }
                return o;
            }
            case "vip/items":
                // type 2: the monthly plans; otherwise the timed ones.
                return seed.get("2".equals(p.get("type")) ? "monthVips" : "vips");
            case "user/vip": {
                JsonObject vip = userVip(i(p, "uid"));
                if (vip == null) throw new Err(404, "您还不是VIP");
                return vip;
            }
            case "user/coupons":
            case "user/messages": {
                // Coupons of the asked status (0 unused, 1 used); messages read, unread or all (-1).
                List<JsonObject> found = new ArrayList<>();
                String key = path.equals("user/coupons") ? "status" : "read";
                String want = p.get(key);
                for (JsonObject o : list(path.equals("user/coupons") ? "coupons" : "messages"))
                    if (n(o, "uid") == i(p, "uid") && (want == null || want.equals("-1") || want.equals(s(o, key))))
                        found.add(o);
                return page(found, p);
            }
            case "user/courses": {
                // Status 1 (finished) once every video section of the lesson has a learning record;
                // status 0 (learning) for the other started lessons.
                List<JsonObject> found = new ArrayList<>();
                for (int id : rel("learn", i(p, "uid"))) {
                    JsonObject l = find("lessons", id);
                    if (finished(l, i(p, "uid")) == (i(p, "status") == 1)) found.add(0, l);
                }
                return lessons(found, p);
            }
            case "user/collections": {
                List<JsonObject> found = new ArrayList<>();
                for (int id : rel("favor", i(p, "uid"))) found.add(0, find("lessons", id));
                return lessons(found, p);
            }
            case "user/statistics":
                return statistics(i(p, "uid"));
            case "user/statistics/month": {
                // One entry per day from startTime's day to endTime's day, seconds learned that day.
                Calendar day = dayStart(Long.parseLong(p.get("startTime")));
                long end = Long.parseLong(p.get("endTime"));
                JsonArray days = new JsonArray();
                for (int k = 0; day.getTimeInMillis() <= end && k < 400; k++) {
                    long from = day.getTimeInMillis();
                    JsonObject o = new JsonObject();
                    o.addProperty("month", day.get(Calendar.MONTH) + 1);
                    o.addProperty("day", day.get(Calendar.DAY_OF_MONTH));
                    day.add(Calendar.DAY_OF_MONTH, 1);
                    o.addProperty("studyTime", seconds(i(p, "uid"), from, day.getTimeInMillis()));
                    days.add(o);
                }
                JsonObject o = new JsonObject();
                o.add("dayStudyTimeVos", days);
                return o;
            }
            default:
                throw new Err(404, "没有这个接口: " + path);
        }
    }

    private static JsonObject signIn(JsonObject user) {
        user.addProperty("token", UUID.randomUUID().toString());
        JsonObject o = userOut(user);
        o.add("token", user.get("token"));
        return o;
    }

    private static JsonObject userOut(JsonObject user) {
        JsonObject o = user.deepCopy();
        o.remove("password");
        o.remove("token");
        o.add("userVip", userVip(id(user)));
        return o;
    }

    /** A monthly subscription (expiredtime 0: it renews) comes before a timed VIP. */
    private static JsonObject userVip(int uid) {
        if (monthVipType.containsKey(uid)) {
            JsonObject o = new JsonObject();
            o.addProperty("vipType", monthVipType.get(uid));
            o.addProperty("expiredtime", 0);
            return o;
        }
        Long expire = vipExpire.get(uid);
        if (expire == null || expire < System.currentTimeMillis()) return null;
        JsonObject o = new JsonObject();
        o.addProperty("vipType", "TIME_VIP");
        o.addProperty("expiredtime", expire);
        return o;
    }

    private static JsonObject userByPhone(String phone) {
        for (JsonObject u : list("users")) if (s(u, "phone").equals(phone)) return u;
        throw new Err(404, "该手机号未注册");
    }

    private static void checkSms(Map<String, String> p) {
        String code = smsCodes.get(p.get("phone"));
        if (code == null || !code.equals(p.get("smsCode"))) throw new Err(400, "验证码错误");
    }

    private static JsonObject lessonOut(JsonObject l) {
        JsonObject o = l.deepCopy();
        int zans = 0, learners = 0, comments = 0;
        for (Map.Entry<String, Set<Integer>> e : rel.entrySet()) {
            if (!e.getValue().contains(id(l))) continue;
            if (e.getKey().startsWith("zan:")) zans++;
            if (e.getKey().startsWith("learn:")) learners++;
        }
        for (JsonObject c : list("comments")) if (n(c, "lessonId") == id(l)) comments++;
        o.addProperty("viewCount", n(l, "viewCount") + learners);
        o.addProperty("upNum", zans);
        o.addProperty("rateNum", comments);
        return o;
    }

    private static JsonArray lessons(List<JsonObject> found, Map<String, String> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : found) out.add(lessonOut(l));
        return page(out, p);
    }

    private static JsonObject detail(JsonObject l, int uid) {
        int status = 0;
        if (n(l, "kind") == 1 && userVip(uid) == null) status = 1;
        if (n(l, "kind") == 2) {
            status = 2;
            for (JsonObject o : orders)
                if (n(o, "uid") == uid && n(o, "status") > 0 && o.has("lessonIds")
                        && o.getAsJsonArray("lessonIds").contains(l.get("id"))) status = 0;
        }
        JsonArray teachers = new JsonArray();
        for (JsonElement t : l.getAsJsonArray("teacherIds")) teachers.add(find("teachers", t.getAsInt()));
        JsonObject progress = null;
        for (JsonObject r : records) {
            if (n(r, "uid") != uid || n(r, "lessonId") != id(l)) continue;
            progress = new JsonObject();
            progress.add("lastSectionId", r.get("sectionId"));
            progress.add("lastSectionProgress", r.get("progress"));
        }
        JsonObject o = new JsonObject();
        o.add("lesson", lessonOut(l));
        o.add("teachers", teachers);
        o.add("lessonProgressVo", progress);
        o.addProperty("zan", rel("zan", uid).contains(id(l)) ? 1 : 0);
        o.addProperty("favor", rel("favor", uid).contains(id(l)) ? 1 : 0);
        o.addProperty("started", rel("learn", uid).contains(id(l)) ? 1 : 0);
        o.addProperty("status", status);
        return o;
    }

    /** The video of a section; a lesson id (CourseDetailActivity passes one without a record) gives its first video. */
    private static JsonObject video(int sectionId) {
        for (int pass = 0; pass < 2; pass++) {
            for (JsonObject c : list("chapters")) {
                for (JsonElement e : c.getAsJsonArray("lessonSections")) {
                    JsonObject sec = e.getAsJsonObject();
                    if (n(sec, "type") != 0 || (pass == 0 ? id(sec) : n(c, "lessonId")) != sectionId) continue;
                    JsonObject source = new JsonObject();
                    source.addProperty("mp4", "http://localhost:" + sPort + "/media/" + id(sec) + ".mp4");
                    JsonObject v = new JsonObject();
                    v.add("lessonId", c.get("lessonId"));
                    v.add("sectionId", sec.get("id"));
                    v.add("videoSource", source);
                    return v;
                }
            }
        }
        throw new Err(404, "视频不存在");
    }

    private static boolean finished(JsonObject l, int uid) {
        for (JsonObject c : list("chapters")) {
            if (n(c, "lessonId") != id(l)) continue;
            for (JsonElement e : c.getAsJsonArray("lessonSections")) {
                boolean seen = n(e.getAsJsonObject(), "type") != 0;
                for (JsonObject r : records)
                    seen |= n(r, "uid") == uid && n(r, "sectionId") == id(e.getAsJsonObject());
                if (!seen) return false;
            }
        }
        return true;
    }

    private static JsonObject statistics(int uid) {
        long now = System.currentTimeMillis();
        Calendar c = dayStart(now);
        long today = c.getTimeInMillis();
        c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        long week = c.getTimeInMillis();
        c = dayStart(now);
        c.set(Calendar.DAY_OF_MONTH, 1);
        JsonObject o = new JsonObject();
        o.addProperty("today", seconds(uid, today, Long.MAX_VALUE));
        o.addProperty("week", seconds(uid, week, Long.MAX_VALUE));
        o.addProperty("month", seconds(uid, c.getTimeInMillis(), Long.MAX_VALUE));
        for (JsonObject r : records) if (n(r, "uid") == uid) o.add("studying", lessonOut(find("lessons", n(r, "lessonId"))));
        for (int id : rel("learn", uid))
            if (finished(find("lessons", id), uid)) o.add("studied", lessonOut(find("lessons", id)));
        for (int id : rel("favor", uid)) o.add("collect", lessonOut(find("lessons", id)));
        return o;
    }

    private static int seconds(int uid, long from, long to) {
        int sum = 0;
        for (JsonObject r : records) {
            long t = r.get("startTime").getAsLong();
            if (n(r, "uid") == uid && t >= from && t < to) sum += n(r, "during");
        }
        return sum;
    }

    private static Calendar dayStart(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static JsonObject teacherOut(JsonObject t, int uid) {
        JsonObject o = new JsonObject();
        o.add("teacher", t);
        o.addProperty("follow", rel("follow", uid).contains(id(t)) ? 1 : 0);
        return o;
    }

    private static JsonObject newOrder(int uid, String title, double price) {
        find("users", uid);
        JsonObject o = new JsonObject();
        o.addProperty("id", orders.size() + 1);
        o.addProperty("uid", uid);
        o.addProperty("status", 0);
        o.addProperty("title", title);
        o.addProperty("price", price);
        o.addProperty("createTime", System.currentTimeMillis());
        orders.add(o);
        return o;
    }

    private static JsonObject order(int orderId) {
        for (JsonObject o : orders) if (id(o) == orderId) return o;
        throw new Err(404, "订单不存在");
    }

    private static JsonObject userOrder(Map<String, String> p) {
        JsonObject order = order(i(p, "orderId"));
        if (n(order, "uid") != i(p, "uid")) throw new Err(404, "订单不存在");
        return order;
    }

    private static JsonObject orderResult(JsonObject order) {
        JsonObject o = new JsonObject();
        o.add("orderId", order.get("id"));
        return o;
    }

    private static JsonObject orderOut(JsonObject order) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "status", "title", "price", "createTime"}) o.add(k, order.get(k));
        JsonObject d = new JsonObject();
        d.add("order", o);
        return d;
    }

    private static Set<Integer> rel(String kind, int uid) {
        Set<Integer> set = rel.get(kind + ":" + uid);
        if (set == null) rel.put(kind + ":" + uid, set = new LinkedHashSet<>());
        return set;
    }

    private static void toggle(String kind, int uid, int id, boolean on) {
        find("users", uid);
        if (on) rel(kind, uid).add(id);
        else rel(kind, uid).remove(id);
    }

    private static JsonArray page(List<JsonObject> all, Map<String, String> p) {
        int offset = p.containsKey("offset") ? i(p, "offset") : 0;
        long end = p.containsKey("count") ? Math.min(all.size(), (long) offset + i(p, "count")) : all.size();
        JsonArray out = new JsonArray();
        for (int k = offset; k < end; k++) out.add(all.get(k));
        return out;
    }

    private static boolean match(JsonObject o, String key, String want) {
        return want == null || (key.equals("name") ? s(o, key).contains(want) : s(o, key).equals(want));
    }

    private static List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(name)) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject find(String name, int id) {
        for (JsonObject o : list(name)) if (id(o) == id) return o;
        throw new Err(404, "not found: " + name + " " + id);
    }

    private static int id(JsonObject o) {
        return n(o, "id");
    }

    private static int n(JsonObject o, String key) {
        return o.get(key).getAsInt();
    }

    private static String s(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    private static int i(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null) throw new Err(400, "missing parameter " + key);
        return Integer.parseInt(v);
    }

    private static Map<String, String> params(String query) {
        Map<String, String> p = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) p.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
        return p;
    }
}
