// Stand-in for the app's own backend (com.zenvora.nmhj), the mine tab's part: customer-service config, complaints,
// withdrawals of cash or ingots (refused beyond the user's balance) and their records, kept per user in memory.
package com.ym.mfjdq.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.util.Map;

public final class MineEndpoints {
    private static final Gson GSON = new Gson();
    /** Ingots per yuan. */
    static final int YUAN_BAO_PER_YUAN = 10000;

    private MineEndpoints() {}

    static void register(HttpServer server) {
        server.createContext("/app/mine/serviceConfig", StubServer.handler(e -> AppEndpoints.ok(e, data("serviceConfig"))));
        server.createContext("/app/mine/suggestion", StubServer.handler(MineEndpoints::suggestion));
        server.createContext("/app/withdraw/info", StubServer.handler(MineEndpoints::info));
        server.createContext("/app/withdraw/apply", StubServer.handler(MineEndpoints::withdraw));
        server.createContext("/app/withdraw/records", StubServer.handler(MineEndpoints::records));
    }

    static JsonElement data(String key) throws IOException {
        return JsonParser.parseString(StubServer.data("app/mine.json")).getAsJsonObject().get(key);
    }

    /** A new user's starting cash and ingots. */
    static void welcome(AppEndpoints.User user) throws IOException {
        JsonObject start = data("newUser").getAsJsonObject();
        user.userHaveCashNum = start.get("cash").getAsDouble();
        user.userHaveYuanBaoNum = start.get("yuanBao").getAsInt();
    }

    /** Keeps a complaint; one without a description is refused. */
    private static void suggestion(HttpExchange exchange) throws IOException {
        AppEndpoints.User user = AppEndpoints.byToken(exchange);
        JsonObject complaint = JsonParser.parseString(StubServer.body(exchange)).getAsJsonObject();
        JsonElement description = complaint.get("problemDescription");
        if (user == null || description == null || description.getAsString().isEmpty()) {
            AppEndpoints.fail(exchange, user == null ? "not logged in" : "problemDescription is empty");
            return;
        }
        synchronized (user.complaints) {
            user.complaints.add(complaint);
        }
        AppEndpoints.ok(exchange, null);
    }

    private static void info(HttpExchange exchange) throws IOException {
        if (AppEndpoints.byToken(exchange) == null) {
            AppEndpoints.fail(exchange, "not logged in");
            return;
        }
        JsonObject info = data("withdrawInfo").getAsJsonObject();
        info.add("riskPunishRecord", new JsonArray());
        AppEndpoints.ok(exchange, info);
    }

    /** Pays out cash (or ingots at 10000 a yuan) to Alipay (type 1) or WeChat (type 2) when the balance covers it. */
    private static void withdraw(HttpExchange exchange) throws IOException {
        AppEndpoints.User user = AppEndpoints.byToken(exchange);
        if (user == null) {
            AppEndpoints.fail(exchange, "not logged in");
            return;
        }
        Map<String, String> params = StubServer.params(exchange);
        double amount = Double.parseDouble(params.getOrDefault("amount", "0"));
        int type = Integer.parseInt(params.getOrDefault("type", "1"));
        boolean yuanBao = "1".equals(params.get("yuanBao"));
        JsonObject result = new JsonObject();
        result.addProperty("timeStamps", System.currentTimeMillis());
        result.addProperty("type", type);
        synchronized (user) {
            long ingots = Math.round(amount * YUAN_BAO_PER_YUAN);
            boolean covered = yuanBao ? ingots <= user.userHaveYuanBaoNum : amount <= user.userHaveCashNum + 1e-9;
            if (amount <= 0 || !covered) {
                result.addProperty("code", "1001");
                result.addProperty("msg", amount <= 0 ? "提现金额有误" : "余额不足");
            } else {
                if (yuanBao) {
                    user.userHaveYuanBaoNum -= ingots;
                } else {
                    user.userHaveCashNum = Math.round((user.userHaveCashNum - amount) * 100) / 100.0;
                }
                JsonObject record = new JsonObject();
                record.addProperty("amount", amount);
                record.addProperty("type", type);
                record.addProperty("time", System.currentTimeMillis());
                record.addProperty("status", "提现成功");
                user.withdrawals.add(0, record);
                result.addProperty("code", "0");
                result.addProperty("msg", "提现成功");
            }
        }
        AppEndpoints.ok(exchange, result);
    }

    private static void records(HttpExchange exchange) throws IOException {
        AppEndpoints.User user = AppEndpoints.byToken(exchange);
        if (user == null) {
            AppEndpoints.fail(exchange, "not logged in");
            return;
        }
        synchronized (user) {
            AppEndpoints.ok(exchange, GSON.toJsonTree(user.withdrawals));
        }
    }
}
