// Stand-in for the app's own backend (com.zenvora.nmhj): visitor, WeChat and Alipay login making users,
// the before-config, tab config, home config and ad-place config from stubs/data/app/app.json, and each
// user's info and reported actions, kept in memory.
package com.ym.mfjdq.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class AppEndpoints {
    /** A user the backend made at a login. */
    static final class User {
        long id;
        String token;
        String loginType;
        String account;
        int userLevel = 1;
        int memberType;
        int userHaveYuanBaoNum;
        double userHaveCashNum;
        final List<com.google.gson.JsonObject> complaints = new ArrayList<>();
        final List<com.google.gson.JsonObject> withdrawals = new ArrayList<>();
        final List<com.google.gson.JsonObject> orders = new ArrayList<>();
        final List<String> actions = new ArrayList<>();
        final List<String> adReports = new ArrayList<>();
        /** The task screens' state: each claimed task's day, counts by "day counter", the 7-day check-in, cash transferred. */
        final Map<Integer, String> claimedTasks = new LinkedHashMap<>();
        final Map<String, Integer> counts = new LinkedHashMap<>();
        int checkInDays;
        String lastCheckIn;
        boolean checkInDoubled;
        double transferredCash;
        /** Dramas watched, the latest last: drama id to the episode reached. */
        final Map<Long, Integer> watchedEpisodes = new LinkedHashMap<>();
        final java.util.Set<Long> chasedDramas = new java.util.HashSet<>();
        /** The answer home's totals and the everyday withdraw's days received. */
        int rightAnswers;
        int totalAnswers;
        final java.util.Set<Integer> receivedDays = new java.util.HashSet<>();
    }

    private static final Gson GSON = new Gson();
    /** Users by login account ("visitor:<device>", "wx:<code>", "alipay:<authCode>"). */
    static final Map<String, User> USERS = new LinkedHashMap<>();

    private AppEndpoints() {}

    static void register(HttpServer server) {
        server.createContext("/app/user/visitorLogin", StubServer.handler(e -> login(e, "visitor", "deviceId")));
        server.createContext("/app/user/wxLogin", StubServer.handler(e -> login(e, "wx", "code")));
        server.createContext("/app/user/alipayLogin", StubServer.handler(e -> login(e, "alipay", "authCode")));
        server.createContext("/app/user/info", StubServer.handler(AppEndpoints::info));
        server.createContext("/app/user/aliSign", StubServer.handler(e -> ok(e, sign())));
        server.createContext("/app/user/reportAction", StubServer.handler(AppEndpoints::reportAction));
        for (String report : new String[] {"reportShow", "reportClose", "reportDuration", "reportBehavior"}) {
            server.createContext("/app/ad/" + report, StubServer.handler(e -> reportAd(e, report)));
        }
        server.createContext("/app/config/before", StubServer.handler(e -> ok(e, data("beforeConfig"))));
        server.createContext("/app/config/tab", StubServer.handler(e -> ok(e, data("tabConfig"))));
        server.createContext("/app/config/home", StubServer.handler(e -> ok(e, data("homeConfig"))));
        server.createContext("/app/config/ad", StubServer.handler(e -> ok(e, data("adConfig"))));
    }

    private static JsonElement data(String key) throws IOException {
        return JsonParser.parseString(StubServer.data("app/app.json")).getAsJsonObject().get(key);
    }

    private static JsonElement sign() throws IOException {
        JsonObject sign = new JsonObject();
        sign.add("url", data("aliSignUrl"));
        return sign;
    }

    /** Finds or makes the user of this account; an empty account is refused. */
    private static void login(HttpExchange exchange, String type, String field) throws IOException {
        String account = StubServer.params(exchange).getOrDefault(field, "");
        if (account.isEmpty()) {
            fail(exchange, field + " is empty");
            return;
        }
        User user;
        synchronized (USERS) {
            user = USERS.get(type + ":" + account);
            if (user == null) {
                user = new User();
                user.id = 100000 + USERS.size() + 1;
                user.loginType = type;
                user.account = account;
                MineEndpoints.welcome(user);
                USERS.put(type + ":" + account, user);
            }
            user.token = UUID.randomUUID().toString().replace("-", "");
        }
        JsonObject vo = new JsonObject();
        vo.addProperty("id", user.id);
        vo.addProperty("token", user.token);
        vo.addProperty("loginType", type);
        JsonObject info = new JsonObject();
        info.add("userInfoVo", vo);
        info.addProperty("userLevel", user.userLevel);
        ok(exchange, info);
    }

    static User byToken(HttpExchange exchange) {
        String token = exchange.getRequestHeaders().getFirst("token");
        synchronized (USERS) {
            for (User user : USERS.values()) {
                if (user.token != null && user.token.equals(token)) {
                    return user;
                }
            }
        }
        return null;
    }

    private static void info(HttpExchange exchange) throws IOException {
        User user = byToken(exchange);
        if (user == null) {
            fail(exchange, "not logged in");
            return;
        }
        JsonObject vo = new JsonObject();
        vo.addProperty("id", user.id);
        vo.addProperty("memberType", user.memberType);
        vo.addProperty("loginType", user.loginType);
        JsonObject info = new JsonObject();
        info.add("userInfoVo", vo);
        info.addProperty("userLevel", user.userLevel);
        info.addProperty("userHaveYuanBaoNum", user.userHaveYuanBaoNum);
        info.addProperty("userHaveCashNum", user.userHaveCashNum);
        ok(exchange, info);
    }

    private static void reportAction(HttpExchange exchange) throws IOException {
        User user = byToken(exchange);
        Map<String, String> params = StubServer.params(exchange);
        if (user != null) {
            synchronized (user.actions) {
                user.actions.add(params.get("actionType"));
            }
        }
        ok(exchange, null);
    }

    /** Keeps an ad report of the user; the reply carries no risk punishment. */
    private static void reportAd(HttpExchange exchange, String report) throws IOException {
        User user = byToken(exchange);
        String body = "reportBehavior".equals(report) ? StubServer.params(exchange).toString() : StubServer.body(exchange);
        if (user != null) {
            synchronized (user.adReports) {
                user.adReports.add(report + " " + body);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("riskPunishRecord", new com.google.gson.JsonArray());
        ok(exchange, reply);
    }

    static void ok(HttpExchange exchange, JsonElement data) throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("msg", "ok");
        reply.add("data", data);
        StubServer.send(exchange, 200, GSON.toJson(reply));
    }

    static void fail(HttpExchange exchange, String msg) throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 1);
        reply.addProperty("msg", msg);
        StubServer.send(exchange, 200, GSON.toJson(reply));
    }
}
