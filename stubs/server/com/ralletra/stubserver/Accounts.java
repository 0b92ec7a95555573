// Stand-in for the app's back end: users, sessions, login days, verification codes, sign-up/login, Weibo bind, score history, and the Weibo API (HTTPS).
package com.ralletra.stubserver;

import static com.ralletra.stubserver.StubServer.RES;
import static com.ralletra.stubserver.StubServer.error;
import static com.ralletra.stubserver.StubServer.obj;
import static com.ralletra.stubserver.StubServer.ok;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

final class Accounts {
    static final int INVALID_SESSION = 10001, BAD_PHONE = 20001, BAD_CODE = 20002, PHONE_USED = 20003, LOGIN_FAILED = 20004,
            MISSING_FIELDS = 20005, BIND_BAD_PARAMS = 30001, BIND_TOKEN_INVALID = 30003;
    static final long CODE_TTL_MS = 10 * 60_000L;
    /** The app signs the Weibo idstr with this placeholder salt (helper2/SignUtil.signSina). */
    static final String SIGN_SALT = System.getProperty("stubserver.signSalt", "YOUR_SIGN_SALT");

    static final class User {
        int uid, gender, gold;
        String phone, salt, passHash, nick, avatar, weiboId, platform, weiboToken, cardNumber, cardPassword;
        final Set<LocalDate> loginDays = new TreeSet<>();
    }

    static final Map<Integer, User> USERS = new LinkedHashMap<>();
    private static final Map<String, Integer> SESSIONS = new HashMap<>();
    private static final Map<String, Object[]> CODES = new HashMap<>();     // phone -> {code, expiry ms}
    private static final Map<String, String> LAST_CODE = new HashMap<>();
    private static int nextUid = 10001;

    /** The Weibo side: accounts, authorisation codes, access tokens, posted statuses, follows. */
    static final class WeiboUser {
        String idstr, screenName;
        final List<Map<String, Object>> statuses = new ArrayList<>();
        final Set<String> follows = new LinkedHashSet<>();
    }

    static final Map<String, WeiboUser> WEIBO_USERS = new LinkedHashMap<>();
    private static final Map<String, String> WEIBO_CODES = new HashMap<>();     // code -> idstr
    private static final Map<String, Object[]> WEIBO_TOKENS = new HashMap<>();  // token -> {idstr, expiry ms}
    static final List<Map<String, Object>> WEIBO_STATUSES = new ArrayList<>();
    private static final long WEIBO_TOKEN_TTL_S = 157_679_999L;

    private Accounts() { }

    static void register() {
        StubServer.route("/user/verification.do", r -> {
            String phone = r.p("phone", "");
            if (!validPhone(phone)) return error(BAD_PHONE, "手机号码格式不正确");
            String code = String.format("%06d", StubServer.RANDOM.nextInt(1_000_000));
            CODES.put(phone, new Object[] {code, System.currentTimeMillis() + CODE_TTL_MS});
            LAST_CODE.put(phone, code);
            StubServer.log("verification code for %s: %s", phone, code);
            return ok(obj("phone", phone, "expires_in", CODE_TTL_MS / 1000));
        });
        StubServer.route("/user/register.do", r -> {
            String phone = r.p("phone", ""), nick = r.p("nick_name", ""), password = r.p("password", "");
            if (!validPhone(phone)) return error(BAD_PHONE, "手机号码格式不正确");
            if (byPhone(phone) != null) return error(PHONE_USED, "该手机号已注册");
            if (nick.isEmpty() || password.isEmpty()) return error(MISSING_FIELDS, "昵称和密码不能为空");
            if (!useCode(phone, r.p("verification"))) return error(BAD_CODE, "验证码错误或已过期");
            User u = newUser(nick);
            u.phone = phone;
            u.gender = r.i("gender", 0);
            u.salt = StubServer.randomKey(16);
            u.passHash = hash(u.salt + password);
            StubServer.log("registered uid %d phone %s", u.uid, phone);
            return ok(session(u));
        });
        StubServer.route("/user/login.do", r -> {
            User u = byPhone(r.p("phone", ""));
            String password = r.p("password", "");
            if (u == null || u.passHash == null || !u.passHash.equals(hash(u.salt + password)))
                return error(LOGIN_FAILED, "手机号或密码错误");
            return ok(session(u));
        });
        StubServer.route("/user/info.do", r -> {
            User u = bySession(r.p("session_key"));
            if (u == null) return error(INVALID_SESSION, "登录已失效，请重新登录");
            return ok(obj("uid", u.uid, "nick_name", u.nick, "avatar", u.avatar, "gender", u.gender, "phone", u.phone == null ? "" : u.phone,
                    "total_gold", u.gold, "total_login", u.loginDays.size(), "total_score", Learning.totalScore(u.uid),
                    "total_pass", Learning.totalPass(u.uid)));
        });
        StubServer.route("/user/bind.do", r -> {
            String ext = r.p("uid", ""), token = r.p("access_token", ""), platform = r.p("platform", "sina");
            if (ext.isEmpty() || token.isEmpty() || !platform.equals("sina")) return error(BIND_BAD_PARAMS, "绑定参数不完整");
            WeiboUser wu = weiboByToken(token);
            if (wu == null || !ext.equalsIgnoreCase(md5(wu.idstr + "_sina_" + SIGN_SALT)))
                return error(BIND_TOKEN_INVALID, "微博授权已失效，请重新授权");
            User u = USERS.values().stream().filter(x -> ext.equalsIgnoreCase(x.weiboId)).findFirst().orElse(null);
            if (u == null) {
                u = newUser(r.p("nick_name", wu.screenName));
                u.weiboId = ext.toLowerCase();
                u.platform = platform;
                if (!r.p("avatar", "").isEmpty()) u.avatar = r.p("avatar");
                StubServer.log("new Weibo user uid %d (%s)", u.uid, u.nick);
            }
            u.weiboToken = token;
            return ok(session(u));
        });
        StubServer.route("/emigrated/list.do", r -> {
            User u = bySession(r.p("session_key"));
            if (u == null) return error(INVALID_SESSION, "登录已失效，请重新登录");
            List<Learning.Rec> recs = new ArrayList<>(Learning.records(u.uid));
            recs.sort(Comparator.comparingLong((Learning.Rec x) -> x.time).reversed());
            List<Object> out = new ArrayList<>();
            for (Learning.Rec x : StubServer.page(recs, r.i("offset", 0), r.i("count", 20)))
                out.add(obj("cid", x.cid, "pid", x.pid, "title", x.title, "max_score", x.maxScore, "created_time", x.time));
            return ok(out);
        });
        registerWeibo();
    }

    // ---------------------------------------------------------------- helpers shared by the other areas

    static User bySession(String key) {
        Integer uid = key == null ? null : SESSIONS.get(key.trim());
        return uid == null ? null : USERS.get(uid);
    }

    static User byPhone(String phone) {
        return USERS.values().stream().filter(u -> phone.equals(u.phone)).findFirst().orElse(null);
    }

    static boolean validPhone(String phone) { return phone != null && phone.matches("1[3-9]\\d{9}"); }

    /** True (and the code is used up) when it is the phone's current, unexpired code. */
    static boolean useCode(String phone, String code) {
        Object[] c = CODES.get(phone);
        if (c == null || code == null || !c[0].equals(code.trim()) || System.currentTimeMillis() > (Long) c[1]) return false;
        CODES.remove(phone);
        return true;
    }

    static String lastCode(String phone) { return phone == null ? null : LAST_CODE.get(phone.trim()); }

    private static User newUser(String nick) {
        User u = new User();
        u.uid = nextUid++;
        u.nick = nick;
        u.avatar = RES + "/avatar/u" + u.uid + ".png";
        USERS.put(u.uid, u);
        return u;
    }

    /** A new session; a login, a sign-up and a bind each count today as a login day. */
    private static Map<String, Object> session(User u) {
        String key = StubServer.randomKey(32);
        SESSIONS.put(key, u.uid);
        u.loginDays.add(LocalDate.now());
        return obj("session_key", key, "uid", u.uid, "nick_name", u.nick, "avatar", u.avatar);
    }

    static String md5(String s) { return digest("MD5", s); }

    private static String hash(String s) { return digest("SHA-256", s); }

    private static String digest(String alg, String s) {
        try {
            byte[] d = MessageDigest.getInstance(alg).digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%0" + d.length * 2 + "x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- Weibo (api.weibo.com, upload.api.weibo.com, open.weibo.cn)

    private static void registerWeibo() {
        // The SDK's WebView login: sign in as ?uid=&screen_name= (test hook) or a default account, then back to redirect_uri.
        StubServer.route("/oauth2/authorize", r -> {
            WeiboUser wu = weiboUser(r.p("uid", "1900000001"), r.p("screen_name", null));
            String code = StubServer.randomKey(32);
            WEIBO_CODES.put(code, wu.idstr);
            String back = r.p("redirect_uri", "http://www.service.example");
            return StubServer.redirect(back + (back.contains("?") ? "&" : "?") + "code=" + code);
        });
        StubServer.route("/oauth2/access_token", r -> {
            // Only the code is checked; client_id, client_secret, grant_type and redirect_uri are
            // ignored, whereas Weibo's OAuth2 token endpoint requires them.
            String idstr = WEIBO_CODES.remove(r.p("code", ""));
            if (idstr == null) return weiboError(21325, "invalid_grant", r);
            String token = "2.00" + StubServer.randomKey(28);
            WEIBO_TOKENS.put(token, new Object[] {idstr, System.currentTimeMillis() + WEIBO_TOKEN_TTL_S * 1000});
            return obj("access_token", token, "remind_in", String.valueOf(WEIBO_TOKEN_TTL_S), "expires_in", WEIBO_TOKEN_TTL_S,
                    "uid", idstr, "scope", "all");
        });
        StubServer.route("/2/users/show.json", r -> {
            WeiboUser me = weiboByToken(r.p("access_token", ""));
            if (me == null) return weiboError(21332, "invalid_access_token", r);
            // With neither uid nor screen_name this returns the token's own account, whereas
            // Weibo's users/show requires one of the two.
            WeiboUser wu = r.p("uid") != null ? WEIBO_USERS.get(r.p("uid")) : r.p("screen_name") != null
                    ? WEIBO_USERS.values().stream().filter(x -> x.screenName.equals(r.p("screen_name"))).findFirst().orElse(null) : me;
            return wu == null ? weiboError(20003, "User does not exists!", r) : weiboJson(wu);
        });
        StubServer.route("/2/statuses/upload.json", r -> {
            WeiboUser me = weiboByToken(r.p("access_token", ""));
            if (me == null) return weiboError(21332, "invalid_access_token", r);
            StubServer.Part pic = r.files.get("pic");
            if (r.p("status", "").isEmpty()) return weiboError(10016, "miss required parameter (status)", r);
            if (pic == null || pic.data().length == 0) return weiboError(10016, "miss required parameter (pic)", r);
            long id = 4_000_000_000_000_000L + WEIBO_STATUSES.size() + 1;
            Files.write(Catalog.cacheFile("weibo/" + id + ".pic"), pic.data());
            Map<String, Object> status = obj("created_at", new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US).format(new Date()),
                    "id", id, "idstr", String.valueOf(id), "text", r.p("status"), "source", r.p("source", ""),
                    "original_pic", RES + "/weibo/" + id + ".pic", "pic_bytes", pic.data().length, "user", weiboJson(me));
            me.statuses.add(status);
            WEIBO_STATUSES.add(status);
            StubServer.log("Weibo status by %s: %s (%d bytes picture)", me.screenName, r.p("status"), pic.data().length);
            return status;
        });
        StubServer.route("/2/friendships/create.json", r -> {
            WeiboUser me = weiboByToken(r.p("access_token", ""));
            if (me == null) return weiboError(21332, "invalid_access_token", r);
            String target = r.p("uid", "");
            if (target.isEmpty() && r.p("screen_name") == null) return weiboError(10016, "miss required parameter (uid)", r);
            WeiboUser wu = target.isEmpty()
                    ? WEIBO_USERS.values().stream().filter(x -> x.screenName.equals(r.p("screen_name"))).findFirst().orElse(null)
                    : weiboUser(target, r.p("screen_name", null));
            if (wu == null) return weiboError(20003, "User does not exists!", r);
            me.follows.add(wu.idstr);
            return weiboJson(wu);
        });
        StubServer.media("/weibo/", r -> {
            java.io.File f = Catalog.cacheFile(r.path.substring(1)).toFile();
            return r.path.matches("/weibo/\\d+\\.pic") && f.isFile() ? StubServer.file(f, "image/jpeg") : null;
        });
    }

    private static WeiboUser weiboUser(String idstr, String screenName) {
        WeiboUser wu = WEIBO_USERS.get(idstr);
        if (wu == null) {
            wu = new WeiboUser();
            wu.idstr = idstr;
            wu.screenName = screenName != null ? screenName : "微博用户" + idstr.substring(Math.max(0, idstr.length() - 4));
            WEIBO_USERS.put(idstr, wu);
        }
        return wu;
    }

    static WeiboUser weiboByToken(String token) {
        Object[] t = token == null ? null : WEIBO_TOKENS.get(token.trim());
        return t == null || System.currentTimeMillis() > (Long) t[1] ? null : WEIBO_USERS.get((String) t[0]);
    }

    private static Map<String, Object> weiboJson(WeiboUser wu) {
        String avatar = RES + "/avatar/w" + wu.idstr + ".png";
        long id;
        try { id = Long.parseLong(wu.idstr); } catch (NumberFormatException e) { id = wu.idstr.hashCode() & 0x7fffffffL; }
        // gender is always n here, whereas Weibo gives the account's own m, f or n.
        return obj("id", id, "idstr", wu.idstr, "screen_name", wu.screenName,
                "name", wu.screenName, "gender", "n", "profile_image_url", avatar, "avatar_large", avatar,
                "statuses_count", wu.statuses.size(), "friends_count", wu.follows.size());
    }

    /** As Weibo's API: an error is HTTP 400 with error_code JSON (the SDK turns it into a WeiboException). */
    private static Object weiboError(int code, String msg, StubServer.Req r) {
        return new StubServer.Raw(400, "application/json; charset=UTF-8",
                StubServer.json(obj("error", msg, "error_code", code, "request", r.path)).getBytes(StandardCharsets.UTF_8), null, null);
    }
}
