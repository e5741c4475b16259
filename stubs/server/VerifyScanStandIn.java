// Stand-in for the SDK's backend (a sign-in and billing service): the captcha settings and picture codes,
// QR login (the QR shown by QRActivity, its WebSocket status channel and image) and scan login (scan verify,
// QR info). Its routes are registered on the StandInServer that owns it; the WebSocket has its own port.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

public class VerifyScanStandIn {

    public static final String SDK_CONFIG_PATH = "sdk/config";             // ApiUrls.ACTION_GET_SDK_CONFIG
    public static final String NUMBER_VERIFY_PATH = "phone/numberVerify";  // ApiUrls.ACTION_GET_NUMBER_VERIFY_CODE
    public static final String QR_CODE_INFO_PATH = "qrcode/info";          // ApiUrls.ACTION_GET_QR_CODE_INFO
    public static final String SCAN_VERIFY_PATH = "zhanmeng/message";      // ApiUrls.ACTION_SACN_VERIFY(_LOGIN)
    public static final String QR_IMAGE_PATH = "qrcode/img";               // the qrcode_img handed out on the socket
    public static final String QR_SOCKET_PATH = "/qrcode/socket";          // ApiUrls.qrLoginSocketUrl
    /** The app secret the SDK signs with (asset TALDALIA_APPKEY; NativeUtils.hfuLfj hands it through). */
    public static final String APP_SECRET = "standin-app-key";
    /** sdk_ver put into the login QR's content: ScanUtils takes content with sdk_ver to the confirm screen. */
    public static final String QR_SDK_VER = "1";

    /** Captcha kind per scene (sdk/config): "taldalia" = picture code (VerifyCodeActivity), "tencent" = slider page. */
    public final Map<String, String> captcha = new ConcurrentHashMap<>();
    /** Tokens the login routes issued, with their account ids; scan verify refuses any other token (1003). */
    public final Map<String, String> accountByToken = new ConcurrentHashMap<>();
    /** QR login sessions in the order they were handed out. */
    public final Map<String, QrSession> sessions = Collections.synchronizedMap(new LinkedHashMap<>());

    /** One QR shown on a device: its socket, the content its picture encodes and how far it got. */
    public static final class QrSession {
        public final String id;
        public final String devStr;
        public final String content;
        final WebSocket socket;
        /** waiting, scanned, confirmed or expired. */
        public volatile String state = "waiting";
        /** The token of the device that scanned it. */
        public volatile String scannerToken;

        QrSession(String id, String devStr, String content, WebSocket socket) {
            this.id = id;
            this.devStr = devStr;
            this.content = content;
            this.socket = socket;
        }
    }

    private final StandInServer server;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    /** Picture codes handed out, by the ticket the SDK will send back (android_id + ":" + func). */
    private final Map<String, String> pictureCodes = new ConcurrentHashMap<>();
    private final Map<WebSocket, QrSession> sessionBySocket = new ConcurrentHashMap<>();
    private WebSocketServer socketServer;

    public VerifyScanStandIn(StandInServer server) {
        this.server = server;
        captcha.put("reg", "taldalia");
        captcha.put("sms", "taldalia");
        captcha.put("login", "taldalia");
        server.route(SDK_CONFIG_PATH, this::sdkConfig);
        server.route(NUMBER_VERIFY_PATH, this::numberVerify);
        server.route(QR_CODE_INFO_PATH, this::qrCodeInfo);
        server.route(SCAN_VERIFY_PATH, this::scanVerify);
        server.route(QR_IMAGE_PATH, this::qrImage);
    }

    // ---- captcha ----

    /**
     * Whether a retried request carries a passed captcha: ticket/rand_str from the picture code (each code
     * counts once) or from the slider page (ticket "slide_...", which only the third-party slider service
     * could check, so any such ticket passes). For the SMS / login routes that answer 2604 until it passes.
     */
    public boolean captchaPassed(RecordedRequest request) {
        String ticket = request.param("ticket");
        String randStr = request.param("rand_str");
        if (ticket == null || randStr == null || ticket.isEmpty() || randStr.isEmpty()) {
            return false;
        }
        if (ticket.startsWith("slide_")) {
            return true;
        }
        String code = pictureCodes.get(ticket);
        if (code != null && code.equalsIgnoreCase(randStr)) {
            pictureCodes.remove(ticket);
            return true;
        }
        return false;
    }

    /** The picture code last handed to a device (android_id) for a scene ("sms", "reg", "login"), or null. */
    public String pictureCode(String androidId, String func) {
        return pictureCodes.get(androidId + ":" + func);
    }

    private Object sdkConfig(RecordedRequest request) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("captcha", new LinkedHashMap<>(captcha));
        return StandInServer.reply(0, "success", data);
    }

    /** phone/numberVerify {func}: a fresh 4-digit code for this device and scene, drawn as a PNG data URL. */
    private Object numberVerify(RecordedRequest request) throws IOException {
        String func = request.param("func");
        String androidId = request.param("android_id");
        if (func == null || func.isEmpty() || androidId == null) {
            return StandInServer.reply(1001, "func missing", null);
        }
        String code = String.format("%04d", random.nextInt(10000));
        pictureCodes.put(androidId + ":" + func, code);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("captcha", "data:image/png;base64," + Base64.getEncoder().encodeToString(codePng(code)));
        return StandInServer.reply(0, "success", data);
    }

    // ---- QR login: the socket ----

    /** Starts the QR login socket on 127.0.0.1 with a free port. */
    public synchronized void start() throws IOException {
        if (socketServer != null) {
            return;
        }
        final CountDownLatch started = new CountDownLatch(1);
        socketServer = new WebSocketServer(new InetSocketAddress("127.0.0.1", 0)) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
                if (!QR_SOCKET_PATH.equals(handshake.getResourceDescriptor())) {
                    conn.close(1008, "unknown path");
                    return;
                }
                conn.send(frame("connectSuccess", null));
            }

            @Override
            public void onMessage(WebSocket conn, String message) {
                onSocketMessage(conn, message);
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
                QrSession session = sessionBySocket.remove(conn);
                if (session != null && !"confirmed".equals(session.state)) {
                    session.state = "expired";
                }
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
                ex.printStackTrace();
            }

            @Override
            public void onStart() {
                started.countDown();
            }
        };
        socketServer.setReuseAddr(true);
        socketServer.start();
        try {
            if (!started.await(10, TimeUnit.SECONDS)) {
                throw new IOException("QR login socket did not start");
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    public synchronized void stop() {
        if (socketServer != null) {
            try {
                socketServer.stop(1000);
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
            }
            socketServer = null;
        }
    }

    /** The URL for ApiUrls.qrLoginSocketUrl: "ws://127.0.0.1:PORT/qrcode/socket". */
    public String getSocketUrl() {
        return "ws://127.0.0.1:" + socketServer.getPort() + QR_SOCKET_PATH;
    }

    /**
     * getQrCode: Base64 of {app_id, encrypt_params}, encrypt_params = RSA (the init key pair) of Base64 of
     * {action, dev_str, project_id}. Answers showQrCode with the picture's URL, or error.
     */
    private void onSocketMessage(WebSocket conn, String message) {
        Map<String, String> params = null;
        try {
            JsonObject outer = JsonParser.parseString(new String(Base64.getMimeDecoder().decode(message), StandardCharsets.UTF_8)).getAsJsonObject();
            String inner = new String(Base64.getMimeDecoder().decode(StandInCrypto.rsaDecrypt(outer.get("encrypt_params").getAsString())), StandardCharsets.UTF_8);
            params = new LinkedHashMap<>();
            for (Map.Entry<String, com.google.gson.JsonElement> e : JsonParser.parseString(inner).getAsJsonObject().entrySet()) {
                params.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString());
            }
            if (outer.has("app_id")) {
                params.put("app_id", outer.get("app_id").getAsString());
            }
        } catch (Exception e) {
            // not a request frame (the client echoes actions it does not know): ignored below
        }
        server.requests.add(new RecordedRequest("WS", QR_SOCKET_PATH.substring(1),
                Collections.singletonMap("frame", message), params == null ? null : Collections.unmodifiableMap(params)));
        if (params == null) {
            return;
        }
        String devStr = params.get("dev_str");
        if (!"getQrCode".equals(params.get("action")) || devStr == null || devStr.isEmpty()) {
            conn.send(frame("error", null));
            return;
        }
        String id = UUID.randomUUID().toString().replace("-", "");
        JsonObject content = new JsonObject();
        content.addProperty("sdk_ver", QR_SDK_VER);
        content.addProperty("session", id);
        content.addProperty("project_id", params.get("project_id"));
        QrSession session = new QrSession(id, devStr,
                Base64.getEncoder().encodeToString(content.toString().getBytes(StandardCharsets.UTF_8)), conn);
        QrSession old = sessionBySocket.put(conn, session);
        if (old != null && !"confirmed".equals(old.state)) {
            old.state = "expired";
        }
        sessions.put(id, session);
        JsonObject data = new JsonObject();
        data.addProperty("qrcode_img", server.getBaseUrl() + QR_IMAGE_PATH + "?session=" + id);
        conn.send(frame("showQrCode", data.toString()));
    }

    /** The session handed out last, or null. */
    public QrSession latestSession() {
        synchronized (sessions) {
            QrSession last = null;
            for (QrSession s : sessions.values()) {
                last = s;
            }
            return last;
        }
    }

    /** Marks a QR expired: scans of it are refused from now on. */
    public void expire(String sessionId) {
        QrSession session = sessions.get(sessionId);
        if (session != null) {
            session.state = "expired";
        }
    }

    /**
     * The QR was scanned and confirmed for an account: the showing device gets qrcodeAuthLogin with a login
     * issued to it (a new token, recorded in accountByToken). Returns that login's data, or null if the
     * session is unknown, expired or its socket is gone.
     */
    public Map<String, Object> confirm(String sessionId, String accountId) {
        QrSession session = sessions.get(sessionId);
        if (session == null || "expired".equals(session.state) || "confirmed".equals(session.state) || !session.socket.isOpen()) {
            return null;
        }
        session.state = "confirmed";
        Map<String, Object> login = loginData(accountId);
        accountByToken.put((String) login.get("token"), accountId);
        session.socket.send(frame("qrcodeAuthLogin", gson.toJson(login)));
        return login;
    }

    /** The login data fields LoginData.DataBean maps (a real-named adult with no phone to bind). */
    private Map<String, Object> loginData(String accountId) {
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("account_id", accountId);
        d.put("name", accountId);
        d.put("show_name", accountId);
        d.put("token", "qr_" + UUID.randomUUID().toString().replace("-", ""));
        d.put("ts", ts);
        d.put("tick", sha1(accountId + ts + APP_SECRET));
        d.put("user_type", "1");
        d.put("is_real", true);
        d.put("is_reg_login", false);
        d.put("is_card", 1);
        d.put("age", 30);
        d.put("phone_number", "");
        d.put("bind_phone", "");
        d.put("help_link", "");
        d.put("is_black_gold_user", 0);
        d.put("birthday", "1995-01-01");
        return d;
    }

    /** qrcode/img?session=ID: the QR picture (PNG) of that session's content. */
    private Object qrImage(RecordedRequest request) throws Exception {
        QrSession session = sessions.get(String.valueOf(request.param("session")));
        if (session == null) {
            return StandInServer.reply(404, "unknown session", null);
        }
        return qrPng(session.content);
    }

    // ---- scan login ----

    /**
     * zhanmeng/message (AES): a logged-in device scanned a QR. scan_connect marks it scanned (new-format
     * content), scan_success confirms it: the showing device is logged in as the scanner's account.
     */
    private Object scanVerify(RecordedRequest request) {
        String token = request.param("token");
        String accountId = token == null ? null : accountByToken.get(token);
        if (accountId == null) {
            return StandInServer.reply(1003, "token已失效，请重新登录", null);
        }
        QrSession session = null;
        try {
            String content = request.param("qrcode_content");
            JsonObject json = JsonParser.parseString(new String(Base64.getMimeDecoder().decode(content), StandardCharsets.UTF_8)).getAsJsonObject();
            session = sessions.get(json.get("session").getAsString());
        } catch (Exception ignored) {
        }
        if (session == null) {
            return StandInServer.reply(1001, "二维码无效", null);
        }
        if ("expired".equals(session.state) || "confirmed".equals(session.state)) {
            return StandInServer.reply(1002, "二维码已失效，请刷新后重新扫描", null);
        }
        String status = request.param("scan_status");
        if ("scan_connect".equals(status)) {
            session.state = "scanned";
            session.scannerToken = token;
            return StandInServer.reply(0, "success", null);
        }
        if ("scan_success".equals(status)) {
            session.scannerToken = token;
            if (confirm(session.id, accountId) == null) {
                return StandInServer.reply(1002, "二维码已失效，请刷新后重新扫描", null);
            }
            return StandInServer.reply(0, "success", null);
        }
        return StandInServer.reply(1001, "scan_status无效", null);
    }

    /**
     * qrcode/info (plain signed form): reward_code, project_id, ts, sign = sha1(sorted encoded fields + app
     * secret), extension. Answers the code's info.
     */
    private Object qrCodeInfo(RecordedRequest request) throws Exception {
        String code = request.param("reward_code");
        Map<String, String> signed = new TreeMap<>();
        for (String key : new String[]{"reward_code", "project_id", "ts"}) {
            signed.put(key, request.param(key) == null ? "" : request.param(key));
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : signed.entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
        }
        if (!sha1(text.toString().replace("%2A", "*") + APP_SECRET).equals(request.param("sign"))) {
            return StandInServer.reply(1001, "sign error", null);
        }
        if (code == null || code.isEmpty()) {
            return StandInServer.reply(1001, "二维码无效", null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("reward_code", code);
        data.put("project_id", request.param("project_id"));
        data.put("extension", request.param("extension") == null ? "" : request.param("extension"));
        return StandInServer.reply(0, "success", data);
    }

    // ---- helpers ----

    /** A socket frame: Base64 of {"action":..,"data":..}. */
    private static String frame(String action, String data) {
        JsonObject json = new JsonObject();
        json.addProperty("action", action);
        if (data != null) {
            json.addProperty("data", data);
        }
        return Base64.getEncoder().encodeToString(json.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** URLSortAndEncode's encoding: form encoding turned into RFC 3986 style. */
    private static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("*", "%2A").replace("+", "%20").replace("%7E", "~");
    }

    private static String sha1(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A QR code picture of the text, 240 px, black on white. */
    public static byte[] qrPng(String text) throws Exception {
        Map<EncodeHintType, Object> hints = new java.util.EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.MARGIN, 2);
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240, hints);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        return png(image);
    }

    /** Segments a..g of each digit as bits 0..6. */
    private static final int[] DIGIT_SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    /** The picture code as seven-segment digits (no fonts needed), 120 x 44. */
    private static byte[] codePng(String code) throws IOException {
        BufferedImage image = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xF5F5F5));
        g.fillRect(0, 0, 120, 44);
        g.setColor(new Color(0x1E4B9A));
        for (int i = 0; i < code.length(); i++) {
            int bits = DIGIT_SEGMENTS[code.charAt(i) - '0'];
            int x = 14 + i * 26;
            int y = 7;
            int[][] rects = {{x, y, 16, 3}, {x + 13, y, 3, 16}, {x + 13, y + 14, 3, 16},
                    {x, y + 27, 16, 3}, {x, y + 14, 3, 16}, {x, y, 3, 16}, {x, y + 13, 16, 3}};
            for (int s = 0; s < 7; s++) {
                if ((bits & (1 << s)) != 0) {
                    g.fillRect(rects[s][0], rects[s][1], rects[s][2], rects[s][3]);
                }
            }
        }
        g.dispose();
        return png(image);
    }

    private static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
