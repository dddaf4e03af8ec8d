/*
 * Inflates R.layout.lw, or binds an existing view, and exposes a ConstraintLayout root with three
 * TextViews and a FrameLayout child as final fields. bind looks up the four ids in order and
 * leaves the labeled block at the first miss, and that id is named in a NullPointerException. The
 * private constructor runs only after all four are found.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UiVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final TextView btnTitleBack;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final FrameLayout viewTitleBar;

  private UiVipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnPay,
      @NonNull TextView btnTitleBack, @NonNull TextView tvPrice,
      @NonNull FrameLayout viewTitleBar) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.btnTitleBack = btnTitleBack;
    this.tvPrice = tvPrice;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached so that bind receives the layout root. The parent, if any, supplies layout
    // params, and addView attaches the view afterwards.
    View root = inflater.inflate(R.layout.lw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiVipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.f2;
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      // R.id.ft is also bound in UiSignInBinding. Each binding searches only its own root, so the
      // two lookups do not interfere.
      id = R.id.ft;
      TextView btnTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (btnTitleBack == null) {
        break missingId;
      }

      id = R.id.acf;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Here R.id.avh must be a FrameLayout. Another class at this id throws ClassCastException
      // rather than reaching the null check.
      id = R.id.avh;
      FrameLayout viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, which throws if it is any other class.
      return new UiVipBinding((ConstraintLayout) rootView, btnPay, btnTitleBack, tvPrice,
          viewTitleBar);
    }
    // Builds the message from the id left by the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
