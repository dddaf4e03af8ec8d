package app.cylatix.syveza.entity;

/** One month of the monthly sign-in, or a milestone: its index, status (1 = done), reward and months needed. */
public class MonthSignInInfoEntity {
    private int signIndex;
    private int status;
    private int rewardValue;
    private int signCount;

    public int getSignIndex() { return signIndex; }
    public int getStatus() { return status; }
    public int getRewardValue() { return rewardValue; }
    public int getSignCount() { return signCount; }
}
