/*
 * Binds layout R.layout.h0 to typed fields: a RelativeLayout root with three CircleImageView and
 * two TextView descendants. Both inflate overloads end in bind, and bind can also be called on a
 * view inflated elsewhere. bind resolves each child in a fixed order and builds the binding only
 * when all five are found, so no field of a constructed instance is null.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.alsavik.tr.R;

import com.base.common.view.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemInteractionInterBinding implements ViewBinding {
    public final CircleImageView civAvatar;
    public final CircleImageView civLeftAvatar;
    public final CircleImageView civRightAvatar;
    private final RelativeLayout rootView;
    public final TextView tvName;
    public final TextView tvTime;

    private ItemInteractionInterBinding(RelativeLayout rootView, CircleImageView civAvatar, CircleImageView civLeftAvatar, CircleImageView civRightAvatar, TextView tvName, TextView tvTime) {
        this.rootView = rootView;
        this.civAvatar = civAvatar;
        this.civLeftAvatar = civLeftAvatar;
        this.civRightAvatar = civRightAvatar;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ItemInteractionInterBinding bind(View view) {
        // missingId is reassigned just before each lookup, so when a null check fails and control
        // falls out of the nested ifs, it holds the id that was not found. Example: if civAvatar
        // and civLeftAvatar are found and R.id.gw is absent, the exception text ends with the full
        // resource name of R.id.gw.
        int missingId = R.id.gl;
        CircleImageView civAvatar = (CircleImageView) ViewBindings.findChildViewById(view, R.id.gl);
        if (civAvatar != null) {
            missingId = R.id.gr;
            CircleImageView civLeftAvatar = (CircleImageView) ViewBindings.findChildViewById(view, R.id.gr);
            if (civLeftAvatar != null) {
                missingId = R.id.gw;
                CircleImageView civRightAvatar = (CircleImageView) ViewBindings.findChildViewById(view, R.id.gw);
                if (civRightAvatar != null) {
                    missingId = R.id.ac3;
                    TextView tvName = (TextView) ViewBindings.findChildViewById(view, R.id.ac3);
                    if (tvName != null) {
                        missingId = R.id.adp;
                        TextView tvTime = (TextView) ViewBindings.findChildViewById(view, R.id.adp);
                        if (tvTime != null) {
                            // The cast requires the bound view itself to be a RelativeLayout; any
                            // other type throws ClassCastException here.
                            return new ItemInteractionInterBinding((RelativeLayout) view, civAvatar, civLeftAvatar, civRightAvatar, tvName, tvTime);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static ItemInteractionInterBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemInteractionInterBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so the inflater can derive layout params from it. Attaching is
        // left to the addView below, which needs a non-null viewGroup when attachToParent is true.
        View view = layoutInflater.inflate(R.layout.h0, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
