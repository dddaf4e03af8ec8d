/*
 * Binds one outgoing gift chat row, inflated from R.layout.b1, so that its bubble tail, content
 * area, avatar, gift image, send and read icons, progress bar, description, name, time and inner
 * ConstraintLayout are reachable as public final fields. inflate creates the row unattached and
 * adds it to the parent only on request. bind then looks up the eleven children in declaration
 * order and calls the private constructor. The set matches the outgoing call row, with the call
 * icon replaced by a gift image and a name text added, using ids r3 and ac3.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * There is no public constructor; bind is the only way to get an instance, and it never passes a
 * null view.
 */
public final class AdapterItemChatGiftOutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bubbleTail;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivGift;

  @NonNull
  public final AppCompatImageView ivIMSend;

  @NonNull
  public final AppCompatImageView ivRead;

  @NonNull
  public final ProgressBar pbIM;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ConstraintLayout view1;

  private AdapterItemChatGiftOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bubbleTail, @NonNull ConstraintLayout content,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivGift,
      @NonNull AppCompatImageView ivIMSend, @NonNull AppCompatImageView ivRead,
      @NonNull ProgressBar pbIM, @NonNull TextView tvDesc, @NonNull TextView tvName,
      @NonNull TextView tvTime, @NonNull ConstraintLayout view1) {
    this.rootView = rootView;
    this.bubbleTail = bubbleTail;
    this.content = content;
    this.ivAvatar = ivAvatar;
    this.ivGift = ivGift;
    this.ivIMSend = ivIMSend;
    this.ivRead = ivRead;
    this.pbIM = pbIM;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemChatGiftOutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemChatGiftOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the row root, not the parent, so bind receives the
    // ConstraintLayout it casts.
    View root = inflater.inflate(R.layout.b1, parent, false);
    // True with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemChatGiftOutBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // id is overwritten before every lookup. After a break it holds the id that was not found,
      // and if several are missing, only the earliest in this order is reported.
      id = R.id.fu;
      AppCompatImageView bubbleTail = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (bubbleTail == null) {
        break missingId;
      }

      id = com.yalantis.ucrop.R.id.content;
      ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.q4;
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // r3 is the gift image id; the cast fails with ClassCastException if that view is not an
      // AppCompatImageView.
      id = R.id.r3;
      AppCompatImageView ivGift = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.rj;
      AppCompatImageView ivIMSend = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIMSend == null) {
        break missingId;
      }

      id = R.id.s_;
      AppCompatImageView ivRead = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRead == null) {
        break missingId;
      }

      id = R.id.a0g;
      ProgressBar pbIM = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbIM == null) {
        break missingId;
      }

      id = R.id.a_c;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.ac3;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.adp;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.aum;
      ConstraintLayout view1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // All eleven lookups succeeded; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new AdapterItemChatGiftOutBinding((ConstraintLayout) rootView, bubbleTail, content,
          ivAvatar, ivGift, ivIMSend, ivRead, pbIM, tvDesc, tvName, tvTime, view1);
    }
    // getResourceName resolves the numeric id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
