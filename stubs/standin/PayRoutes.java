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

        PayState(StandInServer.Account account) {
            this.account = account;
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

    private PayRoutes() {
    }

    /** The pay state of that server (for the tests' own checks). */
    public static synchronized PayRoutes of(StandInServer s) {
        return ROUTES.get(s);
    }

    public PayState state(StandInServer.Account account) {
        return states.computeIfAbsent(account.id, id -> new PayState(account));
    }

    /** A new day: today's sign-ins become past days (signed or missed). */
    public void nextDay() {
        for (PayState p : states.values()) {
            p.vipDays.add(p.vipSignedToday ? 1 : 0);
            if (p.vipDays.size() >= VIP_AWARDS.length) p.vipDays.clear();
            p.vipSignedToday = false;
            p.rechargeDays.add(p.rechargeCheckedToday ? 1 : 0);
            if (p.rechargeDays.size() >= RECHARGE_AWARDS.length) p.rechargeDays.clear();
            p.rechargeCheckedToday = false;
        }
    }

    static void register(StandInServer s) {
        PayRoutes pay = new PayRoutes();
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

    private static boolean largeRecharge(PayState p) {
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
