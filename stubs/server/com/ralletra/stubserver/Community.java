// Stand-in for the app's back end: rankings, today's lesson, favourites, gold balance, the gold-for-card exchange and phone binding.
package com.ralletra.stubserver;

import static com.ralletra.stubserver.StubServer.error;
import static com.ralletra.stubserver.StubServer.obj;
import static com.ralletra.stubserver.StubServer.ok;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.ToIntFunction;

final class Community {
    static final int NO_LESSON = 40001, NOT_COLLECTED = 40002;
    static final int EXCHANGED = 90001, LOW_GOLD = 90002, NO_PHONE = 90005, EXCHANGE_OTHER = 90007;
    /** Gold one card costs (-Dstubserver.exchangeCost). */
    static final int EXCHANGE_COST = Integer.getInteger("stubserver.exchangeCost", 100);

    private static final Map<Integer, LinkedHashMap<Integer, Long>> COLLECTIONS = new HashMap<>();  // uid -> cid -> time
    private static final Deque<String[]> CARDS = new ArrayDeque<>();

    static {
        Random rnd = new Random(20140301);
        for (int i = 1; i <= 20; i++)
            CARDS.add(new String[] {String.format("ST2014%06d", i * 7919 % 1_000_000), String.format("%08d", rnd.nextInt(100_000_000))});
    }

    private Community() { }

    private static final String[][] RANKS = {
        {"score", "total_score"}, {"pass", "total_pass"}, {"login", "total_login"}, {"gold", "total_gold"}};

    static void register() {
        StubServer.route("/rank/all.do", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            for (String[] k : RANKS) data.put(k[0] + "_rank_data", ranking(k[1], 0, 50));
            return ok(data);
        });
        for (String[] k : RANKS)
            StubServer.route("/rank/" + k[0] + "/get.do", r -> ok(ranking(k[1], r.i("offset", 0), r.i("count", 50))));
        StubServer.route("/catalog/new.do", r -> {
            Map<String, Object> n = Catalog.nodeJson(todaysLesson());
            n.put("publish_time", LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
            return ok(n);
        });
        StubServer.route("/collection/add.do", r -> {
            Accounts.User u = Accounts.bySession(r.p("session_key"));
            if (u == null) return error(Accounts.INVALID_SESSION, "请先登录");
            Catalog.Node n = Catalog.NODES.get(r.i("cid", -1));
            if (n == null || n.level != 2) return error(NO_LESSON, "课程不存在");
            LinkedHashMap<Integer, Long> mine = COLLECTIONS.computeIfAbsent(u.uid, k -> new LinkedHashMap<>());
            mine.remove(n.cid);
            mine.put(n.cid, System.currentTimeMillis());
            return ok(obj("cid", n.cid, "count", mine.size()));
        });
        StubServer.route("/collection/get.do", r -> {
            Accounts.User u = Accounts.bySession(r.p("session_key"));
            if (u == null) return error(Accounts.INVALID_SESSION, "请先登录");
            List<Map.Entry<Integer, Long>> all = new ArrayList<>(COLLECTIONS.getOrDefault(u.uid, new LinkedHashMap<>()).entrySet());
            java.util.Collections.reverse(all);   // newest first
            List<Object> out = new ArrayList<>();
            for (Map.Entry<Integer, Long> e : StubServer.page(all, r.i("offset", 0), r.i("count", 20))) {
                Map<String, Object> n = Catalog.nodeJson(Catalog.NODES.get(e.getKey()));
                n.put("collected_time", e.getValue());
                out.add(n);
            }
            return ok(out);
        });
        StubServer.route("/collection/delete.do", r -> {
            Accounts.User u = Accounts.bySession(r.p("session_key"));
            if (u == null) return error(Accounts.INVALID_SESSION, "请先登录");
            LinkedHashMap<Integer, Long> mine = COLLECTIONS.getOrDefault(u.uid, new LinkedHashMap<>());
            int cid = r.i("cid", -1);
            if (mine.remove(cid) == null) return error(NOT_COLLECTED, "没有收藏这个课程");
            return ok(obj("cid", cid, "count", mine.size()));
        });
        StubServer.route("/emigrated/gain.do", r -> {
            Accounts.User u = Accounts.bySession(r.p("session_key"));
            return u == null ? error(Accounts.INVALID_SESSION, "请先登录") : ok(obj("total_gold", u.gold));
        });
        // Checks in the order of server-api.md §7: phone, earlier card, balance, anything else.
        StubServer.route("/exchange/go.do", r -> {
            Accounts.User u = Accounts.bySession(r.p("session_key"));
            if (u == null) return error(EXCHANGE_OTHER, "请先登录");
            if (u.phone == null) return error(NO_PHONE, "请先绑定手机号");
            if (u.cardNumber != null)
                return error(EXCHANGED, "你已经兑换过了", obj("card_number", u.cardNumber, "password", u.cardPassword, "left_gold", u.gold));
            if (u.gold < EXCHANGE_COST)
                return error(LOW_GOLD, "金币不足，需要" + EXCHANGE_COST + "金币", obj("left_gold", u.gold, "cost", EXCHANGE_COST));
            String[] card = CARDS.poll();
            if (card == null) return error(EXCHANGE_OTHER, "兑换卡已经发完了");
            u.cardNumber = card[0];
            u.cardPassword = card[1];
            u.gold -= EXCHANGE_COST;
            StubServer.log("uid %d exchanged %d gold for card %s", u.uid, EXCHANGE_COST, card[0]);
            return ok(obj("card_number", u.cardNumber, "password", u.cardPassword, "left_gold", u.gold));
        });
        StubServer.route("/user/bind_phone.do", r -> {
            Accounts.User u = Accounts.bySession(r.p("session_key"));
            if (u == null) return error(Accounts.INVALID_SESSION, "请先登录");
            String phone = r.p("phone", "");
            if (!Accounts.validPhone(phone)) return error(Accounts.BAD_PHONE, "手机号码格式不正确");
            Accounts.User owner = Accounts.byPhone(phone);
            if (owner != null && owner != u) return error(Accounts.PHONE_USED, "该手机号已被其他账号绑定");
            if (!Accounts.useCode(phone, r.p("verification_code", r.p("verification")))) return error(Accounts.BAD_CODE, "验证码错误或已过期");
            u.phone = phone;
            return ok(obj("phone", phone));
        });
    }

    /** One lesson a day, going round the catalogue. */
    static Catalog.Node todaysLesson() {
        return Catalog.LESSONS.get((int) Math.floorMod(LocalDate.now().toEpochDay(), (long) Catalog.LESSONS.size()));
    }

    private static List<Object> ranking(String key, int offset, int count) {
        Map<String, ToIntFunction<Accounts.User>> value = Map.of(
                "total_score", u -> Learning.totalScore(u.uid), "total_pass", u -> Learning.totalPass(u.uid),
                "total_login", u -> u.loginDays.size(), "total_gold", u -> u.gold);
        List<Accounts.User> users = new ArrayList<>(Accounts.USERS.values());
        users.sort(Comparator.comparingInt(value.get(key)).reversed().thenComparingInt(u -> u.uid));
        List<Object> out = new ArrayList<>();
        for (Accounts.User u : StubServer.page(users, offset, count)) {
            Map<String, Object> e = obj("uid", u.uid, "avatar", u.avatar, "gender", u.gender, "nick_name", u.nick);
            for (String[] k : RANKS) e.put(k[1], value.get(k[1]).applyAsInt(u));
            out.add(e);
        }
        return out;
    }
}
