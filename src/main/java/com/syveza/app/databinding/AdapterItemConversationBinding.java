/*
 * Exposes the seven child views of R.layout.bf, including a CharmTagView, under a ConstraintLayout
 * root. The inflate overloads build the view tree and pass it to bind. bind resolves each id in
 * order and either constructs the binding with every reference non-null or throws, naming the
 * first absent id.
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

import app.cylatix.syveza.chatroom.view.CharmTagView;
import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdapterItemConversationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field type is CharmTagView, so the view with this id must be a CharmTagView or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CharmTagView charmTagView;

  @NonNull
  public final AppCompatImageView civAvatar;

  @NonNull
  public final AppCompatImageView friendTag;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUnreadNum;

  /**
   * tvContent, tvNickName, tvTime and tvUnreadNum are four TextView parameters in a row; their
   * order here and in bind must agree, since a swap still compiles.
   */
  private AdapterItemConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CharmTagView charmTagView, @NonNull AppCompatImageView civAvatar,
      @NonNull AppCompatImageView friendTag, @NonNull TextView tvContent,
      @NonNull TextView tvNickName, @NonNull TextView tvTime, @NonNull TextView tvUnreadNum) {
    this.rootView = rootView;
    this.charmTagView = charmTagView;
    this.civAvatar = civAvatar;
    this.friendTag = friendTag;
    this.tvContent = tvContent;
    this.tvNickName = tvNickName;
    this.tvTime = tvTime;
    this.tvUnreadNum = tvUnreadNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the root joins parent through addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.bf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemConversationBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // If, say, friendTag is absent, charmTagView and civAvatar are found, id is left at R.id.n7,
    // and the four text views are never searched.
    missingId: {
      id = R.id.gc;
      CharmTagView charmTagView = ViewBindings.findChildViewById(rootView, id);
      if (charmTagView == null) {
        break missingId;
      }

      id = R.id.gl;
      AppCompatImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.n7;
      AppCompatImageView friendTag = ViewBindings.findChildViewById(rootView, id);
      if (friendTag == null) {
        break missingId;
      }

      id = R.id.a_3;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.ac4;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.adp;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.ae4;
      TextView tvUnreadNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadNum == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new AdapterItemConversationBinding((ConstraintLayout) rootView, charmTagView, civAvatar,
          friendTag, tvContent, tvNickName, tvTime, tvUnreadNum);
    }
    // The message names the missing id by its resource name, so the failure points at the view
    // that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
