/*
 * Gives typed, null-checked access to the views of item layout R.layout.bn, so callers can fill a
 * row without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds the 22 required children under that root and passes them, with the root, to the
 * private constructor. A missing child, or a root that is not a ConstraintLayout, ends
 * construction with an exception, so any instance that exists has every field set and never
 * changes afterwards.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.cylatix.syveza.chatroom.view.CharmTagView;
import app.cylatix.syveza.chatroom.view.WealthTagView;
import app.cylatix.syveza.view.NestedScrollableHost;
import app.alsavik.tr.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class AdapterItemHomeDynamicBinding implements ViewBinding {
  /**
   * The layout root; kept private and exposed through getRoot, which narrows the return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as LinearLayout, so the view carrying R.id.btnCall in this layout must be one; the
   * assignment in bind casts the looked-up view and throws ClassCastException on any other type.
   */
  @NonNull
  public final LinearLayout btnCall;

  @NonNull
  public final ConstraintLayout btnLike;

  @NonNull
  public final CharmTagView charmTagView;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivLike;

  @NonNull
  public final AppCompatImageView ivMore;

  /**
   * Declared as a plain View, so any view type with this id satisfies bind, and callers get only
   * View methods without casting.
   */
  @NonNull
  public final View ivStatus;

  @NonNull
  public final AppCompatImageView ivVideoCover;

  @NonNull
  public final AppCompatImageView ivVideoPlay;

  @NonNull
  public final ConstraintLayout mediaContent;

  @NonNull
  public final SVGAImageView svga;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGenderAge;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPageNum;

  @NonNull
  public final TextView tvTranslate;

  @NonNull
  public final ViewPager2 viewPage;

  /**
   * A ConstraintLayout Group is itself a view in the tree, so bind finds and requires it by id
   * like any other child.
   */
  @NonNull
  public final Group viewPageGroup;

  @NonNull
  public final NestedScrollableHost viewPageParent;

  @NonNull
  public final WealthTagView wealthTagView;

  /**
   * Private, so bind is the only path to an instance; it stores each reference as given and relies
   * on bind having already rejected nulls.
   */
  private AdapterItemHomeDynamicBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnCall, @NonNull ConstraintLayout btnLike,
      @NonNull CharmTagView charmTagView, @NonNull AppCompatImageView ivAvatar,
      @NonNull AppCompatImageView ivLike, @NonNull AppCompatImageView ivMore, @NonNull View ivStatus,
      @NonNull AppCompatImageView ivVideoCover, @NonNull AppCompatImageView ivVideoPlay,
      @NonNull ConstraintLayout mediaContent, @NonNull SVGAImageView svga, @NonNull TextView tvCall,
      @NonNull TextView tvContent, @NonNull TextView tvGenderAge, @NonNull TextView tvLike,
      @NonNull TextView tvNickName, @NonNull TextView tvPageNum, @NonNull TextView tvTranslate,
      @NonNull ViewPager2 viewPage, @NonNull Group viewPageGroup,
      @NonNull NestedScrollableHost viewPageParent, @NonNull WealthTagView wealthTagView) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnLike = btnLike;
    this.charmTagView = charmTagView;
    this.ivAvatar = ivAvatar;
    this.ivLike = ivLike;
    this.ivMore = ivMore;
    this.ivStatus = ivStatus;
    this.ivVideoCover = ivVideoCover;
    this.ivVideoPlay = ivVideoPlay;
    this.mediaContent = mediaContent;
    this.svga = svga;
    this.tvCall = tvCall;
    this.tvContent = tvContent;
    this.tvGenderAge = tvGenderAge;
    this.tvLike = tvLike;
    this.tvNickName = tvNickName;
    this.tvPageNum = tvPageNum;
    this.tvTranslate = tvTranslate;
    this.viewPage = viewPage;
    this.viewPageGroup = viewPageGroup;
    this.viewPageParent = viewPageParent;
    this.wealthTagView = wealthTagView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater cannot turn the root's layout attributes into LayoutParams, so the
   * container that later adds the view supplies its own.
   */
  @NonNull
  public static AdapterItemHomeDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static AdapterItemHomeDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than parent, while a non-null parent still supplies LayoutParams for it.
    View root = inflater.inflate(R.layout.bn, parent, false);
    // Adding happens before bind runs, so if bind throws, the new view stays attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view already inflated elsewhere; it must be the root of this layout, since it is
   * searched for the required ids and then cast to ConstraintLayout.
   */
  @NonNull
  public static AdapterItemHomeDynamicBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this labeled block past the return to the throw below, with
    // id still holding the failing id; reaching the return means all 22 lookups succeeded.
    missingId: {
      // Lookups run in field order, so when several are absent only the earliest is reported: with
      // both R.id.el and R.id.aw2 missing, the message names the resource of R.id.el.
      id = R.id.btnCall;
      LinearLayout btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.el;
      ConstraintLayout btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.gc;
      CharmTagView charmTagView = ViewBindings.findChildViewById(rootView, id);
      if (charmTagView == null) {
        break missingId;
      }

      id = R.id.q4;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rr;
      AppCompatImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.s0;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.sr;
      View ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.t9;
      AppCompatImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.t_;
      AppCompatImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      id = R.id.x8;
      ConstraintLayout mediaContent = ViewBindings.findChildViewById(rootView, id);
      if (mediaContent == null) {
        break missingId;
      }

      // R.id.a6m is also the svga id in AdapterItemHomeFollowBinding and
      // AdapterItemHomeNearbyBinding, so those layouts share one id resource for this view.
      id = R.id.a6m;
      SVGAImageView svga = ViewBindings.findChildViewById(rootView, id);
      if (svga == null) {
        break missingId;
      }

      id = R.id.a9l;
      TextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.a_3;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.aa3;
      TextView tvGenderAge = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderAge == null) {
        break missingId;
      }

      id = R.id.ab8;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.ac4;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvPageNum;
      TextView tvPageNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPageNum == null) {
        break missingId;
      }

      id = R.id.ae2;
      TextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      id = R.id.auv;
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      id = R.id.auw;
      Group viewPageGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewPageGroup == null) {
        break missingId;
      }

      id = R.id.viewPageParent;
      NestedScrollableHost viewPageParent = ViewBindings.findChildViewById(rootView, id);
      if (viewPageParent == null) {
        break missingId;
      }

      id = R.id.aw2;
      WealthTagView wealthTagView = ViewBindings.findChildViewById(rootView, id);
      if (wealthTagView == null) {
        break missingId;
      }

      // The root cast runs only after every child is found, so a root of another type throws
      // ClassCastException here rather than the missing-view message.
      return new AdapterItemHomeDynamicBinding((ConstraintLayout) rootView, btnCall, btnLike,
          charmTagView, ivAvatar, ivLike, ivMore, ivStatus, ivVideoCover, ivVideoPlay,
          mediaContent, svga, tvCall, tvContent, tvGenderAge, tvLike, tvNickName, tvPageNum,
          tvTranslate, viewPage, viewPageGroup, viewPageParent, wealthTagView);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and itself
    // throws Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
