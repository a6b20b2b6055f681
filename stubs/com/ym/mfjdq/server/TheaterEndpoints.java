// Stand-in for the app's own backend (com.zenvora.nmhj), its short-drama theater: categories, drama pages and
// ranks, the daily free drama, searches, VIP prices and withdraw amounts from stubs/data/app/theater.json; each
// user's watch records and chased dramas kept in the user store, with every drama's view and chase counts; one short
// video (stubs/data/app/episode.mp4) for each episode of the dramas that play from URLs.
package com.ym.mfjdq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TheaterEndpoints {
    private static JsonObject data;
    /** The dramas, with their counts as they change. */
    private static List<JsonObject> dramas;

    private TheaterEndpoints() {}

    static void register(HttpServer server) {
        server.createContext("/app/drama/classify", StubServer.handler(TheaterEndpoints::classify));
        server.createContext("/app/drama/searchConfig", StubServer.handler(TheaterEndpoints::searchConfig));
        server.createContext("/app/drama/search", StubServer.handler(TheaterEndpoints::search));
        server.createContext("/app/drama/page", StubServer.handler(e -> page(e, false)));
        server.createContext("/app/drama/records", StubServer.handler(e -> page(e, true)));
        server.createContext("/app/drama/recordById", StubServer.handler(TheaterEndpoints::recordById));
        server.createContext("/app/drama/free", StubServer.handler(TheaterEndpoints::free));
        server.createContext("/app/drama/rank", StubServer.handler(TheaterEndpoints::rank));
        server.createContext("/app/drama/detail", StubServer.handler(TheaterEndpoints::detail));
        server.createContext("/app/drama/watchRecords", StubServer.handler(TheaterEndpoints::watchRecords));
        server.createContext("/app/drama/saveRecord", StubServer.handler(TheaterEndpoints::saveRecord));
        server.createContext("/app/drama/media/", StubServer.handler(TheaterEndpoints::media));
        server.createContext("/app/pay/vipPrice", StubServer.handler(e -> AppEndpoints.ok(e, data().get("vipPrice"))));
        server.createContext("/app/mine/extractConfig", StubServer.handler(e -> AppEndpoints.ok(e, data().get("extractConfig"))));
    }

    private static synchronized JsonObject data() throws IOException {
        if (data == null) {
            data = JsonParser.parseString(StubServer.data("app/theater.json")).getAsJsonObject();
            dramas = new ArrayList<>();
            for (JsonElement drama : data.getAsJsonArray("dramas")) {
                dramas.add(drama.getAsJsonObject());
            }
        }
        return data;
    }

    private static synchronized List<JsonObject> dramas(int groupId) throws IOException {
        data();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject drama : dramas) {
            if (groupId == 0 || drama.get("groupId").getAsInt() == groupId) {
                list.add(drama);
            }
        }
        return list;
    }

    private static synchronized JsonObject drama(long id) throws IOException {
        for (JsonObject drama : dramas(0)) {
            if (drama.get("id").getAsLong() == id) {
                return drama;
            }
        }
        return null;
    }

    private static int intParam(Map<String, String> params, String key, int def) {
        try {
            return Integer.parseInt(params.getOrDefault(key, ""));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A drama as the app's drama lists carry it; its episode URLs when it plays from them (shortSource 2). */
    private static JsonObject info(HttpExchange exchange, JsonObject drama, AppEndpoints.User user) {
        JsonObject info = new JsonObject();
        long id = drama.get("id").getAsLong();
        info.addProperty("shortDramaId", id);
        info.addProperty("shortDramaTitle", drama.get("title").getAsString());
        info.addProperty("shortDramaDesc", drama.get("desc").getAsString());
        info.addProperty("shortDramaType", drama.get("type").getAsString());
        info.addProperty("shortDramaTotal", drama.get("total").getAsInt());
        info.addProperty("shortDramaStatus", drama.get("status").getAsInt());
        info.addProperty("shortDramaScriptAuthor", drama.get("scriptAuthor").getAsString());
        info.addProperty("shortDramaScriptName", drama.get("scriptName").getAsString());
        info.addProperty("shortDramaCoverImage", "");
        info.addProperty("tag", drama.get("tag").getAsString());
        info.addProperty("dramaGroup", drama.get("type").getAsString());
        info.addProperty("showViewNum", drama.get("views").getAsString());
        info.addProperty("showChaseDramaNum", drama.get("chases").getAsString());
        int source = drama.has("shortSource") ? drama.get("shortSource").getAsInt() : 1;
        info.addProperty("shortSource", source);
        if (source == 2) {
            JsonArray urls = new JsonArray();
            String host = "http://" + exchange.getLocalAddress().getHostString() + ":" + exchange.getLocalAddress().getPort();
            for (int episode = 1; episode <= drama.get("total").getAsInt(); episode++) {
                urls.add(host + "/app/drama/media/" + id + "/" + episode + ".mp4");
            }
            info.add("dramaUrlList", urls);
        }
        if (user != null) {
            synchronized (user.watchedEpisodes) {
                Integer current = user.watchedEpisodes.get(id);
                info.addProperty("shortDramaCurrent", current == null ? 1 : current);
                info.addProperty("isChaseDrama", user.chasedDramas.contains(id) ? 1 : 0);
            }
        }
        return info;
    }

    private static JsonObject list(String field, List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        JsonObject reply = new JsonObject();
        reply.add(field, array);
        return reply;
    }

    private static void classify(HttpExchange exchange) throws IOException {
        JsonObject reply = new JsonObject();
        reply.add("shortDramaGroupDirectoryVOList", data().get("groups"));
        AppEndpoints.ok(exchange, reply);
    }

    /** The hot searches: up to five dramas named by the data file. */
    private static void searchConfig(HttpExchange exchange) throws IOException {
        JsonObject config = new JsonObject();
        int slot = 1;
        for (JsonElement id : data().getAsJsonArray("hotSearch")) {
            JsonObject drama = drama(id.getAsLong());
            if (drama != null && slot <= 5) {
                JsonObject hot = new JsonObject();
                hot.addProperty("hotSearchName", drama.get("title").getAsString());
                hot.addProperty("shortDramaId", id.getAsLong());
                config.add("hotSearch" + slot++, hot);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("searchPageConfigVO", config);
        AppEndpoints.ok(exchange, reply);
    }

    /** The dramas whose title, description or tags hold the word; an empty word finds none. */
    private static void search(HttpExchange exchange) throws IOException {
        String word = StubServer.params(exchange).getOrDefault("word", "").trim();
        AppEndpoints.User user = AppEndpoints.byToken(exchange);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject drama : dramas(0)) {
            String text = drama.get("title").getAsString() + " " + drama.get("desc").getAsString() + " " + drama.get("tag").getAsString();
            if (!word.isEmpty() && text.contains(word)) {
                found.add(info(exchange, drama, user));
            }
        }
        AppEndpoints.ok(exchange, list("shortDramaInfoVOList", found));
    }

    /** Page `page` (from 1) of `size` dramas of a category (groupId 0: all), as drama infos or as records. */
    private static void page(HttpExchange exchange, boolean records) throws IOException {
        Map<String, String> params = StubServer.params(exchange);
        int page = Math.max(1, intParam(params, "page", 1));
        int size = Math.max(1, intParam(params, "size", 10));
        List<JsonObject> all = dramas(intParam(params, "groupId", 0));
        AppEndpoints.User user = AppEndpoints.byToken(exchange);
        List<JsonObject> items = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            items.add(info(exchange, all.get(i), user));
        }
        AppEndpoints.ok(exchange, list(records ? "userShortDramaRecordVOList" : "shortDramaInfoVOList", items));
    }

    private static void recordById(HttpExchange exchange) throws IOException {
        JsonObject drama;
        try {
            drama = drama(Long.parseLong(StubServer.params(exchange).getOrDefault("shortDramaId", "")));
        } catch (NumberFormatException e) {
            drama = null;
        }
        if (drama == null) {
            AppEndpoints.fail(exchange, "no such drama");
            return;
        }
        AppEndpoints.ok(exchange, list("userShortDramaRecordVOList", List.of(info(exchange, drama, AppEndpoints.byToken(exchange)))));
    }

    private static void free(HttpExchange exchange) throws IOException {
        JsonObject drama = drama(data().get("freeDramaId").getAsLong());
        List<JsonObject> items = drama == null ? List.of() : List.of(info(exchange, drama, AppEndpoints.byToken(exchange)));
        AppEndpoints.ok(exchange, list("shortDramaInfoVOList", items));
    }

    /** Type 1 ranks by views (hot rank), type 2 by chases (total rank); each drama carries its rank. */
    private static void rank(HttpExchange exchange) throws IOException {
        int type = intParam(StubServer.params(exchange), "type", 1);
        String key = type == 2 ? "chases" : "views";
        List<JsonObject> sorted;
        synchronized (TheaterEndpoints.class) {
            sorted = new ArrayList<>(dramas(0));
            sorted.sort(Comparator.comparingInt((JsonObject d) -> d.get(key).getAsInt()).reversed());
        }
        AppEndpoints.User user = AppEndpoints.byToken(exchange);
        List<JsonObject> items = new ArrayList<>();
        for (int i = 0; i < sorted.size(); i++) {
            JsonObject info = info(exchange, sorted.get(i), user);
            info.addProperty("rankingType", type);
            info.addProperty("ranking", i + 1);
            items.add(info);
        }
        AppEndpoints.ok(exchange, list("shortDramaInfoVOList", items));
    }

    private static void detail(HttpExchange exchange) throws IOException {
        JsonObject drama = drama(intParam(StubServer.params(exchange), "shortDramaId", 0));
        if (drama == null) {
            AppEndpoints.fail(exchange, "no such drama");
            return;
        }
        AppEndpoints.ok(exchange, list("shortDramaInfoVOList", List.of(info(exchange, drama, AppEndpoints.byToken(exchange)))));
    }

    /** The user's watched dramas, the latest first. */
    private static void watchRecords(HttpExchange exchange) throws IOException {
        AppEndpoints.User user = AppEndpoints.byToken(exchange);
        List<JsonObject> items = new ArrayList<>();
        if (user != null) {
            List<Long> ids;
            synchronized (user.watchedEpisodes) {
                ids = new ArrayList<>(user.watchedEpisodes.keySet());
            }
            for (int i = ids.size() - 1; i >= 0; i--) {
                JsonObject drama = drama(ids.get(i));
                if (drama != null) {
                    items.add(info(exchange, drama, user));
                }
            }
        }
        AppEndpoints.ok(exchange, list("userShortDramaRecordVOList", items));
    }

    /** Saves the episode the user reached (the drama moves to the front) and counts a view; flag 1 also a chase. */
    private static void saveRecord(HttpExchange exchange) throws IOException {
        AppEndpoints.User user = AppEndpoints.byToken(exchange);
        Map<String, String> params = StubServer.params(exchange);
        JsonObject drama;
        try {
            drama = drama(Long.parseLong(params.getOrDefault("shortDramaId", "")));
        } catch (NumberFormatException e) {
            drama = null;
        }
        if (user == null || drama == null) {
            AppEndpoints.fail(exchange, user == null ? "not logged in" : "no such drama");
            return;
        }
        long id = drama.get("id").getAsLong();
        synchronized (TheaterEndpoints.class) {
            synchronized (user.watchedEpisodes) {
                user.watchedEpisodes.remove(id);
                user.watchedEpisodes.put(id, Math.max(1, intParam(params, "current", 1)));
                drama.addProperty("views", drama.get("views").getAsInt() + 1);
                if ("1".equals(params.get("flag")) && user.chasedDramas.add(id)) {
                    drama.addProperty("chases", drama.get("chases").getAsInt() + 1);
                }
            }
        }
        AppEndpoints.ok(exchange, null);
    }

    /** An episode's media, /app/drama/media/<drama id>/<episode>.mp4: the data file's one short video for each episode. */
    private static void media(HttpExchange exchange) throws IOException {
        Matcher path = Pattern.compile("/app/drama/media/(\\d+)/(\\d+)\\.mp4").matcher(exchange.getRequestURI().getPath());
        JsonObject drama = path.matches() ? drama(Long.parseLong(path.group(1))) : null;
        if (drama == null || Integer.parseInt(path.group(2)) < 1 || Integer.parseInt(path.group(2)) > drama.get("total").getAsInt()) {
            StubServer.send(exchange, 404, "{\"error\":\"no such episode\"}");
            return;
        }
        byte[] video = StubServer.bytes("app/episode.mp4");
        exchange.getResponseHeaders().set("Content-Type", "video/mp4");
        exchange.sendResponseHeaders(200, video.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(video);
        }
    }
}
