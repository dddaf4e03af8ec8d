/*
 * Collects distinct permission names, then request either answers at once or adds a
 * RequestFragment that asks for the whole list and, on the result, re-checks each name itself
 * rather than reading the result array. A partial grant calls onGranted with false and then
 * onDenied, and the callback is cleared before the fragment removes itself, so it fires once.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for XXPermissions (com.github.getActivity:XXPermissions is not served here), on
 * Android's own runtime permission request: with(context).permission(...).request(callback) asks
 * for the permissions not yet granted through a headless fragment of the context's
 * FragmentActivity and reports onGranted / onDenied; already granted ones answer at once. Only the
 * members the app calls.
 */
public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Opens the app's system settings page, where the user can grant what was refused. */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    public XXPermissions permission(String permission) {
        if (!permissions.contains(permission)) permissions.add(permission);
        return this;
    }

    public XXPermissions permission(List<String> list) {
        for (String p : list) permission(p);
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) if (!isGranted(context, p)) missing.add(p);
        if (missing.isEmpty()) {
            if (callback != null) callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        FragmentActivity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) {
            if (callback != null) callback.onDenied(missing, false);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.asked = new ArrayList<>(permissions);
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, RequestFragment.TAG).commitAllowingStateLoss();
    }

    private static FragmentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) return (FragmentActivity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Asks once when added and removes itself when the answer comes. */
    public static final class RequestFragment extends Fragment {
        static final String TAG = "XXPermissions.request";
        private static final int REQUEST_CODE = 0x5850;
        List<String> asked;
        OnPermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (asked == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(asked.toArray(new String[0]), REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            if (requestCode != REQUEST_CODE) return;
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (String p : asked) {
                if (isGranted(requireContext(), p)) granted.add(p); else denied.add(p);
            }
            boolean never = false;
            for (String p : denied) if (!shouldShowRequestPermissionRationale(p)) never = true;
            OnPermissionCallback cb = callback;
            callback = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (cb == null) return;
            if (!granted.isEmpty()) cb.onGranted(granted, denied.isEmpty());
            if (!denied.isEmpty()) cb.onDenied(denied, never);
        }
    }
}
