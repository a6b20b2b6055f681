// Stand-in for the ad-config server (com.elvetor.ad.api.IAdApi): answers the ad config from
// stubs/data/ad/ad_config.json (networks with their app ids, each position's configs with weights and date
// windows) and takes the statistics uploads, keeping each upload's signed data.
package com.ym.mfjdq.server;

import com.sun.net.httpserver.HttpServer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AdConfigEndpoints {
    /** The signed data of each statistics upload, "addBounded:..." or "addEventBounded:...", in order. */
    public static final List<String> UPLOADS = new CopyOnWriteArrayList<>();

    private AdConfigEndpoints() {}

    static void register(HttpServer server) {
        server.createContext("/router/qryAdConfigShowList", StubServer.handler(exchange ->
                StubServer.send(exchange, 200, StubServer.data("ad/ad_config.json"))));
        for (String upload : new String[] {"addBounded", "addEventBounded"}) {
            server.createContext("/router/" + upload, StubServer.handler(exchange -> {
                String sign = StubServer.params(exchange).get("sign");
                if (sign == null || sign.isEmpty()) {
                    StubServer.send(exchange, 200, "{\"resp_code\":1,\"resp_msg\":\"no sign\"}");
                    return;
                }
                UPLOADS.add(upload + ":" + sign);
                StubServer.send(exchange, 200, "{\"resp_code\":0,\"resp_msg\":\"ok\"}");
            }));
        }
    }
}
