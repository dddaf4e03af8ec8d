package com.syveza.app.mvp.bean;

import region.RegionBean;

/** A user as the server sends it (login reply, user card): id, IM account, profile, VIP. */
public class UserBean implements java.io.Serializable {
    private long id;
    private long cuteId;
    private String imUsername;
    private String nickname;
    private String avatar;
    private String gender;
    private String intro;
    private int age;
    private boolean isVip;
    private int vipLevel;
    private int wealthLevel;
    private int charmLevel;
    private boolean isChatroomAnchor;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public long getCuteId() { return cuteId; }
    public String getImUsername() { return imUsername; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
    public String getIntro() { return intro; }
    public int getAge() { return age; }
    public boolean isVip() { return isVip; }
    public void setVip(boolean vip) { isVip = vip; }
    public int getVipLevel() { return vipLevel; }
    public int getWealthLevel() { return wealthLevel; }
    public void setWealthLevel(int wealthLevel) { this.wealthLevel = wealthLevel; }
    public int getCharmLevel() { return charmLevel; }
    public boolean isChatroomAnchor() { return isChatroomAnchor; }

    private Info info;

    public Info getInfo() { return info; }

    /** The user's settings the server keeps with the profile. */
    public static class Info implements java.io.Serializable {
        private int showGiftBoard;

        public int getShowGiftBoard() { return showGiftBoard; }
    }

    private int followingsCount;
    private int followersCount;
    private int visitorCount;
    private int postCount;
    private String region;

    public String getFollowingsCount() { return String.valueOf(followingsCount); }
    public String getFollowersCount() { return String.valueOf(followersCount); }
    public String getVisitorCount() { return String.valueOf(visitorCount); }
    /** The post count as the Me tab shows it. */
    public String getPostCount_2() { return String.valueOf(postCount); }
    public String getRegion() { return region; }

    /** The flag of the user's region (its name in countries.json), or 0. */
    public int getRegionIv(android.content.Context context) {
        RegionBean.load(context);
        for (RegionBean bean : RegionBean.all()) {
            if (bean.getName().equals(region) || bean.getIsoCode().equalsIgnoreCase(String.valueOf(region))) return bean.getFlag();
        }
        return 0;
    }

    /** The IM card's fields: cover image, and whether the user shows as active (1). */
    private String portrait;
    private int active;

    public String getPortrait() { return portrait; }
    public int getActive() { return active; }

    /** 1 while the user is in a call (the IM card's status dot). */
    private int inCall;

    public int getInCall() { return inCall; }

    /** 0 while the current user doesn't follow this user (the live room's follow button). */
    private int liked;
    /** The entry vehicle effect the user has on (the live rooms play it). */
    private String vehicle;

    public int getLiked() { return liked; }
    public void setLiked(int liked) { this.liked = liked; }
    public String getVehicle() { return vehicle; }
    public void setVehicle(String vehicle) { this.vehicle = vehicle; }

    /** The region flag as the cards show it (the one flag set). */
    public int getRectRegionIv(android.content.Context context) { return getRegionIv(context); }

    /** The user's intro video (played while the free trial call rings). */
    private String videoIntro;

    public String getVideoIntro() { return videoIntro; }

    /** The user's interests, comma-separated. */
    private String tags;

    public String getTags() { return tags; }
}
