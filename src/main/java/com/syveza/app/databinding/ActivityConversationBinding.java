/*
 * Binds the activity_conversation layout, whose root is a FrameLayout. The binding exposes that
 * root both through getRoot and as flConversation. inflate builds the tree, and bind wraps the
 * root without searching for any child.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityConversationBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final FrameLayout flConversation;

    private ActivityConversationBinding(FrameLayout rootView,
            FrameLayout flConversation) {
        this.rootView = rootView;
        this.flConversation = flConversation;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityConversationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityConversationBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so the layout root, not the parent, comes back. The
        // root is then attached by hand, which requires a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_conversation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityConversationBinding bind(View rootView) {
        // Casting null does not throw, so without this check a null root would be stored silently
        // in both fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view itself is the conversation container.
        FrameLayout flConversation = (FrameLayout) rootView;

        // flConversation and rootView refer to the same object. A root that is not a FrameLayout
        // fails at the cast above.
        return new ActivityConversationBinding((FrameLayout) rootView, flConversation);
    }
}
