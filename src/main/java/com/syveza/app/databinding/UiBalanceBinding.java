/*
 * Holds the seven views of a ConstraintLayout-rooted layout as public final fields: an AppCompat
 * image view, four plain text views, an AppCompatTextView and a nested ConstraintLayout. inflate
 * creates the tree from R.layout.l5 and calls bind. bind finds each child by id in declaration
 * order. If all are present, it wraps them with the root in a new instance; otherwise it throws,
 * naming the first id it could not find.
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

public final class UiBalanceBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView ivBack;

  public final TextView tvLabel1;

  public final TextView tvLabel2;

  public final AppCompatTextView tvTitle;

  public final TextView tvWalletGold;

  public final TextView tvWalletSoundWave;

  public final ConstraintLayout viewTitleBar;

  private UiBalanceBinding(ConstraintLayout rootView, AppCompatImageView ivBack,
      TextView tvLabel1, TextView tvLabel2,
      AppCompatTextView tvTitle, TextView tvWalletGold,
      TextView tvWalletSoundWave, ConstraintLayout viewTitleBar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvTitle = tvTitle;
    this.tvWalletGold = tvWalletGold;
    this.tvWalletSoundWave = tvWalletSoundWave;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static UiBalanceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UiBalanceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view by itself; only the addView call that follows does, and
    // that call needs a non-null parent.
    View root = inflater.inflate(R.layout.l5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UiBalanceBinding bind(View rootView) {
    // Remembers the id of the first missing child for the error message.
    int id;
    missingId: {
      id = R.id.qa;
      // The cast relies on the layout: if the view under this id is not an AppCompatImageView,
      // ClassCastException is thrown instead of the missing-view error.
      AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ab3;
      TextView tvLabel1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.ab4;
      TextView tvLabel2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.adt;
      // Unlike tvLabel1 and tvLabel2, this field is typed AppCompatTextView, so the layout must
      // declare that class or a subclass under this id.
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.aei;
      TextView tvWalletGold = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWalletGold == null) {
        break missingId;
      }

      id = R.id.aej;
      TextView tvWalletSoundWave = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWalletSoundWave == null) {
        break missingId;
      }

      // The same id constant, R.id.avh, is used for the title bar in UiAccountSafeBinding, so both
      // bindings look it up under one value.
      id = R.id.avh;
      ConstraintLayout viewTitleBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      return new UiBalanceBinding((ConstraintLayout) rootView, ivBack, tvLabel1, tvLabel2, tvTitle,
          tvWalletGold, tvWalletSoundWave, viewTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
