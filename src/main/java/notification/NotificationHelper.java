/*
 * Posts and cancels a single app notification built from an instant-messaging custom notification,
 * and writes an image URL into a push payload map. showSystemNotification parses the
 * notification's JSON content, picks a target screen and title string from its type, wraps the
 * screen in a PendingIntent and posts under a fixed id that cancelSystemNotification later
 * removes. The payload helpers are independent of that path and only change the map they are
 * given.
 */
package notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import app.cylatix.syveza.ui.PersonalInfoUI;
import app.alsavik.tr.R;

import com.base.common.util.DimenUtil;
import com.base.common.util.JsonUtils;
import com.syveza.app.im.custom.SystemNoticeBean;
import com.syveza.app.mvp.ui.activity.InteractiveMessageActivity;
import com.syveza.app.mvp.ui.activity.WebActivity;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import androidx.core.app.NotificationCompat;

import java.util.Collections;
import java.util.HashMap;

/**
 * helper function to help configure/show customized notification
 */

public class NotificationHelper {

    /**
     * Stores the URL three maps deep, under fcmFieldV1, then message, then notification, then
     * image; any earlier fcmFieldV1 entry is replaced, and the inner maps from
     * Collections.singletonMap cannot be modified afterwards.
     */
    public static void addImageToFcmPayload(HashMap<String, Object> myHashMap, String imageUrl) {
        myHashMap.put("fcmFieldV1", Collections.singletonMap("message",
                Collections.singletonMap("notification", Collections.singletonMap("image", imageUrl))));
    }

    public static void cancelSystemNotification(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // 12234 is the id showSystemNotification posts with, so this removes whichever of those
        // notifications is currently shown.
        nm.cancel(12234);
    }

    public static void showSystemNotification(Context context, CustomNotification notification) {
        try {
            Intent intent = new Intent();
            // A null result or a null type skips the switch and takes the generic title, with an
            // intent that names no activity.
            SystemNoticeBean systemNoticeBean = JsonUtils.fromJson(notification.getContent(), SystemNoticeBean.class);
            int text;

            if (systemNoticeBean != null && systemNoticeBean.getType() != null) {
                switch (systemNoticeBean.getType()) {
                    case "system":
                        intent.setClass(context, InteractiveMessageActivity.class);
                        intent.putExtra("selectPage", 1);
                        text = R.string.og;
                        break;
                    case "web":
                        intent.setClass(context, WebActivity.class);
                        // If getData() returns null this call throws, and the catch at the end
                        // leaves the method with no notification posted.
                        intent.putExtra("url", systemNoticeBean.getData().getUrl());
                        text = R.string.oi;
                        break;
                    case "user":
                        intent.setClass(context, PersonalInfoUI.class);
                        intent.putExtra("key_id", systemNoticeBean.getData().getId());
                        text = R.string.oh;
                        break;
                    case "post":
                    // post and any unrecognised type share the generic title and leave the intent
                    // without a target class.
                    default:
                        text = R.string.oe;
                        break;
                }
            } else {
                text = R.string.oe;
            }
            NotificationManager nm = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            PendingIntent pendingIntent;
            // Every branch uses request code 1 with FLAG_UPDATE_CURRENT, so a later intent that
            // matches an earlier one by action, data and component reuses that PendingIntent and
            // replaces its extras with the new url or key_id.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                pendingIntent = PendingIntent.getActivity(
                        context,
                        1,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(
                        context,
                        1,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            }


            Uri.parse("android.resource://" + context.getPackageName() + "/2131886086");

            new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();

            // On Android 8 and later the high_system channel must already be registered or the
            // system does not show the notification; auto-cancel removes it once the user taps it.
            Notification systemNotification = new
                    NotificationCompat.Builder(context, "high_system")
                    .setAutoCancel(true)
                    .setSmallIcon(R.mipmap.ix)
                    .setContentTitle(DimenUtil.getString(context, text))
                    .setContentIntent(pendingIntent)
                    .setContentText(notification.getApnsText())
                    .build();

            // Posting under the fixed id replaces any notification still shown from an earlier
            // call instead of adding a second one.
            nm.notify(12234, systemNotification);

        } catch (Exception ignored) {

        }
    }

    /** The sender's avatar as the push's FCM image (the chat screens' payload is a Map). */
    public static void addAvatar(java.util.Map<String, Object> payload, String imageUrl) {
        payload.put("fcmFieldV1", Collections.singletonMap("message",
                Collections.singletonMap("notification", Collections.singletonMap("image", imageUrl))));
    }

    /**
     * A caller whose variable is statically typed HashMap binds to the HashMap overload above;
     * this one serves any other Map and goes through addAvatar, which writes the same nested
     * structure.
     */
    public static void addImageToFcmPayload(java.util.Map<String, Object> payload, String imageUrl) {
        addAvatar(payload, imageUrl);
    }
}
