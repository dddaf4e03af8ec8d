/*
 * The balance sits two levels down, at data.wallet.gold, as a long. If data or wallet is missing,
 * the outer getters return null.
 */
package com.syveza.app.mvp.bean;

/** The user's wallet: the gold (coins) balance. */
public class MyWalletBean extends BaseBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private WalletBean wallet;

        public WalletBean getWallet() { return wallet; }
    }

    public static class WalletBean {
        private long gold;

        public long getGold() { return gold; }
    }
}
