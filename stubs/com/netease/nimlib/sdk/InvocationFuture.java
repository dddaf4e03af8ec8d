/* Stand-in for the NIM SDK's pending result (see NIMClient): the callback gets the result once. */
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
