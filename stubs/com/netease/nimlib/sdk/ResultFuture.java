/*
 * Part of the NIM SDK stand-in (see NIMClient): a result known at once, handed to the callback
 * on the main thread as the real SDK does.
 */
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

public class ResultFuture<T> implements AbortableFuture<T> {
    private final T result;
    private final int failCode;
    private boolean aborted;

    public ResultFuture(T result) {
        this(result, 0);
    }

    /** failCode 0 succeeds with result; any other code fails with it. */
    public ResultFuture(T result, int failCode) {
        this.result = result;
        this.failCode = failCode;
    }

    @Override
    public void setCallback(RequestCallback<T> callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (aborted) return;
            if (failCode == 0) callback.onSuccess(result);
            else callback.onFailed(failCode);
        });
    }

    @Override
    public boolean abort() {
        aborted = true;
        return true;
    }
}
