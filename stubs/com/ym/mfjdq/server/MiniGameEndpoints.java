// Stand-in for the mini-game server (RequestUrls/CommonHost, and the channel's global config): answers
// the endpoints the mini-game center calls in its {code, msg, data} shape, from stubs/data/minigame.
// Lists page by pageIndex, a search filters the games by its word, favourites are kept per openid (a user
// of the app's login, whose token comes as vivotoken). The search page's hot words and hot games come a
// group each request, the next one each time, turning round at the end.
package com.ym.mfjdq.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

final class MiniGameEndpoints {
    static final int PAGE_SIZE = 6;
    /** The top page's base list comes in rows of four: two rows a page. */
    static final int BASE_PAGE_SIZE = 8;
    /** The search page's groups: five hot words, four hot games (the most played first). */
    static final int HOT_WORD_GROUP = 5;
    static final int HOT_GAME_GROUP = 4;

    private final JsonObject data;
    private final Map<String, Set<String>> favourites = new HashMap<>();
    /** The requests each swapping endpoint has answered. */
    private final Map<String, Integer> turns = new HashMap<>();

    private MiniGameEndpoints(JsonObject data) {
        this.data = data;
    }

    static void register(HttpServer server) {
        MiniGameEndpoints endpoints;
        try {
            endpoints = new MiniGameEndpoints(JsonParser.parseString(StubServer.data("minigame/minigame.json")).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("stubs/data/minigame/minigame.json", e);
        }
        endpoints.on(server, "/api/cp/globalConfig", p -> {
            JsonObject channel = new JsonObject();
            channel.add("channelInfo", endpoints.data.get("channelInfo"));
            return channel;
        });
        endpoints.on(server, "/api/apk/globalConfig", p -> {
            JsonObject config = endpoints.data.getAsJsonObject("globalConfig").deepCopy();
            config.addProperty("currentTime", System.currentTimeMillis());
            return config;
        });
        endpoints.on(server, "/api/apk/topPageList", endpoints::topPage);
        endpoints.on(server, "/api/quickgamecenter/toppage/baselist", endpoints::baseList);
        endpoints.on(server, "/api/quickgamecenter/subTopComponents", p -> endpoints.moduleGames(p));
        endpoints.on(server, "/api/quickgamecenter/recentlyPlay", p -> endpoints.mostPlayed(4));
        endpoints.on(server, "/api/quickgamecenter/searchPage/hotWord", p -> {
            JsonArray words = new JsonArray();
            for (JsonElement word : endpoints.nextGroup("hotWords", endpoints.data.getAsJsonArray("hotWords").asList(), HOT_WORD_GROUP)) {
                JsonObject hot = new JsonObject();
                hot.add("hotWord", word);
                hot.addProperty("hotFlag", words.size() < 2 ? 1 : 0);
                words.add(hot);
            }
            return words;
        });
        endpoints.on(server, "/api/quickgamecenter/searchPage/recommendWord",
                p -> endpoints.data.getAsJsonArray("hotWords").get(0));
        endpoints.on(server, "/api/quickgamecenter/searchPage/recommendList", p -> {
            JsonArray games = new JsonArray();
            endpoints.nextGroup("hotGames", endpoints.byPlays(), HOT_GAME_GROUP).forEach(games::add);
            return games;
        });
        endpoints.on(server, "/api/quickgamecenter/searchDefaultPage/recommendList", p -> endpoints.mostPlayed(PAGE_SIZE));
        endpoints.on(server, "/api/quickgamecenter/game/searchSugList", p -> endpoints.search(p, false));
        endpoints.on(server, "/api/quickgamecenter/game/searchList", p -> endpoints.search(p, true));
        endpoints.on(server, "/api/quickgamecenter/topicInfo", endpoints::topic);
        endpoints.on(server, "/api/quickgame/favorite/list", p -> {
            JsonObject list = new JsonObject();
            list.add("quickgames", endpoints.games(new ArrayList<>(endpoints.favourites(p))));
            return list;
        });
        endpoints.on(server, "/api/quickgame/favorite/addGame", p -> {
            Set<String> favourites = endpoints.signedInFavourites(p);
            if (endpoints.game(p.get("pkgName")) == null) {
                throw new Refused(70001, "no game " + p.get("pkgName"));
            }
            favourites.add(p.get("pkgName"));
            return null;
        });
        endpoints.on(server, "/api/quickgame/favorite/deleteGame", p -> {
            endpoints.signedInFavourites(p).remove(p.get("pkgName"));
            return null;
        });
    }

    private void on(HttpServer server, String path, Function<Map<String, String>, JsonElement> answer) {
        server.createContext(path, StubServer.handler(exchange -> reply(exchange, answer)));
    }

    private void reply(HttpExchange exchange, Function<Map<String, String>, JsonElement> answer) throws IOException {
        Map<String, String> params = StubServer.params(exchange);
        JsonObject envelope = new JsonObject();
        try {
            JsonElement result;
            synchronized (this) {
                result = answer.apply(params);
            }
            envelope.addProperty("code", 0);
            envelope.addProperty("msg", "success");
            envelope.add("data", result);
        } catch (IllegalArgumentException e) {
            envelope.addProperty("code", e instanceof Refused ? ((Refused) e).code : 1);
            envelope.addProperty("msg", e.getMessage());
        }
        StubServer.send(exchange, 200, new Gson().toJson(envelope));
    }

    private Set<String> favourites(Map<String, String> params) {
        String user = params.getOrDefault("openid", "");
        return favourites.computeIfAbsent(user, u -> new LinkedHashSet<>());
    }

    /** A favourites change: the user (openid) of the app's login with its token (vivotoken), and a pkgName. */
    private Set<String> signedInFavourites(Map<String, String> params) {
        String openid = params.getOrDefault("openid", "");
        if (openid.isEmpty()) {
            throw new Refused(20001, "not logged in");
        }
        if (params.getOrDefault("pkgName", "").isEmpty()) {
            throw new Refused(20000, "no pkgName");
        }
        synchronized (AppEndpoints.USERS) {
            boolean valid = AppEndpoints.USERS.values().stream().anyMatch(user ->
                    String.valueOf(user.id).equals(openid) && user.token != null && user.token.equals(params.get("vivotoken")));
            if (!valid) {
                throw new Refused(20002, "bad token");
            }
        }
        return favourites(params);
    }

    /** A request the server turns down with its own code. */
    private static final class Refused extends IllegalArgumentException {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private JsonObject game(String pkgName) {
        for (JsonElement game : data.getAsJsonArray("games")) {
            if (game.getAsJsonObject().get("pkgName").getAsString().equals(pkgName)) {
                return game.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray games(List<String> pkgNames) {
        JsonArray games = new JsonArray();
        for (String pkgName : pkgNames) {
            JsonObject game = game(pkgName);
            if (game != null) {
                games.add(game);
            }
        }
        return games;
    }

    private static List<String> names(JsonArray array) {
        List<String> names = new ArrayList<>();
        array.forEach(element -> names.add(element.getAsString()));
        return names;
    }

    private List<JsonElement> byPlays() {
        List<JsonElement> games = new ArrayList<>();
        data.getAsJsonArray("games").forEach(games::add);
        games.sort((a, b) -> b.getAsJsonObject().get("playCount").getAsInt() - a.getAsJsonObject().get("playCount").getAsInt());
        return games;
    }

    private JsonArray mostPlayed(int count) {
        JsonArray top = new JsonArray();
        byPlays().stream().limit(count).forEach(top::add);
        return top;
    }

    /** The group of [size] after the one [name] answered last: the first request gets the first, the end turns round. */
    private List<JsonElement> nextGroup(String name, List<JsonElement> all, int size) {
        int turn = turns.merge(name, 1, Integer::sum) - 1;
        int from = turn % ((all.size() + size - 1) / size) * size;
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private static int number(Map<String, String> params, String name) {
        try {
            return Integer.parseInt(params.getOrDefault(name, "0"));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("bad " + name);
        }
    }

    private static int pageIndex(Map<String, String> params) {
        return params.containsKey("pageIndex") ? Math.max(1, number(params, "pageIndex")) : 1;
    }

    /** One page of games as a GameListBean: currentPage, hasNext, moduleId, quickgames. */
    private static JsonObject page(JsonArray games, int pageIndex, int moduleId) {
        return page(games, pageIndex, moduleId, PAGE_SIZE);
    }

    private static JsonObject page(JsonArray games, int pageIndex, int moduleId, int size) {
        JsonArray quickgames = new JsonArray();
        int from = (pageIndex - 1) * size;
        for (int i = from; i < Math.min(games.size(), from + size); i++) {
            quickgames.add(games.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("currentPage", pageIndex);
        page.addProperty("hasNext", from + size < games.size());
        page.addProperty("moduleId", moduleId);
        page.addProperty("allowedLabel", 1);
        page.add("quickgames", quickgames);
        return page;
    }

    private JsonObject module(int moduleId) {
        for (JsonElement module : data.getAsJsonArray("modules")) {
            if (module.getAsJsonObject().get("moduleId").getAsInt() == moduleId) {
                return module.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject moduleGames(Map<String, String> params) {
        int moduleId = number(params, "topModuleId");
        JsonObject module = module(moduleId);
        JsonArray games = module == null || !module.has("games") ? data.getAsJsonArray("games") : games(names(module.getAsJsonArray("games")));
        return page(games, pageIndex(params), moduleId);
    }

    /** The games that no module of the top page shows, less the ids the page already has. */
    private JsonArray baseGames(Set<String> shownIds) {
        Set<String> inModules = new LinkedHashSet<>();
        for (JsonElement module : data.getAsJsonArray("modules")) {
            if (module.getAsJsonObject().has("games")) {
                inModules.addAll(names(module.getAsJsonObject().getAsJsonArray("games")));
            }
        }
        JsonArray games = new JsonArray();
        for (JsonElement game : data.getAsJsonArray("games")) {
            JsonObject bean = game.getAsJsonObject();
            if (!inModules.contains(bean.get("pkgName").getAsString()) && !shownIds.contains(bean.get("id").getAsString())) {
                games.add(bean);
            }
        }
        return games;
    }

    private JsonObject baseList(Map<String, String> params) {
        String idList = params.getOrDefault("idList", "");
        Set<String> shown = new LinkedHashSet<>(Arrays.asList(idList.split(",")));
        JsonObject page = page(baseGames(shown), 1, number(params, "topModuleId"), BASE_PAGE_SIZE);
        page.addProperty("currentPage", pageIndex(params));
        return page;
    }

    private JsonObject topicCard(JsonObject topic) {
        JsonObject card = new JsonObject();
        card.add("topicId", topic.get("topicId"));
        card.add("title", topic.get("title"));
        card.addProperty("outerCard", "");
        return card;
    }

    private JsonObject topPage(Map<String, String> params) {
        JsonArray modules = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("modules")) {
            JsonObject source = element.getAsJsonObject();
            JsonObject module = new JsonObject();
            for (String key : new String[] {"moduleId", "title", "template", "sort"}) {
                module.add(key, source.get(key));
            }
            module.addProperty("hasNext", false);
            if (source.has("games")) {
                JsonArray games = games(names(source.getAsJsonArray("games")));
                JsonArray wrapped = new JsonArray();
                games.forEach(game -> {
                    JsonObject wrapper = new JsonObject();
                    wrapper.add("quickgame", game);
                    wrapped.add(wrapper);
                });
                module.add("gameComponent", wrapped);
                JsonObject bigCard = new JsonObject();
                bigCard.add("quickgame", games.get(0));
                bigCard.addProperty("bigCard", "");
                bigCard.add("recommend", games.get(0).getAsJsonObject().get("editorRecommend"));
                module.add("bigCardComponent", bigCard);
            }
            if (source.has("topics")) {
                JsonArray cards = new JsonArray();
                for (JsonElement topic : data.getAsJsonArray("topics")) {
                    if (names(source.getAsJsonArray("topics")).contains(topic.getAsJsonObject().get("topicId").getAsString())) {
                        cards.add(topicCard(topic.getAsJsonObject()));
                    }
                }
                module.add("topicComponent", cards);
            }
            modules.add(module);
        }
        JsonObject base = page(baseGames(new LinkedHashSet<>()), 1, 0, BASE_PAGE_SIZE);
        base.addProperty("style", 4);
        JsonObject top = new JsonObject();
        top.add("banners", data.get("banners"));
        top.add("moduleList", modules);
        top.add("baseList", base);
        return top;
    }

    private JsonObject search(Map<String, String> params, boolean paged) {
        String word = params.getOrDefault("search", "").trim();
        JsonArray found = new JsonArray();
        for (JsonElement game : data.getAsJsonArray("games")) {
            JsonObject bean = game.getAsJsonObject();
            if (!word.isEmpty() && (bean.get("gameName").getAsString().contains(word) || bean.get("typeName").getAsString().contains(word))) {
                found.add(bean);
            }
        }
        JsonObject result = page(found, paged ? pageIndex(params) : 1, 0);
        result.addProperty("target", word);
        result.addProperty("isResult", found.size() > 0);
        return result;
    }

    /** Without a topicId: the topics of module moduleId, as the topic cards of an empty topic. */
    private JsonObject moduleTopics(Map<String, String> params) {
        JsonObject module = module(number(params, "moduleId"));
        if (module == null || !module.has("topics")) {
            throw new IllegalArgumentException("no topics in module " + params.get("moduleId"));
        }
        JsonArray cards = new JsonArray();
        for (JsonElement topic : data.getAsJsonArray("topics")) {
            if (names(module.getAsJsonArray("topics")).contains(topic.getAsJsonObject().get("topicId").getAsString())) {
                cards.add(topicCard(topic.getAsJsonObject()));
            }
        }
        JsonObject page = page(new JsonArray(), 1, 0);
        page.add("title", module.get("title"));
        page.add("recommendTopics", cards);
        return page;
    }

    private JsonObject topic(Map<String, String> params) {
        String topicId = params.getOrDefault("topicId", "");
        if (topicId.isEmpty() && params.containsKey("moduleId")) {
            return moduleTopics(params);
        }
        JsonObject found = null;
        JsonArray others = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("topics")) {
            JsonObject topic = element.getAsJsonObject();
            if (topic.get("topicId").getAsString().equals(topicId)) {
                found = topic;
            } else {
                others.add(topicCard(topic));
            }
        }
        if (found == null) {
            // a topic taken off: no title, card or games, only the topics to go to instead
            JsonObject empty = page(new JsonArray(), 1, 0);
            empty.add("recommendTopics", others);
            return empty;
        }
        JsonObject page = page(games(names(found.getAsJsonArray("games"))), pageIndex(params), 0);
        page.add("title", found.get("title"));
        page.add("editRecommend", found.get("editRecommend"));
        page.addProperty("innerCard", "");
        page.add("recommendTopics", others);
        return page;
    }
}
