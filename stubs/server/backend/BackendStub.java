/*
 * Stand-in for the app's backend, which can't be had: a small HTTP server on 127.0.0.1 that serves
 * every api.ApiService call from its own in-memory state (users made at login, sign-in days, tasks,
 * balances, withdrawal configs and records, pay items, orders, auto-renewal). It speaks the app's
 * protocol: JSON BaseModel {code, message, result}; for the encrypted calls (config, login) it reads
 * an AES "requestData" and answers with the AES-encrypted BaseModel whose result is JSON text.
 * Billing answers unpaid unless a test calls setPaid(true).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.constant.AppConstants;
import app.util.CryptoUtils;
import app.util.EncryptUtils;

public class BackendStub {
    private static final int[] SIGN_AWARDS = {10, 20, 30, 40, 50, 60, 100};
    private static final long[] WITHDRAW_FEN = {30, 100, 500, 1000, 5000};
    private static final long DAY_MS = 24L * 60 * 60 * 1000;
    private static final int ORDER_PAGE_SIZE = 10;
    private static BackendStub running;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer server;
    private final int port;
    private final Map<Long, User> users = new HashMap<>();
    private final Map<String, Long> loginCodes = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Item> items = Arrays.asList(
            new Item("101", "连续包月", 5, 1500, 3000, 31, true, Arrays.asList(1), "到期按15元/月自动续费，可随时取消"),
            new Item("102", "季度会员", 3, 3800, 9000, 92, false, Arrays.asList(1, 2), ""),
            new Item("103", "年度会员", 4, 12800, 36000, 366, false, Arrays.asList(2), ""));
    private long nextUserId = 1001;
    private int nextOrderNo = 1;
    private boolean paid;

    /** Starts on the port of the app's base_url setting (src/main/res/values/config.xml). */
    public static BackendStub start() throws IOException {
        String config = new String(Files.readAllBytes(Paths.get("src/main/res/values/config.xml")), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("base_url[^>]*>http://127\\.0\\.0\\.1:(\\d+)/").matcher(config);
        if (!m.find()) throw new IOException("no 127.0.0.1 base_url in config.xml");
        return start(Integer.parseInt(m.group(1)));
    }

    /** Starts with fresh state; a stand-in still running from an earlier start is stopped first. */
    public static synchronized BackendStub start(int port) throws IOException {
        if (running != null) running.stop();
        running = new BackendStub(port);
        return running;
    }

    private BackendStub(int port) throws IOException {
        this.port = port;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
        synchronized (BackendStub.class) {
            if (running == this) running = null;
        }
    }

    /** The billing answer: orders stay unpaid until a test sets this. */
    public synchronized void setPaid(boolean paid) {
        this.paid = paid;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        JsonObject request;
        boolean encrypted = path.equals("app/config/control") || path.equals("app/user/login");
        try {
            request = JsonParser.parseString(read(exchange.getRequestBody())).getAsJsonObject();
            if (request.has("requestData")) {
                String key = exchange.getRequestHeaders().getFirst("encryptKey");
                String plain = CryptoUtils.decrypt(request.get("requestData").getAsString(), key != null ? key : AppConstants.ENCRYPT_KEY);
                request = JsonParser.parseString(plain).getAsJsonObject();
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "application/json", error(400, "bad request: " + e));
            return;
        }
        Map<String, Object> answer;
        synchronized (this) {
            answer = answer(path, request);
        }
        if (answer == null) {
            send(exchange, 404, "application/json", error(404, "no such call: " + path));
        } else if (encrypted) {
            if (answer.get("result") != null) answer.put("result", gson.toJson(answer.get("result")));
            send(exchange, 200, "text/plain", EncryptUtils.encrypt(gson.toJson(answer), AppConstants.DECRYPT_KEY));
        } else {
            send(exchange, 200, "application/json", gson.toJson(answer));
        }
    }

    private Map<String, Object> answer(String path, JsonObject req) {
        switch (path) {
            case "app/config/control": return config(req);
            case "app/user/login": return login(req);
            case "app/user/info": return ok(userInfo(user(req)));
            case "app/sign/list": return ok(signDays(user(req)));
            case "app/sign/in": return signIn(user(req));
            case "app/task/list": return ok(tasks(user(req)));
            case "app/withdraw/config": return ok(withdrawConfigs());
            case "app/withdraw/apply": return withdraw(user(req), str(req, "configId"));
            case "app/record/income": return ok(page(user(req).income, req, 20));
            case "app/record/withdraw": return ok(page(user(req).withdrawals, req, 20));
            case "app/pay/items": return ok(payItems(user(req)));
            case "app/pay/alipay/order": return createOrder(user(req), str(req, "itemId"), 1);
            case "app/pay/wx/order": return createOrder(user(req), str(req, "itemId"), 2);
            case "app/pay/status": return payStatus(user(req));
            case "app/pay/auto/close": return closeAutoPay(user(req));
            case "app/order/list": return ok(orderList(user(req), req));
            default: return null;
        }
    }

    private Map<String, Object> config(JsonObject req) {
        if (str(req, "appId").isEmpty()) return fail(1, "缺少appId");
        String h5 = "http://127.0.0.1:" + port + "/h5/";
        List<Object> conf = new ArrayList<>();
        conf.add(map("id", "1", "name", "reward_service_link", "e1", h5 + "reward", "e2", "奖励规则"));
        conf.add(map("id", "2", "name", "fans_service_link", "e1", h5 + "fans", "e2", "粉丝福利"));
        conf.add(map("id", "3", "name", "universal_service_link", "e1", h5 + "service", "e2", "联系客服"));
        conf.add(map("id", "4", "name", "join_platform_link", "e1", h5 + "join", "e2", "加入我们"));
        // A build newer than the released "1.0.0" is under market review.
        conf.add(map("id", "5", "name", "market_auditing", "e1", "1.0.0".equals(str(req, "appV")) ? "0" : "1"));
        return ok(map("interval", 30, "conf", conf));
    }

    private Map<String, Object> login(JsonObject req) {
        String code = str(req, "code");
        if (code.isEmpty()) return fail(1, "登录失败，缺少授权码");
        Long id = loginCodes.get(code);
        if (id == null) {
            id = nextUserId++;
            loginCodes.put(code, id);
            User user = new User(id);
            user.token = UUID.randomUUID().toString().replace("-", "");
            users.put(id, user);
        }
        User user = users.get(id);
        user.boundWeixin = true;
        return ok(map("token", user.token, "userId", user.id, "nickName", "用户" + user.id,
                "avatarUrl", "http://127.0.0.1:" + port + "/avatar/" + user.id + ".png", "isActive", 1));
    }

    private User user(JsonObject req) {
        long id = req.has("userId") ? req.get("userId").getAsLong() : 0;
        User user = users.get(id);
        if (user == null) {
            user = new User(id);
            users.put(id, user);
        }
        return user;
    }

    private Map<String, Object> userInfo(User user) {
        return map("userId", user.id, "appId", "YOUR_APP_ID", "award", user.gold,
                "shortVideoAmount", user.moneyFen / 100.0, "withdrawTotalAmount", user.withdrawnFen / 100.0,
                "isBindWeiXin", user.boundWeixin, "isVip", user.vipUntil > System.currentTimeMillis(),
                "expireTime", user.vipUntil, "signStatus", user.autoRenew ? 1 : 0);
    }

    /** Index of today's day in the 7-day strip. */
    private static int todayIndex(User user) {
        return user.signedToday() ? (user.signCount - 1) % 7 : user.signCount % 7;
    }

    private List<Object> signDays(User user) {
        int today = todayIndex(user);
        List<Object> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            boolean signed = i < today || (i == today && user.signedToday());
            days.add(map("id", i + 1, "award", SIGN_AWARDS[i], "currentSigned", signed ? 1 : 0, "isToDay", i == today ? 1 : 0));
        }
        return days;
    }

    private Map<String, Object> signIn(User user) {
        if (user.signedToday()) return fail(1, "今日已签到");
        int award = SIGN_AWARDS[todayIndex(user)];
        user.signCount++;
        user.lastSign = LocalDate.now();
        user.gold += award;
        user.income.add(0, record(user, "签到奖励", award, 0, 1, 0, ""));
        return ok(award);
    }

    private List<Object> tasks(User user) {
        int signed = user.signedToday() ? 1 : 0;
        List<Object> tasks = new ArrayList<>();
        tasks.add(task(1, "每日签到", SIGN_AWARDS[todayIndex(user)], signed, 1, signed == 1 ? 3 : 1));
        tasks.add(task(3, "答题赚金币", 20, 0, 10, 1));
        tasks.add(task(4, "日历打卡", 10, 0, 1, 1));
        tasks.add(task(5, "开宝箱", 30, 0, 10, 1));
        return tasks;
    }

    private Map<String, Object> task(long taskId, String name, long award, int done, int max, int status) {
        return map("id", String.valueOf(taskId), "taskId", taskId, "taskName", name, "award", award, "awardType", 1,
                "userDayTaskNums", done, "dayMaxTaskNums", max, "userTaskStatus", status, "appId", "YOUR_APP_ID");
    }

    private List<Object> withdrawConfigs() {
        List<Object> configs = new ArrayList<>();
        for (int i = 0; i < WITHDRAW_FEN.length; i++) {
            configs.add(map("id", "w" + (i + 1), "amount", WITHDRAW_FEN[i] / 100.0, "sort", i, "type", 1, "appId", "YOUR_APP_ID"));
        }
        return configs;
    }

    private Map<String, Object> withdraw(User user, String configId) {
        int i = Arrays.asList("w1", "w2", "w3", "w4", "w5").indexOf(configId);
        if (i < 0) return fail(1, "提现档位不存在");
        long fen = WITHDRAW_FEN[i];
        if (fen > user.moneyFen) return fail(1, "余额不足");
        user.moneyFen -= fen;
        user.withdrawnFen += fen;
        user.withdrawals.add(0, record(user, "微信提现", 0, fen, 0, 2, "提现成功"));
        return ok(null);
    }

    private static Map<String, Object> record(User user, String title, long coin, long priceFen, int recordType, int status, String statusDesc) {
        return map("id", UUID.randomUUID().toString(), "appId", "YOUR_APP_ID", "userId", user.id, "title", title,
                "coin", coin, "price", priceFen, "incomeCardPrice", recordType == 2 ? priceFen : 0, "recordType", recordType,
                "withdrawStatus", status, "withdrawStatusDesc", statusDesc, "createTimestamp", System.currentTimeMillis());
    }

    /** One page of a list, newest first: "current" (from 1) and "pageSize". */
    private List<Object> page(List<Map<String, Object>> all, JsonObject req, int defaultSize) {
        int current = req.has("current") ? req.get("current").getAsInt() : 1;
        int size = req.has("pageSize") ? req.get("pageSize").getAsInt() : defaultSize;
        int from = Math.max(0, (current - 1) * size);
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private Map<String, Object> payItems(User user) {
        List<Object> list = new ArrayList<>();
        for (Item item : items) {
            list.add(map("id", item.id, "appId", "YOUR_APP_ID", "itemTitle", item.title, "orderType", item.orderType,
                    "isContinuePay", item.continuous ? 1 : 0, "isRecommend", item == items.get(0) ? 1 : 0,
                    "amount", item.fen / 100.0, "originAmount", item.originFen / 100.0,
                    "dayOfAmount", Math.round(item.fen / (double) item.days) / 100.0, "effectTime", item.days * DAY_MS,
                    "description", item.days + "天会员", "nextPayContinueDesc", item.renewalText, "payTypeList", item.payTypes));
        }
        boolean member = user.vipUntil > System.currentTimeMillis();
        return map("isMember", member ? 1 : 0, "newUserAmount", 0, "itemModelList", list);
    }

    private Map<String, Object> createOrder(User user, String itemId, int payType) {
        Item item = null;
        for (Item candidate : items) {
            if (candidate.id.equals(itemId)) item = candidate;
        }
        if (item == null) return fail(1, "商品不存在");
        if (!item.payTypes.contains(payType)) return fail(1, "该商品不支持此支付方式");
        Order order = new Order();
        order.no = String.format(Locale.US, "FM%08d", nextOrderNo++);
        order.userId = user.id;
        order.item = item;
        order.payType = payType;
        order.createdAt = System.currentTimeMillis();
        orders.add(0, order);
        String amount = String.format(Locale.US, "%.2f", item.fen / 100.0);
        if (payType == 1) {
            // The content is signed with a plain, keyless MD5 of itself and no sign_type is given,
            // so it differs from a real Alipay app-pay order string, which is signed with the
            // merchant's RSA key and names its sign_type; the Alipay SDK checks that signature and
            // would not accept this string.
            String content = "app_id=YOUR_ALIPAY_APP_ID&method=alipay.trade.app.pay&out_trade_no=" + order.no
                    + "&total_amount=" + amount + "&subject=" + item.title;
            return ok(content + "&sign=" + md5(content));
        }
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String timestamp = String.valueOf(order.createdAt / 1000);
        String prepayId = "wx" + order.no;
        String sign = md5("appid=YOUR_WECHAT_APP_ID&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1900000109&prepayid="
                + prepayId + "&timestamp=" + timestamp).toUpperCase(Locale.US);
        return ok(map("appid", "YOUR_WECHAT_APP_ID", "partnerid", "1900000109", "prepayid", prepayId,
                "package", "Sign=WXPay", "noncestr", nonce, "timestamp", timestamp, "sign", sign));
    }

    /** The user's latest order: unpaid (-1) unless a test set paid, which then grants the VIP time. */
    private Map<String, Object> payStatus(User user) {
        Order order = null;
        for (Order candidate : orders) {
            if (candidate.userId == user.id) {
                order = candidate;
                break;
            }
        }
        if (order == null) return fail(-1, "暂无订单");
        if (order.payStatus == 2) return ok(order.no);
        if (!paid) return fail(-1, "订单未支付");
        order.payStatus = 2;
        order.paidAt = System.currentTimeMillis();
        user.vipUntil = Math.max(user.vipUntil, order.paidAt) + order.item.days * DAY_MS;
        order.expiresAt = user.vipUntil;
        if (order.item.continuous) user.autoRenew = true;
        return ok(order.no);
    }

    private Map<String, Object> closeAutoPay(User user) {
        if (!user.autoRenew) return fail(1, "当前暂无自动续费");
        user.autoRenew = false;
        return ok(null);
    }

    private Map<String, Object> orderList(User user, JsonObject req) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Order order : orders) {
            if (order.userId != user.id) continue;
            mine.add(map("id", order.no, "outTradeNo", order.no, "userId", user.id, "appId", "YOUR_APP_ID",
                    "orderType", order.item.orderType, "payType", order.payType, "payStatus", order.payStatus,
                    "totalAmount", order.item.fen / 100.0, "createdAt", order.createdAt,
                    "payDateStr", order.paidAt > 0 ? format.format(new Date(order.paidAt)) : "",
                    "expirationDateStr", order.expiresAt > 0 ? format.format(new Date(order.expiresAt)) : ""));
        }
        return map("data", page(mine, req, ORDER_PAGE_SIZE));
    }

    private static Map<String, Object> ok(Object result) {
        return map("code", 0, "message", "success", "result", result);
    }

    private static Map<String, Object> fail(int code, String message) {
        return map("code", code, "message", message, "result", null);
    }

    private String error(int code, String message) {
        return gson.toJson(map("Code", code, "Msg", message));
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static String str(JsonObject req, String key) {
        JsonElement value = req.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static class User {
        final long id;
        final List<Map<String, Object>> income = new ArrayList<>();
        final List<Map<String, Object>> withdrawals = new ArrayList<>();
        String token = "";
        boolean boundWeixin;
        long gold;
        long moneyFen;
        long withdrawnFen;
        int signCount;
        LocalDate lastSign;
        long vipUntil;
        boolean autoRenew;

        User(long id) {
            this.id = id;
            // Every new account starts with a 1.50 yuan new-user red packet.
            moneyFen = 150;
            income.add(BackendStub.record(this, "新人红包", 0, 150, 2, 0, ""));
        }

        boolean signedToday() {
            return LocalDate.now().equals(lastSign);
        }
    }

    private static class Item {
        final String id;
        final String title;
        final int orderType;
        final long fen;
        final long originFen;
        final int days;
        final boolean continuous;
        final List<Integer> payTypes;
        final String renewalText;

        Item(String id, String title, int orderType, long fen, long originFen, int days, boolean continuous,
             List<Integer> payTypes, String renewalText) {
            this.id = id;
            this.title = title;
            this.orderType = orderType;
            this.fen = fen;
            this.originFen = originFen;
            this.days = days;
            this.continuous = continuous;
            this.payTypes = payTypes;
            this.renewalText = renewalText;
        }
    }

    private static class Order {
        String no;
        long userId;
        Item item;
        int payType;
        int payStatus;
        long createdAt;
        long paidAt;
        long expiresAt;
    }
}
