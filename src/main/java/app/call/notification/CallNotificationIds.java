/*
 * Integer constants named for call-notification texts, plus one status-bar overflow constant. As
 * compile-time constants, Java inlines their values into every class that reads them, so a changed
 * value only reaches callers once they are recompiled.
 */
package app.call.notification;

public final class CallNotificationIds {
    public static final int call_notification_answer_action = 2131951727;
    public static final int call_notification_answer_video_action = 2131951728;
    public static final int call_notification_decline_action = 2131951729;
    public static final int call_notification_hang_up_action = 2131951730;
    public static final int call_notification_incoming_text = 2131951731;
    public static final int call_notification_ongoing_text = 2131951732;
    public static final int call_notification_screening_text = 2131951733;

    public static final int status_bar_notification_info_overflow = 2131952580;
}
