/*
 * Binds layout R.layout.ls under a ConstraintLayout root. Its children are an EditText, a
 * RecyclerView, a NestedScrollView, five TextViews, a ConstraintLayout, a FrameLayout, a
 * LinearLayout and an included title bar. inflate builds the tree and forwards it to bind. bind
 * resolves the thirteen children in declaration order, binds the title bar include through
 * ViewTitleBarBinding, and only then constructs the instance. A missing child ends the lookup
 * there with a NullPointerException naming its id, so no partly filled binding is returned.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

public final class UiRechargeFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout successView;

  /**
   * Nested binding for the included title bar; its own views are reached through it rather than
   * through this class.
   */
  @NonNull
  public final ViewTitleBarBinding titleBar;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final FrameLayout view1;

  @NonNull
  public final LinearLayout view2;

  private UiRechargeFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnOk,
      @NonNull TextView btnSubmit, @NonNull EditText etContent,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout successView, @NonNull ViewTitleBarBinding titleBar,
      @NonNull TextView tvNum, @NonNull TextView tvTitle, @NonNull TextView tvTitle1,
      @NonNull TextView tvTitle2, @NonNull FrameLayout view1, @NonNull LinearLayout view2) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnSubmit = btnSubmit;
    this.etContent = etContent;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.successView = successView;
    this.titleBar = titleBar;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiRechargeFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiRechargeFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added by hand, not by the inflater, so a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.ls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiRechargeFeedbackBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id set to that view's id.
    int id;
    // The order fixes which id is reported: if only view2's view is missing, the other twelve,
    // including the title bar, are found and bound first, and the message names R.id.aun.
    missingId: {
      id = R.id.ex;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.fs;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ki;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.yy;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.a21;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.a6f;
      ConstraintLayout successView = ViewBindings.findChildViewById(rootView, id);
      if (successView == null) {
        break missingId;
      }

      id = R.id.a8d;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Bound right after its view is found and before the remaining lookups, so an exception
      // thrown here leaves the method before tvNum is checked.
      ViewTitleBarBinding binding_titleBar = ViewTitleBarBinding.bind(titleBar);

      id = R.id.ac_;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.adt;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.adu;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.adv;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.aum;
      // R.id.aum is a ConstraintLayout in the other bindings but is cast to FrameLayout here, so
      // this layout's element under that id must be a FrameLayout.
      FrameLayout view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.aun;
      LinearLayout view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root itself is cast, so the layout's top element must be a ConstraintLayout, or
      // ClassCastException is thrown.
      return new UiRechargeFeedbackBinding((ConstraintLayout) rootView, btnOk, btnSubmit, etContent,
          nestedScrollView, recyclerView, successView, binding_titleBar, tvNum, tvTitle, tvTitle1,
          tvTitle2, view1, view2);
    }
    // Only the break path reaches this line; id then holds the first id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
