/*
 * Binds a ConstraintLayout-rooted layout to four children plus the root itself. It gives typed
 * access to a background view, two AppCompatImageViews and an AppCompatTextView. Inflation goes
 * through bind, which resolves the children in declaration order and throws on the first one it
 * cannot find. The bannerView field is not a lookup result but the root cast to ConstraintLayout,
 * so it always refers to the same object getRoot returns.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

public final class BannerVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind sets it from the root itself, not from a search among its
   * children.
   */
  @NonNull
  public final ConstraintLayout bannerView;

  @NonNull
  public final View bg;

  @NonNull
  public final AppCompatImageView image1;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final AppCompatImageView tvGet;

  private BannerVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bannerView, @NonNull View bg,
      @NonNull AppCompatImageView image1, @NonNull AppCompatTextView text,
      @NonNull AppCompatImageView tvGet) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.bg = bg;
    this.image1 = image1;
    this.text = text;
    this.tvGet = tvGet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerVipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The root is taken as bannerView without any search, so it has no missing-view check. A
      // root that is not a ConstraintLayout fails this cast with ClassCastException before any
      // child lookup.
      ConstraintLayout bannerView = (ConstraintLayout) rootView;

      id = R.id.bg;
      // Typed as plain View, so any view class that carries this id satisfies the lookup.
      View bg = ViewBindings.findChildViewById(rootView, R.id.bg);
      if (bg == null) {
        break missingId;
      }

      id = R.id.oi;
      AppCompatImageView image1 = ViewBindings.findChildViewById(rootView, R.id.oi);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.a7j;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, R.id.a7j);
      if (text == null) {
        break missingId;
      }

      id = R.id.aa4;
      AppCompatImageView tvGet = ViewBindings.findChildViewById(rootView, R.id.aa4);
      if (tvGet == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so the first two arguments are the same
      // instance.
      return new BannerVipBinding((ConstraintLayout) rootView, bannerView, bg, image1, text, tvGet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
