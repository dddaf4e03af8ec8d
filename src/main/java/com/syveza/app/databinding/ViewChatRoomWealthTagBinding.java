/*
 * Binds layout R.layout.m6: a ConstraintLayout root holding two plain Views (bgWealth, emptyView)
 * and a TextView (tvWealth). The inflate overloads create the tree and pass it to bind, which
 * checks all three children in order and either returns a fully populated binding or throws naming
 * the first missing id.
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

public final class ViewChatRoomWealthTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgWealth;

  /**
   * Declared only as View, so bind accepts any view type under R.id.ka. ViewLiveInputBinding, by
   * contrast, casts the view under the same id to FrameLayout.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final TextView tvWealth;

  private ViewChatRoomWealthTagBinding(@NonNull ConstraintLayout rootView, @NonNull View bgWealth,
      @NonNull View emptyView, @NonNull TextView tvWealth) {
    this.rootView = rootView;
    this.bgWealth = bgWealth;
    this.emptyView = emptyView;
    this.tvWealth = tvWealth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatRoomWealthTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatRoomWealthTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; parent only supplies layout params here, and attaching happens below
    // only when attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.m6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatRoomWealthTagBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run bgWealth, emptyView, then tvWealth. A null result breaks out with id still
    // holding that child's resource. For example, if R.id.dh is found but R.id.ka is not, R.id.ka
    // is reported.
    missingId: {
      id = R.id.dh;
      View bgWealth = ViewBindings.findChildViewById(rootView, id);
      if (bgWealth == null) {
        break missingId;
      }

      id = R.id.ka;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.aem;
      TextView tvWealth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWealth == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewChatRoomWealthTagBinding((ConstraintLayout) rootView, bgWealth, emptyView,
          tvWealth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
