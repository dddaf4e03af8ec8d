/*
 * Binds layout R.layout.h7, a FrameLayout holding a ProgressBar, to final fields. bind needs only
 * the ProgressBar lookup. The inflate overloads inflate the layout, optionally attach it, and call
 * bind.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPhotoCustomLayoutBinding implements ViewBinding {
    /**
     * Holds the same object as rootView, because bind passes the root FrameLayout for both.
     */
    public final FrameLayout customizeDecor;
    public final ProgressBar loadingView;
    private final FrameLayout rootView;

    private ItemPhotoCustomLayoutBinding(FrameLayout rootView, FrameLayout customizeDecor, ProgressBar loadingView) {
        this.rootView = rootView;
        this.customizeDecor = customizeDecor;
        this.loadingView = loadingView;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ItemPhotoCustomLayoutBinding bind(View view) {
        // The root is cast before the lookup, so a view that is not a FrameLayout throws
        // ClassCastException even if R.id.w2 exists.
        FrameLayout frameLayout = (FrameLayout) view;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.w2);
        if (progressBar != null) {
            return new ItemPhotoCustomLayoutBinding(frameLayout, frameLayout, progressBar);
        }
        // With only one lookup there is no missingId variable, so R.id.w2 is named directly.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.w2)));
    }

    public static ItemPhotoCustomLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemPhotoCustomLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.h7, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
