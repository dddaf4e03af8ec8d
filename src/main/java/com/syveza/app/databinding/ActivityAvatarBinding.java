/*
 * Binds the activity_avatar layout to twelve typed view references and its ConstraintLayout root.
 * Two inflate overloads create the view tree and pass its root to bind. bind resolves every child
 * by id before it calls the private constructor. A child that cannot be found ends binding with an
 * exception that carries its resource name. Once built, the binding only exposes the views and
 * never changes them.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.alsavik.tr.R;

import com.base.common.view.RoundRelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAvatarBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. It is held privately, while the child
     * views are public fields.
     */
    private final ConstraintLayout rootView;

    public final TextView btnConfirm;

    public final TextView btnTitleBack;

    public final ImageButton iBtnAvatarError;

    public final ImageView ivSelectAvatar;

    public final LinearLayout llAvatarMan;

    public final LinearLayout llAvatarWoman;

    public final RelativeLayout rlAvatarExample;

    public final RoundRelativeLayout rrlSelectAvatar;

    public final TextView tvAvatarContent;

    public final TextView tvAvatarError;

    public final TextView tvTitle;

    public final ConstraintLayout viewTitleBar;

    /**
     * Called only from bind after all twelve lookups have returned views, so every field is
     * non-null.
     */
    private ActivityAvatarBinding(ConstraintLayout rootView, TextView btnConfirm,
            TextView btnTitleBack, ImageButton iBtnAvatarError,
            ImageView ivSelectAvatar, LinearLayout llAvatarMan,
            LinearLayout llAvatarWoman, RelativeLayout rlAvatarExample,
            RoundRelativeLayout rrlSelectAvatar, TextView tvAvatarContent,
            TextView tvAvatarError, TextView tvTitle,
            ConstraintLayout viewTitleBar) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.btnTitleBack = btnTitleBack;
        this.iBtnAvatarError = iBtnAvatarError;
        this.ivSelectAvatar = ivSelectAvatar;
        this.llAvatarMan = llAvatarMan;
        this.llAvatarWoman = llAvatarWoman;
        this.rlAvatarExample = rlAvatarExample;
        this.rrlSelectAvatar = rrlSelectAvatar;
        this.tvAvatarContent = tvAvatarContent;
        this.tvAvatarError = tvAvatarError;
        this.tvTitle = tvTitle;
        this.viewTitleBar = viewTitleBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form: no parent and no attaching, so the root is created without container
     * layout params.
     */
    public static ActivityAvatarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAvatarBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attach is always false here because inflating with attach set to true returns the parent
        // instead of the new root, which bind needs. When attachToParent is true, the root is
        // added by hand, and a null parent then fails at addView.
        View root = inflater.inflate(R.layout.activity_avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs the lookups in declaration order and builds the binding only if all of them succeed.
     * Otherwise control jumps past the labelled block to the error path.
     */
    public static ActivityAvatarBinding bind(View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            // The order of the lookups decides which id is reported when several views are
            // missing. For example, with both btn_confirm and tv_title absent, only btn_confirm is
            // named, because it is checked first.
            id = R.id.btn_confirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.btn_title_back;
            TextView btnTitleBack = ViewBindings.findChildViewById(rootView, id);
            if (btnTitleBack == null) {
                break missingId;
            }

            id = R.id.i_btn_avatar_error;
            ImageButton iBtnAvatarError = ViewBindings.findChildViewById(rootView, id);
            if (iBtnAvatarError == null) {
                break missingId;
            }

            id = R.id.iv_select_avatar;
            ImageView ivSelectAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectAvatar == null) {
                break missingId;
            }

            id = R.id.ll_avatar_man;
            LinearLayout llAvatarMan = ViewBindings.findChildViewById(rootView, id);
            if (llAvatarMan == null) {
                break missingId;
            }

            id = R.id.ll_avatar_woman;
            LinearLayout llAvatarWoman = ViewBindings.findChildViewById(rootView, id);
            if (llAvatarWoman == null) {
                break missingId;
            }

            id = R.id.rl_avatar_example;
            RelativeLayout rlAvatarExample = ViewBindings.findChildViewById(rootView, id);
            if (rlAvatarExample == null) {
                break missingId;
            }

            id = R.id.rrl_select_avatar;
            RoundRelativeLayout rrlSelectAvatar = ViewBindings.findChildViewById(rootView, id);
            if (rrlSelectAvatar == null) {
                break missingId;
            }

            id = R.id.tv_avatar_content;
            TextView tvAvatarContent = ViewBindings.findChildViewById(rootView, id);
            if (tvAvatarContent == null) {
                break missingId;
            }

            id = R.id.tv_avatar_error;
            TextView tvAvatarError = ViewBindings.findChildViewById(rootView, id);
            if (tvAvatarError == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_title_bar;
            ConstraintLayout viewTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (viewTitleBar == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after every child is found, so a
            // layout with a different root type fails with ClassCastException at this point.
            return new ActivityAvatarBinding((ConstraintLayout) rootView, btnConfirm, btnTitleBack,
                    iBtnAvatarError, ivSelectAvatar, llAvatarMan, llAvatarWoman, rlAvatarExample,
                    rrlSelectAvatar, tvAvatarContent, tvAvatarError, tvTitle, viewTitleBar);
        }
        // id keeps the value from the failed lookup. getResourceName turns it into a readable
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
