/*
 * Binds the views of a screen with a title bar, a submit button, a check-box text, five
 * description texts and a title, where the title bar is itself an included layout with its own
 * binding. The inflate overloads inflate the layout and pass its root to bind. bind resolves nine
 * children by id in order and constructs the binding only if all are present; otherwise it throws
 * naming the first missing id.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UiDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final TextView tvCheckBox;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvDesc3;

  @NonNull
  public final TextView tvDesc4;

  @NonNull
  public final TextView tvDesc5;

  @NonNull
  public final TextView tvTitle;

  /**
   * A nested binding built from the view found under R.id.avh, so its inner views are reached
   * through it rather than through fields here.
   */
  @NonNull
  public final ViewTitleBarBinding viewTitleBar;

  private UiDeleteAccountBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSubmit,
      @NonNull TextView tvCheckBox, @NonNull TextView tvDesc1, @NonNull TextView tvDesc2,
      @NonNull TextView tvDesc3, @NonNull TextView tvDesc4, @NonNull TextView tvDesc5,
      @NonNull TextView tvTitle, @NonNull ViewTitleBarBinding viewTitleBar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.tvCheckBox = tvCheckBox;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvDesc3 = tvDesc3;
    this.tvDesc4 = tvDesc4;
    this.tvDesc5 = tvDesc5;
    this.tvTitle = tvTitle;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the new root; attaching happens below, so bind
    // receives the inflated root and not parent, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.la, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiDeleteAccountBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // The first failed lookup ends the block, so with R.id.fa and R.id.a_d both absent the error
    // names R.id.fa.
    missingId: {
      id = R.id.fa;
      TextView btnSubmit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.a9y;
      TextView tvCheckBox = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCheckBox == null) {
        break missingId;
      }

      id = R.id.a_d;
      TextView tvDesc1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.a_e;
      TextView tvDesc2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.a_f;
      TextView tvDesc3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc3 == null) {
        break missingId;
      }

      id = R.id.a_g;
      TextView tvDesc4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc4 == null) {
        break missingId;
      }

      id = R.id.a_h;
      TextView tvDesc5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc5 == null) {
        break missingId;
      }

      id = R.id.adt;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.avh;
      // Only the included root is looked up here; ViewTitleBarBinding.bind then resolves its
      // children.
      View viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }
      ViewTitleBarBinding binding_viewTitleBar = ViewTitleBarBinding.bind(viewTitleBar);

      // Casting rootView requires the inflated layout's root to be a ConstraintLayout; another
      // root type throws ClassCastException.
      return new UiDeleteAccountBinding((ConstraintLayout) rootView, btnSubmit, tvCheckBox,
          tvDesc1, tvDesc2, tvDesc3, tvDesc4, tvDesc5, tvTitle, binding_viewTitleBar);
    }
    // id still holds the failed lookup, and getResourceName gives its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
