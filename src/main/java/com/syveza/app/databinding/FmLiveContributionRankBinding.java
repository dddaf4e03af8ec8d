/*
 * Resolves the thirteen child views of R.layout.fm_live_contribution_rank into public final
 * fields. inflate builds the tree, optionally attaches it to a parent, and then hands the root to
 * bind. bind looks up each child by id in a fixed order and constructs the binding only if every
 * lookup succeeded. Otherwise it reports the first absent id through a NullPointerException.
 * getRoot gives callers the top ConstraintLayout, which is the same view passed to bind.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.alsavik.tr.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FmLiveContributionRankBinding implements ViewBinding {
  /**
   * Private, with access only through getRoot. Its class is fixed by the cast in bind, so a layout
   * whose root is not a ConstraintLayout cannot produce a binding.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout bottomView;

  public final TextView btnGet;

  public final AppCompatImageView ivAvatar;

  public final AppCompatImageView ivAvatarFrame;

  public final AppCompatImageView ivRank;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout smartRefreshLayout;

  public final TextView tabDaily;

  public final TextView tabOverall;

  public final TextView tabWeekly;

  public final TextView tvNickName;

  public final TextView tvRank;

  public final TextView tvScore;

  /**
   * Seven of the parameters are TextView and three are AppCompatImageView. The positional call in
   * bind is the only thing that pairs each view with its field, so both must change together.
   */
  private FmLiveContributionRankBinding(ConstraintLayout rootView,
      ConstraintLayout bottomView, TextView btnGet,
      AppCompatImageView ivAvatar, AppCompatImageView ivAvatarFrame,
      AppCompatImageView ivRank, RecyclerView recyclerView,
      SmartRefreshLayout smartRefreshLayout, TextView tabDaily,
      TextView tabOverall, TextView tabWeekly, TextView tvNickName,
      TextView tvRank, TextView tvScore) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.btnGet = btnGet;
    this.ivAvatar = ivAvatar;
    this.ivAvatarFrame = ivAvatarFrame;
    this.ivRank = ivRank;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tabDaily = tabDaily;
    this.tabOverall = tabOverall;
    this.tabWeekly = tabWeekly;
    this.tvNickName = tvNickName;
    this.tvRank = tvRank;
    this.tvScore = tvScore;
  }

  /**
   * Returns the root that was passed to bind, not a copy.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with a null parent and no attach, which gives a
   * free-standing tree.
   */
  public static FmLiveContributionRankBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FmLiveContributionRankBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here. Attaching is left to the
    // next step, so the returned root is always the layout's own top view.
    View root = inflater.inflate(R.layout.fm_live_contribution_rank, parent, false);
    // This branch needs a non-null parent, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is found by its id under rootView and cast to its declared class. A class mismatch
   * throws ClassCastException before the null check runs.
   */
  public static FmLiveContributionRankBinding bind(View rootView) {
    // Look up each required child view; stop at the first one that is missing.
    int id;
    // break jumps past the return to the error path, with id still holding the lookup that failed.
    // For example, if iv_rank and tv_score were both missing, only iv_rank would be named.
    missingId: {
      id = R.id.bottom_view;
      ConstraintLayout bottomView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.btn_get;
      TextView btnGet = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnGet == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_frame;
      AppCompatImageView ivAvatarFrame = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarFrame == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      AppCompatImageView ivRank = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_daily;
      TextView tabDaily = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tabDaily == null) {
        break missingId;
      }

      id = R.id.tab_overall;
      TextView tabOverall = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tabOverall == null) {
        break missingId;
      }

      id = R.id.tab_weekly;
      TextView tabWeekly = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tabWeekly == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // Every lookup succeeded by this point, so each field of the new binding is non-null.
      return new FmLiveContributionRankBinding((ConstraintLayout) rootView, bottomView, btnGet,
          ivAvatar, ivAvatarFrame, ivRank, recyclerView, smartRefreshLayout, tabDaily, tabOverall,
          tabWeekly, tvNickName, tvRank, tvScore);
    }
    // Converts the failing integer id into its resource name so the exception message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view with an exception, so bind never returns null or a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
