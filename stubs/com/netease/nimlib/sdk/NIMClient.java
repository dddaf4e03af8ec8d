/*
 * Stand-in for NetEase's NIM IM SDK entry point (com.netease.nimlib.sdk.NIMClient): the real SDK
 * talks to NetEase's servers, which can't be had here. Services are small local implementations,
 * registered by interface.
 */
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LocalAuthService;

import java.util.HashMap;
import java.util.Map;

public final class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();

    static {
        services.put(AuthService.class, new LocalAuthService());
    }

    private NIMClient() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) throw new IllegalArgumentException("No IM service " + clazz.getName());
        return (T) service;
    }
}
