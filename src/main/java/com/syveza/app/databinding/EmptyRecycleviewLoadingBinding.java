/*
 * Wraps the root of the layout R.layout.ew with no child view fields; inflate creates the view and
 * bind only checks it for null before wrapping it.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;

public final class EmptyRecycleviewLoadingBinding implements ViewBinding {
    private final RelativeLayout rootView;

    private EmptyRecycleviewLoadingBinding(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static EmptyRecycleviewLoadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is never attached during inflation; attachToParent true adds it afterwards and
     * requires a non-null parent.
     */
    public static EmptyRecycleviewLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.ew, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EmptyRecycleviewLoadingBinding bind(View rootView) {
        // A null root is rejected with a NullPointerException whose message is just "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must be a RelativeLayout or the cast throws.
        return new EmptyRecycleviewLoadingBinding((RelativeLayout) rootView);
    }
}
