/*
 * Integer constants named for notification backgrounds and call-action icons, with no logic of
 * their own. As compile-time constants they are inlined into every class that reads them, so
 * changing a value needs those callers recompiled.
 */
package app.call.notification;

public final class NotificationDrawables {

    // Notification backgrounds
    public static final int notification_icon_background = 2131232469;
    public static final int notify_panel_notification_icon_bg = 2131232474;
    public static final int notification_template_icon_bg = 2131232471;
    public static final int notification_template_icon_low_bg = 2131232472;
    public static final int notification_bg = 2131232463;
    public static final int notification_bg_low = 2131232464;
    public static final int notification_bg_low_normal = 2131232465;
    public static final int notification_bg_low_pressed = 2131232466;
    public static final int notification_bg_normal = 2131232467;
    public static final int notification_bg_normal_pressed = 2131232468;
    public static final int notification_tile_bg = 2131232473;
    public static final int notification_action_background = 2131232462;
    public static final int notification_oversize_large_icon_bg = 2131232470;

    // Call action button icons
    public static final int ic_call_answer = 2131231858;
    /**
     * Each call icon is declared beside a matching _low constant with its own distinct value, so
     * callers must choose between the pair explicitly; nothing here picks one for them.
     */
    public static final int ic_call_answer_low = 2131231859;
    public static final int ic_call_answer_video = 2131231860;
    public static final int ic_call_answer_video_low = 2131231861;
    public static final int ic_call_decline = 2131231862;
    public static final int ic_call_decline_low = 2131231863;
}
