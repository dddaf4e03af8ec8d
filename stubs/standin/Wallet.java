/*
 * Part of the stand-in server (see StandInServer): each account's gold, the one wallet every
 * route reads and spends from (chat messages, gifts; the pay routes top it up).
 */
package standin;

import java.util.Map;
import java.util.WeakHashMap;

public final class Wallet {
    /** Keyed by the account itself, so a new server (a new test) starts every wallet empty. */
    private static final Map<StandInServer.Account, Long> gold = new WeakHashMap<>();

    private Wallet() {
    }

    public static synchronized long gold(StandInServer.Account account) {
        Long g = gold.get(account);
        return g == null ? 0 : g;
    }

    public static synchronized void add(StandInServer.Account account, long amount) {
        gold.put(account, gold(account) + amount);
    }

    /** Takes amount, or refuses with the app's no-gold code (BaseBean.NO_GOLD 4001) and takes nothing. */
    public static synchronized void spend(StandInServer.Account account, long amount) throws StandInServer.Refused {
        if (gold(account) < amount) throw new StandInServer.Refused(4001, "Not enough gold");
        gold.put(account, gold(account) - amount);
    }
}
