/*
 * Stand-in for the home and profile area of the app's backend (part of StandInServer): each
 * account's profile beyond the login (avatar, intro, settings, counts), and the requests of the
 * home tabs, posts, the Me page, profile editing, lists and settings.
 */
package standin;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class HomeRoutes {
    /** One account's profile state. */
    public static final class Profile {
        public String avatar;
        public String intro;
        public int showGiftBoard = 1;
    }

    private static final Map<StandInServer, HomeRoutes> ROUTES = new WeakHashMap<>();

    private final Map<String, Profile> profiles = new LinkedHashMap<>();

    private HomeRoutes() {
    }

    /** The home state of that server (for the tests' own checks). */
    public static synchronized HomeRoutes of(StandInServer s) {
        return ROUTES.get(s);
    }

    public Profile profile(StandInServer.Account account) {
        return profiles.computeIfAbsent(account.id, id -> new Profile());
    }

    /** The user as the profile screens read it: the login's fields and this area's. */
    Map<String, Object> user(StandInServer.Account account) {
        Map<String, Object> user = new LinkedHashMap<>(account.toJson());
        Profile p = profile(account);
        user.put("cuteId", Long.parseLong(account.id));
        user.put("avatar", p.avatar);
        user.put("intro", p.intro);
        user.put("info", Map.of("showGiftBoard", p.showGiftBoard));
        return user;
    }

    public static void register(StandInServer s) {
        HomeRoutes home = new HomeRoutes();
        synchronized (HomeRoutes.class) {
            ROUTES.put(s, home);
        }
        // The user, with this area's fields (replaces the core route's answer, a subset of it).
        s.route("api/v1/user", true, r -> Map.of("user", home.user(r.account)));
        s.route("api/v1/user/setting", true, r -> {
            Profile p = home.profile(r.account);
            if (r.param("showGiftBoard") != null) p.showGiftBoard = Integer.parseInt(r.param("showGiftBoard"));
            return Map.of("user", home.user(r.account));
        });
    }
}
