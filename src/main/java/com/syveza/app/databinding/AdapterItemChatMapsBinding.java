/*
 * Gives typed access to eight children of one inflated layout: four TextViews, three
 * AppCompatImageViews and a nested ConstraintLayout. inflate builds the tree from R.layout.b5 and
 * delegates to bind, which is also the entry point for a tree inflated elsewhere. bind fetches the
 * children one by one and creates the holder only when all eight exist, so callers never see a
 * partly filled instance.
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

public final class AdapterItemChatMapsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnMapsAllow is typed as a TextView, so bind accepts any TextView or subclass under that id.
   */
  @NonNull
  public final TextView btnMapsAllow;

  @NonNull
  public final AppCompatImageView bubbleTail;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivMaps;

  @NonNull
  public final TextView tvMapsAddress;

  @NonNull
  public final TextView tvMapsTips;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ConstraintLayout view1;

  /**
   * Private, so the only way to get an instance is through bind, which has already ensured that
   * every argument is non-null.
   */
  private AdapterItemChatMapsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnMapsAllow, @NonNull AppCompatImageView bubbleTail,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivMaps,
      @NonNull TextView tvMapsAddress, @NonNull TextView tvMapsTips, @NonNull TextView tvTime,
      @NonNull ConstraintLayout view1) {
    this.rootView = rootView;
    this.btnMapsAllow = btnMapsAllow;
    this.bubbleTail = bubbleTail;
    this.ivAvatar = ivAvatar;
    this.ivMaps = ivMaps;
    this.tvMapsAddress = tvMapsAddress;
    this.tvMapsTips = tvMapsTips;
    this.tvTime = tvTime;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemChatMapsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent; attachToParent is false, so the null parent
    // is never touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemChatMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so bind always receives the inflated root itself, not the
    // parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.b5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemChatMapsBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved; after a break it is the first id whose view was not found.
    int id;
    missingId: {
      id = R.id.eo;
      // Lookups run in this order, so the earliest missing one is reported. For example, with both
      // R.id.eo and R.id.ru absent, the message names the entry for R.id.eo.
      TextView btnMapsAllow = ViewBindings.findChildViewById(rootView, id);
      if (btnMapsAllow == null) {
        break missingId;
      }

      id = R.id.fu;
      AppCompatImageView bubbleTail = ViewBindings.findChildViewById(rootView, id);
      if (bubbleTail == null) {
        break missingId;
      }

      id = R.id.q4;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ru;
      AppCompatImageView ivMaps = ViewBindings.findChildViewById(rootView, id);
      if (ivMaps == null) {
        break missingId;
      }

      id = R.id.abi;
      TextView tvMapsAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMapsAddress == null) {
        break missingId;
      }

      id = R.id.abj;
      TextView tvMapsTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMapsTips == null) {
        break missingId;
      }

      id = R.id.adp;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.aum;
      ConstraintLayout view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; otherwise ClassCastException
      // is thrown after all lookups pass.
      return new AdapterItemChatMapsBinding((ConstraintLayout) rootView, btnMapsAllow, bubbleTail,
          ivAvatar, ivMaps, tvMapsAddress, tvMapsTips, tvTime, view1);
    }
    // Builds the message from the resource name for id, so the exception identifies the layout
    // entry rather than just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
