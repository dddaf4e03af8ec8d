/*
 * Wraps the rank item layout R.layout.bu, whose root is a ConstraintLayout, and gives typed access
 * to nine children: CharmTagView and WealthTagView badges, three AppCompatImageViews, a
 * FrameLayout held as level, and three text views. Both inflate overloads end in bind, which finds
 * each child by id in a fixed order. The private constructor runs only when every lookup returned
 * a view. The binding holds only these final references and does no work of its own after it is
 * built.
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

public final class AdapterItemLiveContributionRankBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CharmTagView charmTagView;

  public final AppCompatImageView ivAvatar;

  public final AppCompatImageView ivAvatarFrame;

  public final AppCompatImageView ivRank;

  public final FrameLayout level;

  public final TextView tvNickName;

  public final TextView tvRank;

  public final TextView tvScore;

  public final WealthTagView wealthTagView;

  /**
   * Private, so instances exist only through bind, and all nine fields are never null.
   */
  private AdapterItemLiveContributionRankBinding(ConstraintLayout rootView,
      CharmTagView charmTagView, AppCompatImageView ivAvatar,
      AppCompatImageView ivAvatarFrame, AppCompatImageView ivRank,
      FrameLayout level, TextView tvNickName, TextView tvRank,
      TextView tvScore, WealthTagView wealthTagView) {
    this.rootView = rootView;
    this.charmTagView = charmTagView;
    this.ivAvatar = ivAvatar;
    this.ivAvatarFrame = ivAvatarFrame;
    this.ivRank = ivRank;
    this.level = level;
    this.tvNickName = tvNickName;
    this.tvRank = tvRank;
    this.tvScore = tvScore;
    this.wealthTagView = wealthTagView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument form with no parent and false, so nothing is attached and the root
   * gets no parent-derived LayoutParams.
   */
  public static AdapterItemLiveContributionRankBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterItemLiveContributionRankBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater uses parent only to make LayoutParams, and the
    // conditional addView decides attachment. With attachToParent true, parent must not be null,
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.bu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterItemLiveContributionRankBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Trace: charmTagView, ivAvatar and ivAvatarFrame are present, but R.id.s9 is missing. The
    // break leaves id at R.id.s9, so only that entry appears in the exception, even if later views
    // are missing too.
    missingId: {
      id = R.id.gc;
      // CharmTagView and WealthTagView come from the chatroom view package. The layout must
      // declare exactly these types under these ids, or the cast throws a ClassCastException.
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

      id = R.id.s9;
      AppCompatImageView ivRank = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      // The FrameLayout under R.id.uo is exposed as level. R.id.gc, R.id.q4, R.id.q_, R.id.uo,
      // R.id.ac4, R.id.ad9 and R.id.aw2 are looked up in the online-user binding too.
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

      id = R.id.acp;
      TextView tvRank = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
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

      // Reached only after all nine lookups succeed. The root cast then requires the top view to
      // be a ConstraintLayout.
      return new AdapterItemLiveContributionRankBinding((ConstraintLayout) rootView, charmTagView,
          ivAvatar, ivAvatarFrame, ivRank, level, tvNickName, tvRank, tvScore, wealthTagView);
    }
    // getResourceName gives the package:type/entry name of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
