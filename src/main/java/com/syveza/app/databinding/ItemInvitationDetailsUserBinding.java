/*
 * Binds layout R.layout.h4, a LinearLayout with one CircleImageView and three TextView children,
 * to public final fields. bind checks the four children in turn and returns a binding only when
 * all are found. Otherwise it throws NullPointerException with the resource name of the first
 * absent id. The inflate overloads inflate the layout, optionally add it to a parent, and then
 * call bind.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.alsavik.tr.R;

import com.base.common.view.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemInvitationDetailsUserBinding implements ViewBinding {
    public final CircleImageView civInviteAvatar;
    private final LinearLayout rootView;
    public final TextView tvInviteId;
    public final TextView tvInviteNickname;
    public final TextView tvTime;

    private ItemInvitationDetailsUserBinding(LinearLayout rootView, CircleImageView civInviteAvatar, TextView tvInviteId, TextView tvInviteNickname, TextView tvTime) {
        this.rootView = rootView;
        this.civInviteAvatar = civInviteAvatar;
        this.tvInviteId = tvInviteId;
        this.tvInviteNickname = tvInviteNickname;
        this.tvTime = tvTime;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemInvitationDetailsUserBinding bind(View view) {
        // Setting missingId before every lookup ties the exception to the failed step. If R.id.gq
        // itself is absent, the nested checks are skipped entirely and the message names R.id.gq.
        int missingId = R.id.gq;
        CircleImageView civInviteAvatar = (CircleImageView) ViewBindings.findChildViewById(view, R.id.gq);
        if (civInviteAvatar != null) {
            missingId = R.id.aaz;
            TextView tvInviteId = (TextView) ViewBindings.findChildViewById(view, R.id.aaz);
            if (tvInviteId != null) {
                missingId = R.id.ab0;
                TextView tvInviteNickname = (TextView) ViewBindings.findChildViewById(view, R.id.ab0);
                if (tvInviteNickname != null) {
                    missingId = R.id.adp;
                    TextView tvTime = (TextView) ViewBindings.findChildViewById(view, R.id.adp);
                    if (tvTime != null) {
                        // The cast assumes the bound root is a LinearLayout.
                        return new ItemInvitationDetailsUserBinding((LinearLayout) view, civInviteAvatar, tvInviteId, tvInviteNickname, tvTime);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static ItemInvitationDetailsUserBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemInvitationDetailsUserBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup is used for layout params only. The addView below attaches the view when
        // attachToParent is true, and viewGroup must then be non-null.
        View view = layoutInflater.inflate(R.layout.h4, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
