/*
 * Binds layout R.layout.m2 to seven typed fields under a ConstraintLayout root: three
 * AppCompatImageViews named ivHundred, ivTen and ivUnit, plus ivCombo, a CircularProgressBar, an
 * SVGAImageView and a plain View. inflate creates the tree and delegates to bind, which resolves
 * every child before the private constructor runs. A caller therefore gets either a binding whose
 * fields are all non-null or an exception naming the first child that could not be found.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.alsavik.tr.R;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewChatRoomGiftComboBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCombo;

  @NonNull
  public final CircularProgressBar ivCountdown;

  @NonNull
  public final AppCompatImageView ivHundred;

  @NonNull
  public final AppCompatImageView ivTen;

  @NonNull
  public final AppCompatImageView ivUnit;

  @NonNull
  public final SVGAImageView svga;

  @NonNull
  public final View viewRed;

  private ViewChatRoomGiftComboBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCombo, @NonNull CircularProgressBar ivCountdown,
      @NonNull AppCompatImageView ivHundred, @NonNull AppCompatImageView ivTen,
      @NonNull AppCompatImageView ivUnit, @NonNull SVGAImageView svga, @NonNull View viewRed) {
    this.rootView = rootView;
    this.ivCombo = ivCombo;
    this.ivCountdown = ivCountdown;
    this.ivHundred = ivHundred;
    this.ivTen = ivTen;
    this.ivUnit = ivUnit;
    this.svga = svga;
    this.viewRed = viewRed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatRoomGiftComboBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatRoomGiftComboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root parent-derived layout params
    // without adding it yet. A null parent combined with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.m2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatRoomGiftComboBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in a fixed order, and each one overwrites id before searching. The
    // first null result breaks out with id still set to that child's resource. For example, if
    // R.id.qq and R.id.qr resolve but R.id.r5 does not, the message names R.id.r5 and the
    // remaining lookups never run.
    missingId: {
      id = R.id.qq;
      AppCompatImageView ivCombo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCombo == null) {
        break missingId;
      }

      id = R.id.qr;
      // A view found under R.id.qr must actually be a CircularProgressBar; a view of another type
      // carrying this id throws ClassCastException instead of being reported as missing.
      CircularProgressBar ivCountdown = (CircularProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (ivCountdown == null) {
        break missingId;
      }

      id = R.id.r5;
      AppCompatImageView ivHundred = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHundred == null) {
        break missingId;
      }

      id = R.id.sv;
      AppCompatImageView ivTen = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTen == null) {
        break missingId;
      }

      id = R.id.t5;
      AppCompatImageView ivUnit = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUnit == null) {
        break missingId;
      }

      id = R.id.a6m;
      // The SVGAImageView comes from the svgaplayer library; only its presence and type are
      // checked here.
      SVGAImageView svga = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (svga == null) {
        break missingId;
      }

      id = R.id.auz;
      View viewRed = ViewBindings.findChildViewById(rootView, id);
      if (viewRed == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root is cast to ConstraintLayout, so a
      // layout with a different root type fails here.
      return new ViewChatRoomGiftComboBinding((ConstraintLayout) rootView, ivCombo, ivCountdown,
          ivHundred, ivTen, ivUnit, svga, viewRed);
    }
    // Turns the numeric id left by the failed lookup into its resource name, so the exception text
    // identifies which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
