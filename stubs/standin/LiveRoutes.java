package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Live rooms of the stand-in server (api/v1/live/...): the list with its game row, entering a room
 * (a loopback stream address on this server, the chat room's id), the chat pre-check (4010: chat
 * limit reached; 402: VIP needed), the room's chat (pushed to the other members as
 * "NIM/live/room/msg"), gifts paid from the Wallet (4003 without the coins) and counted per period,
 * the top three, the ranking, viewers, user cards. Tests make pushes with roomPush/blockPush.
 */
public final class LiveRoutes {
    private LiveRoutes() {
    }

    /** A live room: its anchor, who is in it, and what each viewer gave. */
    public static final class Room {
        public final StandInServer.Account anchor;
        public final String streamId;
        public final String imRoomId;
        public int liveStatus = 1;
        public final List<StandInServer.Account> members = new ArrayList<>();
        public final Map<String, Long> given = new LinkedHashMap<>();
        /** Each gift's giver, coins and time ({account id, Long coins, Long millis}), for the rankings by period. */
        public final List<Object[]> gifts = new ArrayList<>();

        Room(StandInServer.Account anchor) {
            this.anchor = anchor;
            this.streamId = "stream" + anchor.id;
            this.imRoomId = "room" + anchor.id;
        }
    }

    private static final Map<StandInServer, Map<String, Room>> rooms = new HashMap<>();
    /** Chat-check answers set by a test: account id -> {code, msg}. */
    private static final Map<String, Object[]> checks = new HashMap<>();

    public static synchronized Map<String, Room> rooms(StandInServer s) {
        return rooms.computeIfAbsent(s, k -> new LinkedHashMap<>());
    }

    /** Opens a room for a new anchor named [nickname]. */
    public static synchronized Room open(StandInServer s, String nickname) {
        Room room = new Room(ChatRoutes.newPeer(s, nickname));
        rooms(s).put(room.anchor.id, room);
        return room;
    }

    /** The next chat check of [account] answers [code] with [msg]. */
    public static synchronized void refuseNextCheck(StandInServer.Account account, int code, String msg) {
        checks.put(account.id, new Object[]{code, msg});
    }

    /** A room event for its members: {type:"NIM/live/room/msg", data{imRoomId, type, ...}}. */
    public static JsonObject roomPush(Room room, int type, JsonObject fields) {
        JsonObject data = fields == null ? new JsonObject() : fields.deepCopy();
        data.addProperty("imRoomId", room.imRoomId);
        data.addProperty("type", type);
        JsonObject push = new JsonObject();
        push.addProperty("type", "NIM/live/room/msg");
        push.add("data", data);
        return push;
    }

    /** The anchor of [room] blocked the viewer: {type:"NIM/live/blockUser", data{fromUserId, message}}. */
    public static JsonObject blockPush(Room room, String message) {
        JsonObject data = new JsonObject();
        data.addProperty("fromUserId", Long.parseLong(room.anchor.id));
        data.addProperty("message", message);
        JsonObject push = new JsonObject();
        push.addProperty("type", "NIM/live/blockUser");
        push.add("data", data);
        return push;
    }

    /** Sends [push] to every member of [room] but [except]. */
    public static void broadcast(Room room, JsonObject push, StandInServer.Account except) {
        List<StandInServer.Account> to;
        synchronized (LiveRoutes.class) {
            to = new ArrayList<>(room.members);
        }
        for (StandInServer.Account a : to) if (a != except) ChatRoutes.pushTo(a, push);
    }

    private static Map<String, Object> card(StandInServer.Account a) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", Long.parseLong(a.id));
        user.put("nickname", a.nickname);
        user.put("icon", "");
        user.put("gender", a.gender);
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("user", user);
        card.put("wealthLevel", 0);
        card.put("charmLevel", 0);
        return card;
    }

    private static Room room(StandInServer s, String key) throws StandInServer.Refused {
        for (Room r : rooms(s).values()) {
            if (r.anchor.id.equals(key) || r.imRoomId.equals(key) || r.streamId.equals(key)) return r;
        }
        throw new StandInServer.Refused(404, "No such room");
    }

    /** The room's anchor as [viewer] sees it in a list (liked: [viewer] follows the anchor; age and region from its profile). */
    static Map<String, Object> entry(Room r, StandInServer s, StandInServer.Account viewer) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("id", Long.parseLong(r.anchor.id));
        e.put("nickname", r.anchor.nickname);
        e.put("gender", r.anchor.gender);
        Map<String, Object> profile = HomeRoutes.of(s).user(r.anchor);
        e.put("age", profile.get("age"));
        e.put("region", profile.get("region"));
        e.put("liked", HomeRoutes.liked(viewer, r.anchor));
        return e;
    }

    /** [from] gave [coins] in [room] [daysAgo] days ago (a test's history for the rankings). */
    public static synchronized void give(Room room, StandInServer.Account from, long coins, int daysAgo) {
        room.given.merge(from.id, coins, Long::sum);
        room.gifts.add(new Object[]{from.id, coins, System.currentTimeMillis() - daysAgo * 86_400_000L});
    }

    /** The givers of [r] by coins given in the [period] (day, week, month: the last 1, 7, 30 days). */
    private static List<Map<String, Object>> rank(Room r, StandInServer s, String period) {
        int days = "day".equals(period) ? 1 : "week".equals(period) ? 7 : 30;
        long since = System.currentTimeMillis() - days * 86_400_000L;
        Map<String, Long> given = new LinkedHashMap<>();
        synchronized (LiveRoutes.class) {
            for (Object[] g : r.gifts) if ((Long) g[2] > since) given.merge((String) g[0], (Long) g[1], Long::sum);
        }
        return rank(given, s);
    }

    private static List<Map<String, Object>> rank(Room r, StandInServer s) {
        return rank(r.given, s);
    }

    private static List<Map<String, Object>> rank(Map<String, Long> given, StandInServer s) {
        List<Map.Entry<String, Long>> sorted = new ArrayList<>(given.entrySet());
        sorted.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, Long> e : sorted) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("rank", String.valueOf(list.size() + 1));
            d.put("score", (double) e.getValue());
            d.put("userCard", card(s.accounts.get(e.getKey())));
            list.add(d);
        }
        return list;
    }

    public static void register(StandInServer s) {
        // A new server starts with no chat checks of its own (accounts are numbered afresh).
        synchronized (LiveRoutes.class) {
            checks.clear();
        }
        s.route("api/v1/live/list", true, r -> {
            int offset = r.param("offset") == null ? 0 : Integer.parseInt(r.param("offset"));
            List<Map<String, Object>> list = new ArrayList<>();
            List<Room> all;
            synchronized (LiveRoutes.class) {
                all = new ArrayList<>(rooms(s).values());
            }
            for (int i = offset; i < Math.min(all.size(), offset + 20); i++) list.add(entry(all.get(i), s, r.account));
            Map<String, Object> game = new LinkedHashMap<>();
            game.put("name", "Dice");
            game.put("url", s.url() + "game/dice");
            game.put("icon", "");
            return Map.of("list", list, "gameList", List.of(game), "gameToken", "game-token");
        });
        s.route("api/v1/live/enter", true, r -> {
            Room room = room(s, r.param("liveId"));
            synchronized (LiveRoutes.class) {
                if (!room.members.contains(r.account)) room.members.add(r.account);
            }
            JsonObject enter = new JsonObject();
            enter.add("user", new com.google.gson.Gson().toJsonTree(card(r.account).get("user")));
            broadcast(room, roomPush(room, 3, enter), r.account);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("url", s.url() + "live/" + room.streamId + ".flv");
            data.put("streamId", room.streamId);
            data.put("roomId", room.anchor.id);
            data.put("imRoomId", room.imRoomId);
            data.put("imRoomToken", "token-" + room.imRoomId);
            data.put("liveStatus", room.liveStatus);
            data.put("gameToken", "game-token");
            data.put("gameUrl", s.url() + "game/dice");
            return data;
        });
        s.route("api/v1/live/userCard", true, r -> {
            String id = r.param("userId");
            StandInServer.Account a = id == null ? r.account : s.accounts.get(id);
            if (a == null) throw new StandInServer.Refused(404, "No such user");
            // the card shows the user's id, age and intro, from the user's profile
            Map<String, Object> card = card(a);
            Map<String, Object> profile = HomeRoutes.of(s).user(a);
            @SuppressWarnings("unchecked") Map<String, Object> user = (Map<String, Object>) card.get("user");
            for (String key : new String[]{"cuteId", "age", "intro"}) user.put(key, profile.get(key));
            return card;
        });
        s.route("api/v1/live/checkMessage", true, r -> {
            Object[] refusal;
            synchronized (LiveRoutes.class) {
                refusal = checks.remove(r.account.id);
            }
            if (refusal != null) throw new StandInServer.Refused((Integer) refusal[0], (String) refusal[1]);
            room(s, r.param("streamId"));
            return null;
        });
        // the room's chat, sent on the IM connection (its login in the imToken header)
        s.route("api/v1/live/room/send", false, r -> {
            StandInServer.Account from = ChatRoutes.imLogin(s, r.headers.get("imtoken"));
            Room room = room(s, r.param("imRoomId"));
            JsonObject text = new JsonObject();
            text.addProperty("text", r.param("text"));
            text.add("user", new com.google.gson.Gson().toJsonTree(card(from).get("user")));
            broadcast(room, roomPush(room, 2, text), from);
            return null;
        });
        s.route("api/v1/live/top3", true, r -> {
            List<Map<String, Object>> list = rank(room(s, r.param("imRoomId")), s);
            return Map.of("rankList", list.subList(0, Math.min(3, list.size())));
        });
        s.route("api/v1/live/rank", true, r -> {
            Room room = room(s, r.param("liveId"));
            List<Map<String, Object>> list = rank(room, s, r.param("period"));
            int offset = r.param("offset") == null ? 0 : Integer.parseInt(r.param("offset"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list.subList(Math.min(offset, list.size()), Math.min(offset + 20, list.size())));
            // the viewer's own place, when they gave in the period
            for (Map<String, Object> d : list) {
                @SuppressWarnings("unchecked") Map<String, Object> user = (Map<String, Object>) ((Map<String, Object>) d.get("userCard")).get("user");
                if (String.valueOf(user.get("id")).equals(r.account.id)) data.put("owner", d);
            }
            return data;
        });
        s.route("api/v1/live/onlineUsers", true, r -> {
            Room room = room(s, r.param("roomId"));
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (LiveRoutes.class) {
                for (StandInServer.Account a : room.members) list.add(Map.of("user", card(a).get("user")));
            }
            int offset = r.param("offset") == null ? 0 : Integer.parseInt(r.param("offset"));
            return Map.of("list", list.subList(Math.min(offset, list.size()), Math.min(offset + 20, list.size())));
        });
        s.route("api/v1/live/gift/list", true, r -> Map.of("list", ChatRoutes.gifts(), "recommendList", ChatRoutes.gifts().subList(0, 3)));
        s.route("api/v1/live/gift/send", true, r -> {
            Room room = room(s, r.param("streamId"));
            int count = r.param("count") == null ? 1 : Integer.parseInt(r.param("count"));
            Map<String, Object> gift = ChatRoutes.gift(r.param("giftId"));
            long cost = (long) (Integer) gift.get("value") * count;
            try {
                Wallet.spend(r.account, cost);
            } catch (StandInServer.Refused e) {
                throw new StandInServer.Refused(4003, "Not enough coins");
            }
            synchronized (LiveRoutes.class) {
                room.given.merge(r.account.id, cost, Long::sum);
                room.gifts.add(new Object[]{r.account.id, cost, System.currentTimeMillis()});
            }
            JsonObject fields = new JsonObject();
            com.google.gson.Gson gson = new com.google.gson.Gson();
            JsonObject attachment = new JsonObject();
            attachment.add("gift", gson.toJsonTree(gift));
            attachment.addProperty("number", count);
            attachment.add("fromUser", gson.toJsonTree(card(r.account).get("user")));
            // The gift panel's combos: each send with the combo's id adds to its total.
            int value = (Integer) gift.get("value");
            Map<String, Object> combo = ChatRoutes.comboResponse(r.param("comboId"), count, Wallet.gold(r.account), value);
            attachment.add("comboResponse", gson.toJsonTree(combo));
            fields.add("gift", attachment);
            fields.add("user", gson.toJsonTree(card(r.account).get("user")));
            // the whole room sees the gift, the sender too (the room shows gifts only from this push)
            broadcast(room, roomPush(room, 102, fields), null);
            int total = (Integer) combo.get("totalCount");
            Map<String, Object> data = new LinkedHashMap<>();
            if (((Integer) gift.get("type")) == 12) {
                // a lucky gift wins back its price on the combo's first send, paid into the wallet
                boolean wins = total == count;
                if (wins) Wallet.add(r.account, value);
                data.put("luckGiftRebates", wins ? List.of(Map.of("rebateCoin", (long) value, "gobleIndex", total - 1)) : List.of());
            }
            data.put("gold", Wallet.gold(r.account));
            data.put("gift", gift);
            data.put("number", count);
            data.put("comboResponse", combo);
            return data;
        });
    }
}
