/*
 * Detects at class load whether the code runs on Android and at which SDK level, by reading
 * android.os.Build$VERSION.SDK_INT through reflection. The static initializer does this once and
 * stores the results in two constants, so the getters return cached values.
 */
package rx.internal.util;

import java.security.AccessController;
import java.security.PrivilegedAction;

public final class AndroidSdk {

    public static final boolean IS_ANDROID;
    public static final int SDK_INT;

    static {
        int i = readSdkInt();
        SDK_INT = i;
        // readSdkInt returns 0 whenever the reflective lookup fails, so zero is taken to mean a
        // non-Android runtime.
        IS_ANDROID = i != 0;
    }

    public static int getSdkInt() {
        return SDK_INT;
    }

    public static boolean isAndroid() {
        return IS_ANDROID;
    }

    public static int readSdkInt() {
        try {
            // Loads the class through the system class loader with initialisation on; a missing
            // class or field, or a failed cast, ends in the catch.
            return ((Integer) Class.forName("android.os.Build$VERSION", true, getSystemClassLoader()).getField("SDK_INT").get(null)).intValue();
        } catch (Exception unused) {
            return 0;
        }
    }

    public static ClassLoader getSystemClassLoader() {
        // With a security manager installed, the loader lookup runs inside doPrivileged so that
        // callers' permissions do not block it.
        if (System.getSecurityManager() == null) {
            return ClassLoader.getSystemClassLoader();
        }
        return (ClassLoader) AccessController.doPrivileged(new PrivilegedAction<ClassLoader>() {
            @Override // java.security.PrivilegedAction
            public ClassLoader run() {
                return ClassLoader.getSystemClassLoader();
            }
        });
    }
}
