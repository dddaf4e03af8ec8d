/* Part of the NIM SDK stand-in (see NIMClient, UserService). */
package com.netease.nimlib.sdk.uinfo;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.PendingFuture;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LocalUserService implements UserService {
    /**
     * Profiles live only in this in-memory map for as long as this object does, whereas the SDK's
     * getUserInfo reads a local store that outlasts a restart.
     */
    private final Map<String, NimUserInfo> cache = new ConcurrentHashMap<>();

    @Override
    public NimUserInfo getUserInfo(String account) {
        return account == null ? null : cache.get(account);
    }

    /** Keeps a profile (what a fetch brings back). */
    public void put(NimUserInfo info) {
        cache.put(info.getAccount(), info);
    }

    @Override
    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        PendingFuture<List<NimUserInfo>> future = new PendingFuture<>();
        new Thread(() -> {
            List<NimUserInfo> found = new ArrayList<>();
            try {
                JsonObject body = new JsonObject();
                JsonArray list = new JsonArray();
                for (String a : accounts) list.add(a);
                body.add("accounts", list);
                JsonObject json = JsonParser.parseString(NIMClient.post("api/v1/im/userInfo", body.toString())).getAsJsonObject();
                if (json.get("code").getAsInt() != 200) {
                    future.fail(json.get("code").getAsInt());
                    return;
                }
                for (JsonElement e : json.getAsJsonObject("data").getAsJsonArray("list")) {
                    JsonObject u = e.getAsJsonObject();
                    NimUserInfo info = new NimUserInfo(str(u, "account"), str(u, "name"), str(u, "avatar"), str(u, "extension"));
                    put(info);
                    found.add(info);
                }
                future.succeed(found);
            } catch (Exception e) {
                future.fail(415);
            }
        }).start();
        return future;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
