/*
 * Holds typed references to the views of one inflated layout, so callers can reach its two image
 * views, inner container and five text views without repeated lookups. An instance comes either
 * from an inflate overload, which builds the view tree and passes its root to bind, or from
 * calling bind on a tree that already exists. bind resolves every child by id and throws a
 * NullPointerException naming the first id it cannot find, so a returned binding never holds a
 * null view.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

public final class LayoutPersonalInfoMedalBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same object that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivMedal;

  @NonNull
  public final AppCompatImageView ivMedalBg;

  @NonNull
  public final ConstraintLayout medalContent;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvMedal;

  @NonNull
  public final TextView tvMedalLevel;

  @NonNull
  public final TextView tvMedalName;

  @NonNull
  public final TextView tvMedalText1;

  /**
   * Only bind calls this, after all eight lookups have succeeded.
   */
  private LayoutPersonalInfoMedalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivMedal, @NonNull AppCompatImageView ivMedalBg,
      @NonNull ConstraintLayout medalContent, @NonNull TextView tvLevel, @NonNull TextView tvMedal,
      @NonNull TextView tvMedalLevel, @NonNull TextView tvMedalName,
      @NonNull TextView tvMedalText1) {
    this.rootView = rootView;
    this.ivMedal = ivMedal;
    this.ivMedalBg = ivMedalBg;
    this.medalContent = medalContent;
    this.tvLevel = tvLevel;
    this.tvMedal = tvMedal;
    this.tvMedalLevel = tvMedalLevel;
    this.tvMedalName = tvMedalName;
    this.tvMedalText1 = tvMedalText1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no layout parameters from a container and is attached nowhere;
   * the caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static LayoutPersonalInfoMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonalInfoMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive the root's layout parameters from it
    // while attachment waits for the explicit addView; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.hl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersonalInfoMedalBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out with id still holding the id just tried, so the code after the
    // block can name it.
    missingId: {
      id = R.id.rv;
      // A view under this id of a type other than AppCompatImageView fails with ClassCastException
      // at this assignment rather than returning null.
      AppCompatImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.rw;
      AppCompatImageView ivMedalBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMedalBg == null) {
        break missingId;
      }

      id = R.id.x7;
      ConstraintLayout medalContent = ViewBindings.findChildViewById(rootView, id);
      if (medalContent == null) {
        break missingId;
      }

      id = R.id.ab7;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.abm;
      TextView tvMedal = ViewBindings.findChildViewById(rootView, id);
      if (tvMedal == null) {
        break missingId;
      }

      id = R.id.abn;
      TextView tvMedalLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalLevel == null) {
        break missingId;
      }

      id = R.id.abo;
      TextView tvMedalName = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalName == null) {
        break missingId;
      }

      id = R.id.abp;
      TextView tvMedalText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalText1 == null) {
        break missingId;
      }

      return new LayoutPersonalInfoMedalBinding((ConstraintLayout) rootView, ivMedal, ivMedalBg,
          medalContent, tvLevel, tvMedal, tvMedalLevel, tvMedalName, tvMedalText1);
    }
    // getResourceName gives the package:type/entry form, so a missing tvLevel leaves id at
    // R.id.ab7 and that entry's full name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
