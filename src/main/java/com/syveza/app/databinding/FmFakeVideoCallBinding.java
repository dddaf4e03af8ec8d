/*
 * Gathers the thirteen child views of the layout R.layout.f_, among them accept and refuse
 * controls, a banner, avatar images, a player view, price and free-tip views and several text
 * labels. Both inflate overloads end in bind, which resolves the children one by one in a fixed
 * order and throws on the first absent ID, so a returned binding never holds a null field. Every
 * field is final and public and is set once by the private constructor.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import app.alsavik.tr.R;

import com.base.common.view.CircleImageView;
import com.youth.banner.Banner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FmFakeVideoCallBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatImageView btnAccept;

    /**
     * bind casts the view under R.id.fr to FrameLayout, so the layout must declare that type for
     * the refuse control, unlike the image-typed accept control.
     */
    public final FrameLayout btnRefuse;

    public final Banner coverBanner;

    public final AppCompatImageView ivAvatar;

    /**
     * Typed with the CircleImageView class, so the view under R.id.q9 must be that class or a
     * subclass.
     */
    public final CircleImageView ivAvatarBorder;

    public final AppCompatImageView ivPrice;

    public final PlayerView playerView;

    public final ConstraintLayout priceFreeTipView;

    public final TextView tvCallStatus;

    public final TextView tvFreeNum;

    public final TextView tvNickname;

    public final TextView tvPrice;

    public final TextView tvPriceFreeTip;

    private FmFakeVideoCallBinding(ConstraintLayout rootView, AppCompatImageView btnAccept,
            FrameLayout btnRefuse, Banner coverBanner, AppCompatImageView ivAvatar,
            CircleImageView ivAvatarBorder, AppCompatImageView ivPrice, PlayerView playerView,
            ConstraintLayout priceFreeTipView, TextView tvCallStatus, TextView tvFreeNum,
            TextView tvNickname, TextView tvPrice, TextView tvPriceFreeTip) {
        this.rootView = rootView;
        this.btnAccept = btnAccept;
        this.btnRefuse = btnRefuse;
        this.coverBanner = coverBanner;
        this.ivAvatar = ivAvatar;
        this.ivAvatarBorder = ivAvatarBorder;
        this.ivPrice = ivPrice;
        this.playerView = playerView;
        this.priceFreeTipView = priceFreeTipView;
        this.tvCallStatus = tvCallStatus;
        this.tvFreeNum = tvFreeNum;
        this.tvNickname = tvNickname;
        this.tvPrice = tvPrice;
        this.tvPriceFreeTip = tvPriceFreeTip;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FmFakeVideoCallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches the root itself; with attachToParent true the root is added via
     * addView, which needs a non-null parent, and with false parent only supplies layout
     * parameters.
     */
    public static FmFakeVideoCallBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.f_, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FmFakeVideoCallBinding bind(View rootView) {
        int id;
        // Each block stores the ID before looking it up, so on break id names the first missing
        // view, and the check order follows the constructor's parameter order. Example: if only
        // the player view is missing, the six checks before it pass, id is R.id.a0l and the
        // message carries that name.
        missingId: {
            id = R.id.fe;
            AppCompatImageView btnAccept = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnAccept == null) {
                break missingId;
            }

            id = R.id.fr;
            FrameLayout btnRefuse = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnRefuse == null) {
                break missingId;
            }

            id = R.id.is;
            // The view under R.id.is must be a Banner or the cast throws.
            Banner coverBanner = (Banner) ViewBindings.findChildViewById(rootView, id);
            if (coverBanner == null) {
                break missingId;
            }

            id = R.id.ti;
            AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.q9;
            CircleImageView ivAvatarBorder = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarBorder == null) {
                break missingId;
            }

            id = R.id.u6;
            AppCompatImageView ivPrice = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPrice == null) {
                break missingId;
            }

            id = R.id.a0l;
            // The cast fails if the layout declares a type other than PlayerView under R.id.a0l.
            PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }

            id = R.id.a0r;
            ConstraintLayout priceFreeTipView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (priceFreeTipView == null) {
                break missingId;
            }

            id = R.id.af7;
            TextView tvCallStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCallStatus == null) {
                break missingId;
            }

            id = R.id.a_z;
            TextView tvFreeNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFreeNum == null) {
                break missingId;
            }

            id = R.id.afp;
            TextView tvNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.aft;
            TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.afu;
            TextView tvPriceFreeTip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPriceFreeTip == null) {
                break missingId;
            }

            // Reached only after all thirteen lookups succeed; the root must be a ConstraintLayout
            // or the cast throws.
            return new FmFakeVideoCallBinding((ConstraintLayout) rootView, btnAccept, btnRefuse,
                    coverBanner, ivAvatar, ivAvatarBorder, ivPrice, playerView, priceFreeTipView,
                    tvCallStatus, tvFreeNum, tvNickname, tvPrice, tvPriceFreeTip);
        }
        // getResourceName converts the stored numeric ID into a readable resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
