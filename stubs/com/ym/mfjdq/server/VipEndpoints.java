// Stand-in for the app's own backend (com.zenvora.nmhj), the VIP page's part: signed orders for VIP or one drama
// (kept per user, unpaid: no payment service answers here), the dramas bought one by one, and the RTA state.
package com.ym.mfjdq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.util.Map;
import java.util.UUID;

public final class VipEndpoints {
    private VipEndpoints() {}

    static void register(HttpServer server) {
        server.createContext("/app/pay/sign", StubServer.handler(e -> sign(e, false)));
        server.createContext("/app/pay/autoRenewSign", StubServer.handler(e -> sign(e, true)));
        server.createContext("/app/pay/purchasedList", StubServer.handler(VipEndpoints::purchased));
        server.createContext("/app/config/rta", StubServer.handler(e -> {
            JsonObject rta = new JsonObject();
            rta.addProperty("rtaStatus", 0);
            AppEndpoints.ok(e, rta);
        }));
    }

    /** Makes an unpaid order of the user and answers its signature: an Alipay order string, or WeChat Pay's fields. */
    private static void sign(HttpExchange exchange, boolean autoRenew) throws IOException {
        AppEndpoints.User user = AppEndpoints.byToken(exchange);
        if (user == null) {
            AppEndpoints.fail(exchange, "not logged in");
            return;
        }
        Map<String, String> params = StubServer.params(exchange);
        String orderId = UUID.randomUUID().toString().replace("-", "");
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("autoRenew", autoRenew);
        params.forEach(order::addProperty);
        order.addProperty("paid", false);
        synchronized (user) {
            user.orders.add(order);
        }
        JsonObject sign = new JsonObject();
        sign.addProperty("sign", "app_id=stub&out_trade_no=" + orderId + "&biz_content=" + params);
        if ("2".equals(params.get("payType"))) {
            sign.addProperty("partnerId", "stub-partner");
            sign.addProperty("prepayId", orderId);
            sign.addProperty("noncestr", orderId.substring(0, 16));
            sign.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        }
        AppEndpoints.ok(exchange, sign);
    }

    /** The dramas of the user's paid one-drama orders. */
    private static void purchased(HttpExchange exchange) throws IOException {
        AppEndpoints.User user = AppEndpoints.byToken(exchange);
        JsonArray dramas = new JsonArray();
        if (user != null) {
            synchronized (user) {
                for (JsonObject order : user.orders) {
                    if (order.get("paid").getAsBoolean() && "2".equals(order.get("payScene").getAsString())) {
                        dramas.add(order.get("shortDramaId").getAsString());
                    }
                }
            }
        }
        JsonObject list = new JsonObject();
        list.add("purchasedShortDramaList", dramas);
        AppEndpoints.ok(exchange, list);
    }
}
