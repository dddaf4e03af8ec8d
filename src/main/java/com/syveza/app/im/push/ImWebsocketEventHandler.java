/*
 * Receives peer-to-peer message pushes from an app-level event bus and writes them into the NIM
 * local message store, raising a system notification for some incoming ones. The private
 * constructor subscribes to the "NIM/im/p2p/msg/insert" channel, and each JSON payload goes to a
 * cached background thread that calls dispatchInsert and then the synchronized insertMessage.
 * insertMessage maps the payload type to a NIM message type and attachment, then files the message
 * as outgoing or incoming by comparing the sender and receiver ids with the logged-in user's id.
 * The static currentChattingAccount, set through setChattingAccount, decides whether an incoming
 * message notifies. triggerNotification and setChattingAccount both use the sender's numeric id as
 * the notification id, so opening that sender's chat clears its notification.
 */
package com.syveza.app.im.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.lifecycle.Observer;

import app.cylatix.syveza.bus.LiveDataBus;
import app.cylatix.syveza.log.NSLogUtils;
import app.alsavik.tr.R;

import com.base.common.util.DimenUtil;
import com.base.common.util.JsonUtils;
import com.base.common.util.StringUtil;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.AppUtils;
import com.syveza.app.im.custom.GiftAttachment;
import com.syveza.app.mvp.application.MyApplication;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.netease.nimlib.session.IMMessageImpl;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import androidx.core.app.NotificationCompat;

/**
 * LiveDataBus方式处理应用层推送
 */
public class ImWebsocketEventHandler {

    /**
     * Set on the first registerEventBusListener call; once it is non-null, later calls create
     * nothing, so the bus observer is registered once.
     */
    private static ImWebsocketEventHandler mInstance = null;

    /**
     * Account of the open chat window, or "all" to suppress every incoming-message notification;
     * it starts as the SDK's no-chatting value.
     */
    public static String currentChattingAccount = MsgService.MSG_CHATTING_ACCOUNT_NONE;
    public static SessionTypeEnum currentChattingSessionType = SessionTypeEnum.None;

    private ImWebsocketEventHandler(){
        // observeForever takes no lifecycle owner, so this subscription stays active for the life
        // of the instance and is not removed in this class.
        LiveDataBus.INSTANCE.with("NIM/im/p2p/msg/insert", String.class).observeForever(new Observer<String>() {
            @Override
            public void onChanged(final String json) {
                // Parsing and storage run off the delivering thread on a cached pool; the task's
                // callbacks are empty because insertMessage catches and logs its own exceptions.
                ThreadUtils.executeByCached(new ThreadUtils.Task<String>() {
                    @Override
                    public String doInBackground() throws Throwable {
                        dispatchInsert(ImWebsocketEventHandler.this,json);
                        return "";
                    }

                    @Override
                    public void onSuccess(String result) {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onFail(Throwable t) {

                    }
                });
            }
        });
    }

    /**
     * A random UUID string is 36 characters including four hyphens; removing them leaves 32
     * lowercase hex characters, used as a fresh uuid for each stored message.
     */
    public static String getUUID32() {
        return UUID.randomUUID().toString().replace("-", "").toLowerCase();
    }

    /**
     * synchronized because the cached pool can run several pushes at once, so inserts on this
     * instance happen one at a time. Any exception, such as a missing data object or a malformed
     * body, is logged by message and the push is dropped.
     */
    private synchronized void insertMessage(String json) {
        try {
            Gson gson = new Gson();
            // Only the inner data object is read; the envelope's own type field is ignored.
            ImP2pMsgInsertData data = gson.fromJson(json, ImP2pMsgInsertMsg.class).data;
            // The logged-in user's numeric id, compared with data.from and data.to below to decide
            // the message direction.
            long thisEveId = MyApplication.getUser().getId();

            //构造校肖对象
            IMMessageImpl msg = new IMMessageImpl();

            // Each recognized type sets the message type and then either content or an attachment;
            // an unrecognized type returns before anything is stored.
            if ("text".equals(data.type)) {
                msg.setMsgType(MsgTypeEnum.text.getValue());
                msg.setContent(data.bodyString);
            } else if ("image".equals(data.type)) {
                msg.setMsgType(MsgTypeEnum.image.getValue());
                // bodyString is itself JSON; for images its w and h fields become the attachment's
                // width and height.
                ImageBody iBody = JsonUtils.fromJson(data.bodyString, ImageBody.class);
                ImageAttachment attachment = new ImageAttachment();
                attachment.setUrl(iBody.url);
                attachment.setSize(iBody.size);
                attachment.setWidth(iBody.w);
                attachment.setHeight(iBody.h);
                attachment.setDisplayName(iBody.name);
                attachment.setExtension(iBody.ext);
                attachment.setMd5(iBody.md5);
                attachment.setNosTokenSceneKey("nim_default_im");
                msg.setAttachment(attachment);
            } else if ("audio".equals(data.type)) {
                msg.setMsgType(MsgTypeEnum.audio.getValue());
                AudioBody aBody = JsonUtils.fromJson(data.bodyString, AudioBody.class);
                AudioAttachment attachment = new AudioAttachment();
                attachment.setUrl(aBody.url);
                attachment.setSize(aBody.size);
                attachment.setDuration(aBody.dur);
                attachment.setExtension(aBody.ext);
                attachment.setMd5(aBody.md5);
                attachment.setNosTokenSceneKey("nim_default_im");
                msg.setAttachment(attachment);
            } else if ("hint".equals(data.type)) {
                // hint pushes become NIM tip messages that carry the raw body as their content.
                msg.setMsgType(MsgTypeEnum.tip.getValue());
                msg.setContent(data.bodyString);
            }else if ("custom".equals(data.type)) {
                msg.setMsgType(MsgTypeEnum.custom.getValue());
                msg.setSubtype(data.subType);
                // The gift body is parsed straight into GiftAttachment by JsonUtils rather than
                // through CustomAttachParser; subType is kept so triggerNotification can choose
                // the notification text.
                GiftAttachment attachment = JsonUtils.fromJson(data.bodyString,GiftAttachment.class);
                msg.setAttachment(attachment);
            }else if ("maps".equals(data.type)) {
                // maps is stored as a custom message with no attachment; its body is kept only in
                // the local extension string.
                msg.setMsgType(MsgTypeEnum.custom.getValue());
                msg.setSubtype(data.subType);
                msg.setLocalExtensionStr(data.bodyString);
            } else {
                return;
            }

            // A message this user sent is saved as outgoing, in a session named "eve" plus the
            // receiver id. For example, from 7 to 42 gives session eve42 from eve7, and this
            // branch never notifies.
            if (data.from == thisEveId) {
                msg.setUuid(getUUID32());
                msg.setSessionId("eve" + data.to);
                msg.setFromAccount("eve" + data.from);
                msg.setDirect(MsgDirectionEnum.Out);
                msg.setStatus(MsgStatusEnum.success);
                msg.setSessionType(SessionTypeEnum.P2P);
                msg.setTime(data.ts);
                NIMClient.getService(MsgService.class).saveMessageToLocal(msg, true);
            } else if (data.to == thisEveId) {

                // Incoming case: both session and sender are "eve" plus the sender id. A push
                // whose ids match neither this user as sender nor as receiver fits no branch and
                // is discarded.
                String targetAccount = "eve" + data.from;

                msg.setUuid(getUUID32());
                msg.setSessionId(targetAccount);
                msg.setFromAccount(targetAccount);
                msg.setDirect(MsgDirectionEnum.In);
                msg.setStatus(MsgStatusEnum.success);
                msg.setSessionType(SessionTypeEnum.P2P);
                msg.setTime(data.ts);
                NIMClient.getService(MsgService.class).insertLocalMessage(msg, targetAccount);
                //是否触发来自他人发来消息的通知
                boolean isAppRunning = AppUtils.isAppForeground();
                boolean notificationWindowIsOpen =
                        "all".equals(currentChattingAccount)
                                || targetAccount.equals(currentChattingAccount);
                // ts is compared with System.currentTimeMillis, so it is in milliseconds. 1000 *
                // 120 is two minutes: a push stamped 90000 ms away from now counts as real time
                // and one 150000 ms away does not, in either direction because of abs.
                boolean IsRealTimeRegister = (Math.abs((data.ts - System.currentTimeMillis())) < 1000 * 120);

                // All three conditions must hold: the app is not in the foreground, no matching or
                // "all" chat window is marked open, and the message is recent.
                if ((!isAppRunning && !notificationWindowIsOpen && IsRealTimeRegister)) {
                    triggerNotification(msg, data.from);
                }
            }

        } catch (Exception e) {
            NSLogUtils.INSTANCE.e(new Object[]{e.getMessage()});
        }
    }

    /**
     * Static bridge that the background task uses to reach the synchronized instance method.
     */
    public static void dispatchInsert(ImWebsocketEventHandler imWebsocketEventHandler, String json) {
        imWebsocketEventHandler.insertMessage(json);
    }


    /**
     * Only the first call builds the instance, and with it the bus subscription; later calls do
     * nothing.
     */
    public static void registerEventBusListener() {
        if (null == mInstance) mInstance = new ImWebsocketEventHandler();
    }

    /**
     * 设置当前聊天窗口
     *
     * @param account      聊天窗口
     * @param sessionType  会话类型
     */
    public static void setChattingAccount(String account, SessionTypeEnum sessionType) {
        currentChattingAccount = account;
        currentChattingSessionType = sessionType;
        NIMClient.getService(MsgService.class).setChattingAccount(currentChattingAccount, currentChattingSessionType);
        //删除私聊通知（通知id为账号去掉eve前缀）
        if (sessionType == SessionTypeEnum.P2P) {
            try {
                NotificationManager notificationManager = (NotificationManager) MyApplication.getContext()
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                // substring(3) drops the first three characters, so "eve42" cancels notification
                // 42, the (int) id triggerNotification posted for sender 42. A null account or one
                // that does not parse is caught and logged.
                notificationManager.cancel(Integer.parseInt(account.substring(3)));
            } catch (Exception e) {
                NSLogUtils.INSTANCE.e(new Object[]{e.getMessage()});
            }
        }
    }

    /**
     * Field names must match the image body JSON; every field is copied into an ImageAttachment.
     */
    public static class ImageBody {
        public String url;
        public String ext;
        public int h;
        public int w;
        public String name;
        public String md5;
        public long size;
    }

    /**
     * Audio body fields; dur is passed unchanged to setDuration.
     */
    public static class AudioBody {
        public String url;
        public long dur;
        public String ext;
        public String md5;
        public long size;
    }

    /**
     * One push: from and to are numeric user ids that become accounts by prefixing "eve", and ts
     * is a millisecond timestamp used both as the message time and for the real-time check.
     */
    public static class ImP2pMsgInsertData {
        public String type; //text、image、audio、hint、custom、maps
        public int subType; //1:gift,2:callRequest
        public String bodyString;
        public long ts;
        public long from;
        public long to;
    }

    /**
     * Outer envelope that Gson parses first; only data is used.
     */
    public static class ImP2pMsgInsertMsg {
        public ImP2pMsgInsertData data;
        public String type;
    }


    /**
     * Builds and posts one notification for an incoming message. The sender id is used both as the
     * PendingIntent request code and as the notification id, so a newer message from the same
     * sender replaces the older notification. Any exception while building it is logged and no
     * notification is shown.
     */
    private void triggerNotification(IMMessage message, long eveId) {
        try {
            Context context = MyApplication.getContext();

            Intent intent = new Intent();
            // The target activity is named by a string, so renaming that class is not caught at
            // compile time; imUsername carries the sender's account.
            intent.setClassName(context, "com.syveza.app.mvp.ui.activity.IMActivity");
            intent.putExtra("imUsername", "eve" + eveId);

            // Fallback text, kept for message types with no case below and for custom subtypes
            // other than 1 and 2.
            String notificationMessage = "Message";
            GiftAttachment attachment;
            switch (message.getMsgType()) {
                case text:
                case tip:
                    notificationMessage = message.getContent();
                    break;
                case image:
                    notificationMessage = context.getString(R.string.y2);
                    break;
                case audio:
                    notificationMessage = context.getString(R.string.xx);
                    break;
                case custom:
                    // The cast expects every custom message reaching here to carry a
                    // GiftAttachment. Subtype 1 formats the gift count and name; subtype 2 picks
                    // one of two strings depending on whether the call type is 1 or anything else.
                    attachment = (GiftAttachment)message.getAttachment();
                    switch (message.getSubtype()) {
                        case 1:
                            notificationMessage = StringUtil.format(DimenUtil.getString(context,
                                    R.string.vs), attachment.getData().getNumber(),
                                    attachment.getData().getGift().getName());
                            break;
                        case 2:
                            if (attachment.getData().getCall().getType() == 1) {
                                notificationMessage = context.getString(R.string.y4);
                            } else {
                                notificationMessage = context.getString(R.string.y5);
                            }
                            break;
                        default:
                            break;
                    }
                    break;
            }

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


            PendingIntent pendingIntent;
            if (Build.VERSION.SDK_INT < 31) {
                // The sender id is the request code, so each sender's notification keeps its own
                // imUsername; FLAG_UPDATE_CURRENT updates only that sender's.
                pendingIntent = PendingIntent
                        .getActivity(context, (int) eveId, intent,
                                PendingIntent.FLAG_UPDATE_CURRENT);
            } else if (Build.VERSION.SDK_INT < 34) {
                // From API 31 a PendingIntent must declare its mutability, so FLAG_MUTABLE is
                // added to the update flag.
                pendingIntent = PendingIntent
                        .getActivity(context, (int) eveId, intent,
                                PendingIntent.FLAG_UPDATE_CURRENT |
                                        PendingIntent.FLAG_MUTABLE);
            } else {
                // API 34 and above also pass FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT along with the
                // mutable flag.
                pendingIntent = PendingIntent
                        .getActivity(context, (int) eveId, intent,
                                PendingIntent.FLAG_UPDATE_CURRENT |
                                        PendingIntent.FLAG_MUTABLE |
                                        PendingIntent.FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT);
            }
            UserService userService = NIMClient.getService(UserService.class);
            // getUserInfo reads the SDK's locally held profile. When none is found, the title
            // falls back to the numeric id, and a fetch starts whose result this notification does
            // not use.
            UserInfo senderProfile = userService.getUserInfo(message.getFromAccount());
            String senderName;
            if (senderProfile == null) {
                senderName = String.valueOf(eveId);
                userService.fetchUserInfo(Collections.singletonList(message.getFromAccount()))
                        .setCallback(new RequestCallback<List<NimUserInfo>>() {
                            @Override
                            public void onSuccess(List<NimUserInfo> param) {
                            }

                            public void onFailed(int code) {
                            }

                            public void onException(Throwable exception) {
                            }
                        });
            } else {
                senderName = senderProfile.getName();
            }

            // On API 26 and above the "high_system" channel must already exist for the
            // notification to appear; setAutoCancel removes it when it is tapped.
            notificationManager.notify((int) eveId, new NotificationCompat.Builder(context, "high_system")
                    .setAutoCancel(true)
                    .setSmallIcon(R.mipmap.ix)
                    .setContentTitle(senderName)
                    .setContentIntent(pendingIntent)
                    .setContentText(notificationMessage)
                    .build());

        } catch (Exception e) {
            NSLogUtils.INSTANCE.e(new Object[]{e.getMessage()});
        }
    }

}
