// Stand-in for the SDK's backend (a sign-in and billing service): accounts, phones, passwords, tokens and the SMS
// codes it sends; sign-in, register, passwords, phone binding, real name, online time, pay, activation codes,
// version check and the small settings the SDK asks for. Every answer is built from the request and this state.
package server;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class AccountRoutes {

    /** Real-name attempts an account gets before card/real only answers 2210 with surplus_cnt 0. */
    public static final int REAL_NAME_TRIES = 5;
    /** How long a sent SMS code stays usable. */
    public static final long SMS_CODE_TTL_MILLIS = 10 * 60 * 1000L;
    /** The bytes behind the default cdn_url of sdk/version (sdk/update.apk). */
    public static final byte[] UPDATE_PACKAGE = updatePackage();

    private static final List<String> SMS_TYPES = Arrays.asList("phone_reg_login", "findpwd_auth", "phone_bind_auth");
    private static final String RAND_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
    private static final DateTimeFormatter BIRTH = DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT);
    private static final Map<StandInServer, AccountRoutes> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());

    /** One signed-up user. cardId / cardName stay null until real-name verification passes. */
    public static final class Account {
        public final String id;
        public volatile String name;
        /** null: none set (an account made by SMS or one-key login). */
        public volatile String password;
        /** null: no phone bound. */
        public volatile String phone;
        /** 1 quick register, 4 account register, 5 phone (ShowUtils.showImgId). */
        public volatile String userType;
        public volatile String cardId;
        public volatile String cardName;
        public volatile int realNameTries = REAL_NAME_TRIES;
        /** The Alipay user bound by alipay/bind; null: none. */
        public volatile String alipayUserId;
        /** Online time per type ("1" visitor, "2" minor): {total duration, number of reports}. */
        final Map<String, int[]> online = new HashMap<>();

        Account(String id, String name, String password, String phone, String userType) {
            this.id = id;
            this.name = name;
            this.password = password;
            this.phone = phone;
            this.userType = userType;
        }

        public boolean isReal() {
            return cardId != null;
        }

        /** Whole years since the birth date in the id card; 0 before real-name verification. */
        public int age() {
            LocalDate birth = birthDate(cardId);
            return birth == null ? 0 : Period.between(birth, LocalDate.now()).getYears();
        }

        /** yyyy-MM-dd from the id card, or "". */
        public String birthday() {
            LocalDate birth = birthDate(cardId);
            return birth == null ? "" : birth.toString();
        }

        String showName() {
            return name.equals(phone) ? phone.substring(0, 3) + "****" + phone.substring(7) : name;
        }
    }

    private static final class SmsCode {
        final String code;
        final String type;
        final long sentAt;

        SmsCode(String code, String type, long sentAt) {
            this.code = code;
            this.type = type;
            this.sentAt = sentAt;
        }
    }

    /** A refusal: the code and message the reply carries (and data where the client reads some). */
    private static final class Refusal extends Exception {
        final int code;
        final Object data;

        Refusal(int code, String message) {
            this(code, message, null);
        }

        Refusal(int code, String message, Object data) {
            super(message, null, false, false);
            this.code = code;
            this.data = data;
        }
    }

    /** Accounts by account_id. */
    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** When each phone was last sent a code; a phone asking again within smsCaptchaSeconds gets 2604 until a captcha passes. */
    public final Map<String, Long> smsSentAt = new ConcurrentHashMap<>();
    public volatile int smsCaptchaSeconds = 60;
    /** Login reply data fields that replace the computed ones (e.g. "bind_phone" -> "hard", "is_real" -> false). */
    public final Map<String, Object> loginOverrides = new ConcurrentHashMap<>();
    /** sdk/version data fields that replace the defaults (e.g. "is_show" -> 1, "sdk_version", "is_force"). */
    public final Map<String, Object> versionOverrides = new ConcurrentHashMap<>();
    /** sdk/rhSetting data fields that replace the defaults (e.g. "le_lan_ali_secret" for one-key login). */
    public final Map<String, Object> rhSettingOverrides = new ConcurrentHashMap<>();
    /** The phone each carrier token stands for; a token not listed gets a phone derived from it. */
    public final Map<String, String> carrierPhones = new ConcurrentHashMap<>();
    /** What coupon/get hands out (CouponBean data fields); null: no coupon. */
    public volatile Map<String, Object> coupon;

    private final StandInServer server;
    private final SecureRandom random = new SecureRandom();
    private final AtomicInteger nextId = new AtomicInteger(100000);
    private final Map<String, SmsCode> smsCodes = new ConcurrentHashMap<>();
    private final Set<String> expiredTokens = ConcurrentHashMap.newKeySet();

    private AccountRoutes(StandInServer server) {
        this.server = server;
    }

    /** The account routes registered on a server. */
    public static AccountRoutes of(StandInServer server) {
        return BY_SERVER.get(server);
    }

    static void register(StandInServer server) {
        AccountRoutes routes = new AccountRoutes(server);
        BY_SERVER.put(server, routes);
        routes.route("sms/send", routes::smsSend);                    // ApiUrls.ACTION_GET_VERIFY_CODE
        routes.route("sms/sendBAR", routes::smsSend);                 // ACTION_SPECIAL_GET_VERIFY_CODE
        routes.route("account/login", routes::accountLogin);          // ACTION_ACCOUNT_LOGOUT (model 0)
        routes.route("account/phoneRegLogin", routes::phoneLogin);    // ACTION_SMS_REGISTER (model 1)
        routes.route("account/phoneReg", routes::phoneRegister);      // ACTION_PHONE_REGISTER (model 2)
        routes.route("account/loginByToken", routes::tokenLogin);     // ACTION_TOKEN_LOGIN (model 3)
        routes.route("account/oneKeyLogin", routes::oneKeyLogin);     // ACTION_ONE_KEY_LOGIN (model 4)
        routes.route("account/create", routes::createAccount);        // ACTION_ACCOUNT_REGISTER
        routes.route("account/wechatLogin", r -> refuse(1201, "微信登录暂不可用"));
        routes.route("account/qqLogin", routes::qqLogin);            // ACTION_QQ_LOGIN
        routes.route("account/resetPwd", routes::resetPassword);      // ACTION_GET_VERIFY_CODE_RESET_PASSWORD
        routes.route("account/changePwd", routes::changePassword);    // ACTION_PASSWORD_RESET
        routes.route("phone/bind", routes::bindPhone);                // ACTION_PHONE_BINDING
        routes.route("phone/oneKeyBind", routes::oneKeyBind);         // ACTION_ONE_KEY_TO_BINDING
        routes.route("token/refreshToken", routes::refreshToken);
        routes.route("token/verifyToken", routes::verifyToken);
        routes.route("card/real", routes::realName);                  // ACTION_REAL_NAME
        routes.route("card/info", routes::realNameInfo);              // ACTION_GET_REAL_NAME_DATA
        routes.route("card/getAge", routes::age);                     // ACTION_GET_AGE
        routes.route("online/report", routes::onlineReport);          // ACTION_SETTING_ONLINE_TIME
        routes.route("online/get", routes::onlineGet);                // ACTION_GET_ONLINE_TIME
        routes.route("pay/init", routes::payInit);                    // ACTION_PAY_SETTING
        routes.route("pay/wap", routes::payPage);                     // ApiUrls.payUrl (WebView GET)
        routes.route("pay/query", routes::payQuery);                  // ACTION_QUERY_PAY_ORDER
        routes.route("pay/nonageCheck", routes::nonageCheck);         // ACTION_NO_GROW_PAY_CHECK
        routes.route("alipay/authInfo", routes::alipayAuthInfo);      // ACTION_ZFB_AUTHINFO
        routes.route("alipay/bind", routes::alipayBind);              // ACTION_ZFB_BINDING
        routes.route("activeCode/check", routes::activeCodeCheck);    // ACTION_CHECK_ACTIVECODE
        routes.route("activeCode/loginCheck", routes::activeCodeLoginCheck); // ACTION_CHECK_ACTIVECODE_LOGIN
        routes.route("sdk/version", routes::version);                 // ACTION_VERSION_UPDATE
        routes.route("sdk/update.apk", r -> UPDATE_PACKAGE);          // the default cdn_url
        routes.route("sdk/rhSetting", routes::rhSetting);             // ACTION_RH_SETTING_URL
        routes.route("coupon/get", routes::couponGet);                // ACTION_COUPON_URL
        routes.route("h5/agreement", routes::agreementPage);          // USER_AGREEMENT_URL / PRIVATE_AGREEMENT_URL
    }

    private void route(String path, StandInServer.Handler handler) {
        server.route(path, request -> {
            synchronized (this) {
                try {
                    return handler.handle(request);
                } catch (Refusal refusal) {
                    return StandInServer.reply(refusal.code, refusal.getMessage(), refusal.data);
                }
            }
        });
    }

    // ---- what tests read and seed ----

    /** The SMS code waiting to be used for a phone, or null (none sent, or already used). */
    public String smsCode(String phone) {
        SmsCode sent = smsCodes.get(phone);
        return sent == null ? null : sent.code;
    }

    /** A password account, as account/create makes it. */
    public synchronized Account addAccount(String name, String password) {
        return create(name, password, null, "4");
    }

    /** The account with this name or bound phone, or null. */
    public synchronized Account account(String nameOrPhone) {
        for (Account a : accounts.values()) {
            if (nameOrPhone.equals(a.name) || nameOrPhone.equals(a.phone)) {
                return a;
            }
        }
        return null;
    }

    /** The account a token was issued to (expired or not), or null. */
    public Account accountByToken(String token) {
        String id = tokens().get(token);
        return id == null ? null : accounts.get(id);
    }

    /** From now on the token answers 1003 (expired) until refreshed; token/refreshToken still takes it. */
    public void expireToken(String token) {
        expiredTokens.add(token);
    }

    /** A well-formed 18-character id card number for a birth date "yyyyMMdd" (check digit included). */
    public static String idCard(String birthDate) {
        String body = "110101" + birthDate + "123";
        return body + checkDigit(body);
    }

    // ---- SMS ----

    /** sms/send, sms/sendBAR {sms_type, phone_number}: a fresh 6-digit code kept for the phone. */
    private Object smsSend(RecordedRequest r) throws Refusal {
        String type = need(r, "sms_type");
        String phone = need(r, "phone_number");
        if (!SMS_TYPES.contains(type)) {
            throw new Refusal(1000, "短信类型错误");
        }
        checkPhone(phone);
        Account owner = account(phone);
        if ("findpwd_auth".equals(type) && owner == null) {
            throw new Refusal(1105, "该手机号未注册");
        }
        if ("phone_bind_auth".equals(type) && owner != null) {
            throw new Refusal(1305, "该手机号已绑定其他账号");
        }
        long now = System.currentTimeMillis();
        Long last = smsSentAt.get(phone);
        if (last != null && now - last < smsCaptchaSeconds * 1000L && !server.verifyScan.captchaPassed(r)) {
            throw new Refusal(2604, "发送过于频繁，请先完成验证");
        }
        smsCodes.put(phone, new SmsCode(String.format("%06d", random.nextInt(1000000)), type, now));
        smsSentAt.put(phone, now);
        return StandInServer.reply(0, "验证码已发送", null);
    }

    /** The request's code must be the one sent to the phone for this scene; it is used up by the caller on success. */
    private void checkCode(RecordedRequest r, String phone) throws Refusal {
        String code = need(r, "code");
        SmsCode sent = smsCodes.get(phone);
        String type = r.param("sms_type");
        if (sent == null || (type != null && !type.equals(sent.type))) {
            throw new Refusal(1120, "请先获取验证码");
        }
        if (System.currentTimeMillis() - sent.sentAt > SMS_CODE_TTL_MILLIS) {
            smsCodes.remove(phone);
            throw new Refusal(1122, "验证码已过期，请重新获取");
        }
        if (!sent.code.equals(code)) {
            throw new Refusal(1121, "验证码错误");
        }
    }

    // ---- sign-in and register ----

    /** account/login {name, password}: name is the account name or its phone. */
    private Object accountLogin(RecordedRequest r) throws Refusal {
        String name = need(r, "name");
        String password = need(r, "password");
        Account a = account(name);
        if (a == null) {
            throw new Refusal(1101, "账号不存在");
        }
        if (a.password == null || !a.password.equals(password)) {
            throw new Refusal(1102, "账号或密码错误");
        }
        return login(a, false);
    }

    /** account/phoneRegLogin {phone_number, code}: the phone's account, made on its first login. */
    private Object phoneLogin(RecordedRequest r) throws Refusal {
        String phone = need(r, "phone_number");
        checkPhone(phone);
        checkCode(r, phone);
        smsCodes.remove(phone);
        Account a = account(phone);
        boolean created = a == null;
        if (created) {
            a = create(phone, null, phone, "5");
        }
        return login(a, created);
    }

    /** account/qqLogin {code}: the QQ access token; no QQ to ask here, so each token of the QQ app's form is one QQ user, made on first login. */
    private Object qqLogin(RecordedRequest r) throws Refusal {
        String token = need(r, "code");
        if (!token.matches("[0-9A-F]{32}")) {
            throw new Refusal(1202, "QQ授权无效，请重新登录");
        }
        String name = "qq_" + token.substring(0, 10).toLowerCase();
        Account a = account(name);
        boolean created = a == null;
        if (created) {
            a = create(name, null, null, "2");
        }
        return login(a, created);
    }

    /** account/phoneReg {phone_number, code, password}: a new phone account with a password. */
    private Object phoneRegister(RecordedRequest r) throws Refusal {
        String phone = need(r, "phone_number");
        checkPhone(phone);
        String password = need(r, "password");
        checkPasswordLength(password);
        if (account(phone) != null) {
            throw new Refusal(1108, "该手机号已注册，请直接登录");
        }
        checkCode(r, phone);
        smsCodes.remove(phone);
        return login(create(phone, password, phone, "5"), true);
    }

    /** account/loginByToken {token}: a fresh login for the token's account. */
    private Object tokenLogin(RecordedRequest r) throws Refusal {
        return login(byToken(r), false);
    }

    /** account/oneKeyLogin {phoneToken}: the account of the phone the carrier token stands for. */
    private Object oneKeyLogin(RecordedRequest r) throws Refusal {
        String phone = carrierPhone(need(r, "phoneToken"));
        Account a = account(phone);
        boolean created = a == null;
        if (created) {
            a = create(phone, null, phone, "5");
        }
        return login(a, created);
    }

    /** account/create {name, password, user_type}: RegisterInfo; the client logs in afterwards. */
    private Object createAccount(RecordedRequest r) throws Refusal {
        String name = need(r, "name");
        String password = need(r, "password");
        if (name.length() < 6 || name.length() > 20) {
            throw new Refusal(1109, "账号长度需为6-20位");
        }
        checkPasswordLength(password);
        if (account(name) != null) {
            throw new Refusal(1107, "账号已存在");
        }
        String type = r.param("user_type");
        create(name, password, null, "1".equals(type) ? "1" : "4");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("captcha", "0");
        return StandInServer.reply(0, "注册成功", data);
    }

    // ---- passwords and phone ----

    /** account/resetPwd {phone_number, code, password}: the new password comes back in data.password. */
    private Object resetPassword(RecordedRequest r) throws Refusal {
        String phone = need(r, "phone_number");
        String password = need(r, "password");
        checkPasswordLength(password);
        Account a = account(phone);
        if (a == null || !phone.equals(a.phone)) {
            throw new Refusal(1105, "该手机号未注册");
        }
        checkCode(r, phone);
        smsCodes.remove(phone);
        a.password = password;
        return passwordReply(password);
    }

    /** account/changePwd {name, old_password, password, password_confirm}. */
    private Object changePassword(RecordedRequest r) throws Refusal {
        String name = need(r, "name");
        String old = need(r, "old_password");
        String password = need(r, "password");
        String confirm = r.param("password_confirm");
        Account a = account(name);
        if (a == null) {
            throw new Refusal(1101, "账号不存在");
        }
        if (a.password == null || !a.password.equals(old)) {
            throw new Refusal(1102, "原密码错误");
        }
        if (confirm != null && !confirm.equals(password)) {
            throw new Refusal(1000, "两次输入的密码不一致");
        }
        checkPasswordLength(password);
        a.password = password;
        return passwordReply(password);
    }

    /** phone/bind {token, phone_number, code}: data.phone_number is the bound phone. */
    private Object bindPhone(RecordedRequest r) throws Refusal {
        Account a = byToken(r);
        String phone = need(r, "phone_number");
        checkPhone(phone);
        Account owner = account(phone);
        if (owner != null && owner != a) {
            throw new Refusal(1305, "该手机号已绑定其他账号");
        }
        checkCode(r, phone);
        smsCodes.remove(phone);
        a.phone = phone;
        return phoneReply(phone);
    }

    /** phone/oneKeyBind {token, phoneToken}: binds the phone the carrier token stands for. */
    private Object oneKeyBind(RecordedRequest r) throws Refusal {
        Account a = byToken(r);
        String phone = carrierPhone(need(r, "phoneToken"));
        Account owner = account(phone);
        if (owner != null && owner != a) {
            throw new Refusal(1305, "该手机号已绑定其他账号");
        }
        a.phone = phone;
        return phoneReply(phone);
    }

    // ---- tokens ----

    /** token/refreshToken {token}: a new token for an issued one, expired or not. */
    private Object refreshToken(RecordedRequest r) throws Refusal {
        Account a = accountByToken(need(r, "token"));
        if (a == null) {
            throw new Refusal(1006, "登录状态无效，请重新登录");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", issue(a));
        return StandInServer.reply(0, "success", data);
    }

    /** token/verifyToken {token}: 0 for a live token. */
    private Object verifyToken(RecordedRequest r) throws Refusal {
        byToken(r);
        return StandInServer.reply(0, "success", null);
    }

    // ---- real name and online time ----

    /** card/real {token, card_name, card_id}: 2210 with the attempts left for a wrong name or id. */
    private Object realName(RecordedRequest r) throws Refusal {
        Account a = byToken(r);
        String name = r.param("card_name") == null ? "" : r.param("card_name").trim();
        String id = r.param("card_id") == null ? "" : r.param("card_id").trim().toUpperCase();
        if (a.isReal()) {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("age", a.age());
            data.put("is_real", true);
            data.put("help_link", "");
            throw new Refusal(2207, "该账号已完成实名认证", data);
        }
        boolean ok = a.realNameTries > 0 && name.matches("[\\u4e00-\\u9fa5·]{2,15}") && birthDate(id) != null;
        if (!ok) {
            a.realNameTries = Math.max(0, a.realNameTries - 1);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("surplus_cnt", a.realNameTries);
            data.put("help_link", "");
            throw new Refusal(2210, a.realNameTries > 0 ? "姓名或身份证号有误，请核对后重试" : "今日认证次数已用完", data);
        }
        a.cardName = name;
        a.cardId = id;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("age", a.age());
        data.put("is_real", true);
        data.put("help_link", "");
        return StandInServer.reply(0, "认证成功", data);
    }

    /** card/info {token}: the account's real-name state, name and id masked. */
    private Object realNameInfo(RecordedRequest r) throws Refusal {
        Account a = byToken(r);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("age", a.age());
        data.put("card_id", a.isReal() ? a.cardId.substring(0, 4) + "**********" + a.cardId.substring(14) : "");
        data.put("card_name", a.isReal() ? "*" + a.cardName.substring(1) : "");
        data.put("is_real", a.isReal());
        return StandInServer.reply(0, "success", data);
    }

    /** card/getAge {token}. */
    private Object age(RecordedRequest r) throws Refusal {
        Account a = byToken(r);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("age", a.age());
        return StandInServer.reply(0, "success", data);
    }

    /** online/report {token, type, duration}: adds to the account's total for that type. */
    private Object onlineReport(RecordedRequest r) throws Refusal {
        Account a = byToken(r);
        String type = need(r, "type");
        int duration;
        try {
            duration = Integer.parseInt(need(r, "duration"));
        } catch (NumberFormatException e) {
            throw new Refusal(1000, "时长格式错误");
        }
        int[] online = a.online.computeIfAbsent(type, k -> new int[2]);
        online[0] += Math.max(0, duration);
        online[1]++;
        return StandInServer.reply(0, "success", null);
    }

    /** online/get {token, type}: data{duration: the total reported, in minutes (reports come in seconds), num: how many reports}. */
    private Object onlineGet(RecordedRequest r) throws Refusal {
        Account a = byToken(r);
        int[] online = a.online.getOrDefault(need(r, "type"), new int[2]);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("num", online[1]);
        data.put("duration", online[0] / 60);
        return StandInServer.reply(0, "success", data);
    }

    // ---- pay ----

    /** pay/init {token, account_id}: web pay (pay_type "1"). */
    private Object payInit(RecordedRequest r) throws Refusal {
        Account a = byToken(r);
        sameAccount(r, a);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pay_type", "1");
        return StandInServer.reply(0, "success", data);
    }

    /** pay/wap (GET, loaded in the pay WebView): the order as a plain page; nothing can be paid here. */
    private Object payPage(RecordedRequest r) {
        Account a = accountByToken(String.valueOf(r.param("token")));
        String body = a == null ? "<p>登录状态无效，请重新登录</p>"
                : "<p>商品：" + html(r.param("subject")) + "</p><p>金额：" + html(r.param("amount")) + " 元</p>"
                + "<p>账号：" + html(a.name) + "</p><p id=\"notice\">支付服务暂不可用，订单未支付</p>";
        return new StandInServer.HtmlPage("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>支付</title></head><body>"
                + body + "<button onclick=\"if(window.androidjs)androidjs.messages(JSON.stringify({action:'GoBack',message:''}))\">返回</button>"
                + "</body></html>");
    }

    /** pay/query {token, order_id}: the stand-in takes no money, so every order is unpaid. */
    private Object payQuery(RecordedRequest r) throws Refusal {
        byToken(r);
        throw new Refusal(2301, "订单" + need(r, "order_id") + "未支付");
    }

    /** pay/nonageCheck {token, account_id, amount}: adults pay; minors are refused (2212), unverified users asked to verify (2214). */
    private Object nonageCheck(RecordedRequest r) throws Refusal {
        Account a = byToken(r);
        sameAccount(r, a);
        if (!a.isReal()) {
            throw new Refusal(2214, "请先完成实名认证");
        }
        if (a.age() < 18) {
            throw new Refusal(2212, "根据国家相关规定，未成年人充值受限，当前账号无法充值" + need(r, "amount") + "元");
        }
        return StandInServer.reply(0, "success", null);
    }

    /** alipay/authInfo {token}: the string the Alipay SDK is handed to ask for authorisation. */
    private Object alipayAuthInfo(RecordedRequest r) throws Refusal {
        Account a = byToken(r);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("oauth_str", "apiname=com.alipay.account.auth&app_name=mc&biz_type=openservice&product_id=APP_FAST_LOGIN"
                + "&scope=kuaijie&target_id=" + a.id + "_" + System.currentTimeMillis() + "&auth_type=AUTHACCOUNT");
        return StandInServer.reply(0, "success", data);
    }

    /** alipay/bind {token, auth_code, user_id}: no Alipay to ask here, so an auth code of the Alipay app's form binds that user. */
    private Object alipayBind(RecordedRequest r) throws Refusal {
        Account a = byToken(r);
        String userId = need(r, "user_id");
        if (!need(r, "auth_code").matches("[0-9a-f]{32}")) {
            throw new Refusal(1203, "支付宝授权无效，绑定失败");
        }
        a.alipayUserId = userId;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("avatar", "");
        data.put("nick_name", "支付宝用户" + userId.substring(userId.length() - 4));
        data.put("user_id", userId);
        return StandInServer.reply(0, "绑定成功", data);
    }

    // ---- activation code, version, settings, coupon, pages ----

    /** activeCode/check {token, activation_code}: no code is ever accepted. */
    private Object activeCodeCheck(RecordedRequest r) throws Refusal {
        byToken(r);
        need(r, "activation_code");
        return StandInServer.reply(0, "success", activeCodeData("code_error", "激活码无效，请核对后重新输入"));
    }

    /** activeCode/loginCheck {token}: every account still needs an activation code. */
    private Object activeCodeLoginCheck(RecordedRequest r) throws Refusal {
        byToken(r);
        return StandInServer.reply(0, "success", activeCodeData("need_activation_code", "当前为测试阶段，请输入激活码"));
    }

    /** sdk/version {sdk_version, ...}: code 1; no update shown (is_show 0) unless versionOverrides says so. */
    private Object version(RecordedRequest r) throws Exception {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("cdn_url", server.getBaseUrl() + "sdk/update.apk");
        data.put("cdn_md5", md5Hex(UPDATE_PACKAGE));
        data.put("is_force", 0);
        data.put("update_content", "");
        data.put("is_show", 0);
        data.put("sdk_version", r.param("sdk_version") == null ? "" : r.param("sdk_version"));
        data.putAll(versionOverrides);
        return StandInServer.reply(1, "success", data);
    }

    /** sdk/rhSetting: code 1; Alibaba one-key login off (no secret) unless rhSettingOverrides says so. */
    private Object rhSetting(RecordedRequest r) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ali_status", 0);
        data.put("le_lan_ali_secret", "");
        data.putAll(rhSettingOverrides);
        return StandInServer.reply(1, "success", data);
    }

    /** coupon/get: the coupon set by a test, else none (code 0 without data). */
    private Object couponGet(RecordedRequest r) {
        Map<String, Object> c = coupon;
        return c == null ? StandInServer.reply(0, "暂无优惠券", null) : StandInServer.reply(0, "success", new LinkedHashMap<>(c));
    }

    /** h5/agreement?page=agreement|privacy. */
    private Object agreementPage(RecordedRequest r) {
        String title = "privacy".equals(r.param("page")) ? "隐私协议" : "用户协议";
        return new StandInServer.HtmlPage("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3><p>本页为" + title + "全文。</p></body></html>");
    }

    // ---- helpers ----

    private Map<String, String> tokens() {
        return server.verifyScan.accountByToken;
    }

    private Account create(String name, String password, String phone, String userType) {
        Account a = new Account(String.valueOf(nextId.incrementAndGet()), name, password, phone, userType);
        accounts.put(a.id, a);
        return a;
    }

    private String issue(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens().put(token, a.id);
        return token;
    }

    /** The account of the request's token: 1006 for a token never issued, 1003 for an expired one. */
    private Account byToken(RecordedRequest r) throws Refusal {
        String token = need(r, "token");
        Account a = accountByToken(token);
        if (a == null) {
            throw new Refusal(1006, "登录状态无效，请重新登录");
        }
        if (expiredTokens.contains(token)) {
            throw new Refusal(1003, "登录已过期");
        }
        return a;
    }

    private static void sameAccount(RecordedRequest r, Account a) throws Refusal {
        String accountId = r.param("account_id");
        if (accountId != null && !accountId.isEmpty() && !accountId.equals(a.id)) {
            throw new Refusal(1000, "账号与登录状态不符");
        }
    }

    /** LoginData: a new token and the account's own fields; bind_phone from init; loginOverrides last. */
    private Map<String, Object> login(Account a, boolean created) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("account_id", a.id);
        d.put("is_real", a.isReal());
        d.put("name", a.name);
        d.put("phone_number", a.phone == null ? "" : a.phone);
        StringBuilder tick = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            tick.append(RAND_CHARS.charAt(random.nextInt(RAND_CHARS.length())));
        }
        d.put("tick", tick.toString());
        d.put("ts", String.valueOf(System.currentTimeMillis() / 1000));
        d.put("token", issue(a));
        d.put("user_type", a.userType);
        d.put("is_reg_login", created);
        d.put("is_card", a.isReal() ? 1 : 0);
        d.put("age", a.age());
        Object bindPhone = server.initOverrides.get("bind_phone");
        d.put("bind_phone", String.valueOf(bindPhone != null ? bindPhone : server.initDefaults().get("bind_phone")));
        d.put("show_name", a.showName());
        d.put("help_link", "");
        d.put("is_black_gold_user", 0);
        d.put("birthday", a.birthday());
        d.putAll(loginOverrides);
        return StandInServer.reply(0, "登录成功", d);
    }

    private String carrierPhone(String phoneToken) throws Refusal {
        String phone = carrierPhones.get(phoneToken);
        if (phone == null) {
            try {
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(phoneToken.getBytes(StandardCharsets.UTF_8));
                phone = "19" + String.format("%09d", Math.floorMod(ByteBuffer.wrap(digest).getLong(), 1000000000L));
            } catch (Exception e) {
                throw new Refusal(1144, "无法识别本机号码");
            }
            carrierPhones.put(phoneToken, phone);
        }
        return phone;
    }

    private static Map<String, Object> passwordReply(String password) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("password", password);
        return StandInServer.reply(0, "密码修改成功", data);
    }

    private static Map<String, Object> phoneReply(String phone) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("phone_number", phone);
        return StandInServer.reply(0, "绑定成功", data);
    }

    private static Map<String, Object> activeCodeData(String status, String notice) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("checkStatus", status);
        data.put("notice", notice);
        data.put("extension", "");
        data.put("activation_test_show_watermark", 0);
        data.put("activation_test_no", "");
        data.put("activation_test_guide_qq_group", "");
        return data;
    }

    private static Object refuse(int code, String message) throws Refusal {
        throw new Refusal(code, message);
    }

    private static String need(RecordedRequest r, String key) throws Refusal {
        String value = r.param(key);
        if (value == null || value.trim().isEmpty()) {
            throw new Refusal(1000, "参数错误：缺少" + key);
        }
        return value.trim();
    }

    private static void checkPhone(String phone) throws Refusal {
        if (!phone.matches("1\\d{10}")) {
            throw new Refusal(1104, "手机号格式不正确");
        }
    }

    private static void checkPasswordLength(String password) throws Refusal {
        if (password.length() < 6 || password.length() > 20) {
            throw new Refusal(1110, "密码长度需为6-20位");
        }
    }

    /** The birth date of a well-formed 18-character id (digits, check digit, real past date), else null. */
    static LocalDate birthDate(String id) {
        if (id == null || !id.matches("\\d{17}[0-9X]") || checkDigit(id.substring(0, 17)) != id.charAt(17)) {
            return null;
        }
        try {
            LocalDate birth = LocalDate.parse(id.substring(6, 14), BIRTH);
            return birth.getYear() < 1900 || birth.isAfter(LocalDate.now()) ? null : birth;
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** GB 11643 check digit (ISO 7064 MOD 11-2) of the first 17 digits. */
    private static char checkDigit(String first17) {
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (first17.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11);
    }

    private static String html(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String md5Hex(byte[] bytes) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private static byte[] updatePackage() {
        byte[] bytes = new byte[64 * 1024];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (i * 31 + 7);
        }
        bytes[0] = 'P';
        bytes[1] = 'K';
        return bytes;
    }
}
