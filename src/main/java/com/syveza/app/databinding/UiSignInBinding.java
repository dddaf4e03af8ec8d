/*
 * Inflates R.layout.lu, or binds an existing view, and exposes a ConstraintLayout root and
 * fourteen typed children: two RecyclerViews, two ConstraintLayouts, an AppCompatImageView and
 * nine TextViews. Calls go inflate, then bind, then the private constructor. The constructor runs
 * only after every lookup has returned a view. The order of the lookups decides which id is
 * reported when several are absent. The fields are final references into the inflated tree.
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
import androidx.recyclerview.widget.RecyclerView;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UiSignInBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView awardRecyclerView;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final TextView btnRenew;

  @NonNull
  public final TextView btnSignIn;

  @NonNull
  public final TextView btnTitleBack;

  @NonNull
  public final AppCompatImageView ivAwardTitle;

  @NonNull
  public final RecyclerView signRecyclerView;

  @NonNull
  public final TextView tvAwardTitle;

  @NonNull
  public final TextView tvDayCount;

  @NonNull
  public final TextView tvDayTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout viewTitleBar;

  /**
   * Reached only from bind, so no argument can be null when it runs.
   */
  private UiSignInBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView awardRecyclerView, @NonNull ConstraintLayout bottomView,
      @NonNull TextView btnRenew, @NonNull TextView btnSignIn, @NonNull TextView btnTitleBack,
      @NonNull AppCompatImageView ivAwardTitle, @NonNull RecyclerView signRecyclerView,
      @NonNull TextView tvAwardTitle, @NonNull TextView tvDayCount, @NonNull TextView tvDayTitle,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout viewTitleBar) {
    this.rootView = rootView;
    this.awardRecyclerView = awardRecyclerView;
    this.bottomView = bottomView;
    this.btnRenew = btnRenew;
    this.btnSignIn = btnSignIn;
    this.btnTitleBack = btnTitleBack;
    this.ivAwardTitle = ivAwardTitle;
    this.signRecyclerView = signRecyclerView;
    this.tvAwardTitle = tvAwardTitle;
    this.tvDayCount = tvDayCount;
    this.tvDayTitle = tvDayTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent layout params; the caller attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies only layout params here. Attaching happens through addView
    // below, so inflate returns the layout root and not the parent.
    View root = inflater.inflate(R.layout.lu, parent, false);
    // Setting attachToParent to true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiSignInBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so the code after the labeled block can report whichever
    // lookup broke out.
    int id;
    // A break from any lookup skips the return and goes to the throw. For example, if
    // awardRecyclerView and tvTime are both absent, the error names R.id.cx, because that id is
    // checked first.
    missingId: {
      id = R.id.cx;
      // findChildViewById is generic and casts its result to the declared type. A view with this
      // id but of another class throws ClassCastException here instead of taking the null break.
      RecyclerView awardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (awardRecyclerView == null) {
        break missingId;
      }

      id = R.id.dl;
      ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.f6;
      TextView btnRenew = ViewBindings.findChildViewById(rootView, id);
      if (btnRenew == null) {
        break missingId;
      }

      id = R.id.f_;
      TextView btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.ft;
      TextView btnTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (btnTitleBack == null) {
        break missingId;
      }

      id = R.id.tk;
      AppCompatImageView ivAwardTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivAwardTitle == null) {
        break missingId;
      }

      id = R.id.a4s;
      RecyclerView signRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (signRecyclerView == null) {
        break missingId;
      }

      id = R.id.af2;
      TextView tvAwardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAwardTitle == null) {
        break missingId;
      }

      id = R.id.afc;
      TextView tvDayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDayCount == null) {
        break missingId;
      }

      id = R.id.afd;
      TextView tvDayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDayTitle == null) {
        break missingId;
      }

      id = R.id.ag2;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.atm;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.ato;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This layout needs R.id.avh to be a ConstraintLayout, while UiVipBinding binds the same id
      // as a FrameLayout. The type is fixed per layout, not per id.
      id = R.id.avh;
      ConstraintLayout viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the bound view is not a ConstraintLayout.
      return new UiSignInBinding((ConstraintLayout) rootView, awardRecyclerView, bottomView,
          btnRenew, btnSignIn, btnTitleBack, ivAwardTitle, signRecyclerView, tvAwardTitle,
          tvDayCount, tvDayTitle, tvSubTitle, tvTime, tvTitle, viewTitleBar);
    }
    // Turns the failing id into its resource name so the exception message names the view that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
