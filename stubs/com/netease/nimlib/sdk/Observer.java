/* Stand-in for the NIM SDK's event observer (see NIMClient). */
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T event);
}
