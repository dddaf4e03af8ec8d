/*
 * Binds the views of layout R.layout.m1 to typed fields: a ConstraintLayout root plus a plain
 * View, an AppCompatImageView and a TextView found beneath it. The inflate overloads build the
 * view tree and hand it to bind; callers that already hold an inflated tree call bind directly.
 * Both paths end in the private constructor, and bind throws at once if any of the three children
 * is absent.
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

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewChatRoomCharmTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgCharm;

  @NonNull
  public final AppCompatImageView ivCharm;

  @NonNull
  public final TextView tvCharm;

  private ViewChatRoomCharmTagBinding(@NonNull ConstraintLayout rootView, @NonNull View bgCharm,
      @NonNull AppCompatImageView ivCharm, @NonNull TextView tvCharm) {
    this.rootView = rootView;
    this.bgCharm = bgCharm;
    this.ivCharm = ivCharm;
    this.tvCharm = tvCharm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatRoomCharmTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatRoomCharmTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root.
    // attachToRoot is false because attaching happens explicitly below. If attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.m1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatRoomCharmTagBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and the break leaves this
    // block, id still names the missing child. For example, if R.id.de is found but R.id.qi is
    // not, the exception names R.id.qi.
    missingId: {
      id = R.id.de;
      View bgCharm = ViewBindings.findChildViewById(rootView, id);
      if (bgCharm == null) {
        break missingId;
      }

      id = R.id.qi;
      AppCompatImageView ivCharm = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCharm == null) {
        break missingId;
      }

      id = R.id.a9u;
      TextView tvCharm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCharm == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ViewChatRoomCharmTagBinding((ConstraintLayout) rootView, bgCharm, ivCharm,
          tvCharm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
