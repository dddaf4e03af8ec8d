/* Stand-in for the NIM SDK's cancellable pending result (see NIMClient). */
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
    boolean abort();
}
