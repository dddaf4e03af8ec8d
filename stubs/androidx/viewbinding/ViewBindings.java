// Stand-in for androidx.viewbinding.ViewBindings from the androidx.databinding:viewbinding
// artifact, which the package registry here does not serve. Same name and member as the real one.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

public final class ViewBindings {
    private ViewBindings() {
    }

    /**
     * The first view with the given id among the descendants of rootView (rootView itself is not
     * checked), or null. Children are searched in order, each one through its own subtree.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }
}
