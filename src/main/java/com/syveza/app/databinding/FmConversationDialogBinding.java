/*
 * Binds the layout R.layout.f8, whose one required child is a fragment container. inflate produces
 * the view and bind looks up that container by R.id.n4, returning the holder or throwing
 * NullPointerException with the resource name when it is missing.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FmConversationDialogBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final FragmentContainerView fragmentContainer;

    private FmConversationDialogBinding(ConstraintLayout rootView,
            FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FmConversationDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated unattached and added to parent only when attachToParent is true; a null
     * parent then fails at addView.
     */
    public static FmConversationDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.f8, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FmConversationDialogBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.n4;
            // The view found under R.id.n4 must be a FragmentContainerView, or the cast throws.
            FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            // The root itself must be a ConstraintLayout.
            return new FmConversationDialogBinding((ConstraintLayout) rootView, fragmentContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
