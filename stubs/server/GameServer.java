// Stand-in for the game server at https://203.0.113.10/customer/... (not served): an in-memory HTTP server on 127.0.0.1 for the tests and the start.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves the server contract of the team brief, computed from the requests: users by number, a
 * fresh 6-digit one-time code per login or sign-up (printed), a token per verification (the
 * Authorization header names the user), three tournaments (classic, quick, room) with stake
 * tiers, games with players and room codes, results, balances, transactions and history, and an
 * upload URL on itself. Every request is logged as "[server] METHOD path -> status".
 */
public final class GameServer {

    /** Status and JSON body (JSONObject or JSONArray) of one call. */
    public static final class Reply {
        public final int status;
        public final Object body;

        Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static final class User {
        String id, number, username, referralId;
        int totalGame, referralEarning;
        double totalEarning, totalWithdrawl, deposit, withdraw;
        boolean verified;
        String panNumber = "", panName = "";
        final List<JSONObject> transactions = new ArrayList<>();
    }

    static final class Tier {
        String id;
        double amount;
    }

    static final class Tournament {
        String id, name, type;
        int commission;
        final List<Tier> tiers = new ArrayList<>();
    }

    static final class Game {
        String id, type, tierId, roomId = "", status = "waiting", imageUrl;
        double amount;
        long updatedAt = System.currentTimeMillis();
        Tournament tournament;
        User winner;
        final List<User> players = new ArrayList<>();
        final Map<User, JSONObject> entries = new HashMap<>();
        final Map<User, double[]> stakes = new HashMap<>();
    }

    private final HttpServer http;
    private final Random random = new Random();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final List<Tournament> tournaments = new ArrayList<>();
    private final Map<String, Game> games = new LinkedHashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private boolean maintenance;
    private String lastWebToken;
    private String maintenanceMessage = "";
    private int seq;

    private GameServer() throws IOException {
        addTournament("Classic", "classic", 10, 10, 50, 100);
        addTournament("Quick", "quick", 10, 10, 50, 100);
        addTournament("Room", "room", 5);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "game-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", exchange -> {
            try {
                exchange(exchange);
            } finally {
                exchange.close();
            }
        });
        // started from a daemon thread, so that its dispatcher thread never keeps the JVM alive
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static GameServer start() {
        try {
            GameServer server = new GameServer();
            System.out.println("[server] listening on " + server.baseUrl());
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last one-time code issued for this number (null once it was used). */
    public synchronized String lastCode(String number) {
        return codes.get(number);
    }

    /** The push token (webToken) of the last verification received, or null. */
    public synchronized String lastWebToken() {
        return lastWebToken;
    }

    public synchronized void setMaintenance(boolean on, String message) {
        maintenance = on;
        maintenanceMessage = message;
    }

    /** The id of tournament 0 (classic), 1 (quick) or 2 (room). */
    public synchronized String tournamentId(int index) {
        return tournaments.get(index).id;
    }

    /** The bytes stored by PUT /upload/key, or null. */
    public synchronized byte[] uploaded(String key) {
        return uploads.get(key);
    }

    /**
     * Signs up (or logs in) a player without the app, through the same handlers as the HTTP
     * calls, adds the deposit and returns the player's token.
     */
    public String createUser(String number, String name, double deposit) {
        call("POST", "/customer/signup", null, json("number", number, "type", "signup", "username", name, "referralCode", ""));
        Reply verified = call("POST", "/customer/signup/verify", null, json("number", number, "code", lastCode(number), "webToken", ""));
        String token = ((JSONObject) verified.body).optString("token");
        if (deposit > 0) {
            call("POST", "/customer/add/deposit", token, json("transactionId", "stand-in", "amount", String.valueOf(deposit)));
        }
        return token;
    }

    public Reply createGame(String token, String tournamentId, String type, double amount) {
        return call("POST", "/customer/create/match", token, json("tournamentId", tournamentId, "type", type, "amount", amount));
    }

    public Reply joinGame(String token, String gameId) {
        return call("POST", "/customer/join/match", token, json("gameId", gameId));
    }

    /** One request as the HTTP handler serves it: method, path, Authorization token, JSON body. */
    public synchronized Reply call(String method, String path, String token, String body) {
        Reply reply;
        try {
            String text = body == null ? "" : body.trim();
            Object json = text.startsWith("[") ? new JSONArray(text) : new JSONObject(text.isEmpty() ? "{}" : text);
            reply = new Reply(200, route(method, path, token, json));
        } catch (Fail f) {
            reply = new Reply(f.status, message(f.getMessage()));
        } catch (JSONException e) {
            reply = new Reply(400, message("Bad request: " + e.getMessage()));
        }
        System.out.println("[server] " + method + " " + path + " -> " + reply.status);
        return reply;
    }

    private void exchange(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        byte[] in = exchange.getRequestBody().readAllBytes();
        Reply reply;
        if (method.equals("PUT") && path.startsWith("/upload/")) {
            String key = path.substring("/upload/".length());
            synchronized (this) {
                // only a key that /customer/presigned/url issued takes an upload
                if (uploads.containsKey(key)) {
                    uploads.put(key, in);
                    reply = new Reply(200, message("Stored"));
                } else {
                    reply = new Reply(403, message("Unknown upload key"));
                }
            }
            System.out.println("[server] " + method + " " + path + " -> " + reply.status);
        } else {
            reply = call(method, path, exchange.getRequestHeaders().getFirst("Authorization"), new String(in, StandardCharsets.UTF_8));
        }
        byte[] out = reply.body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private Object route(String method, String path, String token, Object json) throws JSONException {
        User user = token == null ? null : tokens.get(token);
        JSONObject body = json instanceof JSONObject ? (JSONObject) json : new JSONObject();
        String p = path.replaceAll("/+", "/");
        String key = method + " " + p;
        String id = "";
        for (String prefix : new String[]{"/customer/tournament/", "/customer/self/match/", "/customer/game/", "/customer/notify/other/"}) {
            if (p.startsWith(prefix) && p.length() > prefix.length()) {
                id = p.substring(prefix.length());
                key = method + " " + prefix + "{}";
            }
        }
        switch (key) {
            case "GET /customer/home": return home();
            case "GET /customer/initial": return initial();
            case "POST /customer/signup": return signup(body);
            case "POST /customer/signup/verify": return verify(body);
            case "GET /customer/tournament/{}": return tournament(auth(user), tournament(id));
            case "POST /customer/play/tournament": return play(auth(user), body);
            case "GET /customer/self/match/{}": return selfMatch(auth(user), tournament(id));
            case "POST /customer/create/match": return createMatch(auth(user), body);
            case "POST /customer/join/match": return joinMatch(auth(user), body);
            case "GET /customer/game/{}": auth(user); return game(game(id));
            case "PUT /customer/request/cancel": return cancel(auth(user), body);
            case "PUT /customer/presigned/url": return presignedUrl(auth(user), json);
            case "POST /customer/upload/image": return result(auth(user), body);
            case "PUT /customer/notify/other/{}": auth(user); game(id); return message("Notification sent");
            case "GET /customer/status": auth(user); tokens.remove(token); return message("Logged out");
            case "PUT /customer/update/kyc": return kyc(auth(user), body);
            case "GET /customer/wallet": return wallet(auth(user));
            case "GET /customer/history": return history(auth(user));
            case "POST /customer/request/withdraw": return withdraw(auth(user), body);
            case "POST /customer/add/deposit": return deposit(auth(user), body);
            default: throw new Fail(404, "Not found");
        }
    }

    private JSONObject home() throws JSONException {
        JSONArray list = new JSONArray();
        for (Tournament t : tournaments) {
            list.put(new JSONObject().put("_id", t.id).put("name", t.name).put("total", playing(t, null))
                    .put("show", true).put("commission", t.commission));
        }
        return new JSONObject().put("tournaments", list);
    }

    private JSONObject initial() throws JSONException {
        return new JSONObject().put("withdrawAmount", 50).put("depositAmount", 10).put("gamebet", 10)
                .put("maintainance", maintenance).put("maxWithdrawl", 10000).put("message", maintenanceMessage)
                .put("upi", "support@upi").put("telegram", "example_support").put("whatsapp", 9000000000L);
    }

    private JSONObject signup(JSONObject body) {
        String number = body.optString("number");
        User user = users.get(number);
        if ("signup".equals(body.optString("type"))) {
            if (user == null) {
                user = new User();
                user.id = nextId("user");
                user.number = number;
                user.username = body.optString("username");
                user.referralId = "REF" + (1000 + seq);
                users.put(number, user);
                for (User referrer : users.values()) {
                    if (referrer != user && referrer.referralId.equals(body.optString("referralCode"))) {
                        referrer.referralEarning += 10;
                        referrer.withdraw += 10;
                        transaction(referrer, "refer", 10, "success");
                    }
                }
            }
        } else if (user == null) {
            throw new Fail(401, "Number not registered");
        }
        String code = String.format(Locale.US, "%06d", random.nextInt(1_000_000));
        codes.put(number, code);
        System.out.println("[server] one-time code for " + number + ": " + code);
        return message("OTP sent");
    }

    private JSONObject verify(JSONObject body) throws JSONException {
        String number = body.optString("number");
        lastWebToken = body.optString("webToken");
        User user = users.get(number);
        if (user == null || !body.optString("code").equals(codes.get(number))) {
            throw new Fail(400, "Invalid OTP");
        }
        codes.remove(number);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return new JSONObject().put("message", "Logged in").put("token", token).put("user", profile(user));
    }

    private JSONObject tournament(User user, Tournament t) throws JSONException {
        JSONArray types = new JSONArray();
        for (Tier tier : t.tiers) {
            types.put(new JSONObject().put("type", t.type).put("_id", tier.id).put("amount", tier.amount).put("total", playing(t, tier.id)));
        }
        return withMyGame(new JSONObject().put("commission", t.commission).put("types", types), user, t);
    }

    private JSONObject play(User user, JSONObject body) throws JSONException {
        Tournament t = tournament(body.optString("tournamentId"));
        Tier tier = null;
        for (Tier each : t.tiers) {
            if (each.id.equals(body.optString("typeId"))) tier = each;
        }
        if (tier == null) throw new Fail(404, "Unknown stake");
        if (myGame(user, null) != null) throw new Fail(400, "You already have a running game");
        double[] stake = take(user, tier.amount);
        Game game = null;
        for (Game each : games.values()) {
            if (game == null && each.tournament == t && tier.id.equals(each.tierId) && each.status.equals("waiting") && each.players.size() == 1) game = each;
        }
        if (game == null) {
            game = newGame(t, t.type, tier.amount);
            game.tierId = tier.id;
        }
        enter(game, user, stake);
        return new JSONObject().put("message", "Joined").put("mygame", game(game));
    }

    private JSONObject selfMatch(User user, Tournament t) throws JSONException {
        JSONArray playing = new JSONArray(), open = new JSONArray();
        for (Game game : games.values()) {
            if (game.tournament != t) continue;
            if (game.status.equals("running")) playing.put(game(game));
            if (game.status.equals("waiting") && !game.players.contains(user)) open.put(game(game));
        }
        return withMyGame(new JSONObject().put("min", 10).put("playing", playing).put("games", open), user, t);
    }

    private JSONObject createMatch(User user, JSONObject body) throws JSONException {
        Tournament t = tournament(body.optString("tournamentId"));
        double amount = body.optDouble("amount", 0);
        double[] stake = take(user, amount);
        Game game = newGame(t, body.optString("type"), amount);
        enter(game, user, stake);
        return new JSONObject().put("message", "Match created").put("mygame", game(game));
    }

    private JSONObject joinMatch(User user, JSONObject body) throws JSONException {
        Game game = game(body.optString("gameId"));
        if (game.players.contains(user)) throw new Fail(400, "You cannot join your own game");
        if (!game.status.equals("waiting") || game.players.size() >= 2) throw new Fail(400, "Game is full");
        enter(game, user, take(user, game.amount));
        return new JSONObject().put("message", "Joined").put("mygame", game(game));
    }

    private JSONObject cancel(User user, JSONObject body) throws JSONException {
        Game game = game(body.optString("gameId"));
        if (!game.players.contains(user)) throw new Fail(400, "Not your game");
        if (game.status.equals("waiting") || game.status.equals("running")) {
            game.entries.get(user).put("cancelReason", body.optString("reason"));
            boolean all = true;
            for (JSONObject entry : game.entries.values()) all &= entry.has("cancelReason");
            if (game.players.size() == 1 || all) {
                game.status = "cancelled";
                game.updatedAt = System.currentTimeMillis();
                for (User player : game.players) {
                    double[] stake = game.stakes.get(player);
                    player.deposit += stake[0];
                    player.withdraw += stake[1];
                    transaction(player, "refund", stake[0], "success");
                    transaction(player, "refundWithdraw", stake[1], "success");
                }
            }
        }
        return profile(user);
    }

    /** The body is [{"num": n}]: n upload URLs, each for a new key. */
    private JSONArray presignedUrl(User user, Object json) throws JSONException {
        int num = (json instanceof JSONArray ? (JSONArray) json : new JSONArray()).getJSONObject(0).getInt("num");
        JSONArray urls = new JSONArray();
        for (int i = 0; i < num; i++) {
            String key = "result-" + user.id + "-" + nextId("img") + ".jpg";
            uploads.put(key, null);
            urls.put(new JSONObject().put("url", baseUrl() + "/upload/" + key).put("key", key));
        }
        return urls;
    }

    private JSONObject result(User user, JSONObject body) throws JSONException {
        Game game = game(body.optString("gameId"));
        if (!game.players.contains(user)) throw new Fail(400, "Not your game");
        boolean won = body.optBoolean("won");
        if (won) game.imageUrl = body.optString("imageUrl");
        if (!game.status.equals("running")) return message("Result already recorded");
        User winner = user;
        if (!won) {
            for (User player : game.players) {
                if (player != user) winner = player;
            }
        }
        game.status = "completed";
        game.winner = winner;
        game.updatedAt = System.currentTimeMillis();
        double prize = round(2 * game.amount * (100 - game.tournament.commission) / 100);
        for (User player : game.players) {
            player.totalGame++;
            game.entries.get(player).put("won", player == winner);
        }
        winner.withdraw += prize;
        winner.totalEarning += prize;
        transaction(winner, "withdrawl", prize, "success");
        return message("Result recorded");
    }

    private JSONObject kyc(User user, JSONObject body) throws JSONException {
        user.panNumber = body.optString("panNumber");
        user.panName = body.optString("panName");
        user.verified = true;
        return profile(user);
    }

    private JSONObject wallet(User user) throws JSONException {
        JSONArray list = new JSONArray();
        for (int i = user.transactions.size() - 1; i >= 0; i--) list.put(user.transactions.get(i));
        return profile(user).put("transactions", list);
    }

    private JSONArray history(User user) throws JSONException {
        JSONArray list = new JSONArray();
        List<Game> all = new ArrayList<>(games.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            Game game = all.get(i);
            if (!game.players.contains(user)) continue;
            JSONArray names = new JSONArray();
            for (User player : game.players) names.put(new JSONObject().put("username", player.username));
            JSONObject item = new JSONObject().put("amount", game.amount).put("commission", game.tournament.commission)
                    .put("name", game.tournament.name).put("status", game.status).put("type", game.type)
                    .put("updatedAt", iso(game.updatedAt)).put("users", names);
            if (game.winner != null) item.put("winner", game.winner.id);
            list.put(item);
        }
        return list;
    }

    private JSONObject withdraw(User user, JSONObject body) throws JSONException {
        double amount = body.optDouble("amount", 0);
        if (amount > user.withdraw) throw new Fail(400, "Insufficient winning balance");
        user.withdraw -= amount;
        user.totalWithdrawl += amount;
        transaction(user, "requested", amount, "initiated");
        return message("Withdraw request submitted");
    }

    private JSONObject deposit(User user, JSONObject body) throws JSONException {
        double amount = body.optDouble("amount", 0);
        user.deposit += amount;
        transaction(user, "deposit", amount, "success");
        return profile(user);
    }

    // ---- state helpers

    private User auth(User user) {
        if (user == null) throw new Fail(401, "Unauthorized");
        return user;
    }

    private Tournament tournament(String id) {
        for (Tournament t : tournaments) {
            if (t.id.equals(id)) return t;
        }
        throw new Fail(404, "Unknown tournament");
    }

    private Game game(String id) {
        Game game = games.get(id);
        if (game == null) throw new Fail(404, "Unknown game");
        return game;
    }

    private Game myGame(User user, Tournament t) {
        for (Game game : games.values()) {
            if ((t == null || game.tournament == t) && game.players.contains(user)
                    && (game.status.equals("waiting") || game.status.equals("running"))) return game;
        }
        return null;
    }

    private JSONObject withMyGame(JSONObject response, User user, Tournament t) throws JSONException {
        Game game = myGame(user, t);
        return game == null ? response : response.put("mygame", game(game));
    }

    private int playing(Tournament t, String tierId) {
        int count = 0;
        for (Game game : games.values()) {
            if (game.tournament == t && (tierId == null || tierId.equals(game.tierId))
                    && (game.status.equals("waiting") || game.status.equals("running"))) count += game.players.size();
        }
        return count;
    }

    /** Takes the stake from the deposit first, then from the winnings; returns both parts. */
    private double[] take(User user, double amount) {
        if (amount <= 0 || user.deposit + user.withdraw < amount) throw new Fail(400, "Insufficient balance");
        double fromDeposit = Math.min(user.deposit, amount);
        user.deposit = round(user.deposit - fromDeposit);
        user.withdraw = round(user.withdraw - (amount - fromDeposit));
        transaction(user, "removeDeposit", fromDeposit, "success");
        transaction(user, "removeWithdraw", amount - fromDeposit, "success");
        return new double[]{fromDeposit, amount - fromDeposit};
    }

    private Game newGame(Tournament t, String type, double amount) {
        Game game = new Game();
        game.id = nextId("game");
        game.tournament = t;
        game.type = type;
        game.amount = amount;
        games.put(game.id, game);
        return game;
    }

    private void enter(Game game, User user, double[] stake) throws JSONException {
        game.players.add(user);
        game.entries.put(user, new JSONObject().put("userId", user.id));
        game.stakes.put(user, stake);
        game.updatedAt = System.currentTimeMillis();
        if (game.players.size() == 2) {
            game.status = "running";
            game.roomId = String.format(Locale.US, "%08d", random.nextInt(100_000_000));
        }
    }

    private JSONObject game(Game game) throws JSONException {
        JSONArray players = new JSONArray(), entries = new JSONArray();
        for (User player : game.players) {
            players.put(new JSONObject().put("username", player.username));
            entries.put(new JSONObject(game.entries.get(player).toString()));
        }
        return new JSONObject().put("_id", game.id).put("amount", game.amount).put("roomId", game.roomId)
                .put("status", game.status).put("type", game.type).put("players", players).put("users", entries);
    }

    private JSONObject profile(User user) throws JSONException {
        return new JSONObject().put("_id", user.id).put("username", user.username).put("referralId", user.referralId)
                .put("number", user.number).put("totalGame", user.totalGame).put("totalEarning", round(user.totalEarning))
                .put("totalWithdrawl", round(user.totalWithdrawl)).put("deposit", round(user.deposit))
                .put("withdraw", round(user.withdraw)).put("referralEarning", user.referralEarning)
                .put("verified", user.verified).put("panNumber", user.panNumber).put("panName", user.panName);
    }

    /** Records a wallet transaction; a part of 0 gets no row. */
    private void transaction(User user, String type, double amount, String status) {
        if (round(amount) == 0) return;
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("type", type);
        entry.put("amount", round(amount));
        entry.put("status", status);
        entry.put("createdAt", iso(System.currentTimeMillis()));
        user.transactions.add(new JSONObject(entry));
    }

    private void addTournament(String name, String type, int commission, double... amounts) {
        Tournament t = new Tournament();
        t.id = nextId("tournament");
        t.name = name;
        t.type = type;
        t.commission = commission;
        for (double amount : amounts) {
            Tier tier = new Tier();
            tier.id = nextId("tier");
            tier.amount = amount;
            t.tiers.add(tier);
        }
        tournaments.add(t);
    }

    private String nextId(String prefix) {
        return prefix + (++seq);
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static String iso(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    private static JSONObject message(String text) {
        Map<String, Object> map = new HashMap<>();
        map.put("message", text);
        return new JSONObject(map);
    }

    private static String json(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return new JSONObject(map).toString();
    }
}
