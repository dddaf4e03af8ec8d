/*
 * Binds the layout that has a text editor, a confirm button and a RecyclerView to typed references
 * for its seven required children. inflate creates the tree and passes it to bind. bind checks
 * each child in a fixed order before the private constructor runs. A missing child throws a
 * NullPointerException that names its ID.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityReleDynBinding implements ViewBinding {
  /**
   * Available through getRoot. It is the view passed to bind, and the layout root must be a
   * ConstraintLayout for that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final AppCompatEditText editRelDyn;

  @NonNull
  public final AppCompatImageView flTitleBack;

  /**
   * Only found and typed here. bind sets no adapter or layout manager, so the caller must supply
   * them before the list shows anything.
   */
  @NonNull
  public final RecyclerView rvReleDyn;

  @NonNull
  public final TextView tvRelTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout viewTitleBar;

  private ActivityReleDynBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnConfirm,
      @NonNull AppCompatEditText editRelDyn, @NonNull AppCompatImageView flTitleBack,
      @NonNull RecyclerView rvReleDyn, @NonNull TextView tvRelTips, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout viewTitleBar) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.editRelDyn = editRelDyn;
    this.flTitleBack = flTitleBack;
    this.rvReleDyn = rvReleDyn;
    this.tvRelTips = tvRelTips;
    this.tvTitle = tvTitle;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReleDynBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root comes back detached and the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReleDynBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params. Attaching is done by the separate addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.aa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReleDynBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out to the throw below, with id left at the constant that was just
    // tried.
    missingId: {
      id = R.id.ea;
      TextView btnConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.k3;
      AppCompatEditText editRelDyn = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (editRelDyn == null) {
        break missingId;
      }

      // This ID constant and the title's ID are the same ones ActivityLoginBinding requires. Both
      // layouts must keep matching view types under them.
      id = R.id.mu;
      AppCompatImageView flTitleBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (flTitleBack == null) {
        break missingId;
      }

      id = R.id.a3g;
      RecyclerView rvReleDyn = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvReleDyn == null) {
        break missingId;
      }

      id = R.id.ad4;
      TextView tvRelTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRelTips == null) {
        break missingId;
      }

      id = R.id.adt;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.avh;
      ConstraintLayout viewTitleBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      // Built only after all seven lookups succeed.
      return new ActivityReleDynBinding((ConstraintLayout) rootView, btnConfirm, editRelDyn,
          flTitleBack, rvReleDyn, tvRelTips, tvTitle, viewTitleBar);
    }
    // Because the checks run in order, the reported name is the earliest missing view, not
    // necessarily the only one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
