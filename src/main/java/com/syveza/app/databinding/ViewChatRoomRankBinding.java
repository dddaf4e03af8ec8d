/*
 * Binds layout R.layout.m5, a ConstraintLayout root with three AppCompatImageViews (ivOne, ivTwo,
 * ivThree) and a TextView (tvCount). inflate creates the tree and delegates to bind. bind looks
 * the children up in a fixed order, ivOne, ivThree, ivTwo, then tvCount, and either builds the
 * binding or throws naming the first absent view.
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

public final class ViewChatRoomRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The fields are declared in the same order as the constructor parameters and the lookups, with
   * ivThree before ivTwo. Callers that pass these by position must keep that order.
   */
  @NonNull
  public final AppCompatImageView ivOne;

  @NonNull
  public final AppCompatImageView ivThree;

  @NonNull
  public final AppCompatImageView ivTwo;

  @NonNull
  public final TextView tvCount;

  private ViewChatRoomRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivOne, @NonNull AppCompatImageView ivThree,
      @NonNull AppCompatImageView ivTwo, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.ivOne = ivOne;
    this.ivThree = ivThree;
    this.ivTwo = ivTwo;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatRoomRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatRoomRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create suitable layout params. The root is attached only
    // through the explicit addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.m5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatRoomRankBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break reports the child currently being sought. If
    // R.id.s2 and R.id.sw resolve but R.id.t4 does not, the message names R.id.t4 and tvCount is
    // never looked up.
    missingId: {
      id = R.id.s2;
      AppCompatImageView ivOne = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOne == null) {
        break missingId;
      }

      id = R.id.sw;
      AppCompatImageView ivThree = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivThree == null) {
        break missingId;
      }

      id = R.id.t4;
      AppCompatImageView ivTwo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTwo == null) {
        break missingId;
      }

      id = R.id.a_4;
      TextView tvCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // The root cast requires R.layout.m5 to have a ConstraintLayout at its top level.
      return new ViewChatRoomRankBinding((ConstraintLayout) rootView, ivOne, ivThree, ivTwo,
          tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
