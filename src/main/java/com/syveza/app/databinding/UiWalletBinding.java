/*
 * Inflates R.layout.ly, or binds an existing view, and exposes a ConstraintLayout root and six
 * typed children: a FrameLayout, an AppCompatImageView, a RecyclerView, an AppCompatTextView, a
 * TextView and a ConstraintLayout. Both inflate overloads end in bind, which resolves each id in a
 * fixed order before calling the private constructor. A missing id stops binding with a
 * NullPointerException naming it. The constructor only stores the references it is given.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UiWalletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flWalletRecord;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RecyclerView rvWalletRecharge;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final TextView tvWalletGold;

  @NonNull
  public final ConstraintLayout viewTitleBar;

  private UiWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flWalletRecord, @NonNull AppCompatImageView ivBack,
      @NonNull RecyclerView rvWalletRecharge, @NonNull AppCompatTextView tvTitle,
      @NonNull TextView tvWalletGold, @NonNull ConstraintLayout viewTitleBar) {
    this.rootView = rootView;
    this.flWalletRecord = flWalletRecord;
    this.ivBack = ivBack;
    this.rvWalletRecharge = rvWalletRecharge;
    this.tvTitle = tvTitle;
    this.tvWalletGold = tvWalletGold;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the result is the layout root that bind expects. The
    // parent, if given, only shapes the layout params until addView attaches the view.
    View root = inflater.inflate(R.layout.ly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiWalletBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null jumps past the return to the throw. With id still set, the
    // message names the first view that was not found.
    missingId: {
      id = R.id.mv;
      FrameLayout flWalletRecord = ViewBindings.findChildViewById(rootView, id);
      if (flWalletRecord == null) {
        break missingId;
      }

      id = R.id.qa;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.a3h;
      RecyclerView rvWalletRecharge = ViewBindings.findChildViewById(rootView, id);
      if (rvWalletRecharge == null) {
        break missingId;
      }

      id = R.id.adt;
      // The declared type is AppCompatTextView, so the view at this id must be that class or a
      // subclass. Otherwise the assignment throws ClassCastException.
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.aei;
      TextView tvWalletGold = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletGold == null) {
        break missingId;
      }

      // As in UiSignInBinding, R.id.avh must be a ConstraintLayout in this layout; UiVipBinding
      // expects a FrameLayout at the same id.
      id = R.id.avh;
      ConstraintLayout viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      // The root cast succeeds only if the bound view is a ConstraintLayout.
      return new UiWalletBinding((ConstraintLayout) rootView, flWalletRecord, ivBack,
          rvWalletRecharge, tvTitle, tvWalletGold, viewTitleBar);
    }
    // Reports the id left by the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
