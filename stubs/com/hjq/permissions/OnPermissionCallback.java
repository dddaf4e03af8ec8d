package com.hjq.permissions;

import java.util.List;

/**
 * Stand-in for XXPermissions' OnPermissionCallback (com.github.getActivity:XXPermissions is not
 * served here): the granted permissions (allGranted when every asked one was), and, when any was
 * refused, the denied ones (doNotAskAgain when the system no longer shows its prompt).
 */
public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean allGranted);

    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
