// Stand-in for the SDK's backend (a sign-in and billing service): a plain HTTP server on 127.0.0.1 with a
// free port, routing by path (the part after the host) and answering in the envelopes LeLanHttpUtils expects.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInServer {

    /**
     * One endpoint: returns the reply (a Map/JsonObject/bean, Gson-serialised, or a String taken as the JSON
     * text itself) before its envelope, or null for an empty body.
     */
    public interface Handler {
        Object handle(RecordedRequest request) throws Exception;
    }

    public static final String INIT_PATH = "sdk/init";       // ApiUrls.ACTION_INIT == RSA_URL
    public static final String DEVICE_ID_PATH = "device/id"; // ApiUrls.ACTION_GET_DEVICEID
    public static final String SHARE_CONFIG_PATH = "share/config";       // fesushare NetUtils.initShareConfig
    public static final String SHARE_INTENTION_PATH = "share/intention"; // fesushare NetUtils.shareIntentionReport
    public static final String UPLOAD_EXCEPTION_PATH = "monitor/client"; // ApiUrls.ACTION_UPLOAD_EXECTION
    public static final String UPLOAD_STEP_PATH = "sdk/upload";          // ApiUrls.ACTION_UPLOAD_STEP
    /** The key LeLanProxy.uploadExMessage signs with: sign = md5("psdk" + date_time + key). */
    public static final String UPLOAD_EX_SIGN_KEY = "UPLOAD_EX_SIGN_KEY_PLACEHOLDER";

    private static final String RAND_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    /** Every request in arrival order, unknown paths and failed decryptions included. */
    public final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    /** Init data fields that replace the defaults (e.g. "maintain" -> "display" with "maintain_brief"). */
    public final Map<String, Object> initOverrides = new ConcurrentHashMap<>();
    /** When true, init answers 200 with an empty body. */
    public volatile boolean initEmptyBody;
    /** Share config data fields that replace the defaults (e.g. "status" -> 0: sharing is off for the game). */
    public final Map<String, Object> shareConfigOverrides = new ConcurrentHashMap<>();
    /** When true, monitor/client refuses every exception upload ("success": false), so the client keeps it. */
    public volatile boolean refuseExceptionUploads;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final Map<String, String> serverDevStrs = new ConcurrentHashMap<>();
    private volatile String randStr;
    private HttpServer http;
    private String baseUrl;

    public StandInServer() {
        route(INIT_PATH, this::init);
        route(DEVICE_ID_PATH, this::deviceId);
        route(SHARE_CONFIG_PATH, this::shareConfig);
        route(SHARE_INTENTION_PATH, this::shareIntention);
        route(UPLOAD_EXCEPTION_PATH, this::uploadException);
        route(UPLOAD_STEP_PATH, this::uploadStep);
        ecologyRoutes();
        centerRoutes();
        verifyScan = new VerifyScanStandIn(this);
        AccountRoutes.register(this);
    }

    /** Adds or replaces the handler of a path such as "account/login". */
    public void route(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** Binds 127.0.0.1 on a free port and returns the base URL, "http://127.0.0.1:PORT/". */
    public synchronized String start() throws IOException {
        if (http == null) {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            http.createContext("/", this::serve);
            http.start();
            baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
            verifyScan.start();
        }
        return baseUrl;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
            verifyScan.stop();
        }
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /** The randStr handed out at the latest init (the AES key and IV); null before any init. */
    public String getRandStr() {
        return randStr;
    }

    /** The last request to a path, or null. */
    public RecordedRequest lastRequest(String path) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).path.equals(path)) {
                return requests.get(i);
            }
        }
        return null;
    }

    /** The decrypted params of the last request to a path, or null. */
    public Map<String, String> lastParams(String path) {
        RecordedRequest request = lastRequest(path);
        return request == null ? null : request.params;
    }

    /** The server_dev_str issued for a dev_str, or null if none was asked for. */
    public String getServerDevStr(String devStr) {
        return serverDevStrs.get(devStr);
    }

    /** The init data before overrides and randStr. Switches use "display"/"hidden"; levels hard|medium|gentle. */
    public Map<String, Object> initDefaults() {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("logo", "");
        d.put("suspension", "hidden");
        d.put("user_protocol", "display");
        d.put("auth_name", "gentle");
        d.put("auth_pay", "gentle");
        d.put("bind_phone", "gentle");
        d.put("account_reg", "display");
        d.put("pay_warning", "hidden");
        d.put("first_page", "account_login");
        d.put("maintain", "hidden");
        d.put("notice", "hidden");
        d.put("maintain_brief", "");
        d.put("notice_brief", "");
        d.put("kf_qq_number", "800000000");
        d.put("no_code_brief", "Please check the number and try again later.");
        d.put("card_auth_name", "hidden");
        d.put("help", "hidden");
        d.put("one_key_login", "hidden");
        d.put("is_force_up", "0");
        d.put("download_url", "");
        d.put("up_memo", "");
        d.put("visitor", "hidden");
        d.put("visitor_pay", "hidden");
        d.put("visitor_duration", "0");
        d.put("nonage_duration", 90);
        d.put("nonage_time_st", "2021-09-01 20:00:00");
        d.put("nonage_time_end", "2021-09-01 21:00:00");
        d.put("adult", "hidden");
        d.put("captcha", "0");
        d.put("captcha_common", "0");
        d.put("wechat_auth", "hidden");
        d.put("qq_auth", "hidden");
        d.put("auth_name_duration", "0");
        d.put("bind_phone_gift", "hidden");
        d.put("activation_test", "hidden");
        d.put("internal_experience", "hidden");
        d.put("protocol_version", "1");
        d.put("pay_sdk", "");
        d.put("ts", String.valueOf(System.currentTimeMillis() / 1000));
        List<Map<String, Object>> agreement = new ArrayList<>();
        agreement.add(protocol("用户协议", baseUrl + "h5/agreement?page=agreement"));
        agreement.add(protocol("隐私协议", baseUrl + "h5/agreement?page=privacy"));
        d.put("agreement", agreement);
        d.put("default_help_link", "");
        d.put("legal_agreement", "hidden");
        d.put("qrcode_auth_login", "hidden");
        return d;
    }

    private static Map<String, Object> protocol(String type, String url) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("type", type);
        p.put("version", 1);
        p.put("url", url);
        return p;
    }

    // ---- endpoints ----

    /** sdk/init: a fresh randStr each time; the reply goes out RSA-wrapped (see reply()). */
    private Object init(RecordedRequest request) {
        if (initEmptyBody) {
            return null;
        }
        StringBuilder sb = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            sb.append(RAND_CHARS.charAt(random.nextInt(RAND_CHARS.length())));
        }
        Map<String, Object> data = initDefaults();
        data.putAll(initOverrides);
        data.put("randStr", sb.toString());
        randStr = sb.toString();
        return reply(0, "success", data);
    }

    /** device/id: one server_dev_str per dev_str, kept for later asks. */
    private Object deviceId(RecordedRequest request) {
        String devStr = request.param("dev_str");
        if (devStr == null || devStr.isEmpty()) {
            return reply(1001, "dev_str missing", null);
        }
        String id = serverDevStrs.computeIfAbsent(devStr, k -> UUID.randomUUID().toString().replace("-", ""));
        JsonObject data = new JsonObject();
        data.addProperty("server_dev_str", id);
        return reply(0, "ok", data);
    }

    /**
     * share/config: sharing on, QQ and WeChat on, and the package allowed to call the share SDKs directly is the one
     * that asks (package_name), so its share buttons take the SDK path.
     */
    private Object shareConfig(RecordedRequest request) {
        String packageName = request.param("package_name");
        if (packageName == null || packageName.isEmpty()) {
            return reply(1001, "package_name missing", null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("status", 1);
        data.put("qrcode", baseUrl + "h5/share?package_name=" + packageName);
        data.put("qq_status", 1);
        data.put("wx_status", 1);
        data.put("package_name", packageName);
        data.putAll(shareConfigOverrides);
        return reply(0, "success", data);
    }

    /** share/intention: the panel was opened (no share_source_type) or a share button was tapped (1-5). */
    private Object shareIntention(RecordedRequest request) {
        String packageName = request.param("package_name");
        boolean ok = packageName != null && !packageName.isEmpty();
        return reply(ok ? 0 : 1001, ok ? "success" : "package_name missing", null);
    }

    /** monitor/client: takes a report whose sign matches and whose data is {"data":[{...}]}; the outcome is "success". */
    private Object uploadException(RecordedRequest request) throws Exception {
        Map<String, Object> reply = new LinkedHashMap<>();
        String dateTime = request.param("date_time");
        String sign = request.param("sign");
        String data = request.param("data");
        String message = "success";
        if (refuseExceptionUploads) {
            message = "refused";
        } else if (dateTime == null || !md5Hex("psdk" + dateTime + UPLOAD_EX_SIGN_KEY).equals(sign)) {
            message = "sign error";
        } else if (data == null || !JsonParser.parseString(data).getAsJsonObject().has("data")) {
            message = "data missing";
        }
        reply.put("success", "success".equals(message));
        reply.put("message", message);
        return reply;
    }

    /** sdk/upload: one step log (step, click_type, user_id, notice, package, channel_id and the device fields). */
    private Object uploadStep(RecordedRequest request) {
        String step = request.param("step");
        boolean ok = step != null && !step.isEmpty() && request.param("package") != null;
        return reply(ok ? 0 : 1001, ok ? "success" : "step or package missing", null);
    }

    private static String md5Hex(String text) throws Exception {
        byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    // ---- ecology (生态服) screens and zone start: ui/activity/ecology, handler/ ----
    // Plain (unencrypted) signed form posts; the replies go out in the usual AES envelope.

    public static final String ECOLOGY_ROLES_PATH = "ecology/roles";              // ApiUrls.ACTION_ROLE_INFO_URL
    public static final String ECOLOGY_TIME_LIST_PATH = "ecology/timeList";       // ApiUrls.ACTION_TIME_LIST_INFO_URL
    public static final String ECOLOGY_REPORT_CONFIG_PATH = "ecology/reportConfig";     // ApiUrls.ACTION_REPORT_CONFIG_URL
    public static final String ECOLOGY_REPORT_ANALYSIS_PATH = "ecology/reportAnalysis"; // ApiUrls.ACTION_REPORT_ANALYSIS_URL
    public static final String ZONE_START_PATH = "zone/start";                    // ApiUrls.ACTION_START_ZONE_URL
    public static final String ZONE_STATUS_PATH = "zone/status";                  // ApiUrls.ACTION_CHECK_STATUS_URL

    /** How many status polls a started zone answers 34 ("deploying") before it answers 1 (ready). */
    public volatile int zoneDeployingPolls = 0;
    /** Started zones by their extension: status polls still to answer 34. */
    private final Map<String, Integer> startedZones = new ConcurrentHashMap<>();

    private void ecologyRoutes() {
        route(ECOLOGY_ROLES_PATH, this::ecologyRoles);
        route(ECOLOGY_TIME_LIST_PATH, this::ecologyTimeList);
        route(ECOLOGY_REPORT_CONFIG_PATH, this::ecologyReportConfig);
        route(ECOLOGY_REPORT_ANALYSIS_PATH, this::ecologyReportAnalysis);
        route(ZONE_START_PATH, this::zoneStart);
        route(ZONE_STATUS_PATH, this::zoneStatus);
    }

    /** The fixed roles of the stand-in game: rid 10001.., two servers, numbers from the index. */
    public static List<Map<String, Object>> ecologyRoleList() {
        List<Map<String, Object>> roles = new ArrayList<>();
        for (int i = 1; i <= 25; i++) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("rid", 10000 + i);
            r.put("name", "角色" + i);
            r.put("srv_id", i % 2 == 0 ? "s2" : "s1");
            r.put("srv_name", i % 2 == 0 ? "二服" : "一服");
            r.put("product_name", "stand-in");
            r.put("lev", 10 + i);
            r.put("power", 1000 * i);
            r.put("money", 6 * i);
            r.put("loss_day", i % 7);
            r.put("open_day", 30);
            r.put("reg_at", "2024-01-01 00:00:00");
            r.put("logout_date", "2024-02-01");
            r.put("u_id", 20000000L + i);
            roles.add(r);
        }
        return roles;
    }

    /** code/message reply under both message keys (the SDK's parsers read "message" or "msg"); data when not null. */
    static Map<String, Object> reply(int code, String message, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("message", message);
        reply.put("msg", message);
        if (data != null) {
            reply.put("data", data);
        }
        return reply;
    }

    /** The first of keys that is missing or empty, or null when all are there (sign included). */
    private static String ecologyMissing(RecordedRequest request, String... keys) {
        for (String key : keys) {
            String v = request.param(key);
            if (v == null || v.isEmpty()) {
                return key;
            }
        }
        String sign = request.param("sign");
        return sign == null || sign.isEmpty() ? "sign" : null;
    }

    /** ecology/roles: keyword (name or rid, "" = all), page from 1, page_size. */
    private Object ecologyRoles(RecordedRequest request) {
        String missing = ecologyMissing(request, "page", "page_size");
        if (missing != null) {
            return reply(1001, missing + " missing", null);
        }
        String keyword = request.param("keyword") == null ? "" : request.param("keyword");
        int page = Math.max(1, Integer.parseInt(request.param("page")));
        int size = Math.max(1, Integer.parseInt(request.param("page_size")));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> r : ecologyRoleList()) {
            if (keyword.isEmpty() || String.valueOf(r.get("name")).contains(keyword) || String.valueOf(r.get("rid")).contains(keyword)) {
                found.add(r);
            }
        }
        int from = Math.min(found.size(), (page - 1) * size);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", found.size());
        data.put("page_num", page);
        data.put("page_size", size);
        data.put("return_list", found.subList(from, Math.min(found.size(), from + size)));
        return reply(0, "success", data);
    }

    /** ecology/timeList: the last three days, each with 0:00 and 12:00 as back points (epoch seconds). */
    private Object ecologyTimeList(RecordedRequest request) {
        String missing = ecologyMissing(request, "srv_id", "rid");
        if (missing != null) {
            return reply(1001, missing + " missing", null);
        }
        List<Map<String, Object>> days = new ArrayList<>();
        java.time.LocalDate today = java.time.LocalDate.now();
        for (int d = 0; d < 3; d++) {
            java.time.LocalDate day = today.minusDays(d);
            List<Map<String, Object>> backs = new ArrayList<>();
            for (int hour : new int[] {0, 12}) {
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("hour", String.valueOf(hour));
                b.put("back_timestamp", String.valueOf(day.atTime(hour, 0).atZone(java.time.ZoneId.systemDefault()).toEpochSecond()));
                backs.add(b);
            }
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("back_date", day.toString());
            entry.put("back_list", backs);
            days.add(entry);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("return_list", days);
        return reply(0, "success", data);
    }

    /** ecology/reportConfig: two tabs with two items each, two date filters. */
    private Object ecologyReportConfig(RecordedRequest request) {
        String missing = ecologyMissing(request, "srv_id", "rid");
        if (missing != null) {
            return reply(1001, missing + " missing", null);
        }
        List<Map<String, Object>> fields = new ArrayList<>();
        fields.add(ecologyField("充值", "充值金额", "充值次数"));
        fields.add(ecologyField("活跃", "在线时长", "登录次数"));
        List<Map<String, Object>> filters = new ArrayList<>();
        for (String f : new String[] {"近7天", "近30天"}) {
            Map<String, Object> filter = new LinkedHashMap<>();
            filter.put("filter_field_name", f);
            filters.add(filter);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("field_list", fields);
        data.put("filter_field_list", filters);
        return reply(0, "success", data);
    }

    private static Map<String, Object> ecologyField(String name, String... children) {
        List<Map<String, Object>> child = new ArrayList<>();
        for (String c : children) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("field_name", c);
            child.add(m);
        }
        Map<String, Object> field = new LinkedHashMap<>();
        field.put("field_name", name);
        field.put("child", child);
        return field;
    }

    /** ecology/reportAnalysis: the message names the role, server, filter and item asked for. */
    private Object ecologyReportAnalysis(RecordedRequest request) {
        String missing = ecologyMissing(request, "srv_id", "rid", "field_name", "filter_field_name");
        if (missing != null) {
            return reply(1001, missing + " missing", null);
        }
        return reply(0, "角色" + request.param("rid") + "（" + request.param("srv_id") + "）"
                + request.param("filter_field_name") + request.param("field_name") + "：暂无数据", null);
    }

    /** zone/start: extension is JSON with srv_id, date_time and rid; the zone then deploys (see zoneDeployingPolls). */
    private Object zoneStart(RecordedRequest request) {
        String missing = ecologyMissing(request, "appID", "extension", "deviceID", "ts");
        if (missing != null) {
            return reply(1001, missing + " missing", null);
        }
        String extension = request.param("extension");
        try {
            JsonObject ext = JsonParser.parseString(extension).getAsJsonObject();
            for (String key : new String[] {"srv_id", "date_time", "rid"}) {
                if (!ext.has(key) || ext.get(key).getAsString().isEmpty()) {
                    return reply(1001, "extension " + key + " missing", null);
                }
            }
        } catch (RuntimeException e) {
            return reply(1001, "extension not JSON", null);
        }
        startedZones.put(extension, zoneDeployingPolls);
        return reply(1, "success", null);
    }

    /** zone/status: 34 while the zone deploys, 1 once it is up, 1002 for a zone never started. */
    private Object zoneStatus(RecordedRequest request) {
        String missing = ecologyMissing(request, "appID", "extension", "ts");
        if (missing != null) {
            return reply(1001, missing + " missing", null);
        }
        String extension = request.param("extension");
        Integer deploying = startedZones.get(extension);
        if (deploying == null) {
            return reply(1002, "生态服未启动", null);
        }
        if (deploying > 0) {
            startedZones.put(extension, deploying - 1);
            return reply(34, "部署中", null);
        }
        return reply(1, "success", null);
    }

    // ---- end of ecology block ----

    // ---- captcha, QR login and scan login (VerifyScanStandIn: sdk/config, phone/numberVerify, qrcode/info,
    // qrcode/img, zhanmeng/message and the QR login WebSocket, which listens on its own port) ----

    public final VerifyScanStandIn verifyScan;

    // ---- account centre, customer service, forum, announcement and float-ball red dot ----
    // (AccountCenter, HelpActivity, WebServiceActivity, ForumActivity, AnnouncementActivity, FloatManager's badge)

    public static final String H5_ACCOUNT_PATH = "h5/account";        // ApiUrls.loginUrl: the H5 pages, chosen by "page"
    public static final String H5_KF_PATH = "h5/kf";                  // WebServiceActivity's default customer-service page
    public static final String FORUM_PATH = "forum/project/1/";       // ForumActivity (manifest LeLanProjectId = 1)
    public static final String NOTICE_GET_PATH = "notice/get";        // ApiUrls.ACTION_OBTAIN_ANNCOUNTEMENT (plain signed GET)
    public static final String NOTICE_IS_SHOW_PATH = "notice/isShow"; // ApiUrls.ACTION_READ_SPHERE_MSG_STATUS

    /** What notice/get hands out (code 1), e.g. announcement(1, "公告", "<p>...</p>"); null: no announcement (code 0). */
    public volatile Map<String, Object> announcement;
    /** Unread counts notice/isShow reports per float-menu entry (customer_service, notice, gift, account). */
    public final Map<String, Integer> sphereMsgNums = Collections.synchronizedMap(new LinkedHashMap<>());

    /** A page served as text/html, outside the JSON envelope. */
    public static final class HtmlPage {
        public final String html;

        public HtmlPage(String html) {
            this.html = html;
        }
    }

    private void centerRoutes() {
        sphereMsgNums.put("customer_service", 1);
        sphereMsgNums.put("notice", 2);
        sphereMsgNums.put("gift", 0);
        sphereMsgNums.put("account", 0);
        route(H5_ACCOUNT_PATH, this::h5Page);
        route(H5_KF_PATH, this::h5Page);
        route(FORUM_PATH, this::h5Page);
        route(NOTICE_GET_PATH, this::noticeGet);
        route(NOTICE_IS_SHOW_PATH, this::noticeIsShow);
    }

    /** An announcement with every field JsonConversion.jsonToAnnouncement reads. */
    public static Map<String, Object> announcement(int id, String title, String content) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("id", id);
        a.put("title", title);
        a.put("content", content);
        a.put("black_gold_content", content);
        a.put("banner_url", "");
        a.put("button_name", "参与活动");
        a.put("button_url", "news_" + id);
        a.put("pop_up_time_type", 1);
        a.put("pop_up_time", "");
        a.put("pop_up_rate", 1);
        a.put("is_jump", 1);
        a.put("is_use", 1);
        return a;
    }

    /** notice/get: the announcement for the account that asks (uid or login token), or code 0 when there is none. */
    private Object noticeGet(RecordedRequest request) {
        Map<String, Object> a = announcement;
        String account = request.param("uid") != null ? request.param("uid") : request.param("token");
        if (account == null || account.isEmpty() || request.param("sign") == null) {
            return reply(1001, "uid or sign missing", null);
        }
        return a == null ? reply(0, "no announcement", null) : reply(1, "success", a);
    }

    /** notice/isShow: the float menu's unread counts for a logged-in token (SphereMsgStatusBean). */
    private Object noticeIsShow(RecordedRequest request) {
        String token = request.param("token");
        if (token == null || token.isEmpty()) {
            return reply(1001, "token missing", null);
        }
        List<Map<String, Object>> data = new ArrayList<>();
        synchronized (sphereMsgNums) {
            for (Map.Entry<String, Integer> e : sphereMsgNums.entrySet()) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("type", e.getKey());
                item.put("num", e.getValue());
                data.add(item);
            }
        }
        return reply(0, "success", data);
    }

    /** The H5 pages: a plain page naming its "page", with the "android" bridge calls the SDK answers. */
    private Object h5Page(RecordedRequest request) {
        String page = request.param("page");
        String title = request.path.startsWith("forum/") ? "论坛" : H5_KF_PATH.equals(request.path) ? "客服中心"
                : page == null ? "账号中心" : page;
        return new HtmlPage("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + htmlEscape(title)
                + "</title></head><body><h3>" + htmlEscape(title) + "</h3>"
                + "<p>token=" + htmlEscape(String.valueOf(request.param("token"))) + "</p><p id=\"result\"></p>"
                + "<button onclick=\"send('GoBack')\">返回</button>"
                + "<script>function send(a,m){if(window.android)android.getParamsFromInterface("
                + "JSON.stringify({action:a,message:m||''}));}"
                + "function getParamsFromAndroid(json){document.getElementById('result').textContent=json;}</script>"
                + "</body></html>");
    }

    private static String htmlEscape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void sendHtml(HttpExchange exchange, String html) throws IOException {
        byte[] body = html.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        exchange.close();
    }

    // ---- end of account centre block ----

    // ---- transport ----

    private void serve(HttpExchange exchange) throws IOException {
        byte[] body;
        try {
            String path = exchange.getRequestURI().getPath();
            path = path.startsWith("/") ? path.substring(1) : path;
            Map<String, String> fields = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), fields);
            try (InputStream in = exchange.getRequestBody()) {
                parseForm(new String(in.readAllBytes(), StandardCharsets.UTF_8), fields);
            }
            RecordedRequest request = new RecordedRequest(exchange.getRequestMethod(), path,
                    Collections.unmodifiableMap(fields), decryptParams(path, fields.get("encrypt_params")));
            requests.add(request);

            Handler handler = handlers.get(path);
            Object answer;
            if (handler == null) {
                JsonObject unknown = new JsonObject();
                unknown.addProperty("code", 404);
                unknown.addProperty("message", "unknown path");
                answer = unknown;
            } else {
                answer = handler.handle(request);
            }
            if (answer instanceof HtmlPage) { // a plain page (account centre block): no envelope
                request.reply = ((HtmlPage) answer).html;
                sendHtml(exchange, request.reply);
                return;
            }
            if (answer instanceof byte[]) { // a picture (captcha / QR block): PNG bytes, no envelope
                request.reply = "<png " + ((byte[]) answer).length + " bytes>";
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, ((byte[]) answer).length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write((byte[]) answer);
                }
                exchange.close();
                return;
            }
            String json = answer == null ? "" : toAsciiJson(answer);
            request.reply = json;
            body = wrap(path, json).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /** RSA (private key) for init, AES with the current randStr for the rest; null if absent or undecryptable. */
    private Map<String, String> decryptParams(String path, String encrypted) {
        if (encrypted == null || encrypted.isEmpty()) {
            return null;
        }
        try {
            String json;
            if (INIT_PATH.equals(path)) {
                json = StandInCrypto.rsaDecrypt(encrypted);
            } else if (randStr != null) {
                json = StandInCrypto.aesDecrypt(encrypted, randStr);
            } else {
                return null;
            }
            Map<String, String> params = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                params.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
            return Collections.unmodifiableMap(params);
        } catch (Exception e) {
            return null;
        }
    }

    /** The envelope handleData unwraps: {"data":b64} with RSA for init, AES for every other path under the host. */
    private String wrap(String path, String json) throws Exception {
        if (json.isEmpty()) {
            return "";
        }
        JsonObject envelope = new JsonObject();
        if (INIT_PATH.equals(path)) {
            envelope.addProperty("data", StandInCrypto.rsaEncryptForPublicKey(json));
        } else if (randStr != null) {
            envelope.addProperty("data", StandInCrypto.aesEncrypt(json, randStr));
        } else {
            // No key yet: plain JSON, which handleData passes through when "data" is missing.
            return json;
        }
        return gson.toJson(envelope);
    }

    /** Gson JSON with every non-ASCII character as a \\uXXXX escape (valid, since such characters only occur in strings). */
    private String toAsciiJson(Object answer) {
        String json = answer instanceof String ? (String) answer : gson.toJson(answer);
        StringBuilder sb = new StringBuilder(json.length());
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            if (c > 0x7E) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
