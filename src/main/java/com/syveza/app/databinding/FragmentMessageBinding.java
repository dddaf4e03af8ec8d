/*
 * Binds a screen layout with a ConstraintLayout root and exposes its root and eight required child
 * views, among them a ViewPager and a MagicIndicator, as final fields. inflate inflates
 * R.layout.fy and passes the result to bind. bind checks each id in a fixed order and throws a
 * NullPointerException naming the first one absent; otherwise it builds the binding through the
 * private constructor.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import app.alsavik.tr.R;

import com.base.common.view.magicindicator.MagicIndicator;
import com.syveza.app.utils.StatusBarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMessageBinding implements ViewBinding {
  /**
   * The object passed to bind, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final FrameLayout flMessageClear;

  @NonNull
  public final FrameLayout flMessageSearch;

  @NonNull
  public final ImageButton iBtnClose;

  @NonNull
  public final MagicIndicator mIMessage;

  @NonNull
  public final RelativeLayout rlMessagePermission;

  @NonNull
  public final StatusBarView sbvMessage;

  @NonNull
  public final ViewPager vpMessage;

  /**
   * Reached only from bind after all eight lookups succeed, so no field is ever null.
   */
  private FragmentMessageBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnConfirm,
      @NonNull FrameLayout flMessageClear, @NonNull FrameLayout flMessageSearch,
      @NonNull ImageButton iBtnClose, @NonNull MagicIndicator mIMessage,
      @NonNull RelativeLayout rlMessagePermission, @NonNull StatusBarView sbvMessage,
      @NonNull ViewPager vpMessage) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.flMessageClear = flMessageClear;
    this.flMessageSearch = flMessageSearch;
    this.iBtnClose = iBtnClose;
    this.mIMessage = mIMessage;
    this.rlMessagePermission = rlMessagePermission;
    this.sbvMessage = sbvMessage;
    this.vpMessage = vpMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater returning the new root rather than parent, while parent
    // still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fy, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If R.id.ea is missing, id is still R.id.ea at the break and none of the other seven lookups
    // run.
    missingId: {
      id = R.id.ea;
      Button btnConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.mq;
      FrameLayout flMessageClear = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flMessageClear == null) {
        break missingId;
      }

      id = R.id.mr;
      FrameLayout flMessageSearch = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flMessageSearch == null) {
        break missingId;
      }

      id = R.id.o5;
      ImageButton iBtnClose = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (iBtnClose == null) {
        break missingId;
      }

      id = R.id.wd;
      MagicIndicator mIMessage = (MagicIndicator) ViewBindings.findChildViewById(rootView, id);
      if (mIMessage == null) {
        break missingId;
      }

      id = R.id.a2q;
      RelativeLayout rlMessagePermission = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlMessagePermission == null) {
        break missingId;
      }

      id = R.id.a3v;
      StatusBarView sbvMessage = (StatusBarView) ViewBindings.findChildViewById(rootView, id);
      if (sbvMessage == null) {
        break missingId;
      }

      id = R.id.avx;
      // A view of another class under R.id.avx throws ClassCastException here rather than the
      // missing-view error.
      ViewPager vpMessage = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (vpMessage == null) {
        break missingId;
      }

      // The rootView cast runs only here, after all children were found.
      return new FragmentMessageBinding((ConstraintLayout) rootView, btnConfirm, flMessageClear,
          flMessageSearch, iBtnClose, mIMessage, rlMessagePermission, sbvMessage, vpMessage);
    }
    // getResourceName gives the id's package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
