/*
 * Holds the root of the layout R.layout.ev, which has no child fields, so binding needs no
 * lookups. inflate builds the view and bind wraps it after a null check.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;

public final class EmptyNoNetworkBinding implements ViewBinding {
    private final FrameLayout rootView;

    private EmptyNoNetworkBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static EmptyNoNetworkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the root is added to parent, which must then be non-null; otherwise
     * parent only supplies layout parameters.
     */
    public static EmptyNoNetworkBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.ev, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EmptyNoNetworkBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a FrameLayout.
        return new EmptyNoNetworkBinding((FrameLayout) rootView);
    }
}
