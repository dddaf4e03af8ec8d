package app.cylatix.syveza.entity;

/** A recharge check-in award: its amount as shown, its type (1 = coins) and its day. */
public class AwardEntity {
    private String awardAmount;
    private int type;
    private int day;

    public String getAwardAmount() { return awardAmount == null ? "" : awardAmount; }
    public int getType() { return type; }
    public int getDay() { return day; }
}
