/*
 * Stand-in for the pay area of the app's backend (part of StandInServer): wallet gold (kept in
 * Wallet), and the three sign-in rewards (VIP daily, recharge check-in, monthly after a large
 * recharge), which grant gold only under the server's own rules.
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class PayRoutes {
    /** One account's pay state. */
    public static final class PayState {
        final StandInServer.Account account;
        /** Money of the orders the server has seen paid. */
        public final List<Double> paid = new ArrayList<>();
        final List<Integer> vipDays = new ArrayList<>();
        boolean vipSignedToday;
        int vipDayCount;
        final List<Integer> rechargeDays = new ArrayList<>();
        boolean rechargeCheckedToday;
        int rechargeDayCount;
        int monthsSigned;
        boolean signedThisMonth;
        /** A coin coupon the account holds (none unless a test gives one): the coin prices then add its price, type 5 with its id. */
        public String coupon;

        PayState(StandInServer.Account account) {
            this.account = account;
        }

        /** A day passes: today's recharge check-in becomes a past day (1 checked in, 0 missed), a new week after the seventh. */
        public synchronized void nextDay() {
            rechargeDays.add(rechargeCheckedToday ? 1 : 0);
            if (rechargeDays.size() == RECHARGE_AWARDS.length) rechargeDays.clear();
            rechargeCheckedToday = false;
        }

        /** The account's gold, kept in the one Wallet every route spends from. */
        public long getGold() {
            return Wallet.gold(account);
        }
    }

    private static final Map<StandInServer, PayRoutes> ROUTES = new WeakHashMap<>();
    private static final int[] VIP_AWARDS = {50, 60, 70, 80, 90, 100, 200};
    private static final int[][] VIP_MILESTONES = {{3, 100}, {7, 300}, {15, 600}, {30, 1500}};
    private static final int[] RECHARGE_AWARDS = {100, 120, 140, 160, 180, 200, 500};
    private static final int[][] RECHARGE_MILESTONES = {{3, 300}, {5, 500}, {7, 1000}};
    private static final int[] MONTH_REWARDS = {1000, 1200, 1400, 1600, 1800, 2000, 2200, 2400, 2600, 2800, 3000, 5000};
    private static final int[][] MONTH_MILESTONES = {{3, 3000}, {6, 6000}, {12, 12000}};
    /** A paid order of at least this much money makes the monthly sign-in available. */
    private static final double LARGE_RECHARGE = 49.99;

    private final Map<String, PayState> states = new LinkedHashMap<>();
    /** The purchase steps the app reported ({name, status, productId ...}), oldest first. */
    public final List<com.google.gson.JsonObject> payEvents = new ArrayList<>();
    /** The Google Play orders made (none is paid until Play confirms a purchase, which never happens here). */
    public final List<String> googleOrders = new ArrayList<>();

    /** Web and deeplink orders by paymentId; one is paid only when a test calls confirmPayment (the pay page's answer). */
    public final Map<Long, Order> orders = new LinkedHashMap<>();
    /** The pay channels every price offers (a test may change them: none, one, several). */
    public final List<Map<String, Object>> channels = new ArrayList<>(List.of(
            channel(1, "google", null, true), channel(2, "payermax", "h5", false), channel(3, "upi", "deeplink", false)));
    /** The recharge complaints received ({content, fileIds, from}), oldest first. */
    public final List<Map<String, String>> complaints = new ArrayList<>();
    /** The channels "more pay" adds. */
    public final List<Map<String, Object>> moreChannels = new ArrayList<>(List.of(channel(4, "paytm", "deeplink", false)));
    /** Channels a test may add to channels: Google's web pay (confirmed before ordering), LivPay through an app and LivPay's own page (its retry). */
    public final Map<String, Object> googleWeb = channel(5, "google", "web", "h5"), livPayApp = channel(6, "livpay_IN", "paytm", "deeplink"),
            livPay = channel(7, "livpay_IN", null, "h5");
    /** The wallet records (newest first) of every account, by account id. */
    final Map<String, List<Map<String, Object>>> records = new LinkedHashMap<>();
    private String baseUrl;
    /** The app ratings submitted (1-5 stars), oldest first. */
    public final List<Integer> ratings = new ArrayList<>();

    /** A web or deeplink order. */
    public static final class Order {
        public final long paymentId;
        public final StandInServer.Account account;
        public final String orderType;
        public final Map<String, Object> item;
        public final Map<String, Object> channel;
        /** The account's coupon the order uses, if any. */
        public final String couponId;
        public boolean paid;

        Order(long paymentId, StandInServer.Account account, String orderType, Map<String, Object> item, Map<String, Object> channel, String couponId) {
            this.paymentId = paymentId;
            this.account = account;
            this.orderType = orderType;
            this.item = item;
            this.channel = channel;
            this.couponId = couponId;
        }
    }

    /** The server these routes serve (its profiles keep the VIP's end). */
    private StandInServer server;

    private PayRoutes() {
    }

    /**
     * The web payment page's confirmation (what a payment provider tells the server): the order is
     * paid, the account gets its coins (or VIP) and a wallet record. Only a test calls this.
     */
    public synchronized void confirmPayment(long paymentId) {
        Order o = orders.get(paymentId);
        if (o == null || o.paid) return;
        o.paid = true;
        state(o.account).paid.add(((Number) o.item.get("money")).doubleValue());
        if ("VIP".equals(o.orderType) || "SVIP".equals(o.orderType)) {
            // the VIP runs the order's months from today, or from the end of a VIP still running
            HomeRoutes.Profile profile = HomeRoutes.of(server).profile(o.account);
            java.time.LocalDate today = java.time.LocalDate.now(), running = java.time.LocalDate.parse(profile.vipValidEnd);
            java.time.LocalDate end = o.account.isVip && running.isAfter(today) ? running : today;
            profile.vipValidEnd = end.plusMonths(Math.max(1, ((Number) o.item.get("month")).intValue())).toString();
            o.account.isVip = true;
        } else {
            long gold = ((Number) o.item.get("goldResult")).longValue();
            Wallet.add(o.account, gold);
            addRecord(o.account, "Recharge", gold);
        }
        push(o);
    }

    /** What the server tells the app once an order is paid (the push closes the offer that made it). */
    private static void push(Order o) {
        com.google.gson.JsonObject p = new com.google.gson.JsonObject();
        com.google.gson.JsonObject data = new com.google.gson.JsonObject();
        data.addProperty("paymentId", o.paymentId);
        if ("VIP".equals(o.orderType) || "SVIP".equals(o.orderType)) {
            p.addProperty("type", "NIM/vip/purchase/success");
        } else if ("COUPON".equals(o.orderType)) {
            p.addProperty("type", "NIM/rechargeCoupons/purchase/success");
            data.addProperty("couponAmount", ((Number) o.item.getOrDefault("couponAmount", 0)).intValue());
        } else {
            p.addProperty("type", "NIM/payment/success");
            // Coins are also told by their own kind, as VIP and coupons are (the home area's recharge banner goes on it).
            com.google.gson.JsonObject coins = new com.google.gson.JsonObject();
            coins.addProperty("type", "NIM/rechargeGold/purchase/success");
            coins.add("data", data);
            ChatRoutes.pushTo(o.account, coins);
        }
        p.add("data", data);
        ChatRoutes.pushTo(o.account, p);
    }

    /** The last order made (for the tests). */
    public synchronized Order lastOrder() {
        Order last = null;
        for (Order o : orders.values()) last = o;
        return last;
    }

    /** A wallet record (a recharge, a gift, a call...). */
    public synchronized void addRecord(StandInServer.Account account, String title, long gold) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", records.values().stream().mapToInt(List::size).sum() + 1);
        r.put("title", title);
        r.put("gold", gold);
        r.put("createTime", System.currentTimeMillis());
        records.computeIfAbsent(account.id, id -> new ArrayList<>()).add(0, r);
    }

    /** The coin prices (type 1, and 5 with the account's coupon), a coupon pack (-9999, scene coupon) and the VIP months (3, 5), each with the channels. */
    synchronized List<Map<String, Object>> prices(String scene, PayState p) {
        List<Map<String, Object>> list = new ArrayList<>();
        if ("vip".equals(scene) || "svip".equals(scene)) {
            int type = "vip".equals(scene) ? 3 : 5;
            list.add(price(101, type, 9.99, 0, 1));
            list.add(price(103, type, 24.99, 0, 3));
            return list;
        }
        if ("coupon".equals(scene)) {
            Map<String, Object> pack = price(201, -9999, 1.99, 0, 0);
            pack.put("worthGold", 500);
            pack.put("couponAmount", 3);
            list.add(pack);
            return list;
        }
        list.add(price(1, 1, 0.99, 100, 0));
        list.add(price(2, 1, 4.99, 550, 0));
        list.add(price(3, 1, 49.99, 6000, 0));
        if (p.coupon != null) {
            Map<String, Object> coupon = price(4, 5, 3.99, 550, 0);
            coupon.put("couponId", p.coupon);
            list.add(coupon);
        }
        return list;
    }

    private Map<String, Object> price(long id, int type, double money, long gold, int month) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", id);
        item.put("type", type);
        item.put("iapProductId", "coins_" + id);
        item.put("money", money);
        item.put("originalMoney", money);
        item.put("goldResult", gold);
        item.put("month", month);
        item.put("isActive", true);
        List<Map<String, Object>> list = new ArrayList<>();
        double originalMoney = type == -9999 ? money * 2 : money;
        double couponMoney = type == -9999 ? Math.round(money / 3 * 100) / 100.0 : 0;
        double dailyMoney = Math.round(money / (30.0 * Math.max(month, 1)) * 100) / 100.0;
        for (Map<String, Object> c : channels) {
            list.add(Map.of("channel", c, "price", Map.of("symbol", "$", "money", money, "originalMoney", originalMoney,
                    "couponMoney", couponMoney, "vipDailyMoney", dailyMoney)));
        }
        item.put("channelList", list);
        return item;
    }

    private static Map<String, Object> channel(long id, String name, String payType, boolean googlePay) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", id);
        c.put("channelName", name);
        c.put("isGooglePay", googlePay);
        if (payType != null) c.put("payType", payType);
        return c;
    }

    private static Map<String, Object> channel(long id, String name, String subChannelName, String payType) {
        Map<String, Object> c = channel(id, name, payType, false);
        if (subChannelName != null) c.put("subChannelName", subChannelName);
        return c;
    }

    private Map<String, Object> findPrice(String priceId, PayState state) throws StandInServer.Refused {
        for (String scene : new String[]{"coin", "vip", "svip", "coupon"}) {
            for (Map<String, Object> p : prices(scene, state)) if (String.valueOf(p.get("id")).equals(priceId)) return p;
        }
        throw new StandInServer.Refused(400, "No such price");
    }

    private Map<String, Object> findChannel(String channelId) throws StandInServer.Refused {
        List<Map<String, Object>> all = new ArrayList<>(channels);
        all.addAll(moreChannels);
        for (Map<String, Object> c : all) if (String.valueOf(c.get("id")).equals(channelId)) return c;
        throw new StandInServer.Refused(400, "No such channel");
    }

    /** The pay state of that server (for the tests' own checks). */
    public static synchronized PayRoutes of(StandInServer s) {
        return ROUTES.get(s);
    }

    public PayState state(StandInServer.Account account) {
        return states.computeIfAbsent(account.id, id -> new PayState(account));
    }

    static void register(StandInServer s) {
        PayRoutes pay = new PayRoutes();
        pay.server = s;
        synchronized (PayRoutes.class) {
            ROUTES.put(s, pay);
        }
        // Google Play: the steps the app reports, and the orders it makes before launching the purchase
        s.route("api/v1/pay/event", true, r -> {
            pay.payEvents.add(r.body);
            return null;
        });
        s.route("api/v1/pay/google/order", true, r -> {
            String id = "G" + (pay.googleOrders.size() + 1);
            pay.googleOrders.add(id);
            return Map.of("orderId", id, "orderLabel", "label-" + id);
        });
        pay.baseUrl = s.url();
        // Prices, channels, web/deeplink orders and their status, wallet records
        s.route("api/v1/recharge/priceList", true, r -> Map.of("list", pay.prices(r.param("scene"), pay.state(r.account))));
        s.route("api/v1/pay/channels", true, r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : pay.moreChannels) {
                list.add(Map.of("channel", c, "price", Map.of("symbol", "$", "money", r.param("money") == null ? "0" : r.param("money"))));
            }
            return Map.of("list", list);
        });
        s.route("api/v1/pay/order", true, r -> {
            Map<String, Object> item = pay.findPrice(r.param("priceId"), pay.state(r.account));
            Map<String, Object> channel = pay.findChannel(r.param("channelId"));
            if (Boolean.TRUE.equals(channel.get("isGooglePay"))) throw new StandInServer.Refused(400, "Google Play orders go through Play");
            String couponId = r.param("couponId");
            if (couponId != null && !couponId.equals(pay.state(r.account).coupon)) throw new StandInServer.Refused(400, "No such coupon");
            synchronized (pay) {
                long paymentId = 1000 + pay.orders.size() + 1;
                String orderType = r.param("orderType") == null ? "COIN" : r.param("orderType");
                pay.orders.put(paymentId, new Order(paymentId, r.account, orderType, item, channel, couponId));
                String type = (String) channel.get("payType");
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("type", type);
                data.put("paymentId", paymentId);
                data.put("channelName", channel.get("channelName"));
                data.put("subChannelName", channel.get("subChannelName"));
                data.put("data", Map.of("payInfo", "deeplink".equals(type)
                        ? "upi://pay?paymentId=" + paymentId : pay.baseUrl + "pay/page?paymentId=" + paymentId));
                return data;
            }
        });
        s.route("api/v1/pay/order/status", true, r -> {
            Order o = pay.orders.get(Long.parseLong(r.param("paymentId")));
            if (o == null || o.account != r.account) throw new StandInServer.Refused(400, "No such order");
            return Map.of("success", o.paid, "paymentId", o.paymentId);
        });
        // Recharge complaints (RechargeFeedbackUI): the text and the ids of files uploaded before
        s.route("api/v1/recharge/complaint", true, r -> {
            String content = r.param("content"), fileIds = r.param("fileIds");
            if (content == null || content.trim().isEmpty()) throw new StandInServer.Refused(400, "No content");
            for (String id : fileIds == null || fileIds.isEmpty() ? new String[0] : fileIds.split(",")) {
                HomeRoutes.UploadedFile f = HomeRoutes.of(s).files.get(Long.parseLong(id.trim()));
                if (f == null || !f.uploaded) throw new StandInServer.Refused(400, "File not uploaded: " + id);
            }
            pay.complaints.add(Map.of("content", content, "fileIds", fileIds == null ? "" : fileIds, "from", r.account.id));
            return null;
        });
        s.route("api/v1/wallet/records", true, r -> {
            List<Map<String, Object>> all;
            synchronized (pay) {
                all = new ArrayList<>(pay.records.getOrDefault(r.account.id, List.of()));
            }
            int offset = r.param("offset") == null ? 0 : Integer.parseInt(r.param("offset"));
            int size = r.param("size") == null ? 15 : Integer.parseInt(r.param("size"));
            List<Map<String, Object>> page = all.subList(Math.min(offset, all.size()), Math.min(offset + size, all.size()));
            return Map.of("list", page, "hasMore", offset + size < all.size());
        });
        s.route("api/v1/rating/submit", true, r -> {
            int rating = Integer.parseInt(r.param("rating"));
            if (rating < 1 || rating > 5) throw new StandInServer.Refused(400, "Rating is 1 to 5");
            synchronized (pay) {
                pay.ratings.add(rating);
            }
            return null;
        });
        s.route("api/v1/wallet", true, r -> Map.of("wallet", Map.of("gold", pay.state(r.account).getGold())));

        // VIP daily sign-in (SignInUI)
        s.route("api/v1/vip/checkIn/config", true, r -> {
            PayState p = pay.state(r.account);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("todayIndex", p.vipDays.size());
            data.put("checkInList", days(p.vipDays, p.vipSignedToday, VIP_AWARDS.length));
            data.put("canCheckIn", r.account.isVip && !p.vipSignedToday);
            data.put("awardList", awards(VIP_AWARDS));
            data.put("milestoneAwardList", milestones(VIP_MILESTONES));
            data.put("checkInDayCount", p.vipDayCount);
            return data;
        });
        s.route("api/v1/vip/checkIn", true, r -> {
            PayState p = pay.state(r.account);
            if (!r.account.isVip) throw new StandInServer.Refused(400, "Only VIP members can sign in");
            if (p.vipSignedToday) throw new StandInServer.Refused(400, "Already signed in today");
            int amount = VIP_AWARDS[p.vipDays.size()];
            p.vipSignedToday = true;
            p.vipDayCount++;
            Wallet.add(p.account, amount);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("award", award(amount, p.vipDays.size() + 1));
            for (int[] m : VIP_MILESTONES) {
                if (m[0] == p.vipDayCount) {
                    Wallet.add(p.account, m[1]);
                    data.put("milestoneAward", award(m[1], m[0]));
                }
            }
            return data;
        });

        // Recharge check-in (SignInDialog): open once the user has a paid order
        s.route("api/v1/recharge/checkIn/config", true, r -> {
            PayState p = pay.state(r.account);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("todayIndex", p.rechargeDays.size());
            data.put("checkInList", days(p.rechargeDays, p.rechargeCheckedToday, RECHARGE_AWARDS.length));
            data.put("canCheckIn", !p.paid.isEmpty());
            data.put("todayCanCheckIn", !p.rechargeCheckedToday);
            List<Map<String, Object>> daily = new ArrayList<>();
            for (int i = 0; i < RECHARGE_AWARDS.length; i++) daily.add(checkInAward(RECHARGE_AWARDS[i], i + 1));
            data.put("dailyAwardList", daily);
            List<Map<String, Object>> milestones = new ArrayList<>();
            for (int[] m : RECHARGE_MILESTONES) milestones.add(checkInAward(m[1], m[0]));
            data.put("milestoneAwardList", milestones);
            data.put("checkInDayCount", p.rechargeDayCount);
            return data;
        });
        s.route("api/v1/recharge/checkIn", true, r -> {
            PayState p = pay.state(r.account);
            if (p.paid.isEmpty()) throw new StandInServer.Refused(400, "Recharge first to check in");
            if (p.rechargeCheckedToday) throw new StandInServer.Refused(400, "Already checked in today");
            int index = p.rechargeDays.size();
            p.rechargeCheckedToday = true;
            p.rechargeDayCount++;
            Wallet.add(p.account, RECHARGE_AWARDS[index]);
            for (int[] m : RECHARGE_MILESTONES) if (m[0] == p.rechargeDayCount) Wallet.add(p.account, m[1]);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("todayIndex", index);
            data.put("todayAwardAmount", String.valueOf(RECHARGE_AWARDS[index]));
            data.put("tomorrowAwardAmount", String.valueOf(RECHARGE_AWARDS[(index + 1) % RECHARGE_AWARDS.length]));
            data.put("tomorrowAwardType", 1);
            return data;
        });

        // Monthly sign-in (MonthSignInDialog): open after a large recharge, once a month
        s.route("api/v1/largeRecharge/sign/config", true, r -> {
            PayState p = pay.state(r.account);
            Map<String, Object> data = new LinkedHashMap<>();
            List<Map<String, Object>> months = new ArrayList<>();
            for (int i = 0; i < MONTH_REWARDS.length; i++) {
                months.add(Map.of("signIndex", i + 1, "status", i < p.monthsSigned ? 1 : 0, "rewardValue", MONTH_REWARDS[i]));
            }
            data.put("signTaskList", months);
            List<Map<String, Object>> milestones = new ArrayList<>();
            for (int[] m : MONTH_MILESTONES) {
                milestones.add(Map.of("signCount", m[0], "status", p.monthsSigned >= m[0] ? 1 : 0, "rewardValue", m[1]));
            }
            data.put("milestonesTaskList", milestones);
            data.put("canSign", largeRecharge(p) && p.monthsSigned < MONTH_REWARDS.length);
            data.put("todayCanSign", !p.signedThisMonth);
            data.put("currentAvailableRewards", MONTH_REWARDS[Math.min(p.monthsSigned, MONTH_REWARDS.length - 1)]);
            data.put("nextAvailableRewards", MONTH_REWARDS[Math.min(p.monthsSigned + 1, MONTH_REWARDS.length - 1)]);
            return data;
        });
        s.route("api/v1/largeRecharge/sign", true, r -> {
            PayState p = pay.state(r.account);
            if (!largeRecharge(p)) throw new StandInServer.Refused(400, "Not available");
            if (p.signedThisMonth) throw new StandInServer.Refused(400, "Already signed this month");
            Wallet.add(p.account, MONTH_REWARDS[p.monthsSigned]);
            p.monthsSigned++;
            p.signedThisMonth = true;
            for (int[] m : MONTH_MILESTONES) if (m[0] == p.monthsSigned) Wallet.add(p.account, m[1]);
            return null;
        });
    }

    static boolean largeRecharge(PayState p) {
        for (double money : p.paid) if (money >= LARGE_RECHARGE) return true;
        return false;
    }

    private static List<Integer> days(List<Integer> past, boolean today, int size) {
        List<Integer> list = new ArrayList<>(past);
        if (today) list.add(1);
        while (list.size() < size) list.add(0);
        return list;
    }

    private static List<Map<String, Object>> awards(int[] amounts) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < amounts.length; i++) list.add(award(amounts[i], i + 1));
        return list;
    }

    private static List<Map<String, Object>> milestones(int[][] milestones) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int[] m : milestones) list.add(award(m[1], m[0]));
        return list;
    }

    private static Map<String, Object> award(int amount, int day) {
        return Map.of("amount", amount, "type", 1, "day", day);
    }

    private static Map<String, Object> checkInAward(int amount, int day) {
        return Map.of("awardAmount", String.valueOf(amount), "type", 1, "day", day);
    }
}
