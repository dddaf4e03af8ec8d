/*
 * Binds layout R.layout.m4 to twelve typed children under a ConstraintLayout root. The children
 * are three AppCompatImageViews, a nested ConstraintLayout, a LinearLayout, two SVGAPlayer views,
 * four TextViews and a plain View. inflate creates the tree and passes it to bind, which resolves
 * the twelve ids one at a time in a fixed order. Only if every lookup succeeds does it call the
 * private constructor, which stores each reference unchanged. A missing child causes a
 * NullPointerException naming the first id that failed.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.alsavik.tr.R;

import com.opensource.svgaplayer.SVGAPlayer;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewChatRoomLuckyGiftResultAnimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLose;

  @NonNull
  public final AppCompatImageView ivWin;

  @NonNull
  public final AppCompatImageView luckyGiftBg1;

  /**
   * Although it is itself a ConstraintLayout, this child is distinct from rootView: getRoot
   * returns the outer view, not this one.
   */
  @NonNull
  public final ConstraintLayout luckyGiftBg2;

  @NonNull
  public final LinearLayout luckyGiftCountContainer;

  /**
   * Both SVGAPlayer fields are typed as SVGAPlayer, so the views under R.id.w_ and R.id.wa must be
   * instances of that class or bind throws ClassCastException.
   */
  @NonNull
  public final SVGAPlayer luckyGiftLeftSvga;

  @NonNull
  public final SVGAPlayer luckyGiftRightSvga;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvLose;

  @NonNull
  public final TextView tvLuckyGiftCount;

  @NonNull
  public final TextView tvWin;

  /**
   * A plain View; bind checks only that some view with R.id.aut exists beneath the root.
   */
  @NonNull
  public final View viewClickArea;

  private ViewChatRoomLuckyGiftResultAnimBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivLose, @NonNull AppCompatImageView ivWin,
      @NonNull AppCompatImageView luckyGiftBg1, @NonNull ConstraintLayout luckyGiftBg2,
      @NonNull LinearLayout luckyGiftCountContainer, @NonNull SVGAPlayer luckyGiftLeftSvga,
      @NonNull SVGAPlayer luckyGiftRightSvga, @NonNull TextView tvCenter, @NonNull TextView tvLose,
      @NonNull TextView tvLuckyGiftCount, @NonNull TextView tvWin, @NonNull View viewClickArea) {
    this.rootView = rootView;
    this.ivLose = ivLose;
    this.ivWin = ivWin;
    this.luckyGiftBg1 = luckyGiftBg1;
    this.luckyGiftBg2 = luckyGiftBg2;
    this.luckyGiftCountContainer = luckyGiftCountContainer;
    this.luckyGiftLeftSvga = luckyGiftLeftSvga;
    this.luckyGiftRightSvga = luckyGiftRightSvga;
    this.tvCenter = tvCenter;
    this.tvLose = tvLose;
    this.tvLuckyGiftCount = tvLuckyGiftCount;
    this.tvWin = tvWin;
    this.viewClickArea = viewClickArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatRoomLuckyGiftResultAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatRoomLuckyGiftResultAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only derives layout params from parent. Attaching,
    // when requested, is done by addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.m4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatRoomLuckyGiftResultAnimBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so after a break id holds the first id whose
    // lookup returned null. For example, if the first four lookups succeed and R.id.w9 fails, the
    // exception names R.id.w9, and the lookups for R.id.w_ through R.id.aut are never attempted.
    missingId: {
      id = R.id.rt;
      AppCompatImageView ivLose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLose == null) {
        break missingId;
      }

      id = R.id.tg;
      AppCompatImageView ivWin = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWin == null) {
        break missingId;
      }

      id = R.id.w7;
      AppCompatImageView luckyGiftBg1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (luckyGiftBg1 == null) {
        break missingId;
      }

      id = R.id.w8;
      // The search goes below rootView. A child found under R.id.w8 must be a ConstraintLayout, or
      // the cast throws rather than reporting the id as missing.
      ConstraintLayout luckyGiftBg2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (luckyGiftBg2 == null) {
        break missingId;
      }

      id = R.id.w9;
      LinearLayout luckyGiftCountContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (luckyGiftCountContainer == null) {
        break missingId;
      }

      // The SVGAPlayer lookups follow the same pattern. A view present under the id but of another
      // class fails with ClassCastException, not with the missing-view message.
      id = R.id.w_;
      SVGAPlayer luckyGiftLeftSvga = (SVGAPlayer) ViewBindings.findChildViewById(rootView, id);
      if (luckyGiftLeftSvga == null) {
        break missingId;
      }

      id = R.id.wa;
      SVGAPlayer luckyGiftRightSvga = (SVGAPlayer) ViewBindings.findChildViewById(rootView, id);
      if (luckyGiftRightSvga == null) {
        break missingId;
      }

      id = R.id.a9t;
      TextView tvCenter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.abe;
      TextView tvLose = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLose == null) {
        break missingId;
      }

      id = R.id.abg;
      TextView tvLuckyGiftCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLuckyGiftCount == null) {
        break missingId;
      }

      id = R.id.aen;
      TextView tvWin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWin == null) {
        break missingId;
      }

      id = R.id.aut;
      View viewClickArea = ViewBindings.findChildViewById(rootView, id);
      if (viewClickArea == null) {
        break missingId;
      }

      // Reached only after all twelve references are non-null, which is what makes the @NonNull
      // field annotations hold. The root must be a ConstraintLayout for this cast to succeed.
      return new ViewChatRoomLuckyGiftResultAnimBinding((ConstraintLayout) rootView, ivLose, ivWin,
          luckyGiftBg1, luckyGiftBg2, luckyGiftCountContainer, luckyGiftLeftSvga,
          luckyGiftRightSvga, tvCenter, tvLose, tvLuckyGiftCount, tvWin, viewClickArea);
    }
    // getResourceName converts the id left over from the failed lookup into a readable name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
