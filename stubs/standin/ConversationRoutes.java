/*
 * Part of the stand-in server (see StandInServer): the message tab and its screens. Each account's
 * notification switches (api/v1/setting/notif), its interaction notices paged by the updatedAt
 * cursor (api/v1/notif/list, category 1 or 3), the customer-service account and the price check of
 * its chat (api/v1/im/customerService, api/v1/user/price), the "caught N ladies' eyes" count of the
 * unpaid tips (api/v1/im/caughtCount) and the live header of the list (api/v1/live/config).
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class ConversationRoutes {
    /** One account's state in this area. */
    public static final class State {
        public final Map<String, Boolean> notif = new LinkedHashMap<>();
        /** Notices: each {category, type, users, content, postContent, updatedTime, updatedAt}. */
        public final List<Map<String, Object>> notices = new ArrayList<>();
        public long caughtCount;
        /** The price check of the customer-service chat. */
        public boolean priceAllowed = true;
        /** When set, the notice list answers with a server error. */
        public boolean noticesDown;
        /** The customer service's web page, offered (settings' contact row) once set. */
        public String waiterUrl = "";

        State() {
            notif.put("notifPostLike", true);
            notif.put("notifUserFollow", true);
            notif.put("notifSystemMessage", true);
            notif.put("notifImMessage", true);
        }
    }

    /** Notices per page of api/v1/notif/list. */
    public static final int PAGE = 10;
    /** When set, a change of the switches is refused (as a server error would). */
    public static volatile boolean refuseSettings;
    private static final Map<StandInServer.Account, State> states = new WeakHashMap<>();
    private static final Map<StandInServer, StandInServer.Account> service = new WeakHashMap<>();

    private ConversationRoutes() {
    }

    public static synchronized State state(StandInServer.Account account) {
        return states.computeIfAbsent(account, a -> new State());
    }

    /** The customer-service account of this server (made on first use). */
    public static synchronized StandInServer.Account serviceAccount(StandInServer s) {
        return service.computeIfAbsent(s, k -> ChatRoutes.newPeer(s, "Customer Service"));
    }

    /** Adds a notice of this category (1 or 3) and row type from one user; returns it. */
    public static synchronized Map<String, Object> addNotice(StandInServer.Account to, int category, int type,
                                                             StandInServer.Account from, String content, long updatedAt) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", Long.parseLong(from.id));
        user.put("avatar", "");
        user.put("nickname", from.nickname);
        user.put("imUsername", from.imUsername);
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("category", category);
        n.put("type", type);
        n.put("users", List.of(user));
        n.put("content", content);
        n.put("postContent", "");
        n.put("updatedTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(updatedAt)));
        n.put("updatedAt", updatedAt);
        state(to).notices.add(n);
        return n;
    }

    public static void register(StandInServer s) {
        s.route("api/v1/setting/notif", true, r -> {
            State st = state(r.account);
            synchronized (ConversationRoutes.class) {
                for (String key : new ArrayList<>(st.notif.keySet())) {
                    String v = r.param(key);
                    if (v == null) continue;
                    if (refuseSettings) throw new StandInServer.Refused(500, "Try again later");
                    st.notif.put(key, "true".equals(v) || "1".equals(v));
                }
                return new LinkedHashMap<>(st.notif);
            }
        });
        s.route("api/v1/notif/list", true, r -> {
            if (state(r.account).noticesDown) throw new StandInServer.Refused(500, "Try again later");
            int category = r.param("type") == null ? 1 : Integer.parseInt(r.param("type"));
            String cursor = r.param("updatedAt");
            long before = cursor == null || cursor.isEmpty() ? Long.MAX_VALUE : Long.parseLong(cursor);
            List<Map<String, Object>> all = new ArrayList<>();
            synchronized (ConversationRoutes.class) {
                for (Map<String, Object> n : state(r.account).notices) {
                    if (((Integer) n.get("category")) == category && ((Long) n.get("updatedAt")) < before) all.add(n);
                }
            }
            all.sort((a, b) -> Long.compare((Long) b.get("updatedAt"), (Long) a.get("updatedAt")));
            List<Map<String, Object>> page = new ArrayList<>(all.subList(0, Math.min(PAGE, all.size())));
            return Map.of("list", page, "hasMore", all.size() > PAGE);
        });
        s.route("api/v1/im/customerService", true, r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("seniorWaiterUserId", serviceAccount(s).id);
            data.put("generalWaiterUrl", state(r.account).waiterUrl);
            data.put("generalWaiterShow", !state(r.account).waiterUrl.isEmpty());
            return data;
        });
        s.route("api/v1/user/price", true, r -> {
            boolean allowed = state(r.account).priceAllowed;
            return Map.of("pm", Map.of("allowed", allowed, "reason", allowed ? "" : "Recharge to chat"));
        });
        s.route("api/v1/im/caughtCount", true, r -> Map.of("count", state(r.account).caughtCount));
        // The live header of the list: the rooms open now.
        s.route("api/v1/live/config", true, r -> {
            List<Object> list = new ArrayList<>();
            for (LiveRoutes.Room room : new ArrayList<>(LiveRoutes.rooms(s).values())) list.add(LiveRoutes.entry(room, s, r.account));
            return Map.of("list", list);
        });
    }
}
