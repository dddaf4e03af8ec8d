/*
 * Wraps the online-user item layout R.layout.by, whose root is a ConstraintLayout, and gives typed
 * access to CharmTagView and WealthTagView badges, an avatar and its frame, a FrameLayout held as
 * level, and nickname and score text views. Both inflate overloads pass the root to bind, which
 * finds all seven children in order. The private constructor runs only if none is missing. The
 * lookups reuse the ids of the rank binding apart from its rank image and rank text, so a layout
 * change to one item may affect the other.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.syveza.chatroom.view.CharmTagView;
import app.cylatix.syveza.chatroom.view.WealthTagView;
import app.alsavik.tr.R;

public final class AdapterItemLiveOnlineUserBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CharmTagView charmTagView;

  public final AppCompatImageView ivAvatar;

  public final AppCompatImageView ivAvatarFrame;

  public final FrameLayout level;

  public final TextView tvNickName;

  public final TextView tvScore;

  public final WealthTagView wealthTagView;

  /**
   * Private, so instances come only from bind, and each of the seven fields is not null.
   */
  private AdapterItemLiveOnlineUserBinding(ConstraintLayout rootView,
      CharmTagView charmTagView, AppCompatImageView ivAvatar,
      AppCompatImageView ivAvatarFrame, FrameLayout level,
      TextView tvNickName, TextView tvScore,
      WealthTagView wealthTagView) {
    this.rootView = rootView;
    this.charmTagView = charmTagView;
    this.ivAvatar = ivAvatar;
    this.ivAvatarFrame = ivAvatarFrame;
    this.level = level;
    this.tvNickName = tvNickName;
    this.tvScore = tvScore;
    this.wealthTagView = wealthTagView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and never attaches, so the root's layout_ attributes are not resolved into
   * LayoutParams yet.
   */
  public static AdapterItemLiveOnlineUserBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterItemLiveOnlineUserBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the inflater uses parent only for LayoutParams, and addView below
    // attaches when requested. A true flag with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.by, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterItemLiveOnlineUserBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: with charmTagView, ivAvatar, ivAvatarFrame and level found but R.id.ac4 missing, id
    // ends as R.id.ac4. The message names that entry, and tvScore and wealthTagView are never
    // looked up.
    missingId: {
      id = R.id.gc;
      // The cast to CharmTagView, like the one to WealthTagView, throws a ClassCastException if
      // the layout puts another view class under the same id.
      CharmTagView charmTagView = (CharmTagView) ViewBindings.findChildViewById(rootView, id);
      if (charmTagView == null) {
        break missingId;
      }

      id = R.id.q4;
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.q_;
      AppCompatImageView ivAvatarFrame = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarFrame == null) {
        break missingId;
      }

      id = R.id.uo;
      FrameLayout level = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.ac4;
      TextView tvNickName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.ad9;
      TextView tvScore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.aw2;
      WealthTagView wealthTagView = (WealthTagView) ViewBindings.findChildViewById(rootView, id);
      if (wealthTagView == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root cast requires the top view to be a
      // ConstraintLayout.
      return new AdapterItemLiveOnlineUserBinding((ConstraintLayout) rootView, charmTagView,
          ivAvatar, ivAvatarFrame, level, tvNickName, tvScore, wealthTagView);
    }
    // getResourceName converts the id left by the break into its package:type/entry name, so the
    // failure points at the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
