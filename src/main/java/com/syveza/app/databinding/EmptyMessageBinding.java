/*
 * Builds a holder for the layout R.layout.et that exposes its image and text views. The inflate
 * overloads feed into bind, which resolves R.id.oh and then R.id.a7j and throws on the first one
 * not found, so a constructed binding never holds a null view; the lookups match
 * EmptyDynamicBinding and only the layout differs.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmptyMessageBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatImageView image;

    public final TextView text;

    private EmptyMessageBinding(ConstraintLayout rootView, AppCompatImageView image, TextView text) {
        this.rootView = rootView;
        this.image = image;
        this.text = text;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static EmptyMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToRoot false and then calling addView keeps layout parameters from
     * parent while leaving attachment optional; attachToParent true with a null parent fails at
     * addView.
     */
    public static EmptyMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.et, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EmptyMessageBinding bind(View rootView) {
        int id;
        // Each lookup first stores its ID in id, so a break leaves id naming the missing view; for
        // example, if R.id.a7j is absent the image check passes, id becomes R.id.a7j and the
        // message carries that resource name.
        missingId: {
            id = R.id.oh;
            AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.a7j;
            TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a ConstraintLayout.
            return new EmptyMessageBinding((ConstraintLayout) rootView, image, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
