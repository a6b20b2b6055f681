// Stand-in for the app's own backend (com.zenvora.nmhj), its task screens: the daily tasks from
// stubs/data/app/task.json with each user's progress and claims, reward ads and videos paid in ingots
// (10000 ingots make 1 yuan), and the 7-day check-in. Each user's state is kept in AppEndpoints.User.
package com.ym.mfjdq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.time.LocalDate;
import java.util.Locale;
import java.util.Map;

public final class TaskEndpoints {
    private TaskEndpoints() {}

    static void register(HttpServer server) {
        server.createContext("/app/task/list", StubServer.handler(e -> withUser(e, TaskEndpoints::list)));
        server.createContext("/app/task/receive", StubServer.handler(e -> withUser(e, TaskEndpoints::receive)));
        server.createContext("/app/task/adReward", StubServer.handler(e -> withUser(e, TaskEndpoints::adReward)));
        server.createContext("/app/task/videoReward", StubServer.handler(e -> withUser(e, TaskEndpoints::videoReward)));
        server.createContext("/app/task/signInfo", StubServer.handler(e -> withUser(e, TaskEndpoints::signInfo)));
        server.createContext("/app/task/checkIn", StubServer.handler(e -> withUser(e, TaskEndpoints::checkIn)));
        server.createContext("/app/task/checkInBindCheck", StubServer.handler(e -> withUser(e, TaskEndpoints::bindCheck)));
    }

    interface UserHandler {
        void handle(HttpExchange exchange, AppEndpoints.User user, Map<String, String> params) throws IOException;
    }

    /** Answers for the user of the request's token, one request at a time per user; no user is refused. */
    private static void withUser(HttpExchange exchange, UserHandler handler) throws IOException {
        AppEndpoints.User user = AppEndpoints.byToken(exchange);
        if (user == null) {
            AppEndpoints.fail(exchange, "not logged in");
            return;
        }
        Map<String, String> params = StubServer.params(exchange);
        synchronized (user) {
            handler.handle(exchange, user, params);
        }
    }

    private static JsonObject data() throws IOException {
        return JsonParser.parseString(StubServer.data("app/task.json")).getAsJsonObject();
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private static int count(AppEndpoints.User user, String counter) {
        return user.counts.getOrDefault(today() + " " + counter, 0);
    }

    /** 1: to do, 2: reward to claim, 3: claimed today. */
    private static int status(AppEndpoints.User user, JsonObject task) {
        if (today().equals(user.claimedTasks.get(task.get("id").getAsInt()))) {
            return 3;
        }
        return count(user, task.get("counter").getAsString()) >= task.get("target").getAsInt() ? 2 : 1;
    }

    private static JsonObject task(int id) throws IOException {
        for (JsonElement task : data().getAsJsonArray("tasks")) {
            if (task.getAsJsonObject().get("id").getAsInt() == id) {
                return task.getAsJsonObject();
            }
        }
        return null;
    }

    private static void list(HttpExchange exchange, AppEndpoints.User user, Map<String, String> params) throws IOException {
        JsonObject data = data();
        JsonArray tasks = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("tasks")) {
            JsonObject task = element.getAsJsonObject().deepCopy();
            task.addProperty("progress", count(user, task.get("counter").getAsString()));
            task.addProperty("status", status(user, task));
            tasks.add(task);
        }
        JsonObject reply = new JsonObject();
        reply.add("taskList", tasks);
        reply.add("template", data.get("template"));
        AppEndpoints.ok(exchange, reply);
    }

    /** Pays a task's reward in ingots and marks it claimed; anything else than a reward to claim is refused. */
    private static JsonObject claim(AppEndpoints.User user, JsonObject task) {
        double reward = task.get("rewardAmount").getAsDouble();
        int ingots = (int) Math.round(reward * 10000);
        user.userHaveYuanBaoNum += ingots;
        user.claimedTasks.put(task.get("id").getAsInt(), today());
        JsonObject report = new JsonObject();
        report.addProperty("rewardAmount", reward);
        report.addProperty("cashAmount", ingots);
        report.addProperty("haveYuanBao", user.userHaveYuanBaoNum);
        report.addProperty("haveCash", user.userHaveYuanBaoNum / 10000.0);
        return report;
    }

    private static void receive(HttpExchange exchange, AppEndpoints.User user, Map<String, String> params) throws IOException {
        JsonObject task = task(Integer.parseInt(params.getOrDefault("taskId", "0")));
        if (task == null || status(user, task) != 2) {
            AppEndpoints.fail(exchange, task == null ? "没有这个任务" : status(user, task) == 3 ? "该任务已领取" : "该任务还未完成");
            return;
        }
        AppEndpoints.ok(exchange, claim(user, task));
    }

    /**
     * A watched reward ad pays its ingots and counts toward today's video tasks; the sign-in double (place 192)
     * doubles today's check-in cash; a redId naming a task with its reward to claim claims it.
     */
    private static void adReward(HttpExchange exchange, AppEndpoints.User user, Map<String, String> params) throws IOException {
        int place = Integer.parseInt(params.getOrDefault("adPlace", "0"));
        int yuanBao = data().get("adRewardYuanBao").getAsInt();
        user.userHaveYuanBaoNum += yuanBao;
        user.counts.merge(today() + " adReward", 1, Integer::sum);
        if (place == 192) {
            user.checkInDoubled = true;
        }
        JsonObject task = task(Integer.parseInt(params.getOrDefault("redId", "0")));
        if (task != null && status(user, task) == 2) {
            claim(user, task);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("yuanBao", yuanBao);
        reply.addProperty("userHaveYuanBaoNum", user.userHaveYuanBaoNum);
        reply.addProperty("adPlace", place);
        reply.addProperty("scene", Integer.parseInt(params.getOrDefault("scene", "0")));
        AppEndpoints.ok(exchange, reply);
    }

    /** A video's red packet (yuan) is paid in ingots; a double's request (scene 2) pays nothing until its ad. */
    private static void videoReward(HttpExchange exchange, AppEndpoints.User user, Map<String, String> params) throws IOException {
        boolean pay = !"2".equals(params.get("scene"));
        if (pay) {
            user.userHaveYuanBaoNum += (int) Math.round(Double.parseDouble(params.getOrDefault("money", "0")) * 10000);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("isShowAnima", pay);
        reply.addProperty("userHaveYuanbao", user.userHaveYuanBaoNum);
        reply.addProperty("userHaveCashNum", user.userHaveYuanBaoNum / 10000.0);
        AppEndpoints.ok(exchange, reply);
    }

    /** Days checked in running; a missed day or a full week starts again at 0. */
    private static int checkInDays(AppEndpoints.User user) {
        if (today().equals(user.lastCheckIn)) {
            return user.checkInDays;
        }
        boolean yesterday = LocalDate.now().minusDays(1).toString().equals(user.lastCheckIn);
        return yesterday && user.checkInDays < 7 ? user.checkInDays : 0;
    }

    /** The day a check-in now is or was for (0-6). */
    private static JsonObject checkInDay(AppEndpoints.User user) throws IOException {
        int days = checkInDays(user);
        int index = today().equals(user.lastCheckIn) ? days - 1 : days;
        return data().getAsJsonArray("checkIn").get(index).getAsJsonObject();
    }

    private static void signInfo(HttpExchange exchange, AppEndpoints.User user, Map<String, String> params) throws IOException {
        int days = checkInDays(user);
        JsonArray details = new JsonArray();
        JsonArray week = data().getAsJsonArray("checkIn");
        for (int i = 0; i < week.size(); i++) {
            JsonObject day = week.get(i).getAsJsonObject();
            JsonObject detail = new JsonObject();
            detail.addProperty("isReceived", i < days);
            detail.addProperty("showMoney", day.has("rewardMoney")
                ? String.format(Locale.US, "%.2f", day.get("rewardMoney").getAsDouble()) : day.get("rewardCash").getAsString());
            detail.add("showCopywriting", day.get("showCopywriting"));
            details.add(detail);
        }
        JsonObject sign = new JsonObject();
        sign.addProperty("id", 1);
        sign.addProperty("rewardType", checkInDay(user).has("rewardMoney") ? 1 : 2);
        sign.addProperty("alipayAccount", "alipay".equals(user.loginType) ? user.account : null);
        sign.add("dailyDetails", details);
        sign.addProperty("signInDays", 1);
        sign.addProperty("isReceived", today().equals(user.lastCheckIn));
        sign.addProperty("activitySwitch", true);
        sign.addProperty("receivedDays", days);
        AppEndpoints.ok(exchange, sign);
    }

    /** Today's check-in reward: cash to transfer (doubled after the double's ad) or ingots. */
    private static JsonObject checkInReward(AppEndpoints.User user) throws IOException {
        JsonObject day = checkInDay(user);
        JsonObject reward = new JsonObject();
        reward.addProperty("rewardMoney", day.has("rewardMoney") ? day.get("rewardMoney").getAsDouble() * (user.checkInDoubled ? 2 : 1) : 0);
        reward.addProperty("rewardCash", day.has("rewardCash") ? day.get("rewardCash").getAsInt() : 0);
        return reward;
    }

    private static void checkIn(HttpExchange exchange, AppEndpoints.User user, Map<String, String> params) throws IOException {
        if (today().equals(user.lastCheckIn)) {
            AppEndpoints.fail(exchange, "今日已签到");
            return;
        }
        JsonObject reward = checkInReward(user);
        user.checkInDays = checkInDays(user) + 1;
        user.lastCheckIn = today();
        user.checkInDoubled = false;
        user.counts.merge(today() + " checkIn", 1, Integer::sum);
        user.userHaveYuanBaoNum += reward.get("rewardCash").getAsInt();
        user.transferredCash += reward.get("rewardMoney").getAsDouble();
        AppEndpoints.ok(exchange, reward);
    }

    private static void bindCheck(HttpExchange exchange, AppEndpoints.User user, Map<String, String> params) throws IOException {
        AppEndpoints.ok(exchange, checkInReward(user));
    }
}
