/*
 * Part of the stand-in server (see StandInServer): one-to-one chat. IM accounts are "eve" + user id.
 * A sent IM message (the NIM stand-in's api/v1/im/send, where NetEase would call the app's
 * server) costs the chat's goldCost unless the peer set it free, and is refused with 4001 when
 * the wallet can't pay or the peer blocked the sender; it is kept as a push for the peer
 * ("NIM/im/p2p/msg/insert", see pushesFor). User card, chat config, gifts, translate, intimacy,
 * location and pin.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public final class ChatRoutes {
    /** Gold one message costs. */
    public static int goldCost = 10;
    /** The user card's imStatus for every peer: 1 send, 2 kept on the sender's phone only, 3 refused with imPrompt. */
    public static int imStatus = 1;
    public static String imPrompt = "This user is not taking messages";
    private static final Map<String, List<JsonObject>> pushes = new HashMap<>();
    private static final Map<String, Double> intimacy = new HashMap<>();
    private static final Set<String> pinned = new HashSet<>();
    private static final Map<String, String> locations = new HashMap<>();
    private static final AtomicLong peerIds = new AtomicLong(900000);
    /** Gifts sent so far in each combo of the chat's gift sheet and the live room's gift panel. */
    private static final Map<String, Integer> combos = new HashMap<>();

    private ChatRoutes() {
    }

    /** The gifts of api/v1/gift/list. */
    public static List<Map<String, Object>> gifts() {
        List<Map<String, Object>> list = new ArrayList<>();
        String[] names = {"Rose", "Kiss", "Car", "Lucky"};
        int[] values = {10, 50, 500, 20};
        for (int i = 0; i < names.length; i++) {
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("id", i + 1);
            g.put("name", names[i]);
            g.put("icon", "");
            g.put("value", values[i]);
            g.put("type", i == 3 ? 12 : 1);
            g.put("animateType", 0);
            g.put("animateResource", "");
            list.add(g);
        }
        return list;
    }

    /** The gift of that id; 404 where there is none. */
    static Map<String, Object> gift(String id) throws StandInServer.Refused {
        for (Map<String, Object> g : gifts()) if (String.valueOf(g.get("id")).equals(id)) return g;
        throw new StandInServer.Refused(404, "No such gift");
    }

    /** A second user to chat with. */
    public static StandInServer.Account newPeer(StandInServer s, String nickname) {
        StandInServer.Account a = new StandInServer.Account(String.valueOf(peerIds.incrementAndGet()));
        a.nickname = nickname;
        synchronized (s) {
            s.accounts.put(a.id, a);
        }
        return a;
    }

    /** A text message from one account to another, as the server pushes it to the receiver: {type, data{type, subType, bodyString, ts, from, to}}. */
    public static JsonObject textPush(StandInServer.Account from, StandInServer.Account to, String text) {
        JsonObject data = new JsonObject();
        data.addProperty("type", "text");
        data.addProperty("subType", 0);
        data.addProperty("bodyString", text);
        data.addProperty("ts", System.currentTimeMillis());
        data.addProperty("from", Long.parseLong(from.id));
        data.addProperty("to", Long.parseLong(to.id));
        JsonObject push = new JsonObject();
        push.addProperty("type", "NIM/im/p2p/msg/insert");
        push.add("data", data);
        return push;
    }

    /** A gift in the chat from one account to another, as the server pushes it (a custom message of subType 1: {type 1, data{gift, number}}). */
    public static JsonObject giftPush(StandInServer.Account from, StandInServer.Account to, Map<String, Object> gift, int count) {
        Gson gson = new Gson();
        JsonObject body = new JsonObject();
        body.addProperty("type", 1);
        JsonObject giftData = new JsonObject();
        giftData.add("gift", gson.toJsonTree(gift));
        giftData.addProperty("number", count);
        body.add("data", giftData);
        JsonObject push = textPush(from, to, body.toString());
        push.getAsJsonObject("data").addProperty("type", "custom");
        push.getAsJsonObject("data").addProperty("subType", 1);
        return push;
    }

    /** The pushes waiting for an account (taken). */
    public static synchronized List<JsonObject> pushesFor(StandInServer.Account account) {
        List<JsonObject> list = pushes.remove(account.id);
        return list == null ? new ArrayList<>() : list;
    }

    private static synchronized void push(String accountId, JsonObject push) {
        pushes.computeIfAbsent(accountId, k -> new ArrayList<>()).add(push);
    }

    /** The account logged in on the IM connection with [token] ("im-" and its app token); 302 without one. */
    static StandInServer.Account imLogin(StandInServer s, String token) throws StandInServer.Refused {
        StandInServer.Account a = token != null && token.startsWith("im-") ? s.accountForToken(token.substring(3)) : null;
        if (a == null) throw new StandInServer.Refused(302, "IM login needed");
        return a;
    }

    private static StandInServer.Account byIm(StandInServer s, String im) {
        if (im == null) return null;
        synchronized (s) {
            for (StandInServer.Account a : s.accounts.values()) if (im.equals(a.imUsername)) return a;
        }
        return null;
    }

    private static StandInServer.Account peer(StandInServer s, StandInServer.Request r) throws StandInServer.Refused {
        String id = r.param("userId") != null ? r.param("userId") : r.param("toUserId");
        StandInServer.Account a = id == null ? null : s.accounts.get(id.replace("eve", ""));
        if (a == null) throw new StandInServer.Refused(404, "No such user");
        return a;
    }

    private static String pair(StandInServer.Account a, StandInServer.Account b) {
        return a.id.compareTo(b.id) < 0 ? a.id + ":" + b.id : b.id + ":" + a.id;
    }

    /** The position ("latitude,longitude") the account's phone last shared (api/v1/user/location); null before any. */
    public static synchronized String locationOf(StandInServer.Account account) {
        return locations.get(account.id);
    }

    /** Queues a push for an account (what the server sends when something concerns it). */
    public static void pushTo(StandInServer.Account account, JsonObject push) {
        push(account.id, push);
    }

    /** A send of count gifts worth value each in a combo (comboId, or a new one): the combo's total so far and what gold could add. */
    static synchronized Map<String, Object> comboResponse(String comboId, int count, long gold, int value) {
        String id = comboId != null ? comboId : "combo-" + peerIds.incrementAndGet();
        int total = combos.merge(id, count, Integer::sum);
        return Map.of("comboId", id, "totalCount", total, "forecastMaxTotal", total + (int) (gold / value));
    }

    public static void register(StandInServer s) {
        // A new server starts with no chat state of its own (accounts are numbered afresh).
        synchronized (ChatRoutes.class) {
            pushes.clear();
            intimacy.clear();
            pinned.clear();
            locations.clear();
            combos.clear();
        }
        // The IM connection takes the pushes waiting for its account (see the NIM stand-in's pullPushes).
        s.route("api/v1/im/pushes", false, r -> {
            return Map.of("list", pushesFor(imLogin(s, r.param("imToken"))));
        });
        s.route("api/v1/im/send", false, r -> {
            StandInServer.Account from = imLogin(s, r.param("imToken"));
            StandInServer.Account to = byIm(s, r.param("to"));
            if (to == null) throw new StandInServer.Refused(404, "No such IM account");
            if (to.blocked.contains(Long.parseLong(from.id))) throw new StandInServer.Refused(4002, "You have been blocked");
            Wallet.spend(from, goldCost);
            JsonObject data = new JsonObject();
            int type = r.body.get("type").getAsInt();
            data.addProperty("type", type == 0 ? "text" : type == 1 ? "image" : type == 2 ? "audio" : "custom");
            data.addProperty("subType", r.body.has("subtype") ? r.body.get("subtype").getAsInt() : 0);
            data.addProperty("bodyString", type == 0 ? r.param("content") : r.param("attach"));
            data.addProperty("ts", System.currentTimeMillis());
            data.addProperty("from", Long.parseLong(from.id));
            data.addProperty("to", Long.parseLong(to.id));
            JsonObject p = new JsonObject();
            p.addProperty("type", "NIM/im/p2p/msg/insert");
            p.add("data", data);
            push(to.id, p);
            return null;
        });
        s.route("api/v1/im/userInfo", false, r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            JsonArray accounts = r.body.has("accounts") ? r.body.getAsJsonArray("accounts") : new JsonArray();
            for (JsonElement e : accounts) {
                StandInServer.Account a = byIm(s, e.getAsString());
                if (a == null) continue;
                Map<String, Object> u = new LinkedHashMap<>();
                u.put("account", a.imUsername);
                u.put("name", a.nickname);
                u.put("avatar", "");
                u.put("extension", new com.google.gson.Gson().toJson(a.toJson()));
                list.add(u);
            }
            return Map.of("list", list);
        });
        s.route("api/v1/im/userCard", true, r -> {
            StandInServer.Account a = peer(s, r);
            Map<String, Object> user = new LinkedHashMap<>(a.toJson());
            user.put("avatar", "");
            user.put("portrait", "");
            user.put("active", 1);
            user.put("cuteId", a.id);
            // the card shows the user's age, intro and region, from the user's profile
            Map<String, Object> profile = HomeRoutes.of(s).user(a);
            for (String key : new String[]{"age", "intro", "region"}) user.put(key, profile.get(key));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("imStatus", imStatus);
            data.put("imPrompt", imPrompt);
            data.put("charmLevel", 1);
            data.put("wealthLevel", 1);
            data.put("user", user);
            // and the user's album
            List<Map<String, Object>> images = new ArrayList<>();
            HomeRoutes.of(s).profile(a).album.forEach((id, image) -> images.add(Map.of("id", id, "image", image, "isVideo", false)));
            data.put("albumBean", Map.of("data", Map.of("images", images)));
            return data;
        });
        s.route("api/v1/im/chatConfig", true, r -> Map.of("prompt", "Each message costs " + goldCost + " coins", "goldCost", goldCost));
        s.route("api/v1/gift/list", true, r -> Map.of("list", gifts()));
        s.route("api/v1/gift/send", true, r -> {
            StandInServer.Account to = peer(s, r);
            int count = r.param("num") != null ? Integer.parseInt(r.param("num")) : 1;
            Map<String, Object> gift = gift(r.param("giftId"));
            Wallet.spend(r.account, (long) (Integer) gift.get("value") * count);
            synchronized (ChatRoutes.class) {
                intimacy.merge(pair(r.account, to), 0.1 * count, Double::sum);
            }
            // the gift goes into the chat on both sides (the panel shows it only from this push)
            JsonObject sent = giftPush(r.account, to, gift, count);
            push(to.id, sent);
            push(r.account.id, sent);
            return Map.of("gold", Wallet.gold(r.account), "gift", gift);
        });
        // The chat's gift sheet (IMGiftDialog): each send within a combo adds to its total; 4003 without the coins.
        s.route("api/v1/gift/combo/send", true, r -> {
            StandInServer.Account to = peer(s, r);
            int count = r.param("num") != null ? Integer.parseInt(r.param("num")) : 1;
            Map<String, Object> gift = gift(r.param("giftId"));
            int value = (Integer) gift.get("value");
            try {
                Wallet.spend(r.account, (long) value * count);
            } catch (StandInServer.Refused e) {
                throw new StandInServer.Refused(4003, "Not enough coins");
            }
            synchronized (ChatRoutes.class) {
                intimacy.merge(pair(r.account, to), 0.1 * count, Double::sum);
            }
            // the receiver's chat gets the gift (the sheet saves the sender's copy itself)
            push(to.id, giftPush(r.account, to, gift, count));
            long gold = Wallet.gold(r.account);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("gold", gold);
            data.put("gift", gift);
            data.put("number", count);
            data.put("comboResponse", comboResponse(r.param("comboId"), count, gold, value));
            data.put("walletGoldLog", Map.of("balance", gold));
            return data;
        });
        s.route("api/v1/data/translate", true, r -> Map.of("text", "[translated] " + r.param("text")));
        s.route("api/v1/im/intimacy", true, r -> {
            StandInServer.Account to = peer(s, r);
            synchronized (ChatRoutes.class) {
                return Map.of("intimacy", intimacy.getOrDefault(pair(r.account, to), 0.0));
            }
        });
        s.route("api/v1/user/location", true, r -> {
            synchronized (ChatRoutes.class) {
                locations.put(r.account.id, r.param("latitude") + "," + r.param("longitude"));
            }
            return null;
        });
        s.route("api/v1/im/stickTop", true, r -> {
            StandInServer.Account to = peer(s, r);
            synchronized (ChatRoutes.class) {
                if ("false".equals(r.param("top")) || "0".equals(r.param("top"))) pinned.remove(r.account.id + ">" + to.id);
                else pinned.add(r.account.id + ">" + to.id);
                return Map.of("top", pinned.contains(r.account.id + ">" + to.id));
            }
        });
    }
}
