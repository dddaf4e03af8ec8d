package app.cylatix.syveza.entity;

import android.content.Context;
import com.syveza.app.mvp.bean.UserBean;
import java.io.Serializable;

/**
 * A video call as the server describes it (request, accept, hang-up replies and the NIM/call_eve/*
 * pushes): its record, the RTC room and streams, the other side, and what the server tells the app
 * to do next.
 */
public class CallEntity implements Serializable {
    public EveRecord eveRecord;
    public RtcInfo rtcInfo;
    public RtcConfig rtcConfig;
    public AnchorUser anchorUser;
    public Properties properties;

    public static class EveRecord implements Serializable {
        public String id;
        public String rtcRoomId;
        /** "Video" for a video call. */
        public String type;
        public String createdAt;
        public String acceptTime;
        public String finishTime;
        /** Seconds talked. */
        public long duration;
        /** Free seconds left for this call (0: every minute is charged). */
        public long freeDuration;
        /** Coins a minute. */
        public long eveActualPrice;
        public long eveDiscountAmount;
    }

    public static class RtcInfo implements Serializable {
        public String anchorStreamId;
        public String playerStreamId;
        public String playerToken;
    }

    public static class RtcConfig implements Serializable {
        public long appId;
        public String appSign;
    }

    public static class Properties implements Serializable {
        /** 2: the balance is running out. */
        public int nextStepStatus;
        public long displaySeconds;
        public String message;
        public int chatHiddenSeconds;
    }

    /** The other side of the call. */
    public static class AnchorUser extends UserBean implements Serializable {
        /* videoIntro is UserBean's. */
        /* liked (1: followed by this user) is UserBean's. */
        /** ISO-3 country code, which names the flag. */
        public String country;

        public int getRegionIv(Context context) {
            return regionIcon(context, country);
        }
    }

    /** The flag (icon_counties_rectangle_<iso>) of a country, or 0. */
    public static int regionIcon(Context context, String country) {
        if (country == null || country.isEmpty()) return 0;
        String name = "icon_counties_rectangle_" + country.toLowerCase();
        int id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        return id != 0 ? id : context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
