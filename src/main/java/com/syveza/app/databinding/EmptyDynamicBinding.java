/*
 * Inflates or wraps the layout R.layout.es and gathers its image and text views into one holder
 * whose fields are set once by the private constructor. Both inflate overloads end in bind, which
 * looks up each required child by ID and throws on the first one absent, so a returned binding
 * never holds a null field.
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

public final class EmptyDynamicBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatImageView image;

    public final TextView text;

    private EmptyDynamicBinding(ConstraintLayout rootView, AppCompatImageView image, TextView text) {
        this.rootView = rootView;
        this.image = image;
        this.text = text;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static EmptyDynamicBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated with attachToRoot false, so parent only supplies layout
     * parameters; when attachToParent is true the root is added by hand, which fails if parent is
     * null.
     */
    public static EmptyDynamicBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.es, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EmptyDynamicBinding bind(View rootView) {
        int id;
        // id is assigned before every lookup, so after a break it holds the ID of the first
        // missing view for the error message; R.id.oh is checked before R.id.a7j.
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

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new EmptyDynamicBinding((ConstraintLayout) rootView, image, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
