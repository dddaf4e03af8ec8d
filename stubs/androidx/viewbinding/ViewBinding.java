// Stand-in for androidx.viewbinding.ViewBinding from the androidx.databinding:viewbinding
// artifact, which the package registry here does not serve. Same name and member as the real one.
package androidx.viewbinding;

import android.view.View;

/** A class that holds the views of one layout; getRoot() is the layout's outermost view. */
public interface ViewBinding {
    View getRoot();
}
