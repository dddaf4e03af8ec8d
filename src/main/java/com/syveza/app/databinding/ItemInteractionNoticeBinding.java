/*
 * Binds layout R.layout.h1, a ConstraintLayout row with one image view and three text views, to
 * final fields. The inflate overloads inflate that layout and pass the result to bind, which can
 * also take an existing view. bind looks up the four children one after another and returns a
 * binding only when each one exists. The first absent child stops the chain and is named in a
 * NullPointerException.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemInteractionNoticeBinding implements ViewBinding {
    public final AppCompatImageView ivInterNo;
    private final ConstraintLayout rootView;
    public final AppCompatTextView tvName;
    public final AppCompatTextView tvTime;
    public final TextView tvTranslate;

    private ItemInteractionNoticeBinding(ConstraintLayout rootView, AppCompatImageView ivInterNo, AppCompatTextView tvName, AppCompatTextView tvTime, TextView tvTranslate) {
        this.rootView = rootView;
        this.ivInterNo = ivInterNo;
        this.tvName = tvName;
        this.tvTime = tvTime;
        this.tvTranslate = tvTranslate;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemInteractionNoticeBinding bind(View view) {
        // Each missingId assignment comes before its lookup, so its value at the throw is the
        // failed id. If R.id.ae2 is the only absent view, the message ends with that resource's
        // name.
        int missingId = R.id.rp;
        AppCompatImageView ivInterNo = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.rp);
        if (ivInterNo != null) {
            missingId = R.id.ac3;
            AppCompatTextView tvName = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.ac3);
            if (tvName != null) {
                missingId = R.id.adp;
                AppCompatTextView tvTime = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.adp);
                if (tvTime != null) {
                    missingId = R.id.ae2;
                    TextView tvTranslate = (TextView) ViewBindings.findChildViewById(view, R.id.ae2);
                    if (tvTranslate != null) {
                        // The root is cast to ConstraintLayout, so bind works only on a view of
                        // that type.
                        return new ItemInteractionNoticeBinding((ConstraintLayout) view, ivInterNo, tvName, tvTime, tvTranslate);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static ItemInteractionNoticeBinding inflate(LayoutInflater layoutInflater) {
        // Without a parent, the inflated root gets no parent-derived layout params and stays
        // detached.
        return inflate(layoutInflater, null, false);
    }

    public static ItemInteractionNoticeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.h1, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
