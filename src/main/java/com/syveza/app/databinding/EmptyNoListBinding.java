/*
 * Wraps the layout R.layout.eu as a holder for one image and one text view, using the same two
 * child IDs as EmptyDynamicBinding and EmptyMessageBinding. Callers get an instance only through
 * inflate or bind; bind checks each view in turn and throws NullPointerException naming the first
 * missing ID, so every field of a returned binding is set.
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

public final class EmptyNoListBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatImageView image;

    public final TextView text;

    private EmptyNoListBinding(ConstraintLayout rootView, AppCompatImageView image, TextView text) {
        this.rootView = rootView;
        this.image = image;
        this.text = text;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static EmptyNoListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is passed to inflate only for layout parameters; the root joins parent via addView
     * solely when attachToParent is true, which then needs a non-null parent.
     */
    public static EmptyNoListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.eu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EmptyNoListBinding bind(View rootView) {
        int id;
        // Labeled block: any failed lookup jumps past the return to the error path, with id still
        // holding the ID just tried.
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

            return new EmptyNoListBinding((ConstraintLayout) rootView, image, text);
        }
        // getResourceName turns the numeric ID into its resource name so the message identifies
        // the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
