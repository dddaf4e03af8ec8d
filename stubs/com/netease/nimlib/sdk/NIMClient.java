/*
 * Stand-in for NetEase's NIM IM SDK entry point (com.netease.nimlib.sdk.NIMClient): the real SDK
 * talks to NetEase's servers, which can't be had here. Services are small local implementations,
 * registered by interface: login (auth), the message store and session list (msg, LocalMsgService),
 * user profiles (uinfo), friends and aliases (friend, v2.friend), cache folders (misc). Where the
 * real SDK would go through NetEase to the app's own server, the stand-in asks the app's server
 * (the host config.ApiUrlBuilder keeps) directly.
 */
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LocalAuthService;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.LocalFriendService;
import com.netease.nimlib.sdk.misc.MiscService;
import com.netease.nimlib.sdk.msg.LocalMsgService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.uinfo.LocalUserService;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendService;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();

    static {
        services.put(AuthService.class, new LocalAuthService());
        LocalMsgService msg = new LocalMsgService();
        services.put(MsgService.class, msg);
        services.put(MsgServiceObserve.class, msg);
        services.put(UserService.class, new LocalUserService());
        LocalFriendService friends = new LocalFriendService();
        services.put(FriendService.class, friends);
        services.put(V2NIMFriendService.class, friends);
        services.put(MiscService.class, new MiscService());
    }

    private NIMClient() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) throw new IllegalArgumentException("No IM service " + clazz.getName());
        return (T) service;
    }

    /**
     * Whether the SDK itself may show notifications for incoming messages. This stand-in shows
     * none of its own (the app's push handler posts the chat notifications), so there is nothing to switch.
     */
    public static void toggleNotification(boolean on) {
    }

    /** The application's context (cache folders). */
    public static Context context() {
        return com.blankj.utilcode.util.Utils.getApp();
    }

    /** POSTs a JSON body to a path of the app's server (the host config.ApiUrlBuilder keeps); the reply body. */
    public static String post(String path, String json) throws Exception {
        String base = config.ApiUrlBuilder.INSTANCE.defaultUrl();
        if (base.isEmpty()) throw new IllegalStateException("no server");
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setConnectTimeout(5000);
        c.setReadTimeout(10000);
        c.setRequestProperty("Content-Type", "application/json");
        // the IM connection's login, as the server knows who sends on it
        String imToken = LocalAuthService.currentToken();
        if (imToken != null) c.setRequestProperty("imToken", imToken);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
