/*
 * Binds an inflated screen layout to typed, non-null references for the eight child views that
 * callers need to reach. Both inflate overloads build the view tree and pass it to bind. bind
 * finds each child by ID in a fixed order, casts it to the expected type, and then calls the
 * private constructor. As a result, every public field is filled once an instance exists. If any
 * child is missing, binding stops with a NullPointerException that names the resource.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityInteractiveMessageBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. It is the same view that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView badgeView1;

  @NonNull
  public final AppCompatTextView badgeView2;

  @NonNull
  public final TextView btnTitleBack;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final TextView tvTab2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout viewTitleBar;

  @NonNull
  public final ViewPager vpItMe;

  private ActivityInteractiveMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView badgeView1, @NonNull AppCompatTextView badgeView2,
      @NonNull TextView btnTitleBack, @NonNull TextView tvTab1, @NonNull TextView tvTab2,
      @NonNull TextView tvTitle, @NonNull ConstraintLayout viewTitleBar,
      @NonNull ViewPager vpItMe) {
    this.rootView = rootView;
    this.badgeView1 = badgeView1;
    this.badgeView2 = badgeView2;
    this.btnTitleBack = btnTitleBack;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
    this.tvTitle = tvTitle;
    this.viewTitleBar = viewTitleBar;
    this.vpItMe = vpItMe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInteractiveMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no parent-derived layout
    // params. The caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInteractiveMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching happens separately below. Passing attachToParent as true with a null parent
    // therefore throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.a7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInteractiveMessageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one shared exit. A break skips the return and
    // falls through to the error code at the end, with id still holding the ID that was not found.
    missingId: {
      id = R.id.cy;
      // findChildViewById searches the children of rootView. If the view has the wrong type, the
      // cast throws a ClassCastException instead of the missing-view error.
      AppCompatTextView badgeView1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (badgeView1 == null) {
        break missingId;
      }

      id = R.id.cz;
      AppCompatTextView badgeView2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (badgeView2 == null) {
        break missingId;
      }

      id = R.id.ft;
      TextView btnTitleBack = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnTitleBack == null) {
        break missingId;
      }

      id = R.id.adk;
      TextView tvTab1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTab1 == null) {
        break missingId;
      }

      id = R.id.adl;
      TextView tvTab2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTab2 == null) {
        break missingId;
      }

      id = R.id.ato;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.avh;
      ConstraintLayout viewTitleBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      id = R.id.avv;
      ViewPager vpItMe = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (vpItMe == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivityInteractiveMessageBinding((ConstraintLayout) rootView, badgeView1,
          badgeView2, btnTitleBack, tvTab1, tvTab2, tvTitle, viewTitleBar, vpItMe);
    }
    // Lookups run in declaration order, so only the first absent view is reported. For example, if
    // both tab labels were missing, id would still hold the first tab's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
