/*
 * Wraps the views of layout bh so callers reach them through typed fields instead of repeated
 * lookups: a ConstraintLayout root, one civAvatar image, four numbered avatar images and two text
 * views. Both inflate overloads build the view tree and hand it to bind. bind looks up each child
 * id in a fixed order and passes every result to the private constructor. Because bind is the only
 * path to that constructor, an instance exists only when all seven children were found, and every
 * public field is then non-null.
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

public final class AdapterItemConversationHeader2Binding implements ViewBinding {
  /**
   * Root of the inflated tree, cast from the view given to bind; reached from outside only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView civAvatar;

  @NonNull
  public final AppCompatImageView ivAvatar1;

  @NonNull
  public final AppCompatImageView ivAvatar2;

  @NonNull
  public final AppCompatImageView ivAvatar3;

  @NonNull
  public final AppCompatImageView ivAvatar4;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvUnreadNum;

  private AdapterItemConversationHeader2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView civAvatar, @NonNull AppCompatImageView ivAvatar1,
      @NonNull AppCompatImageView ivAvatar2, @NonNull AppCompatImageView ivAvatar3,
      @NonNull AppCompatImageView ivAvatar4, @NonNull TextView tvNickName,
      @NonNull TextView tvUnreadNum) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.ivAvatar3 = ivAvatar3;
    this.ivAvatar4 = ivAvatar4;
    this.tvNickName = tvNickName;
    this.tvUnreadNum = tvUnreadNum;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the root without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemConversationHeader2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemConversationHeader2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can use it for the root's
    // layout params while still returning the root itself; attaching is done by hand below. When
    // attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.bh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemConversationHeader2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If gl and q5 are found but q6 is not, id still holds q6 when the block is left, so the
    // exception below names q6 and the ids after it are never searched.
    missingId: {
      id = R.id.gl;
      AppCompatImageView civAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.q5;
      AppCompatImageView ivAvatar1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar1 == null) {
        break missingId;
      }

      id = R.id.q6;
      AppCompatImageView ivAvatar2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar2 == null) {
        break missingId;
      }

      id = R.id.q7;
      AppCompatImageView ivAvatar3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar3 == null) {
        break missingId;
      }

      id = R.id.q8;
      AppCompatImageView ivAvatar4 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar4 == null) {
        break missingId;
      }

      id = R.id.ac4;
      TextView tvNickName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.ae4;
      TextView tvUnreadNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadNum == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new AdapterItemConversationHeader2Binding((ConstraintLayout) rootView, civAvatar,
          ivAvatar1, ivAvatar2, ivAvatar3, ivAvatar4, tvNickName, tvUnreadNum);
    }
    // Reached only through a break; getResourceName turns the numeric id of the failed lookup into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
