/*
 * Holds typed references to the sixteen child views of one inflated dialog layout, plus its
 * ConstraintLayout root. Callers either call inflate, which inflates the layout resource and
 * passes the result to bind, or call bind directly on a view tree they already have. bind looks up
 * each child by id in a fixed order and stops at the first one it cannot find, throwing with that
 * id's resource name. Because only bind calls the private constructor, a returned binding never
 * has a null child field, and its final fields stay tied to the tree it was built from.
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
import androidx.recyclerview.widget.RecyclerView;

import app.cylatix.syveza.view.TaskProgressView;
import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSignInBinding implements ViewBinding {
  /**
   * The view that inflate produced or that bind was given; bind casts it to ConstraintLayout and
   * getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bg1;

  @NonNull
  public final View bg2;

  @NonNull
  public final AppCompatImageView box1;

  @NonNull
  public final AppCompatImageView box2;

  @NonNull
  public final AppCompatImageView box3;

  @NonNull
  public final TextView btnRecharge;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ConstraintLayout rechargeView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TaskProgressView taskProgress;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvAward1;

  @NonNull
  public final TextView tvAward2;

  @NonNull
  public final TextView tvAward3;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is a found view; the
   * argument order must match the call at the end of bind.
   */
  private DialogSignInBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout bg1,
      @NonNull View bg2, @NonNull AppCompatImageView box1, @NonNull AppCompatImageView box2,
      @NonNull AppCompatImageView box3, @NonNull TextView btnRecharge,
      @NonNull ConstraintLayout content, @NonNull AppCompatImageView icon,
      @NonNull AppCompatImageView ivClose, @NonNull ConstraintLayout rechargeView,
      @NonNull RecyclerView recyclerView, @NonNull TaskProgressView taskProgress,
      @NonNull TextView text, @NonNull TextView tvAward1, @NonNull TextView tvAward2,
      @NonNull TextView tvAward3) {
    this.rootView = rootView;
    this.bg1 = bg1;
    this.bg2 = bg2;
    this.box1 = box1;
    this.box2 = box2;
    this.box3 = box3;
    this.btnRecharge = btnRecharge;
    this.content = content;
    this.icon = icon;
    this.ivClose = ivClose;
    this.rechargeView = rechargeView;
    this.recyclerView = recyclerView;
    this.taskProgress = taskProgress;
    this.text = text;
    this.tvAward1 = tvAward1;
    this.tvAward2 = tvAward2;
    this.tvAward3 = tvAward3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): no parent supplies layout params and nothing is
   * attached.
   */
  @NonNull
  public static DialogSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching, so bind receives the layout's own root rather than parent; attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.ef, parent, false);
    // attachToParent true with a null parent fails here with a NullPointerException, so callers
    // that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each found child must also be of the cast type, or a ClassCastException is thrown instead of
   * the missing-view error.
   */
  @NonNull
  public static DialogSignInBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id below.
    int id;
    // Every lookup stores its id before searching, so when a break leaves the block, id holds
    // exactly the id that came back null; if box1 to box3 exist but btnRecharge does not, id stays
    // at R.id.f5 and the message names that resource.
    missingId: {
      id = R.id.dc;
      FrameLayout bg1 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bg1 == null) {
        break missingId;
      }

      id = R.id.dd;
      // Kept as a plain View with no cast, so any view type with this id is accepted.
      View bg2 = ViewBindings.findChildViewById(rootView, id);
      if (bg2 == null) {
        break missingId;
      }

      id = R.id.dt;
      AppCompatImageView box1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (box1 == null) {
        break missingId;
      }

      id = R.id.du;
      AppCompatImageView box2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (box2 == null) {
        break missingId;
      }

      id = R.id.dv;
      AppCompatImageView box3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (box3 == null) {
        break missingId;
      }

      id = R.id.f5;
      TextView btnRecharge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      // This id constant is read from the uCrop library's R class, not from app.alsavik.tr.R like
      // the other lookups.
      id = com.yalantis.ucrop.R.id.content;
      ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ob;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.qo;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.a1y;
      ConstraintLayout rechargeView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rechargeView == null) {
        break missingId;
      }

      id = R.id.a21;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.a7i;
      // The child with this id must be a TaskProgressView or the cast throws.
      TaskProgressView taskProgress = (TaskProgressView) ViewBindings.findChildViewById(rootView, id);
      if (taskProgress == null) {
        break missingId;
      }

      id = R.id.a7j;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.a9h;
      TextView tvAward1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAward1 == null) {
        break missingId;
      }

      id = R.id.a9i;
      TextView tvAward2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAward2 == null) {
        break missingId;
      }

      id = R.id.a9j;
      TextView tvAward3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAward3 == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the root is cast after the children, so a
      // missing child is reported before a wrong root type.
      return new DialogSignInBinding((ConstraintLayout) rootView, bg1, bg2, box1, box2, box3,
          btnRecharge, content, icon, ivClose, rechargeView, recyclerView, taskProgress, text,
          tvAward1, tvAward2, tvAward3);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
