/*
 * Binds layout R.layout.h6, a ConstraintLayout with two CircleImageView children, a TextView and a
 * plain View, to final fields. bind walks the four ids in order, returning a binding only when
 * every lookup succeeds. Otherwise it throws a NullPointerException named after the first missing
 * id. Both inflate overloads inflate the layout, add it to the parent if asked, and finish through
 * bind.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.alsavik.tr.R;

import com.base.common.view.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMessageActiveHeadBinding implements ViewBinding {
    public final CircleImageView civHeadMessageAvatar;
    public final CircleImageView civHeadMessageRegion;
    private final ConstraintLayout rootView;
    public final TextView tvHeadMessageNickName;
    /**
     * Typed as a plain View, so no widget-specific API is exposed for it.
     */
    public final View vHeadMessageActive;

    private ItemMessageActiveHeadBinding(ConstraintLayout rootView, CircleImageView civHeadMessageAvatar, CircleImageView civHeadMessageRegion, TextView tvHeadMessageNickName, View vHeadMessageActive) {
        this.rootView = rootView;
        this.civHeadMessageAvatar = civHeadMessageAvatar;
        this.civHeadMessageRegion = civHeadMessageRegion;
        this.tvHeadMessageNickName = tvHeadMessageNickName;
        this.vHeadMessageActive = vHeadMessageActive;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemMessageActiveHeadBinding bind(View view) {
        // missingId follows the lookups. For example, if the avatar and region views exist but
        // R.id.aa_ does not, R.id.au6 is never searched and the message names R.id.aa_.
        int missingId = R.id.go;
        CircleImageView civHeadMessageAvatar = (CircleImageView) ViewBindings.findChildViewById(view, R.id.go);
        if (civHeadMessageAvatar != null) {
            missingId = R.id.gp;
            CircleImageView civHeadMessageRegion = (CircleImageView) ViewBindings.findChildViewById(view, R.id.gp);
            if (civHeadMessageRegion != null) {
                missingId = R.id.aa_;
                TextView tvHeadMessageNickName = (TextView) ViewBindings.findChildViewById(view, R.id.aa_);
                if (tvHeadMessageNickName != null) {
                    missingId = R.id.au6;
                    // There is no cast here: the result is stored as returned, so a view of any
                    // type with this id passes.
                    View vHeadMessageActive = ViewBindings.findChildViewById(view, R.id.au6);
                    if (vHeadMessageActive != null) {
                        // The root cast requires a ConstraintLayout.
                        return new ItemMessageActiveHeadBinding((ConstraintLayout) view, civHeadMessageAvatar, civHeadMessageRegion, tvHeadMessageNickName, vHeadMessageActive);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static ItemMessageActiveHeadBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemMessageActiveHeadBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with viewGroup but attachToRoot false gives parent-based layout params without
        // adding the view. addView attaches it only when requested, and viewGroup must then be
        // non-null.
        View view = layoutInflater.inflate(R.layout.h6, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
