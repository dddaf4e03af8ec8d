/*
 * Ties the views of one inflated call screen to typed, final fields, so callers can reach its
 * buttons, avatar images, banner, player, loading indicator, wave view and labels without repeated
 * lookups. Both inflate overloads lead into bind. bind resolves every child id in a fixed order
 * and then either builds an instance holding all fourteen views or throws on the first id it
 * cannot find. Instances keep no other state, and getRoot returns the same ConstraintLayout that
 * bind received.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import app.cylatix.syveza.view.RandomWaveView;
import app.alsavik.tr.R;

import com.base.common.view.CircleImageView;
import com.wang.avi.AVLoadingIndicatorView;
import com.youth.banner.Banner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each public field is final and non-null once construction succeeds, because bind calls the
 * constructor only after every lookup has returned a view.
 */
public final class FmVideoCallBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnAccept;

  @NonNull
  public final FrameLayout btnRefuse;

  @NonNull
  public final Banner coverBanner;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final CircleImageView ivAvatarBorder;

  @NonNull
  public final AppCompatImageView ivPrice;

  @NonNull
  public final AVLoadingIndicatorView loadview;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView tvCallStatus;

  @NonNull
  public final ConstraintLayout tvLiveStatus;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final RandomWaveView view1;

  /**
   * Private, so the only route to an instance is bind, which has already checked every argument
   * for null.
   */
  private FmVideoCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnAccept, @NonNull FrameLayout btnRefuse,
      @NonNull Banner coverBanner, @NonNull AppCompatImageView ivAvatar,
      @NonNull CircleImageView ivAvatarBorder, @NonNull AppCompatImageView ivPrice,
      @NonNull AVLoadingIndicatorView loadview, @NonNull PlayerView playerView,
      @NonNull TextView tvCallStatus, @NonNull ConstraintLayout tvLiveStatus,
      @NonNull TextView tvNickname, @NonNull TextView tvPrice, @NonNull RandomWaveView view1) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnRefuse = btnRefuse;
    this.coverBanner = coverBanner;
    this.ivAvatar = ivAvatar;
    this.ivAvatarBorder = ivAvatarBorder;
    this.ivPrice = ivPrice;
    this.loadview = loadview;
    this.playerView = playerView;
    this.tvCallStatus = tvCallStatus;
    this.tvLiveStatus = tvLiveStatus;
    this.tvNickname = tvNickname;
    this.tvPrice = tvPrice;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand afterwards, while a supplied parent still provides
    // the LayoutParams for the root. A caller passing attachToParent as true must also pass a
    // non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmVideoCallBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // A labeled block stands in for early returns: each failed lookup breaks past the return and
    // leaves id set to the view that was not found. For example, if fe resolves but fr does not,
    // id holds R.id.fr when control reaches the throw.
    missingId: {
      id = R.id.fe;
      AppCompatImageView btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.fr;
      FrameLayout btnRefuse = ViewBindings.findChildViewById(rootView, id);
      if (btnRefuse == null) {
        break missingId;
      }

      id = R.id.is;
      Banner coverBanner = ViewBindings.findChildViewById(rootView, id);
      if (coverBanner == null) {
        break missingId;
      }

      id = R.id.ti;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.q9;
      CircleImageView ivAvatarBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBorder == null) {
        break missingId;
      }

      id = R.id.u6;
      AppCompatImageView ivPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivPrice == null) {
        break missingId;
      }

      id = R.id.w5;
      AVLoadingIndicatorView loadview = ViewBindings.findChildViewById(rootView, id);
      if (loadview == null) {
        break missingId;
      }

      id = R.id.a0l;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.af7;
      TextView tvCallStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCallStatus == null) {
        break missingId;
      }

      id = R.id.ab_;
      ConstraintLayout tvLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveStatus == null) {
        break missingId;
      }

      id = R.id.afp;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.aft;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.aum;
      RandomWaveView view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException rather than a missing-view error.
      return new FmVideoCallBinding((ConstraintLayout) rootView, btnAccept, btnRefuse, coverBanner,
          ivAvatar, ivAvatarBorder, ivPrice, loadview, playerView, tvCallStatus, tvLiveStatus,
          tvNickname, tvPrice, view1);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message
    // names the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported by throwing, so bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
