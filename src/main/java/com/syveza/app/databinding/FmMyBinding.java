/*
 * Turns the inflated fm_my layout into one object that holds typed references to its thirty-eight
 * views with ids, plus the root FrameLayout. Callers either inflate through this class or pass an
 * already inflated view to bind. Either way, bind looks up every view by id and only then builds
 * the instance through the private constructor. If any lookup fails, no instance is made and the
 * first missing id is reported by name. The instance keeps only final references to views that
 * belong to the root, so it should not be used after that view hierarchy is discarded.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.syveza.chatroom.view.WealthTagView;
import app.alsavik.tr.R;

public final class FmMyBinding implements ViewBinding {
  /**
   * Root of the layout as bind received it. It is exposed through getRoot as a FrameLayout,
   * because bind casts the root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView avatarArrow;

  @NonNull
  public final AppCompatImageView avatarCover;

  @NonNull
  public final ConstraintLayout btnFollowers;

  @NonNull
  public final ConstraintLayout btnFollowing;

  @NonNull
  public final TextView btnGetVip;

  @NonNull
  public final ConstraintLayout btnMoments;

  @NonNull
  public final ConstraintLayout btnVisitor;

  @NonNull
  public final TextView itemBlackList;

  @NonNull
  public final TextView itemLevel;

  @NonNull
  public final TextView itemSetting;

  @NonNull
  public final ConstraintLayout itemSvip;

  @NonNull
  public final ConstraintLayout itemWallet;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivAvatarFrame;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final AppCompatImageView ivRegion;

  @NonNull
  public final AppCompatImageView ivVip1;

  @NonNull
  public final AppCompatImageView ivVip2;

  @NonNull
  public final AppCompatImageView ivVipFinger;

  @NonNull
  public final ConstraintLayout layoutVip;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility changes the visibility
   * of the views it references in the layout. Those views stay reachable through their own fields
   * here.
   */
  @NonNull
  public final Group svipGroup;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final AppCompatTextView tvCoins;

  @NonNull
  public final TextView tvFollowers;

  @NonNull
  public final TextView tvFollowersNum;

  @NonNull
  public final TextView tvFollowing;

  @NonNull
  public final TextView tvFollowingNum;

  @NonNull
  public final TextView tvMoments;

  @NonNull
  public final TextView tvMomentsNum;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final AppCompatTextView tvTipTime;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvVisitor;

  @NonNull
  public final TextView tvVisitorNum;

  @NonNull
  public final View view1;

  @NonNull
  public final ConstraintLayout view2;

  @NonNull
  public final AppCompatImageView view3;

  @NonNull
  public final WealthTagView wealthTagView;

  /**
   * Only bind calls this, after every lookup has returned non-null, so each field keeps the
   * non-null promise of its annotation. The parameters follow the field order, and each is
   * assigned to the field of the same name.
   */
  private FmMyBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView avatarArrow,
      @NonNull AppCompatImageView avatarCover, @NonNull ConstraintLayout btnFollowers,
      @NonNull ConstraintLayout btnFollowing, @NonNull TextView btnGetVip,
      @NonNull ConstraintLayout btnMoments, @NonNull ConstraintLayout btnVisitor,
      @NonNull TextView itemBlackList, @NonNull TextView itemLevel, @NonNull TextView itemSetting,
      @NonNull ConstraintLayout itemSvip, @NonNull ConstraintLayout itemWallet,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivAvatarFrame,
      @NonNull AppCompatImageView ivEdit, @NonNull AppCompatImageView ivRegion,
      @NonNull AppCompatImageView ivVip1, @NonNull AppCompatImageView ivVip2,
      @NonNull AppCompatImageView ivVipFinger, @NonNull ConstraintLayout layoutVip,
      @NonNull Group svipGroup, @NonNull TextView tvAge, @NonNull AppCompatTextView tvCoins,
      @NonNull TextView tvFollowers, @NonNull TextView tvFollowersNum,
      @NonNull TextView tvFollowing, @NonNull TextView tvFollowingNum, @NonNull TextView tvMoments,
      @NonNull TextView tvMomentsNum, @NonNull TextView tvNickname,
      @NonNull AppCompatTextView tvTipTime, @NonNull TextView tvUserId,
      @NonNull TextView tvVisitor, @NonNull TextView tvVisitorNum, @NonNull View view1,
      @NonNull ConstraintLayout view2, @NonNull AppCompatImageView view3,
      @NonNull WealthTagView wealthTagView) {
    this.rootView = rootView;
    this.avatarArrow = avatarArrow;
    this.avatarCover = avatarCover;
    this.btnFollowers = btnFollowers;
    this.btnFollowing = btnFollowing;
    this.btnGetVip = btnGetVip;
    this.btnMoments = btnMoments;
    this.btnVisitor = btnVisitor;
    this.itemBlackList = itemBlackList;
    this.itemLevel = itemLevel;
    this.itemSetting = itemSetting;
    this.itemSvip = itemSvip;
    this.itemWallet = itemWallet;
    this.ivAvatar = ivAvatar;
    this.ivAvatarFrame = ivAvatarFrame;
    this.ivEdit = ivEdit;
    this.ivRegion = ivRegion;
    this.ivVip1 = ivVip1;
    this.ivVip2 = ivVip2;
    this.ivVipFinger = ivVipFinger;
    this.layoutVip = layoutVip;
    this.svipGroup = svipGroup;
    this.tvAge = tvAge;
    this.tvCoins = tvCoins;
    this.tvFollowers = tvFollowers;
    this.tvFollowersNum = tvFollowersNum;
    this.tvFollowing = tvFollowing;
    this.tvFollowingNum = tvFollowingNum;
    this.tvMoments = tvMoments;
    this.tvMomentsNum = tvMomentsNum;
    this.tvNickname = tvNickname;
    this.tvTipTime = tvTipTime;
    this.tvUserId = tvUserId;
    this.tvVisitor = tvVisitor;
    this.tvVisitorNum = tvVisitorNum;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.wealthTagView = wealthTagView;
  }

  /**
   * Returns the same root view that bind received. The fragment or activity hands this view to the
   * system as its content.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attach. Layout parameters on the root of fm_my
   * are therefore not resolved against any container; the caller gets a detached tree to add or
   * return itself.
   */
  @NonNull
  public static FmMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so the root's layout parameters are built for that container, but
    // attach is always false here. Attaching, when asked for, happens in the next step, so the
    // inflater always returns the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.fm_my, parent, false);
    // When attachToParent is true the parent must be non-null, because the view is added with
    // addView. With attachToParent false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds every id listed below, whether it came from inflate or
   * elsewhere. The lookups run in a fixed order and stop at the first absent id, so at most one
   * missing view is reported per call.
   */
  @NonNull
  public static FmMyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A break out of this labeled block skips the constructor call and falls through to the error
    // path below. Because id was set just before each lookup, it always holds the id that failed.
    // The label has the same name as the String declared after the block; the two do not clash
    // because labels and variables live in separate namespaces.
    missingId: {
      id = R.id.avatarArrow;
      // ViewBindings.findChildViewById searches the views under rootView and returns null when
      // nothing matches. The assignment to a typed local relies on a generic return type, so a
      // view with the right id but a different class fails here with a ClassCastException, not
      // through the null check.
      AppCompatImageView avatarArrow = ViewBindings.findChildViewById(rootView, id);
      if (avatarArrow == null) {
        break missingId;
      }

      id = R.id.avatarCover;
      AppCompatImageView avatarCover = ViewBindings.findChildViewById(rootView, id);
      if (avatarCover == null) {
        break missingId;
      }

      id = R.id.btnFollowers;
      ConstraintLayout btnFollowers = ViewBindings.findChildViewById(rootView, id);
      if (btnFollowers == null) {
        break missingId;
      }

      id = R.id.btnFollowing;
      ConstraintLayout btnFollowing = ViewBindings.findChildViewById(rootView, id);
      if (btnFollowing == null) {
        break missingId;
      }

      id = R.id.btnGetVip;
      TextView btnGetVip = ViewBindings.findChildViewById(rootView, id);
      if (btnGetVip == null) {
        break missingId;
      }

      id = R.id.btnMoments;
      ConstraintLayout btnMoments = ViewBindings.findChildViewById(rootView, id);
      if (btnMoments == null) {
        break missingId;
      }

      id = R.id.btnVisitor;
      ConstraintLayout btnVisitor = ViewBindings.findChildViewById(rootView, id);
      if (btnVisitor == null) {
        break missingId;
      }

      id = R.id.itemBlackList;
      TextView itemBlackList = ViewBindings.findChildViewById(rootView, id);
      if (itemBlackList == null) {
        break missingId;
      }

      id = R.id.itemLevel;
      TextView itemLevel = ViewBindings.findChildViewById(rootView, id);
      if (itemLevel == null) {
        break missingId;
      }

      id = R.id.itemSetting;
      TextView itemSetting = ViewBindings.findChildViewById(rootView, id);
      if (itemSetting == null) {
        break missingId;
      }

      id = R.id.itemSvip;
      ConstraintLayout itemSvip = ViewBindings.findChildViewById(rootView, id);
      if (itemSvip == null) {
        break missingId;
      }

      id = R.id.itemWallet;
      ConstraintLayout itemWallet = ViewBindings.findChildViewById(rootView, id);
      if (itemWallet == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatarFrame;
      AppCompatImageView ivAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarFrame == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivRegion;
      AppCompatImageView ivRegion = ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      id = R.id.ivVip1;
      AppCompatImageView ivVip1 = ViewBindings.findChildViewById(rootView, id);
      if (ivVip1 == null) {
        break missingId;
      }

      id = R.id.ivVip2;
      AppCompatImageView ivVip2 = ViewBindings.findChildViewById(rootView, id);
      if (ivVip2 == null) {
        break missingId;
      }

      id = R.id.ivVipFinger;
      AppCompatImageView ivVipFinger = ViewBindings.findChildViewById(rootView, id);
      if (ivVipFinger == null) {
        break missingId;
      }

      id = R.id.layoutVip;
      ConstraintLayout layoutVip = ViewBindings.findChildViewById(rootView, id);
      if (layoutVip == null) {
        break missingId;
      }

      id = R.id.svipGroup;
      Group svipGroup = ViewBindings.findChildViewById(rootView, id);
      if (svipGroup == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvCoins;
      AppCompatTextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tvFollowers;
      TextView tvFollowers = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowers == null) {
        break missingId;
      }

      id = R.id.tvFollowersNum;
      TextView tvFollowersNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowersNum == null) {
        break missingId;
      }

      id = R.id.tvFollowing;
      TextView tvFollowing = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowing == null) {
        break missingId;
      }

      id = R.id.tvFollowingNum;
      TextView tvFollowingNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowingNum == null) {
        break missingId;
      }

      id = R.id.tvMoments;
      TextView tvMoments = ViewBindings.findChildViewById(rootView, id);
      if (tvMoments == null) {
        break missingId;
      }

      id = R.id.tvMomentsNum;
      TextView tvMomentsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMomentsNum == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvTipTime;
      AppCompatTextView tvTipTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTime == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tvVisitor;
      TextView tvVisitor = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitor == null) {
        break missingId;
      }

      id = R.id.tvVisitorNum;
      TextView tvVisitorNum = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorNum == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      ConstraintLayout view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      AppCompatImageView view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.wealthTagView;
      WealthTagView wealthTagView = ViewBindings.findChildViewById(rootView, id);
      if (wealthTagView == null) {
        break missingId;
      }

      // The cast succeeds only when the root of the layout is a FrameLayout; any other root type
      // throws ClassCastException here, even after every child lookup has succeeded.
      return new FmMyBinding((FrameLayout) rootView, avatarArrow, avatarCover, btnFollowers,
          btnFollowing, btnGetVip, btnMoments, btnVisitor, itemBlackList, itemLevel, itemSetting,
          itemSvip, itemWallet, ivAvatar, ivAvatarFrame, ivEdit, ivRegion, ivVip1, ivVip2,
          ivVipFinger, layoutVip, svipGroup, tvAge, tvCoins, tvFollowers, tvFollowersNum,
          tvFollowing, tvFollowingNum, tvMoments, tvMomentsNum, tvNickname, tvTipTime, tvUserId,
          tvVisitor, tvVisitorNum, view1, view2, view3, wealthTagView);
    }
    // Converts the failing numeric id into its full resource name, in the form package:id/name, so
    // the exception message names the view. The exception is thrown as a NullPointerException
    // carrying that text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
