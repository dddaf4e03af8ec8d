/*
 * Connects the recharge sign-in award dialog layout to typed fields. The inflate overloads build
 * the view tree from the layout resource and pass its root to bind. bind looks up nineteen
 * required children by ID and gives them, with the root, to the private constructor. A caller gets
 * the view to show from getRoot and reaches each part through the public final fields, which stay
 * tied to that one inflated tree. If any child is missing, bind throws before any binding object
 * exists.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogRechargeSignInAwardBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; bind fills it by casting the view it is given to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bg1;

  /**
   * Typed as plain View, so bind takes it without a cast and only View methods apply to it.
   */
  @NonNull
  public final View bg2;

  @NonNull
  public final TextView btnOk2;

  @NonNull
  public final TextView btnOk3;

  @NonNull
  public final TextView btnOpen;

  @NonNull
  public final AppCompatImageView image1;

  @NonNull
  public final AppCompatImageView image3;

  @NonNull
  public final AppCompatImageView ivTomorrowType;

  @NonNull
  public final ConstraintLayout style1;

  @NonNull
  public final ConstraintLayout style2;

  @NonNull
  public final ConstraintLayout style3;

  @NonNull
  public final LinearLayout todayView;

  @NonNull
  public final LinearLayout tomorrowView;

  @NonNull
  public final TextView tvCoin1;

  @NonNull
  public final TextView tvStyle2Desc;

  @NonNull
  public final TextView tvStyle3Desc;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvTodayCoin;

  @NonNull
  public final TextView tvTomorrowCoin;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private DialogRechargeSignInAwardBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bg1, @NonNull View bg2, @NonNull TextView btnOk2,
      @NonNull TextView btnOk3, @NonNull TextView btnOpen, @NonNull AppCompatImageView image1,
      @NonNull AppCompatImageView image3, @NonNull AppCompatImageView ivTomorrowType,
      @NonNull ConstraintLayout style1, @NonNull ConstraintLayout style2,
      @NonNull ConstraintLayout style3, @NonNull LinearLayout todayView,
      @NonNull LinearLayout tomorrowView, @NonNull TextView tvCoin1, @NonNull TextView tvStyle2Desc,
      @NonNull TextView tvStyle3Desc, @NonNull TextView tvTitle3, @NonNull TextView tvTodayCoin,
      @NonNull TextView tvTomorrowCoin) {
    this.rootView = rootView;
    this.bg1 = bg1;
    this.bg2 = bg2;
    this.btnOk2 = btnOk2;
    this.btnOk3 = btnOk3;
    this.btnOpen = btnOpen;
    this.image1 = image1;
    this.image3 = image3;
    this.ivTomorrowType = ivTomorrowType;
    this.style1 = style1;
    this.style2 = style2;
    this.style3 = style3;
    this.todayView = todayView;
    this.tomorrowView = tomorrowView;
    this.tvCoin1 = tvCoin1;
    this.tvStyle2Desc = tvStyle2Desc;
    this.tvStyle3Desc = tvStyle3Desc;
    this.tvTitle3 = tvTitle3;
    this.tvTodayCoin = tvTodayCoin;
    this.tvTomorrowCoin = tvTomorrowCoin;
  }

  /**
   * Returns the root given to the constructor, the same instance on every call; this is the view
   * to put in a dialog or parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static DialogRechargeSignInAwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never told to attach, so it returns the inflated root rather than the parent.
   * Attaching is then done by hand, so bind always gets the layout's own root. A parent passed
   * with attachToParent false still lets the inflater build layout params for the root.
   */
  @NonNull
  public static DialogRechargeSignInAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ea, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds these IDs, not only one made by inflate here.
   */
  @NonNull
  public static DialogRechargeSignInAwardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup uses break to leave the labelled block. This skips the return and reaches
    // the throw with id still holding the ID that failed. For example, if bg1 and bg2 are found
    // but btnOk2 is not, id is R.id.ey when the message is built.
    missingId: {
      id = R.id.dc;
      // findChildViewById searches the children under rootView. Each cast throws
      // ClassCastException if the view with that ID is of another class.
      FrameLayout bg1 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bg1 == null) {
        break missingId;
      }

      id = R.id.dd;
      View bg2 = ViewBindings.findChildViewById(rootView, id);
      if (bg2 == null) {
        break missingId;
      }

      id = R.id.ey;
      TextView btnOk2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnOk2 == null) {
        break missingId;
      }

      id = R.id.ez;
      TextView btnOk3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnOk3 == null) {
        break missingId;
      }

      id = R.id.f0;
      TextView btnOpen = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.oi;
      AppCompatImageView image1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.ok;
      AppCompatImageView image3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.t2;
      AppCompatImageView ivTomorrowType = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTomorrowType == null) {
        break missingId;
      }

      id = R.id.a6a;
      ConstraintLayout style1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (style1 == null) {
        break missingId;
      }

      id = R.id.a6b;
      ConstraintLayout style2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (style2 == null) {
        break missingId;
      }

      id = R.id.a6c;
      ConstraintLayout style3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (style3 == null) {
        break missingId;
      }

      id = R.id.a8m;
      LinearLayout todayView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (todayView == null) {
        break missingId;
      }

      id = R.id.a8o;
      LinearLayout tomorrowView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tomorrowView == null) {
        break missingId;
      }

      id = R.id.a_0;
      TextView tvCoin1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoin1 == null) {
        break missingId;
      }

      id = R.id.ade;
      TextView tvStyle2Desc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStyle2Desc == null) {
        break missingId;
      }

      id = R.id.adf;
      TextView tvStyle3Desc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStyle3Desc == null) {
        break missingId;
      }

      id = R.id.adw;
      TextView tvTitle3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.adz;
      TextView tvTodayCoin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTodayCoin == null) {
        break missingId;
      }

      id = R.id.ae0;
      TextView tvTomorrowCoin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTomorrowCoin == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout.
      return new DialogRechargeSignInAwardBinding((ConstraintLayout) rootView, bg1, bg2, btnOk2,
          btnOk3, btnOpen, image1, image3, ivTomorrowType, style1, style2, style3,
          todayView, tomorrowView, tvCoin1, tvStyle2Desc, tvStyle3Desc, tvTitle3,
          tvTodayCoin, tvTomorrowCoin);
    }
    // getResourceName returns the full package:type/entry name, so the message names the missing
    // view instead of giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
