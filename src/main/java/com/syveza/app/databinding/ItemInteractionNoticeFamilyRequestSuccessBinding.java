/*
 * Binds layout R.layout.h2 to a ConstraintLayout root plus an image view and four text views. Both
 * inflate overloads feed the inflated view to bind, and bind may also be given a view inflated
 * elsewhere. bind resolves the five children in a set order and returns only when every one is
 * present. Otherwise it throws a NullPointerException naming the first absent id.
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

public final class ItemInteractionNoticeFamilyRequestSuccessBinding implements ViewBinding {
    public final AppCompatImageView ivInterNo;
    private final ConstraintLayout rootView;
    public final TextView tvMore;
    public final AppCompatTextView tvName;
    public final AppCompatTextView tvTime;
    public final TextView tvTranslate;

    private ItemInteractionNoticeFamilyRequestSuccessBinding(ConstraintLayout rootView, AppCompatImageView ivInterNo, TextView tvMore, AppCompatTextView tvName, AppCompatTextView tvTime, TextView tvTranslate) {
        this.rootView = rootView;
        this.ivInterNo = ivInterNo;
        this.tvMore = tvMore;
        this.tvName = tvName;
        this.tvTime = tvTime;
        this.tvTranslate = tvTranslate;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemInteractionNoticeFamilyRequestSuccessBinding bind(View view) {
        // missingId is set to each id before that id is searched, so a failure leaves it on the
        // view that was not found. Example: if R.id.rp is found but R.id.ac1 is not, tvName,
        // tvTime and tvTranslate are never searched, and the message names R.id.ac1.
        int missingId = R.id.rp;
        AppCompatImageView ivInterNo = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.rp);
        if (ivInterNo != null) {
            missingId = R.id.ac1;
            TextView tvMore = (TextView) ViewBindings.findChildViewById(view, R.id.ac1);
            if (tvMore != null) {
                missingId = R.id.ac3;
                AppCompatTextView tvName = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.ac3);
                if (tvName != null) {
                    missingId = R.id.adp;
                    AppCompatTextView tvTime = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.adp);
                    if (tvTime != null) {
                        missingId = R.id.ae2;
                        TextView tvTranslate = (TextView) ViewBindings.findChildViewById(view, R.id.ae2);
                        if (tvTranslate != null) {
                            // Requires the bound view to be the ConstraintLayout root; the
                            // children were searched beneath it.
                            return new ItemInteractionNoticeFamilyRequestSuccessBinding((ConstraintLayout) view, ivInterNo, tvMore, tvName, tvTime, tvTranslate);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static ItemInteractionNoticeFamilyRequestSuccessBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemInteractionNoticeFamilyRequestSuccessBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating against viewGroup with attachToRoot false takes the layout params from the
        // parent without adding the view. addView then attaches it only when asked, and in that
        // case viewGroup must be non-null.
        View view = layoutInflater.inflate(R.layout.h2, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
