/*
 * Binds a notice layout with a confirm text view, a circular region image, an avatar view and two
 * text views for content and nickname. Callers get an instance through an inflate overload, which
 * builds the tree from R.layout.je and hands it to bind, or by calling bind on an existing root.
 * bind finds the five children in order and throws a NullPointerException naming the first missing
 * id, so every public field is non-null.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

import com.base.common.view.CircleImageView;
import com.syveza.app.mvp.view.HeadCivImageView;

public final class NoticeUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so any button behaviour comes from listeners the caller attaches to it.
   */
  @NonNull
  public final TextView btnNoticeConfirm;

  /**
   * The view under R.id.gu must be a CircleImageView or a subclass, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final CircleImageView civNoticeRegion;

  /**
   * The view under R.id.s1 must be a HeadCivImageView for the lookup in bind to succeed.
   */
  @NonNull
  public final HeadCivImageView ivNoticeAvatar;

  @NonNull
  public final TextView tvNoticeContent;

  @NonNull
  public final TextView tvNoticeNickname;

  private NoticeUserBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNoticeConfirm,
      @NonNull CircleImageView civNoticeRegion, @NonNull HeadCivImageView ivNoticeAvatar,
      @NonNull TextView tvNoticeContent, @NonNull TextView tvNoticeNickname) {
    this.rootView = rootView;
    this.btnNoticeConfirm = btnNoticeConfirm;
    this.civNoticeRegion = civNoticeRegion;
    this.ivNoticeAvatar = ivNoticeAvatar;
    this.tvNoticeContent = tvNoticeContent;
    this.tvNoticeNickname = tvNoticeNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps its layout parameters; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.je, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeUserBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // A break skips the constructor call and leaves id at the failing lookup; if the avatar is
    // missing, the message names R.id.s1, and the two text views after it are never looked up.
    missingId: {
      id = R.id.ev;
      TextView btnNoticeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnNoticeConfirm == null) {
        break missingId;
      }

      id = R.id.gu;
      CircleImageView civNoticeRegion = ViewBindings.findChildViewById(rootView, id);
      if (civNoticeRegion == null) {
        break missingId;
      }

      id = R.id.s1;
      HeadCivImageView ivNoticeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivNoticeAvatar == null) {
        break missingId;
      }

      id = R.id.ac8;
      TextView tvNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeContent == null) {
        break missingId;
      }

      id = R.id.ac9;
      TextView tvNoticeNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeNickname == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; any other root throws ClassCastException.
      return new NoticeUserBinding((ConstraintLayout) rootView, btnNoticeConfirm, civNoticeRegion,
          ivNoticeAvatar, tvNoticeContent, tvNoticeNickname);
    }
    // Converts the failing numeric id to its package:type/entry name, so the message stays
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
