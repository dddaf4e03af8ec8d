/*
 * Part of the stand-in server (see StandInServer): video calls (api/v1/call_eve/...). A call is
 * placed (refused with 402 when the caller's gold can't pay the first minute), rings at the peer
 * (push NIM/call_eve/request), is accepted (the first minute charged per the server's price through
 * Wallet, or free seconds used first), cancelled, refused or hung up (every further started minute
 * charged); each step is pushed to the other side as NIM/call_eve/<step>, the call entity as JSON.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class CallRoutes {
    /** Coins a minute (eveActualPrice). */
    public static long price = 60;
    /** Free seconds per account id (used before any coin). */
    public static final Map<String, Long> freeSeconds = new HashMap<>();
    /** Coins given for a call's feedback. */
    public static long feedbackBonus = 5;
    /** Games the call screen offers after the first (api/v1/call_eve/game): {icon, url, name}. */
    public static final List<Map<String, Object>> moreGames = new java.util.ArrayList<>();

    private static final AtomicLong ids = new AtomicLong(5000);
    private static final Map<String, Call> calls = new HashMap<>();

    /** A call between caller and callee; payer pays (the app user's side). */
    public static final class Call {
        public final String id;
        public final StandInServer.Account caller;
        public final StandInServer.Account callee;
        public StandInServer.Account payer;
        public String state = "ringing";
        public long free;
        public long createdMs = System.currentTimeMillis();
        public long acceptMs;
        public long finishMs;
        /** Seconds talked, when a test sets it (otherwise from the clock). */
        public Long duration;
        public long charged;
        public boolean reported;
        /** A free trial call (NIM/freeCall/dial): the peer's video only, no room. */
        public boolean trial;

        Call(StandInServer.Account caller, StandInServer.Account callee) {
            this.id = String.valueOf(ids.incrementAndGet());
            this.caller = caller;
            this.callee = callee;
            this.payer = caller;
        }

        public String room() {
            return "room_" + id;
        }

        public String stream(StandInServer.Account a) {
            return "stream_" + a.id + "_" + id;
        }

        long seconds() {
            if (acceptMs == 0) return 0;
            if (duration != null) return duration;
            long end = finishMs == 0 ? System.currentTimeMillis() : finishMs;
            return (end - acceptMs) / 1000;
        }
    }

    private CallRoutes() {
    }

    /** A new call, kept in calls; [payer] pays once its free seconds (freeSeconds) are used. */
    private static Call newCall(StandInServer.Account caller, StandInServer.Account callee, StandInServer.Account payer) {
        Call c = new Call(caller, callee);
        c.payer = payer;
        c.free = freeSeconds.getOrDefault(payer.id, 0L);
        calls.put(c.id, c);
        return c;
    }

    public static synchronized Call call(String id) {
        return calls.get(id);
    }

    /** The peer calls the app's user: the call rings there (NIM/call_eve/request); the user pays once accepted. */
    public static synchronized Call incoming(StandInServer.Account from, StandInServer.Account to) {
        Call c = newCall(from, to, to);
        push(to, "NIM/call_eve/request", c);
        return c;
    }

    /** The peer answers (NIM/call_eve/accept), refuses (reject) or ends (end) a call the app's user placed. */
    public static synchronized void peer(Call c, String step) throws StandInServer.Refused {
        if (step.equals("accept")) accept(c);
        else finish(c, step);
        push(c.caller, "NIM/call_eve/" + step, c);
    }

    /** The entity of the call as side sees it (anchorUser: the other side). */
    public static synchronized Map<String, Object> entity(Call c, StandInServer.Account side) {
        StandInServer.Account other = side == c.caller ? c.callee : c.caller;
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("id", c.id);
        record.put("rtcRoomId", c.room());
        record.put("type", "Video");
        record.put("createdAt", String.valueOf(c.createdMs));
        record.put("acceptTime", c.acceptMs == 0 ? null : String.valueOf(c.acceptMs));
        record.put("finishTime", c.finishMs == 0 ? null : String.valueOf(c.finishMs));
        record.put("duration", c.seconds());
        record.put("freeDuration", c.free);
        record.put("eveActualPrice", price);
        record.put("eveDiscountAmount", 0);
        Map<String, Object> rtc = new LinkedHashMap<>();
        rtc.put("anchorStreamId", c.stream(other));
        rtc.put("playerStreamId", c.stream(side));
        rtc.put("playerToken", "rtc-" + side.id + "-" + c.id);
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", Long.parseLong(other.id));
        user.put("imUsername", other.imUsername);
        user.put("nickname", other.nickname);
        user.put("gender", other.gender);
        user.put("avatar", "");
        user.put("videoIntro", HomeRoutes.videoIntro(other));
        user.put("liked", HomeRoutes.liked(side, other));
        Map<String, Object> props = new LinkedHashMap<>();
        boolean low = Wallet.gold(c.payer) < price;
        props.put("nextStepStatus", low && c.state.equals("accepted") ? 2 : 0);
        props.put("chatHiddenSeconds", 5);
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("eveRecord", record);
        e.put("rtcInfo", rtc);
        e.put("rtcConfig", Map.of("appId", 1, "appSign", "stand-in"));
        e.put("anchorUser", user);
        e.put("properties", props);
        return e;
    }

    private static void push(StandInServer.Account to, String type, Call c) {
        push(to, type, new Gson().toJson(entity(c, to)));
    }

    /** Sends a push over the IM connection (ChatRoutes.pushTo): the body the app reads, its type beside it. */
    private static void push(StandInServer.Account to, String type, String json) {
        JsonObject p = JsonParser.parseString(json).getAsJsonObject();
        p.addProperty("type", type);
        ChatRoutes.pushTo(to, p);
    }

    private static void accept(Call c) throws StandInServer.Refused {
        accept(c, 402);
    }

    /** Starts the talk, the first minute paid unless free; [noGold] refuses a payer who can't pay it. */
    private static void accept(Call c, int noGold) throws StandInServer.Refused {
        if (!c.state.equals("ringing")) throw new StandInServer.Refused(400, "The call is over");
        if (c.free == 0) {
            try {
                Wallet.spend(c.payer, price);
            } catch (StandInServer.Refused r) {
                throw new StandInServer.Refused(noGold, "Not enough coins");
            }
            c.charged = 1;
        }
        c.state = "accepted";
        c.acceptMs = System.currentTimeMillis();
    }

    /** Ends the call; an accepted one pays every started minute beyond the free seconds (as far as the gold goes). */
    private static void finish(Call c, String how) {
        if (c.state.equals("accepted")) {
            c.finishMs = System.currentTimeMillis();
            long paid = Math.max(0, c.seconds() - c.free);
            long minutes = (paid + 59) / 60;
            try {
                while (c.charged < minutes) {
                    Wallet.spend(c.payer, price);
                    c.charged++;
                }
            } catch (StandInServer.Refused r) {
                // the rest is lost: the balance ran out
            }
        } else {
            c.finishMs = System.currentTimeMillis();
        }
        c.state = how;
    }

    private static Call mine(StandInServer.Request r) throws StandInServer.Refused {
        Call c = calls.get(r.param("callId"));
        if (c == null || (r.account != c.caller && r.account != c.callee)) throw new StandInServer.Refused(404, "No such call");
        return c;
    }

    private static StandInServer.Account other(Call c, StandInServer.Account a) {
        return a == c.caller ? c.callee : c.caller;
    }

    public static void register(StandInServer s) {
        // A new server starts with no calls of its own (accounts are numbered afresh).
        synchronized (CallRoutes.class) {
            freeSeconds.clear();
            moreGames.clear();
            calls.clear();
            callStates.clear();
            freeCalls.clear();
            matchCoupons.clear();
            matching.clear();
        }
        s.route("api/v1/call_eve/request", true, r -> {
            StandInServer.Account to;
            synchronized (s) {
                to = r.param("userId") == null ? null : s.accounts.get(r.param("userId").replace("eve", ""));
            }
            if (to == null || to == r.account) throw new StandInServer.Refused(404, "No such user");
            synchronized (CallRoutes.class) {
                long free = freeSeconds.getOrDefault(r.account.id, 0L);
                if (free == 0 && Wallet.gold(r.account) < price) throw new StandInServer.Refused(402, "Not enough coins");
                Call c = newCall(r.account, to, r.account);
                push(to, "NIM/call_eve/request", c);
                return entity(c, r.account);
            }
        });
        s.route("api/v1/call_eve/accept", true, r -> {
            synchronized (CallRoutes.class) {
                Call c = mine(r);
                accept(c);
                push(other(c, r.account), "NIM/call_eve/accept", c);
                return entity(c, r.account);
            }
        });
        s.route("api/v1/call_eve/cancel", true, r -> step(r, "cancel"));
        s.route("api/v1/call_eve/reject", true, r -> step(r, "reject"));
        s.route("api/v1/call_eve/hangUp", true, r -> step(r, "end"));
        s.route("api/v1/call_eve/report", true, r -> {
            synchronized (CallRoutes.class) {
                mine(r).reported = true;
                return null;
            }
        });
        s.route("api/v1/call_eve/feedback", true, r -> {
            synchronized (CallRoutes.class) {
                return Map.of("showPrompt", mine(r).seconds() > 0);
            }
        });
        s.route("api/v1/call_eve/feedback/submit", true, r -> {
            Wallet.add(r.account, feedbackBonus);
            return Map.of("goldBonus", feedbackBonus);
        });
        s.route("api/v1/call_eve/gift/list", true, r -> {
            List<Map<String, Object>> gifts = ChatRoutes.gifts();
            return Map.of("list", gifts, "recommendList", gifts.subList(0, 3));
        });
        s.route("api/v1/call_eve/gift", true, r -> {
            Map<String, Object> gift = ChatRoutes.gift(r.param("giftId"));
            int number = r.param("number") == null ? 1 : Integer.parseInt(r.param("number"));
            try {
                Wallet.spend(r.account, ((Integer) gift.get("value")).longValue() * number);
            } catch (StandInServer.Refused e) {
                throw new StandInServer.Refused(402, "Not enough coins");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("gold", Wallet.gold(r.account));
            data.put("gift", gift);
            data.put("number", number);
            return data;
        });
        s.route("api/v1/call_eve/game", true, r -> {
            Map<String, Object> game = new LinkedHashMap<>();
            game.put("icon", "");
            game.put("url", "about:blank");
            game.put("name", "Game");
            List<Map<String, Object>> list = new java.util.ArrayList<>(List.of(game));
            synchronized (CallRoutes.class) {
                list.addAll(moreGames);
            }
            return Map.of("icon", "", "token", "game-" + r.account.id, "list", list);
        });
        // The ringing page's covers: the album of userId; and its activated vehicle card (the in-call entry effect).
        s.route("api/v1/call_eve/userCard", true, r -> {
            StandInServer.Account a = s.accounts.get(String.valueOf(r.param("userId")));
            if (a == null) throw new StandInServer.Refused(404, "No such user");
            HomeRoutes.Profile p = HomeRoutes.of(s).profile(a);
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("albums", new java.util.ArrayList<>(p.album.values()));
            if (p.vehicle != null) card.put("activateCard", Map.of("vehicle", p.vehicle));
            return card;
        });
        s.route("api/v1/call_eve/message", true, r -> null);
        s.route("api/v1/match_eve/config", true, r -> Map.of("freeCouponCount", matchCoupons.getOrDefault(r.account.id, 0), "randomMatchPrice", price));
        s.route("api/v1/match_eve/remaining", true, r -> Map.of("remainingTimes", matchCoupons.getOrDefault(r.account.id, 0)));
        // the faces the matching screen turns through: the server's other users
        s.route("api/v1/match_eve/users", true, r -> {
            HomeRoutes home = HomeRoutes.of(s);
            List<Map<String, Object>> users = new java.util.ArrayList<>();
            for (StandInServer.Account a : home.others(s, r.account)) users.add(home.user(a));
            return users;
        });
        s.route("api/v1/match_eve/partner", true, r -> {
            if (Wallet.gold(r.account) < price) throw new StandInServer.Refused(4010, "Not enough coins");
            synchronized (CallRoutes.class) {
                matching.add(r.account.id);
                return null;
            }
        });
        s.route("api/v1/match_eve/random", true, r -> {
            synchronized (CallRoutes.class) {
                if (!"true".equals(r.param("start"))) {
                    matching.remove(r.account.id);
                    return null;
                }
                if (matchCoupons.getOrDefault(r.account.id, 0) == 0 && Wallet.gold(r.account) < price)
                    throw new StandInServer.Refused(4001, "Not enough gold");
                matching.add(r.account.id);
                return Map.of("waitTimeMs", MATCH_WAIT_MS);
            }
        });
        s.route("api/v1/call/pickUp", true, r -> {
            synchronized (CallRoutes.class) {
                Call c = mine(r);
                if (c.trial && freeCalls.getOrDefault(c.payer.id, 1) > 0) {
                    freeCalls.put(c.payer.id, freeCalls.getOrDefault(c.payer.id, 1) - 1);
                    c.free = TRIAL_SECONDS;
                }
                // The old call screen's answer is refused with its no-gold code, as its dial is; the
                // free trial call's with 402.
                accept(c, c.trial ? 402 : 4001);
                Map<String, Object> call = dialCall(c);
                call.put("roomId", c.room());
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("token", "rtc-" + r.account.id + "-" + c.id);
                data.put("call", call);
                data.put("fromUser", dialUser(c.caller, c.callee));
                data.put("toUser", dialUser(c.callee, c.caller));
                return data;
            }
        });
        // The old call path's outgoing call: rings at the callee (NIM/call/dial); 4001 when the gold can't pay a minute.
        s.route("api/v1/call/dial", true, r -> {
            StandInServer.Account to;
            synchronized (s) {
                to = r.param("toUserId") == null ? null : s.accounts.get(r.param("toUserId"));
            }
            if (to == null || to == r.account) throw new StandInServer.Refused(404, "No such user");
            synchronized (CallRoutes.class) {
                if (freeSeconds.getOrDefault(r.account.id, 0L) == 0 && Wallet.gold(r.account) < price)
                    throw new StandInServer.Refused(4001, "Not enough gold");
                Call c = newCall(r.account, to, r.account);
                String json = dialJson(c, dialCall(c));
                push(to, "NIM/call/dial", json);
                return new Gson().fromJson(json, JsonObject.class).get("data");
            }
        });
        s.route("api/v1/call/state", true, r -> {
            synchronized (CallRoutes.class) {
                callStates.put(mine(r).id, r.param("state") + " " + r.param("windowType"));
                return null;
            }
        });
        s.route("api/v1/call/hangUp", true, r -> {
            synchronized (CallRoutes.class) {
                Call c = mine(r);
                finish(c, "refuse".equals(r.param("reason")) && c.acceptMs == 0 ? "reject" : "end");
                return hangUpRecord(c);
            }
        });
    }

    /** What api/v1/call/hangUp answers and NIM/call/hangUp carries: the ended call's id, seconds and how it ended. */
    private static Map<String, Object> hangUpRecord(Call c) {
        Map<String, Object> call = new LinkedHashMap<>();
        call.put("id", Long.parseLong(c.id));
        call.put("duration", c.seconds());
        call.put("hangUpType", c.acceptMs == 0 ? 2 : 1);
        return Map.of("call", call);
    }

    /** The peer hangs up a call of the old call path (api/v1/call/hangUp on its side): the call ends and the app's user gets NIM/call/hangUp. */
    public static synchronized void peerHangUp(Call c, StandInServer.Account peer) {
        finish(c, "end");
        push(other(c, peer), "NIM/call/hangUp", new Gson().toJson(Map.of("code", 200, "data", hangUpRecord(c))));
    }

    private static Object step(StandInServer.Request r, String how) throws StandInServer.Refused {
        synchronized (CallRoutes.class) {
            Call c = mine(r);
            finish(c, how);
            push(other(c, r.account), "NIM/call_eve/" + how, c);
            return entity(c, r.account);
        }
    }

    /** What the callee's app reported of each call (api/v1/call/state): "BUSY Call", "IDLE Normal" ... */
    public static final Map<String, String> callStates = new HashMap<>();
    /** Free trial calls left per account id (one when not set). */
    public static final Map<String, Integer> freeCalls = new HashMap<>();
    /** Seconds a free trial call lasts. */
    public static final long TRIAL_SECONDS = 20;

    /**
     * The peer's free trial call to the app's user: pushed as NIM/freeCall/dial; returns the push's
     * JSON (a CallDialBean: {data:{call, fromUser, toUser}}).
     */
    public static synchronized String freeCall(StandInServer.Account from, StandInServer.Account to, String videoPath) {
        Call c = new Call(from, to);
        c.payer = to;
        c.trial = true;
        calls.put(c.id, c);
        Map<String, Object> call = dialCall(c);
        call.put("videoPath", videoPath);
        String json = dialJson(c, call);
        push(to, "NIM/freeCall/dial", json);
        return json;
    }

    /**
     * The peer's video call to the app's user on the old call path: pushed as NIM/call/dial (the user
     * pays once answering); returns the push's JSON (a CallDialBean: {data:{call, fromUser, toUser}}).
     */
    public static synchronized String dial(StandInServer.Account from, StandInServer.Account to) {
        Call c = newCall(from, to, to);
        String json = dialJson(c, dialCall(c));
        push(to, "NIM/call/dial", json);
        return json;
    }

    /** A dial push's JSON (a CallDialBean): [call] with the caller and the callee. */
    private static String dialJson(Call c, Map<String, Object> call) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("call", call);
        data.put("fromUser", dialUser(c.caller, c.callee));
        data.put("toUser", dialUser(c.callee, c.caller));
        return new Gson().toJson(Map.of("code", 200, "data", data));
    }

    private static Map<String, Object> dialCall(Call c) {
        Map<String, Object> call = new LinkedHashMap<>();
        call.put("id", Long.parseLong(c.id));
        call.put("type", 1);
        call.put("fromUserId", Long.parseLong(c.caller.id));
        call.put("toUserId", Long.parseLong(c.callee.id));
        call.put("payUserId", Long.parseLong(c.payer.id));
        call.put("goldPrice", c.trial ? 0 : price);
        call.put("freeDuration", c.trial ? TRIAL_SECONDS : c.free);
        call.put("freeCount", freeCalls.getOrDefault(c.payer.id, 1));
        call.put("durationLimit", TRIAL_SECONDS);
        call.put("mute", true);
        return call;
    }

    /** [a] as [other] (the call's other side, who reads it) sees it: liked when [other] follows [a]. */
    private static Map<String, Object> dialUser(StandInServer.Account a, StandInServer.Account other) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("liked", HomeRoutes.liked(other, a));
        u.put("id", Long.parseLong(a.id));
        u.put("imUsername", a.imUsername);
        u.put("nickname", a.nickname);
        u.put("avatar", "");
        u.put("videoIntro", HomeRoutes.videoIntro(a));
        return u;
    }

    /** Free match coupons per account id (none when not set). */
    public static final Map<String, Integer> matchCoupons = new HashMap<>();
    /** Accounts waiting for a random match. */
    public static final java.util.Set<String> matching = new java.util.HashSet<>();
    public static final long MATCH_WAIT_MS = 30_000;

    /**
     * A partner takes the waiting user's random match: the call is set up accepted (the first minute
     * paid, free coupon first) and NIM/match_eve/accept pushed to the user; returns the push's data
     * (the call entity's JSON).
     */
    public static synchronized String matchAccept(StandInServer.Account partner, StandInServer.Account user) throws StandInServer.Refused {
        matching.remove(user.id);
        Call c = new Call(partner, user);
        c.payer = user;
        int coupons = matchCoupons.getOrDefault(user.id, 0);
        if (coupons > 0) {
            matchCoupons.put(user.id, coupons - 1);
            c.free = 60;
        }
        calls.put(c.id, c);
        accept(c);
        push(user, "NIM/match_eve/accept", c);
        return new Gson().toJson(entity(c, user));
    }
}
