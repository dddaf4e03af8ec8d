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
        /** The address of this user's intro video (the call pages play the peer's). */
        public String videoIntro;
        public int showGiftBoard = 1;
        public int age = 24;
        public String region;
        /** Online (the cards' and posts' call button). */
        public boolean active;
        /** Ids of the accounts this one follows. */
        public final java.util.Set<String> following = new java.util.LinkedHashSet<>();
        /** Visits to this profile: visitor id and how many times. */
        public final Map<String, Integer> visitors = new LinkedHashMap<>();
        public final java.util.List<Map<String, Object>> posts = new java.util.ArrayList<>();
        /** The VIP's last day, for a VIP account. */
        public String vipValidEnd = "2030-01-01";
        /** This user's private pictures: id to path. */
        public final Map<Long, String> privatePictures = new LinkedHashMap<>();
        /** The users this one said hi to. */
        public final java.util.Set<String> greeted = new java.util.HashSet<>();
        /** The user config (api/v1/user/config): free greetings left, automatic greetings, paid before ... */
        public int clickHiAvailableCount = 3;
        public int autoClickHiCount = 2;
        public boolean hasPayment;
        public boolean level1 = true;
        public int vipType = 1;
        public boolean canPayCheckIn;
        /** Seconds between the IM recharge guides offered to a user who has not paid (0: none). */
        public long imRechargeGuideInterval;
        /** The live rooms' chat button is offered (each message is still checked by live/checkMessage). */
        public boolean liveCanSendMsg = true;
        /** Config requests refused (500) before the next one is answered. */
        public int configFailures;
        /** The call's entry effect is on (user config vehicleEffectSwitchCall). */
        public boolean vehicleEffectSwitchCall;
        /** The animation address of this user's activated vehicle card (null: none activated). */
        public String vehicle;
        /** Seconds after which the app drops an idle IM session (0: never). */
        public long imSessionExpiresIn;
        /** Free random-match coupons. */
        public int freeCouponCount;
        /** Ids of the private pictures this user has unlocked. */
        public final java.util.Set<Long> unlocked = new java.util.HashSet<>();
        /** The album: picture id to its address. */
        public final Map<Long, String> album = new LinkedHashMap<>();
        /** The fields of the last profile form saved (api/v1/user/fillInfo). */
        public volatile Map<String, String> lastFillInfo;
    }

    /** Coins one private picture costs to unlock. */
    public static final long UNLOCK_PRICE = 100;
    private long nextPictureId = 1;

    /** Adds a private picture to that user; returns its id. */
    public synchronized long addPrivatePicture(StandInServer.Account owner, String path) {
        long id = nextPictureId++;
        profile(owner).privatePictures.put(id, path);
        return id;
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
        user.put("age", p.age);
        user.put("region", p.region);
        if (p.active) user.put("active", 1);
        user.put("followingsCount", p.following.size());
        user.put("followersCount", followers(account).size());
        user.put("visitorCount", p.visitors.size());
        user.put("postCount", p.posts.size());
        return user;
    }

    /** The accounts following this one. */
    java.util.List<String> followers(StandInServer.Account account) {
        java.util.List<String> ids = new java.util.ArrayList<>();
        profiles.forEach((id, p) -> {
            if (p.following.contains(account.id)) ids.add(id);
        });
        return ids;
    }

    /** data of api/v1/user: the user, and its VIP's end for a VIP. */
    Map<String, Object> userData(StandInServer.Account account) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user", user(account));
        if (account.isVip) data.put("info", Map.of("vipValidEnd", profile(account).vipValidEnd));
        return data;
    }

    private StandInServer.Account ownerOfPicture(StandInServer s, long id) throws StandInServer.Refused {
        for (Map.Entry<String, Profile> e : profiles.entrySet()) {
            if (e.getValue().privatePictures.containsKey(id)) return account(s, e.getKey());
        }
        throw new StandInServer.Refused(404, "No such picture");
    }

    public static void register(StandInServer s) {
        HomeRoutes home = new HomeRoutes();
        synchronized (HomeRoutes.class) {
            ROUTES.put(s, home);
        }
        // The user, with this area's fields (replaces the core route's answer, a subset of it).
        s.route("api/v1/user", true, r -> home.userData(r.account));
        s.route("api/v1/user/setting", true, r -> {
            Profile p = home.profile(r.account);
            if (r.param("showGiftBoard") != null) p.showGiftBoard = Integer.parseInt(r.param("showGiftBoard"));
            return Map.of("user", home.user(r.account));
        });
        // Private pictures: the path of a locked one is shown only behind the lock (blurred) in the app.
        s.route("api/v1/user/privatePicture", true, r -> {
            StandInServer.Account owner = account(s, r.param("userId"));
            java.util.List<Map<String, Object>> list = new java.util.ArrayList<>();
            home.profile(owner).privatePictures.forEach((id, path) -> {
                Map<String, Object> picture = new LinkedHashMap<>();
                picture.put("id", id);
                picture.put("path", path);
                picture.put("unlock", owner == r.account || home.profile(r.account).unlocked.contains(id));
                picture.put("userId", Long.parseLong(owner.id));
                list.add(picture);
            });
            return Map.of("list", list);
        });
        s.route("api/v1/user/privatePicture/unlock", true, r -> {
            long id = Long.parseLong(r.param("id"));
            StandInServer.Account owner = home.ownerOfPicture(s, id);
            Profile p = home.profile(r.account);
            if (owner != r.account && !p.unlocked.contains(id)) {
                if (Wallet.gold(r.account) < UNLOCK_PRICE) throw new StandInServer.Refused(4003, "Not enough coins");
                Wallet.add(r.account, -UNLOCK_PRICE);
                p.unlocked.add(id);
            }
            return Map.of("path", home.profile(owner).privatePictures.get(id));
        });
        registerLists(s, home);
        registerHome(s, home);
        registerFiles(s, home);
        registerPosts(s, home);
        s.route("api/v1/user/delete", true, r -> {
            s.accounts.remove(r.account.id);
            home.profiles.remove(r.account.id);
            return null;
        });
    }

    /** Page size of the lists (follows, fans, visitors, blacklist, posts ...). */
    public static final int PAGE = 20;

    static StandInServer.Account account(StandInServer s, String id) throws StandInServer.Refused {
        StandInServer.Account a = id == null ? null : s.accounts.get(id);
        if (a == null) throw new StandInServer.Refused(404, "No such user");
        return a;
    }

    static int offset(StandInServer.Request r) {
        String offset = r.param("offset");
        return offset == null || offset.isEmpty() ? 0 : Integer.parseInt(offset);
    }

    /** {hasMore, list}: PAGE items of all from the request's offset. */
    static Map<String, Object> page(java.util.List<?> all, StandInServer.Request r) {
        int from = Math.min(offset(r), all.size());
        int to = Math.min(from + PAGE, all.size());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("hasMore", to < all.size());
        data.put("list", new java.util.ArrayList<>(all.subList(from, to)));
        return data;
    }

    java.util.List<Map<String, Object>> users(StandInServer s, java.util.Collection<String> ids) throws StandInServer.Refused {
        java.util.List<Map<String, Object>> list = new java.util.ArrayList<>();
        for (String id : ids) list.add(user(account(s, id)));
        return list;
    }

    /** 1 when [a] follows [b] on the server that holds [a] (the "liked" of b's card as a sees it), else 0. */
    static synchronized int liked(StandInServer.Account a, StandInServer.Account b) {
        for (Map.Entry<StandInServer, HomeRoutes> e : ROUTES.entrySet()) {
            if (e.getKey().accounts.get(a.id) == a) return e.getValue().profile(a).following.contains(b.id) ? 1 : 0;
        }
        return 0;
    }

    /** The intro video's address in that account's profile (null when none). */
    static synchronized String videoIntro(StandInServer.Account a) {
        for (Map.Entry<StandInServer, HomeRoutes> e : ROUTES.entrySet()) {
            if (e.getKey().accounts.get(a.id) == a) return e.getValue().profile(a).videoIntro;
        }
        return null;
    }

    /** That account visits that profile (for the tests' own set-up, as opening the profile does). */
    public synchronized void visit(StandInServer.Account visitor, StandInServer.Account owner) {
        // a repeat visit moves the visitor to the latest place
        Integer count = profile(owner).visitors.remove(visitor.id);
        profile(owner).visitors.put(visitor.id, count == null ? 1 : count + 1);
    }

    /** The routes of the lists of people: follows, fans, visitors, blacklist. */
    static void registerLists(StandInServer s, HomeRoutes home) {
        s.route("api/v1/user/following", true, r -> page(home.users(s, home.profile(r.account).following), r));
        s.route("api/v1/user/followers", true, r -> page(home.users(s, home.followers(r.account)), r));
        s.route("api/v1/user/follow", true, r -> {
            // The profile page names the user toUserId (follow 0 unfollows); the live and call screens say targetId.
            String to = r.param("toUserId") != null ? r.param("toUserId") : r.param("targetId");
            account(s, to);
            if ("0".equals(r.param("follow"))) home.profile(r.account).following.remove(to);
            else home.profile(r.account).following.add(to);
            return null;
        });
        s.route("api/v1/user/visitors", true, r -> {
            java.util.List<Map<String, Object>> list = new java.util.ArrayList<>();
            java.util.List<String> ids = new java.util.ArrayList<>(home.profile(r.account).visitors.keySet());
            java.util.Collections.reverse(ids);
            for (String id : ids) {
                Map<String, Object> visit = new LinkedHashMap<>();
                visit.put("user", home.user(account(s, id)));
                visit.put("count", home.profile(r.account).visitors.get(id));
                visit.put("updatedAt", java.time.LocalDateTime.now().withNano(0).toString());
                list.add(visit);
            }
            return page(list, r);
        });
        s.route("api/v1/user/block/list", true, r -> {
            java.util.List<String> ids = new java.util.ArrayList<>();
            for (Long id : r.account.blocked) ids.add(String.valueOf(id));
            return page(home.users(s, ids), r);
        });
        s.route("api/v1/user/block/remove", true, r -> {
            r.account.blocked.remove(Long.parseLong(r.param("toUserId")));
            return null;
        });
    }

    /** Coins a greeting costs once the free ones are used; coins a random match costs without a coupon. */
    public static final long SAY_HI_PRICE = 20;
    public static final long MATCH_PRICE = 60;
    /** The home's area tabs: two areas, and -9999, the plain user list. */
    public static final java.util.List<Map<String, Object>> AREAS = java.util.List.of(
            Map.of("areaId", 1, "name", "Asia", "icon", ""),
            Map.of("areaId", 2, "name", "Europe", "icon", ""),
            Map.of("areaId", -9999, "name", "All", "icon", ""));

    /** The home banners (api/v1/home/banner): image, link, linkType. */
    public final java.util.List<Map<String, Object>> banners = new java.util.concurrent.CopyOnWriteArrayList<>(java.util.List.of(
            Map.of("image", "", "link", "https://banner.example/event", "linkType", "webview")));

    /** The other accounts, newest first: the people the home tab shows this one. */
    java.util.List<StandInServer.Account> others(StandInServer s, StandInServer.Account me) {
        java.util.List<StandInServer.Account> list = new java.util.ArrayList<>();
        for (StandInServer.Account a : s.accounts.values()) if (a != me) list.add(a);
        list.sort((a, b) -> Long.compare(Long.parseLong(b.id), Long.parseLong(a.id)));
        return list;
    }

    /** The home tab's routes: areas, banners, recommendations, nearby and say-hi, the random match. */
    static void registerHome(StandInServer s, HomeRoutes home) {
        s.route("api/v1/user/config", true, r -> {
            Profile p = home.profile(r.account);
            if (p.configFailures > 0) {
                p.configFailures--;
                throw new StandInServer.Refused(500, "Try again later");
            }
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("level1", p.level1);
            config.put("vipType", p.vipType);
            // paid before: a paid order counts, and opens the recharge check-in (as its config says)
            boolean paid = !PayRoutes.of(s).state(r.account).paid.isEmpty();
            config.put("hasPayment", p.hasPayment || paid);
            config.put("canPayCheckIn", p.canPayCheckIn || paid);
            config.put("liveCanSendMsg", p.liveCanSendMsg);
            config.put("clickHiAvailableCount", p.clickHiAvailableCount);
            config.put("autoClickHiCount", p.autoClickHiCount);
            config.put("imSessionExpiresIn", p.imSessionExpiresIn);
            config.put("imRechargeGuideInterval", p.imRechargeGuideInterval);
            config.put("vehicleEffectSwitchCall", p.vehicleEffectSwitchCall);
            PayRoutes.PayState pay = PayRoutes.of(s).state(r.account);
            config.put("largeRechargeCanSign", PayRoutes.largeRecharge(pay));
            config.put("largeRechargeTodayCanSign", !pay.signedThisMonth);
            return config;
        });
        s.route("api/v1/home/areas", true, r -> Map.of("list", AREAS));
        s.route("api/v1/home/banner", true, r -> Map.of("list", home.banners));
        s.route("api/v1/home/recommend", true, r -> {
            // Area n holds the accounts whose id modulo the number of areas is n - 1.
            int areaId = Integer.parseInt(r.param("areaId"));
            java.util.List<Map<String, Object>> list = new java.util.ArrayList<>();
            for (StandInServer.Account a : home.others(s, r.account)) {
                if (Long.parseLong(a.id) % 2 == areaId - 1) list.add(Map.of("user", home.user(a)));
            }
            return page(list, r);
        });
        s.route("api/v1/home/users", true, r -> {
            java.util.List<Map<String, Object>> list = new java.util.ArrayList<>();
            for (StandInServer.Account a : home.others(s, r.account)) list.add(home.user(a));
            return page(list, r);
        });
        s.route("api/v1/home/nearby", true, r -> {
            java.util.List<Map<String, Object>> list = new java.util.ArrayList<>();
            int km = 1;
            for (StandInServer.Account a : home.others(s, r.account)) {
                Map<String, Object> near = new LinkedHashMap<>();
                near.put("id", Long.parseLong(a.id));
                near.put("avatar", home.profile(a).avatar);
                near.put("nickname", a.nickname);
                near.put("age", home.profile(a).age);
                near.put("distance", (km++) + "km");
                near.put("imUsername", a.imUsername);
                near.put("clickedHi", home.profile(r.account).greeted.contains(a.id) ? 1 : 0);
                list.add(near);
            }
            return page(list, r);
        });
        s.route("api/v1/home/sayHi", true, r -> {
            StandInServer.Account to = account(s, r.param("toUserId"));
            Profile p = home.profile(r.account);
            if (!p.greeted.contains(to.id)) {
                if (p.clickHiAvailableCount > 0) p.clickHiAvailableCount--;
                else Wallet.spend(r.account, SAY_HI_PRICE);
                p.greeted.add(to.id);
            }
            return null;
        });
        s.route("api/v1/match/config", true, r -> {
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("freeCouponCount", home.profile(r.account).freeCouponCount);
            config.put("randomMatchPrice", MATCH_PRICE);
            return config;
        });
        s.route("api/v1/match/random", true, r -> {
            Profile p = home.profile(r.account);
            if (p.freeCouponCount > 0) p.freeCouponCount--;
            else Wallet.spend(r.account, MATCH_PRICE);
            return Map.of("waitTimeMs", 3000);
        });
    }

    /** Whether that account still exists (not deleted). */
    public static boolean exists(StandInServer s, String id) {
        synchronized (s) {
            return s.accounts.containsKey(id);
        }
    }

    /** One announced file: its scene, name, storage key and token, and whether its bytes arrived. */
    public static final class UploadedFile {
        public long id;
        public String scene;
        public String name;
        public String key;
        public String token;
        public boolean uploaded;
        public long bytes;
    }

    /** The upload target refuses every file's bytes (api/v1/file/put answers 403). */
    public volatile boolean refuseFiles;
    /** Announced files by id. */
    public final Map<Long, UploadedFile> files = new LinkedHashMap<>();
    /** The reports sent (toUserId, content, fileIds, from). */
    public final java.util.List<Map<String, String>> complaints = new java.util.ArrayList<>();
    /** The feedback sent (content, email, fileIds, from). */
    public final java.util.List<Map<String, String>> feedbacks = new java.util.ArrayList<>();
    private long nextFileId = 500;

    /** Ids in [ids] ("1,2") that name no uploaded file; refused. */
    private void checkFiles(String ids) throws StandInServer.Refused {
        if (ids == null || ids.isEmpty()) return;
        for (String id : ids.split(",")) {
            UploadedFile f = files.get(Long.parseLong(id.trim()));
            if (f == null || !f.uploaded) throw new StandInServer.Refused(400, "File not uploaded: " + id);
        }
    }

    /** Upload tokens (api/v1/file/upload), the upload target (api/v1/file/put, PUT), report and feedback. */
    static void registerFiles(StandInServer s, HomeRoutes home) {
        s.route("api/v1/file/upload", true, r -> {
            com.google.gson.JsonElement files = r.body.get("files");
            if (files != null && files.isJsonPrimitive()) files = com.google.gson.JsonParser.parseString(files.getAsString());
            if (files == null || !files.isJsonArray()) throw new StandInServer.Refused(400, "No files");
            java.util.List<Map<String, Object>> list = new java.util.ArrayList<>();
            for (com.google.gson.JsonElement e : files.getAsJsonArray()) {
                UploadedFile f = new UploadedFile();
                f.id = home.nextFileId++;
                f.scene = r.param("scene");
                com.google.gson.JsonElement name = e.getAsJsonObject().get("name");
                f.name = name == null || name.isJsonNull() ? "" : name.getAsString();
                f.key = f.scene + "/" + f.id;
                f.token = "t" + f.id;
                home.files.put(f.id, f);
                list.add(Map.of("id", f.id, "key", f.key, "token", f.token));
            }
            return Map.of("list", list);
        });
        s.route("api/v1/file/put", true, r -> {
            if (home.refuseFiles) throw new StandInServer.Refused(403, "Upload refused");
            for (UploadedFile f : home.files.values()) {
                if (f.key.equals(r.param("key")) && f.token.equals(r.param("token"))) {
                    f.uploaded = true;
                    f.bytes = r.bodyBytes;
                    return Map.of("key", f.key);
                }
            }
            throw new StandInServer.Refused(403, "Bad upload token");
        });
        s.route("api/v1/user/complaint", true, r -> {
            home.checkFiles(r.param("fileIds"));
            Map<String, String> c = new LinkedHashMap<>();
            c.put("toUserId", r.param("toUserId"));
            c.put("content", r.param("content"));
            c.put("fileIds", r.param("fileIds"));
            c.put("from", r.account.id);
            home.complaints.add(c);
            return null;
        });
        // Another user's profile (PersonalInfoUI): the user, whether followed, the pictures (avatar, album, intro video); the visit is counted.
        s.route("api/v1/user/info", true, r -> {
            StandInServer.Account owner = account(s, r.param("toUserId"));
            if (!owner.id.equals(r.account.id)) home.visit(r.account, owner);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("user", home.user(owner));
            data.put("followed", home.profile(r.account).following.contains(owner.id));
            java.util.List<Map<String, Object>> images = new java.util.ArrayList<>();
            String avatar = home.profile(owner).avatar;
            if (avatar != null) images.add(Map.of("id", 0, "image", avatar, "isVideo", false));
            home.profile(owner).album.forEach((id, image) -> images.add(Map.of("id", id, "image", image, "isVideo", false)));
            String video = home.profile(owner).videoIntro;
            if (video != null) images.add(Map.of("id", -1, "resourcePath", video, "isVideo", true));
            data.put("images", images);
            return data;
        });
        // The profile form: only the fields sent change.
        s.route("api/v1/user/fillInfo", true, r -> {
            Profile p = home.profile(r.account);
            Map<String, String> form = new LinkedHashMap<>();
            r.body.entrySet().forEach(e -> form.put(e.getKey(), e.getValue().getAsString()));
            if (r.param("nickname") != null) r.account.nickname = r.param("nickname");
            if (r.param("intro") != null) p.intro = r.param("intro");
            if (r.param("avatarFileId") != null) {
                UploadedFile f = home.uploaded(r.param("avatarFileId"));
                p.avatar = s.url() + f.key;
            }
            // told last, once the form is applied (a test waits for it, then reads the profile)
            p.lastFillInfo = form;
            return Map.of("user", home.user(r.account));
        });
        // Nothing waits for review: the contents are the profile's own.
        s.route("api/v1/user/info/status", true, r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            if (r.account.nickname != null) data.put("nickname", Map.of("content", r.account.nickname));
            String intro = home.profile(r.account).intro;
            if (intro != null) data.put("intro", Map.of("content", intro));
            return data;
        });
        // The album: list; fileId adds an uploaded file; imageId deletes that picture.
        s.route("api/v1/user/album", true, r -> {
            Profile p = home.profile(r.account);
            if (r.param("imageId") != null) {
                if (p.album.remove(Long.parseLong(r.param("imageId"))) == null) throw new StandInServer.Refused(404, "No such picture");
                return null;
            }
            if (r.param("fileId") != null) {
                if (p.album.size() >= ALBUM_MAX) throw new StandInServer.Refused(400, "Album full");
                UploadedFile f = home.uploaded(r.param("fileId"));
                p.album.put(f.id, s.url() + f.key);
                return null;
            }
            java.util.List<Map<String, Object>> images = new java.util.ArrayList<>();
            p.album.forEach((id, image) -> images.add(Map.of("id", id, "image", image, "realPerson", false)));
            return Map.of("images", images);
        });
        // Publishing a post (RelDynActivity): its text and uploaded files.
        s.route("api/v1/post", true, r -> {
            home.checkFiles(r.param("uploadFileIds"));
            Map<String, Object> post = new LinkedHashMap<>();
            post.put("id", home.nextFileId++);
            post.put("content", r.param("content"));
            post.put("uploadFileIds", r.param("uploadFileIds") == null ? "" : r.param("uploadFileIds"));
            home.profile(r.account).posts.add(0, post);
            return Map.of("post", post);
        });
        s.route("api/v1/setting/feedback", true, r -> {
            home.checkFiles(r.param("fileIds"));
            Map<String, String> c = new LinkedHashMap<>();
            c.put("content", r.param("content"));
            c.put("email", r.param("email"));
            c.put("fileIds", r.param("fileIds"));
            c.put("from", r.account.id);
            home.feedbacks.add(c);
            return null;
        });
    }

    /** Pictures an album holds at most. */
    public static final int ALBUM_MAX = 8;

    /** The uploaded file of that id; refused when none arrived. */
    UploadedFile uploaded(String id) throws StandInServer.Refused {
        UploadedFile f = files.get(Long.parseLong(id));
        if (f == null || !f.uploaded) throw new StandInServer.Refused(400, "File not uploaded: " + id);
        return f;
    }

    /** Post id to the ids of the accounts that like it. */
    private final Map<Object, java.util.Set<String>> likes = new LinkedHashMap<>();

    /** Adds a post by that user (as publishing does); returns its id. */
    public synchronized long addPost(StandInServer.Account author, String content) {
        Map<String, Object> post = new LinkedHashMap<>();
        long id = nextFileId++;
        post.put("id", id);
        post.put("content", content);
        post.put("uploadFileIds", "");
        profile(author).posts.add(0, post);
        return id;
    }

    /** Adds a video post by that user (its video's address and cover picture); returns its id. */
    public synchronized long addVideoPost(StandInServer.Account author, String content, String video, String cover) {
        long id = addPost(author, content);
        profile(author).posts.get(0).put("video", video);
        profile(author).posts.get(0).put("cover", cover);
        return id;
    }

    /** How many like that post. */
    public synchronized int likeCount(long postId) {
        java.util.Set<String> set = likes.get(postId);
        return set == null ? 0 : set.size();
    }

    /** The post of that id and its author's id, or null. */
    private Map.Entry<String, Map<String, Object>> findPost(String postId) {
        for (Map.Entry<String, Profile> e : profiles.entrySet()) {
            for (Map<String, Object> post : e.getValue().posts) {
                if (String.valueOf(post.get("id")).equals(postId)) return Map.entry(e.getKey(), post);
            }
        }
        return null;
    }

    /** A post as the lists show it: {user, images, itemType (2 with a video), post{id, content, likeCount}, liked}. */
    private Map<String, Object> row(StandInServer s, String authorId, Map<String, Object> post, StandInServer.Account asker)
            throws StandInServer.Refused {
        java.util.Set<String> likers = likes.getOrDefault(post.get("id"), java.util.Set.of());
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", post.get("id"));
        p.put("content", post.get("content"));
        p.put("likeCount", likers.size());
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("user", user(account(s, authorId)));
        // a video post: its one image is the cover, with the video's address
        Object video = post.get("video");
        row.put("images", video == null ? java.util.List.of()
                : java.util.List.of(Map.of("id", post.get("id"), "image", post.get("cover"), "resourcePath", video, "width", 300, "height", 200, "isVideo", true)));
        row.put("itemType", video == null ? 1 : 2);
        row.put("post", p);
        row.put("liked", likers.contains(asker.id) ? 1 : 0);
        return row;
    }

    /** The posts' routes: everyone's list, one user's, like, unlike, delete (the author's own only). */
    static void registerPosts(StandInServer s, HomeRoutes home) {
        s.route("api/v1/post/list", true, r -> {
            synchronized (home) {
                java.util.List<Map<String, Object>> all = new java.util.ArrayList<>();
                for (Map.Entry<String, Profile> e : home.profiles.entrySet()) {
                    if (!s.accounts.containsKey(e.getKey())) continue;
                    for (Map<String, Object> post : e.getValue().posts) all.add(home.row(s, e.getKey(), post, r.account));
                }
                all.sort((a, b) -> Long.compare(((Number) ((Map<?, ?>) b.get("post")).get("id")).longValue(),
                        ((Number) ((Map<?, ?>) a.get("post")).get("id")).longValue()));
                return page(all, r);
            }
        });
        s.route("api/v1/post/user", true, r -> {
            synchronized (home) {
                StandInServer.Account author = account(s, r.param("userId"));
                java.util.List<Map<String, Object>> all = new java.util.ArrayList<>();
                for (Map<String, Object> post : home.profile(author).posts) all.add(home.row(s, author.id, post, r.account));
                return page(all, r);
            }
        });
        s.route("api/v1/post/like", true, r -> {
            synchronized (home) {
                Map.Entry<String, Map<String, Object>> found = home.findPost(r.param("postId"));
                if (found == null) throw new StandInServer.Refused(404, "No such post");
                home.likes.computeIfAbsent(found.getValue().get("id"), k -> new java.util.LinkedHashSet<>()).add(r.account.id);
                return null;
            }
        });
        s.route("api/v1/post/unlike", true, r -> {
            synchronized (home) {
                Map.Entry<String, Map<String, Object>> found = home.findPost(r.param("postId"));
                if (found == null) throw new StandInServer.Refused(404, "No such post");
                java.util.Set<String> set = home.likes.get(found.getValue().get("id"));
                if (set != null) set.remove(r.account.id);
                return null;
            }
        });
        s.route("api/v1/post/delete", true, r -> {
            synchronized (home) {
                Map.Entry<String, Map<String, Object>> found = home.findPost(r.param("postId"));
                if (found == null) throw new StandInServer.Refused(404, "No such post");
                if (!found.getKey().equals(r.account.id)) throw new StandInServer.Refused(403, "Not your post");
                home.profile(r.account).posts.remove(found.getValue());
                home.likes.remove(found.getValue().get("id"));
                return null;
            }
        });
    }
}
