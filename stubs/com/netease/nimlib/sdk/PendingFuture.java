/* Part of the NIM SDK stand-in (see NIMClient): a result that comes later, handed to the callback on the main thread. */
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts the result given to succeed or fail to the callback on the main thread; onException never
 * runs.
 */
public class PendingFuture<T> implements AbortableFuture<T> {
    private RequestCallback<T> callback;
    private boolean done, aborted;
    private T result;
    private int code;

    @Override
    public synchronized void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
        if (done) deliver();
    }

    public synchronized void succeed(T result) {
        this.result = result;
        done = true;
        deliver();
    }

    public synchronized void fail(int code) {
        this.code = code == 0 ? 500 : code;
        done = true;
        deliver();
    }

    private void deliver() {
        RequestCallback<T> cb = callback;
        if (cb == null || aborted) return;
        callback = null;
        final T r = result;
        final int c = code;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (c == 0) cb.onSuccess(r);
            else cb.onFailed(c);
        });
    }

    @Override
    public boolean abort() {
        aborted = true;
        return true;
    }
}
