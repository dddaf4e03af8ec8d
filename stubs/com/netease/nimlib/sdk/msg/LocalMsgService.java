/*
 * Part of the NIM SDK stand-in (see NIMClient): the message store and session list, in memory for
 * the life of the process. Sending posts the message to the app's server (the stand-in server's
 * api/v1/im/send, where the real SDK goes through NetEase, which asks the app's server): its
 * {code, msg} answer becomes the message's callbackExtension, as the real server callback does.
 * Messages from others come in through insertLocalMessage (the app's push path). Events are
 * raised on the main thread.
 */
package com.netease.nimlib.sdk.msg;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.PendingFuture;
import com.netease.nimlib.sdk.ResultFuture;
import com.netease.nimlib.sdk.auth.LocalAuthService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.DeleteTypeEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.netease.nimlib.session.IMMessageImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LocalMsgService implements MsgService, MsgServiceObserve {
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static final ExecutorService io = Executors.newSingleThreadExecutor();

    private final Map<String, List<IMMessage>> sessions = new LinkedHashMap<>();
    private final Map<String, RecentContact> recents = new LinkedHashMap<>();
    private final Map<String, StickTopSessionInfo> pinned = new LinkedHashMap<>();
    private final List<Observer<List<IMMessage>>> receiveObservers = new ArrayList<>();
    private final List<Observer<IMMessage>> statusObservers = new ArrayList<>();
    private final List<Observer<RevokeMsgNotification>> revokeObservers = new ArrayList<>();
    private final List<Observer<List<MessageReceipt>>> receiptObservers = new ArrayList<>();
    private final List<Observer<List<RecentContact>>> recentObservers = new ArrayList<>();
    private final List<Observer<RecentContact>> recentDeletedObservers = new ArrayList<>();
    private String chattingAccount = MSG_CHATTING_ACCOUNT_NONE;
    private MsgAttachmentParser parser;
    /** Receipts this account sent: session -> time read up to. */
    private final Map<String, Long> sentReceipts = new LinkedHashMap<>();

    // --- store ---

    private synchronized List<IMMessage> session(String sessionId) {
        List<IMMessage> list = sessions.get(sessionId);
        if (list == null) sessions.put(sessionId, list = new ArrayList<>());
        return list;
    }

    private synchronized void store(IMMessage message, boolean countUnread) {
        List<IMMessage> list = session(message.getSessionId());
        int at = indexOf(list, message);
        if (at >= 0) list.set(at, message);
        else {
            int i = list.size();
            while (i > 0 && list.get(i - 1).getTime() > message.getTime()) i--;
            list.add(i, message);
        }
        RecentContact contact = recents.get(message.getSessionId());
        if (contact == null) {
            contact = new RecentContact(message.getSessionId(), message.getSessionType());
            recents.put(message.getSessionId(), contact);
        }
        if (contact.getTime() <= message.getTime()) setLast(contact, message);
        if (countUnread && at < 0 && message.getDirect() == MsgDirectionEnum.In
                && !MSG_CHATTING_ACCOUNT_ALL.equals(chattingAccount)
                && !message.getSessionId().equals(chattingAccount)) {
            contact.addUnread(1);
        }
        fireRecent(contact);
    }

    private static int indexOf(List<IMMessage> list, IMMessage message) {
        for (int i = 0; i < list.size(); i++) {
            IMMessage m = list.get(i);
            if (m == message || (message.getUuid() != null && message.getUuid().equals(m.getUuid()))) return i;
        }
        return -1;
    }

    private static void setLast(RecentContact contact, IMMessage message) {
        contact.setLastMessage(message);
    }

    // --- MsgService ---

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        message.setStatus(MsgStatusEnum.sending);
        message.setDirect(MsgDirectionEnum.Out);
        if (message.getFromAccount() == null && message instanceof IMMessageImpl) {
            ((IMMessageImpl) message).setFromAccount(LocalAuthService.currentAccount());
        }
        store(message, false);
        PendingFuture<Void> future = new PendingFuture<>();
        io.execute(() -> {
            String reply;
            try {
                reply = NIMClient.post("api/v1/im/send", sendBody(message));
            } catch (Exception e) {
                reply = null;
            }
            final String answer = reply;
            main.post(() -> {
                if (answer == null) {
                    message.setStatus(MsgStatusEnum.fail);
                    fireStatus(message);
                    future.fail(415);
                    return;
                }
                int code = 500;
                try {
                    code = JsonParser.parseString(answer).getAsJsonObject().get("code").getAsInt();
                } catch (Exception ignored) {
                }
                if (message instanceof IMMessageImpl) ((IMMessageImpl) message).setCallbackExtension(answer);
                message.setStatus(code == 200 ? MsgStatusEnum.success : MsgStatusEnum.fail);
                store(message, false);
                fireStatus(message);
                future.succeed(null);
            });
        });
        return future;
    }

    private static String sendBody(IMMessage m) {
        JsonObject body = new JsonObject();
        body.addProperty("imToken", LocalAuthService.currentToken());
        body.addProperty("uuid", m.getUuid());
        body.addProperty("from", m.getFromAccount());
        body.addProperty("to", m.getSessionId());
        body.addProperty("type", m.getMsgType().getValue());
        body.addProperty("subtype", m.getSubtype());
        body.addProperty("content", m.getContent());
        body.addProperty("env", m.getEnv());
        if (m.getAttachment() != null) body.addProperty("attach", m.getAttachment().toJson(true));
        return body.toString();
    }

    /**
     * This only notes the time on this device; no receipt reaches the peer, while the NIM SDK
     * sends a read receipt to the other side of the P2P session.
     */
    @Override
    public InvocationFuture<Void> sendMessageReceipt(String sessionId, IMMessage message) {
        if (sessionId != null && message != null) {
            synchronized (this) {
                sentReceipts.put(sessionId, message.getTime());
            }
        }
        return new ResultFuture<>(null);
    }

    /** A message from someone else: stored, counted unread unless that chat is open, and told to the receive observers. */
    @Override
    public InvocationFuture<Void> insertLocalMessage(IMMessage message, String fromAccount) {
        if (fromAccount != null && message.getFromAccount() == null) message.setFromAccount(fromAccount);
        store(message, true);
        fireReceived(message);
        return new ResultFuture<>(null);
    }

    /** A message kept on this phone only; with notify, the receive observers hear of it, as of a received one. */
    @Override
    public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        store(message, false);
        if (notify) fireReceived(message);
        return new ResultFuture<>(null);
    }

    private void fireReceived(IMMessage message) {
        List<IMMessage> list = Collections.singletonList(message);
        main.post(() -> {
            for (Observer<List<IMMessage>> o : new ArrayList<>(receiveObservers)) o.onEvent(list);
        });
    }

    /** The peer's read receipt, as the IM connection brings it: this account's messages in the session up to time are read there, and the receipt observers hear of it. */
    public void receiptFrom(String sessionId, long time) {
        synchronized (this) {
            for (IMMessage m : session(sessionId)) {
                if (m.getDirect() == MsgDirectionEnum.Out && m.getTime() <= time && m instanceof IMMessageImpl) ((IMMessageImpl) m).setRemoteRead(true);
            }
        }
        List<MessageReceipt> list = Collections.singletonList(new MessageReceipt(sessionId, time));
        main.post(() -> {
            for (Observer<List<MessageReceipt>> o : new ArrayList<>(receiptObservers)) o.onEvent(list);
        });
    }

    @Override
    public void updateIMMessageStatus(IMMessage message) {
        store(message, false);
    }

    @Override
    public void updateIMMessage(IMMessage message) {
        store(message, false);
    }

    /** Fetches a remote attachment to the cache folder and sets its path; the status observers hear of it. */
    @Override
    public AbortableFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
        // thumb is ignored: the full file is always fetched, while the NIM SDK fetches only the
        // thumbnail when it is true.
        PendingFuture<Void> future = new PendingFuture<>();
        if (!(message.getAttachment() instanceof FileAttachment)) {
            future.fail(414);
            return future;
        }
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        if (attachment.getPath() != null && new File(attachment.getPath()).exists()) {
            main.post(() -> future.succeed(null));
            return future;
        }
        io.execute(() -> {
            File file = null;
            try {
                File dir = new File(NIMClient.context().getCacheDir(), "nim");
                dir.mkdirs();
                file = new File(dir, message.getUuid() + (attachment.getExtension() == null ? "" : "." + attachment.getExtension()));
                HttpURLConnection c = (HttpURLConnection) new URL(attachment.getUrl()).openConnection();
                try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                }
            } catch (Exception e) {
                file = null;
            }
            final File done = file;
            main.post(() -> {
                if (done == null) {
                    future.fail(415);
                    return;
                }
                attachment.setPath(done.getAbsolutePath());
                store(message, false);
                fireStatus(message);
                future.succeed(null);
            });
        });
        return future;
    }

    /**
     * This removes the local copy only and tells this device's revoke observers; nothing reaches
     * the server or the peer, unlike the NIM SDK's revoke.
     */
    @Override
    public InvocationFuture<Void> revokeMessage(IMMessage message) {
        synchronized (this) {
            List<IMMessage> list = session(message.getSessionId());
            int at = indexOf(list, message);
            if (at >= 0) list.remove(at);
        }
        RevokeMsgNotification notification = new RevokeMsgNotification(message);
        main.post(() -> {
            for (Observer<RevokeMsgNotification> o : new ArrayList<>(revokeObservers)) o.onEvent(notification);
        });
        return new ResultFuture<>(null);
    }

    @Override
    public synchronized void deleteChattingHistory(IMMessage message) {
        List<IMMessage> list = session(message.getSessionId());
        int at = indexOf(list, message);
        if (at >= 0) list.remove(at);
    }

    /**
     * Messages of the anchor's session before (QUERY_OLD) or after it, at most limit of them, the
     * nearest to the anchor; in time order when asc, newest first otherwise. An anchor with no
     * uuid and time 0 stands after every message.
     */
    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        List<IMMessage> found = new ArrayList<>();
        synchronized (this) {
            List<IMMessage> list = session(anchor.getSessionId());
            boolean old = direction == QueryDirectionEnum.QUERY_OLD;
            long t = anchor.getTime() == 0 && old ? Long.MAX_VALUE : anchor.getTime();
            int at = anchor.getUuid() == null ? -1 : indexOf(list, anchor);
            if (old) {
                int end = at >= 0 ? at : list.size();
                for (int i = end - 1; i >= 0 && found.size() < limit; i--) {
                    if (at >= 0 || list.get(i).getTime() <= t) found.add(list.get(i));
                }
                if (asc) Collections.reverse(found);
            } else {
                for (int i = at >= 0 ? at + 1 : 0; i < list.size() && found.size() < limit; i++) {
                    if (at >= 0 || list.get(i).getTime() >= t) found.add(list.get(i));
                }
                if (!asc) Collections.reverse(found);
            }
        }
        return new ResultFuture<>(found);
    }

    @Override
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        chattingAccount = account;
        if (account != null && !MSG_CHATTING_ACCOUNT_ALL.equals(account)) clearUnreadCount(account, sessionType);
    }

    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    /** The parser the app registered, for attachments that arrive as JSON. */
    public MsgAttachmentParser attachmentParser() {
        return parser;
    }

    @Override
    public void clearChattingHistory(String account, SessionTypeEnum sessionType) {
        synchronized (this) {
            session(account).clear();
        }
    }

    /**
     * This does the same as clearChattingHistory: only the local copy goes, while the NIM SDK also
     * clears the history kept on its server.
     */
    @Override
    public void clearServerHistory(String sessionId, SessionTypeEnum sessionType) {
        clearChattingHistory(sessionId, sessionType);
    }

    /**
     * sessionType is ignored here and in store: contacts are keyed by id alone, so a P2P session
     * and a team session with the same id share one entry, unlike the NIM SDK.
     */
    @Override
    public synchronized RecentContact queryRecentContact(String contactId, SessionTypeEnum sessionType) {
        RecentContact contact = recents.get(contactId);
        return contact == null ? null : contact.copy();
    }

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return new ResultFuture<>(queryRecentContactsBlock());
    }

    /** Sessions, newest last message first. */
    @Override
    public synchronized List<RecentContact> queryRecentContactsBlock() {
        List<RecentContact> list = new ArrayList<>();
        for (RecentContact contact : recents.values()) list.add(contact.copy());
        list.sort((a, b) -> Long.compare(b.getTime(), a.getTime()));
        return list;
    }

    @Override
    public void updateRecentAndNotify(RecentContact contact) {
        synchronized (this) {
            recents.put(contact.getContactId(), contact.copy());
        }
        fireRecent(contact);
    }

    /**
     * deleteType and sendAck are ignored: only the entry on this device goes, whatever deleteType
     * asks, and nothing is synced.
     */
    @Override
    public void deleteRecentContact(String account, SessionTypeEnum sessionType, DeleteTypeEnum deleteType, boolean sendAck) {
        RecentContact removed;
        synchronized (this) {
            removed = recents.remove(account);
        }
        if (removed != null) {
            main.post(() -> {
                for (Observer<RecentContact> o : new ArrayList<>(recentDeletedObservers)) o.onEvent(removed);
            });
        }
    }

    @Override
    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        RecentContact contact;
        synchronized (this) {
            contact = recents.get(account);
            if (contact == null || contact.getUnreadCount() == 0) return;
            contact.addUnread(-contact.getUnreadCount());
        }
        fireRecent(contact);
    }

    @Override
    public synchronized int getTotalUnreadCount() {
        int n = 0;
        for (RecentContact c : recents.values()) n += c.getUnreadCount();
        return n;
    }

    @Override
    public synchronized boolean isStickTopSession(String sessionId, SessionTypeEnum sessionType) {
        return sessionId != null && pinned.containsKey(sessionId);
    }

    /**
     * Pins are kept on this device only, for the life of the store; the NIM SDK syncs them through
     * its server.
     */
    @Override
    public InvocationFuture<StickTopSessionInfo> addStickTopSession(String sessionId, SessionTypeEnum sessionType, String ext) {
        StickTopSessionInfo info = new StickTopSessionInfo(sessionId, sessionType, ext, System.currentTimeMillis());
        synchronized (this) {
            pinned.put(sessionId, info);
        }
        return new ResultFuture<>(info);
    }

    @Override
    public InvocationFuture<Void> removeStickTopSession(String sessionId, SessionTypeEnum sessionType, String ext) {
        synchronized (this) {
            pinned.remove(sessionId);
        }
        return new ResultFuture<>(null);
    }

    @Override
    public synchronized List<StickTopSessionInfo> queryStickTopSessionBlock() {
        return new ArrayList<>(pinned.values());
    }

    /** Each logged-out account's store, kept for its next login (the SDK keeps one per account on the phone). */
    private final Map<String, Object[]> parked = new HashMap<>();

    /** Stand-in internals (LocalAuthService.logout): keeps the account's chats aside and starts empty. */
    public synchronized void park(String account) {
        if (account != null) {
            parked.put(account, new Object[]{new LinkedHashMap<>(sessions), new LinkedHashMap<>(recents),
                    new LinkedHashMap<>(pinned), new LinkedHashMap<>(sentReceipts)});
        }
        clear();
    }

    /** Stand-in internals (LocalAuthService.login): the account's chats as its last logout left them, if any. */
    @SuppressWarnings("unchecked")
    public synchronized void restore(String account) {
        Object[] kept = parked.remove(account);
        if (kept == null) return;
        clear();
        sessions.putAll((Map<String, List<IMMessage>>) kept[0]);
        recents.putAll((Map<String, RecentContact>) kept[1]);
        pinned.putAll((Map<String, StickTopSessionInfo>) kept[2]);
        sentReceipts.putAll((Map<String, Long>) kept[3]);
    }

    /** Stand-in internals (tests): an empty store, and none kept for any account. */
    public synchronized void reset() {
        clear();
        parked.clear();
    }

    /** Forgets every message, session and pin. */
    private void clear() {
        sessions.clear();
        recents.clear();
        pinned.clear();
        sentReceipts.clear();
        chattingAccount = MSG_CHATTING_ACCOUNT_NONE;
    }

    // --- MsgServiceObserve ---

    private static <T> void register(List<T> list, T observer, boolean register) {
        synchronized (list) {
            if (register) {
                if (!list.contains(observer)) list.add(observer);
            } else list.remove(observer);
        }
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        register(receiveObservers, observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        register(statusObservers, observer, register);
    }

    @Override
    public void observeRevokeMessage(Observer<RevokeMsgNotification> observer, boolean register) {
        register(revokeObservers, observer, register);
    }

    @Override
    public void observeMessageReceipt(Observer<List<MessageReceipt>> observer, boolean register) {
        register(receiptObservers, observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        register(recentObservers, observer, register);
    }

    @Override
    public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
        register(recentDeletedObservers, observer, register);
    }

    private void fireStatus(IMMessage message) {
        main.post(() -> {
            for (Observer<IMMessage> o : new ArrayList<>(statusObservers)) o.onEvent(message);
        });
    }

    private void fireRecent(RecentContact contact) {
        List<RecentContact> list = Collections.singletonList(contact.copy());
        main.post(() -> {
            for (Observer<List<RecentContact>> o : new ArrayList<>(recentObservers)) o.onEvent(list);
        });
    }

    // --- the app server's pushes, as NIM custom notifications ---

    private final List<Observer<CustomNotification>> customObservers = new ArrayList<>();
    private static final long PUSH_POLL_MS = 3000;
    private final Runnable pushPoll = this::pollPushes;

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        register(customObservers, observer, register);
        // The IM connection listens for the server while someone observes: a poll every few seconds.
        main.removeCallbacks(pushPoll);
        if (!customObservers.isEmpty()) main.postDelayed(pushPoll, PUSH_POLL_MS);
    }

    private void pollPushes() {
        new Thread(() -> {
            try {
                pullPushes();
            } catch (Exception ignored) {
                // no server or no login yet: the next poll tries again
            }
            main.postDelayed(pushPoll, PUSH_POLL_MS);
        }, "nim-push").start();
    }

    /** Takes the pushes the server holds for the logged-in account (api/v1/im/pushes) and raises them to the observers on the main thread. */
    public void pullPushes() throws Exception {
        String token = LocalAuthService.currentToken();
        if (token == null) return;
        JsonObject body = new JsonObject();
        body.addProperty("imToken", token);
        String reply = NIMClient.post("api/v1/im/pushes", body.toString());
        if (reply == null) return;
        JsonObject json = JsonParser.parseString(reply).getAsJsonObject();
        if (!json.has("data") || !json.get("data").isJsonObject()) return;
        for (com.google.gson.JsonElement push : json.getAsJsonObject("data").getAsJsonArray("list")) {
            CustomNotification n = new CustomNotification();
            n.setContent(push.toString());
            n.setTime(System.currentTimeMillis());
            main.post(() -> {
                for (Observer<CustomNotification> o : new ArrayList<>(customObservers)) o.onEvent(n);
            });
        }
    }
}
