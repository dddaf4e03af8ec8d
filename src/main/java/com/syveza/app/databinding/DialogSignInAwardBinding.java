package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.alsavik.tr.R;

import r3.aasdds_2;
import r3.zxcxcac_2;

/**
 * Binds the sign-in award dialog. viewContent is a nested ConstraintLayout separate from the root
 * returned by getRoot.
 */
public final class DialogSignInAwardBinding implements aasdds_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final AppCompatImageView ivAward;

  @NonNull
  public final TextView tvAward;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout viewContent;

  private DialogSignInAwardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull AppCompatImageView ivAward,
      @NonNull TextView tvAward, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout viewContent) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivAward = ivAward;
    this.tvAward = tvAward;
    this.tvTitle = tvTitle;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignInAwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignInAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent supplies layout params. Adding happens below only on
    // request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.eg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignInAwardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.ViewIds.fk;
      TextView btnConfirm = (TextView) zxcxcac_2.aasdds(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.ViewIds.tj;
      AppCompatImageView ivAward = (AppCompatImageView) zxcxcac_2.aasdds(rootView, id);
      if (ivAward == null) {
        break missingId;
      }

      id = R.ViewIds.af1;
      TextView tvAward = (TextView) zxcxcac_2.aasdds(rootView, id);
      if (tvAward == null) {
        break missingId;
      }

      // This tvTitle uses a different ID from the tvTitle fields of the permission and country
      // dialogs.
      id = R.ViewIds.ato;
      TextView tvTitle = (TextView) zxcxcac_2.aasdds(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.ViewIds.ava;
      ConstraintLayout viewContent = (ConstraintLayout) zxcxcac_2.aasdds(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new DialogSignInAwardBinding((ConstraintLayout) rootView, btnConfirm, ivAward, tvAward,
          tvTitle, viewContent);
    }
    // Only the first missing view in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
