// Stand-in for the app's own backend (com.zenvora.nmhj), its answer home (review build): the feed's settings,
// answers paid in cash, red-packet rewards, the everyday withdraw, the WeChat task and the flop; each user's totals
// are kept in AppEndpoints.User.
package com.ym.mfjdq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.util.Map;

final class AnswerEndpoints {
    private AnswerEndpoints() {}

    static void register(HttpServer server) {
        server.createContext("/app/answer/config", StubServer.handler(e -> AppEndpoints.ok(e, data("config"))));
        server.createContext("/app/answer/flop", StubServer.handler(e -> AppEndpoints.ok(e, data("flop"))));
        server.createContext("/app/answer/wxTask", StubServer.handler(e -> AppEndpoints.ok(e, data("wxTask"))));
        server.createContext("/app/answer/report", StubServer.handler(AnswerEndpoints::report));
        server.createContext("/app/answer/cash", StubServer.handler(e -> withUser(e, user -> AppEndpoints.ok(e, cash(user)))));
        server.createContext("/app/answer/withdrawInfo", StubServer.handler(e -> withUser(e, user -> AppEndpoints.ok(e, withdrawInfo(user)))));
        server.createContext("/app/answer/videoReward", StubServer.handler(AnswerEndpoints::videoReward));
        server.createContext("/app/answer/everydayWithdraw", StubServer.handler(e -> withUser(e, user -> AppEndpoints.ok(e, days(user)))));
        server.createContext("/app/answer/receiveEverydayWithdraw", StubServer.handler(AnswerEndpoints::receive));
    }

    interface UserAction {
        void run(AppEndpoints.User user) throws IOException;
    }

    private static void withUser(HttpExchange exchange, UserAction action) throws IOException {
        AppEndpoints.User user = AppEndpoints.byToken(exchange);
        if (user == null) {
            AppEndpoints.fail(exchange, "not logged in");
            return;
        }
        synchronized (user) {
            action.run(user);
        }
    }

    private static JsonElement data(String key) throws IOException {
        return JsonParser.parseString(StubServer.data("app/answer.json")).getAsJsonObject().get(key);
    }

    private static double round(double money) {
        return Math.round(money * 100) / 100.0;
    }

    private static JsonObject cash(AppEndpoints.User user) {
        JsonObject info = new JsonObject();
        info.addProperty("rightAnswer", user.rightAnswers);
        info.addProperty("totalAnswer", user.totalAnswers);
        info.addProperty("dayAnswer", user.totalAnswers);
        info.addProperty("todayAnswer", user.totalAnswers);
        info.addProperty("dayRightAnswer", user.rightAnswers);
        info.addProperty("dayErrorAnswer", user.totalAnswers - user.rightAnswers);
        info.addProperty("answerTaskProgress", user.rightAnswers);
        info.addProperty("answerLogId", user.totalAnswers);
        info.addProperty("userHaveCashNum", user.userHaveCashNum);
        return info;
    }

    /** An answer: a right one (isRight 1) adds its cashRate to the user's cash; every answer counts. */
    private static void report(HttpExchange exchange) throws IOException {
        Map<String, String> params = StubServer.params(exchange);
        withUser(exchange, user -> {
            int isRight = Integer.parseInt(params.getOrDefault("isRight", "0"));
            if (isRight != 2) {
                user.totalAnswers++;
            }
            JsonObject info;
            if (isRight == 1) {
                user.rightAnswers++;
                user.userHaveCashNum = round(user.userHaveCashNum + Double.parseDouble(params.getOrDefault("cashRate", "0")));
                info = cash(user);
                info.addProperty("awardType", 1);
            } else {
                info = cash(user);
            }
            AppEndpoints.ok(exchange, info);
        });
    }

    private static JsonObject withdrawInfo(AppEndpoints.User user) throws IOException {
        JsonObject info = cash(user);
        JsonObject bean = new JsonObject();
        bean.addProperty("userHaveCashNum", user.userHaveCashNum);
        bean.addProperty("userRightAnswer", user.rightAnswers);
        bean.addProperty("userTotalAnswer", user.totalAnswers);
        bean.addProperty("answerTaskProgress", user.rightAnswers);
        bean.addProperty("answerTaskDemand", data("answerTaskDemand").getAsInt());
        bean.addProperty("userRightAnswerDay", info.get("dayRightAnswer").getAsInt());
        bean.addProperty("userErrorAnswerDay", info.get("dayErrorAnswer").getAsInt());
        bean.add("answerExtractConfig", data("extractConfig"));
        return bean;
    }

    /** A watched video's reward: type 2 adds cash, else yuanbao; the totals come back. */
    private static void videoReward(HttpExchange exchange) throws IOException {
        Map<String, String> params = StubServer.params(exchange);
        withUser(exchange, user -> {
            int type = Integer.parseInt(params.getOrDefault("type", "1"));
            if (type == 2) {
                user.userHaveCashNum = round(user.userHaveCashNum + Double.parseDouble(params.getOrDefault("cash", "0")));
            } else {
                user.userHaveYuanBaoNum += Integer.parseInt(params.getOrDefault("yuanBao", "0"));
            }
            JsonObject report = new JsonObject();
            report.addProperty("type", type);
            report.addProperty("sceneType", 1);
            report.addProperty("userHaveYuanbao", user.userHaveYuanBaoNum);
            report.addProperty("userHaveCashNum", user.userHaveCashNum);
            report.addProperty("isShowAnima", true);
            AppEndpoints.ok(exchange, report);
        });
    }

    /** The everyday withdraw's days: received ones show 4, those the user's right answers reach 2, the rest 1. */
    private static JsonArray days(AppEndpoints.User user) throws IOException {
        JsonArray days = data("everydayWithdraw").getAsJsonArray().deepCopy();
        for (JsonElement element : days) {
            JsonObject day = element.getAsJsonObject();
            int id = day.get("id").getAsInt();
            int status = user.receivedDays.contains(id) ? 4 : user.rightAnswers >= day.get("rightAnswers").getAsInt() ? 2 : 1;
            day.addProperty("status", status);
        }
        return days;
    }

    private static void receive(HttpExchange exchange) throws IOException {
        Map<String, String> params = StubServer.params(exchange);
        withUser(exchange, user -> {
            int id = Integer.parseInt(params.getOrDefault("id", "0"));
            for (JsonElement element : days(user)) {
                JsonObject day = element.getAsJsonObject();
                if (day.get("id").getAsInt() == id && day.get("status").getAsInt() == 2) {
                    user.receivedDays.add(id);
                    user.userHaveCashNum = round(user.userHaveCashNum + day.get("money").getAsDouble());
                }
            }
            AppEndpoints.ok(exchange, days(user));
        });
    }
}
