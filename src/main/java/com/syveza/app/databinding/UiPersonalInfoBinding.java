/*
 * Holds direct references to the views of one inflated layout, so callers can reach them without
 * repeated findViewById calls. Control enters through one of the two inflate overloads, which
 * build the view tree with a LayoutInflater, or through bind when the tree already exists; both
 * paths end in bind. bind searches the tree for each required id in a fixed order and passes every
 * match to the private constructor, so an instance exists only when every required view was found.
 * If any id is absent, bind throws instead of returning, and the message names the first absent
 * id.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.cylatix.syveza.chatroom.animPlayer.AnimPlayerView;
import app.alsavik.tr.R;

import com.base.common.view.CircleImageView;
import com.youth.banner.Banner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so generic screen or adapter code can get the root through getRoot
 * without knowing this class. Every public field is final and set once in the constructor, so the
 * references never change for the life of the instance, even if views are later removed from the
 * tree.
 */
public final class UiPersonalInfoBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. It is the same object passed to bind, cast to
   * ConstraintLayout there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatarCover;

  @NonNull
  public final Banner banner;

  /**
   * A ConstraintLayout Group, not a container. Changing its visibility or elevation applies to the
   * views it lists by id, so toggling it affects several siblings at once.
   */
  @NonNull
  public final Group bottomView;

  @NonNull
  public final ConstraintLayout btnCall;

  @NonNull
  public final ConstraintLayout clFollow;

  @NonNull
  public final ConstraintLayout clGender;

  @NonNull
  public final ConstraintLayout clIntro;

  @NonNull
  public final ConstraintLayout clLocation;

  @NonNull
  public final FrameLayout flChat;

  @NonNull
  public final RecyclerView indicatorRecyclerView;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final CircleImageView ivAvatarBorder;

  @NonNull
  public final AppCompatImageView ivAvatarFrame;

  @NonNull
  public final ImageView ivBack;

  /**
   * Declared as a TextView, so only TextView and View methods are available on it; treating it as
   * an ImageView would fail the cast.
   */
  @NonNull
  public final TextView ivChat;

  @NonNull
  public final AppCompatImageView ivCity;

  @NonNull
  public final AppCompatImageView ivFollow;

  @NonNull
  public final AppCompatImageView ivInfoBg;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final AppCompatImageView ivOnlineStatus;

  @NonNull
  public final ImageView ivVideoCall;

  @NonNull
  public final AppCompatImageView ivVip;

  @NonNull
  public final AppCompatImageView ivVip1;

  @NonNull
  public final ImageView ivVip2;

  @NonNull
  public final AppCompatImageView ivVipAnim;

  @NonNull
  public final AppCompatImageView ivVipAnimVip;

  @NonNull
  public final AnimPlayerView mountAnim;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ConstraintLayout onlineView;

  @NonNull
  public final TextView tvAge2;

  @NonNull
  public final TextView tvCallPrice;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvGender2;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLive;

  @NonNull
  public final TextView tvLocation2;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvOnlineStatus;

  @NonNull
  public final TextView tvUserDesc;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvVideoCall;

  @NonNull
  public final TextView tvVipCallPrice;

  @NonNull
  public final TextView tvVipOnly;

  @NonNull
  public final ConstraintLayout view1;

  /**
   * Like the other seven ViewStub fields, this keeps pointing at the stub itself. After the stub's
   * inflate() call the stub leaves the hierarchy and the inflated view takes its place, so this
   * field no longer refers to anything on screen. A second inflate() on the same stub throws,
   * because the stub has no parent by then.
   */
  @NonNull
  public final ViewStub viewStubAvatarFrame;

  @NonNull
  public final ViewStub viewStubCardplay;

  @NonNull
  public final ViewStub viewStubFamily;

  @NonNull
  public final ViewStub viewStubGifts;

  @NonNull
  public final ViewStub viewStubMedal;

  @NonNull
  public final ViewStub viewStubMoments;

  @NonNull
  public final ViewStub viewStubMount;

  @NonNull
  public final ViewStub viewStubPrivatePicture;

  @NonNull
  public final FrameLayout vipGuide;

  private UiPersonalInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView avatarCover, @NonNull Banner banner, @NonNull Group bottomView,
      @NonNull ConstraintLayout btnCall, @NonNull ConstraintLayout clFollow,
      @NonNull ConstraintLayout clGender, @NonNull ConstraintLayout clIntro,
      @NonNull ConstraintLayout clLocation, @NonNull FrameLayout flChat,
      @NonNull RecyclerView indicatorRecyclerView, @NonNull AppCompatImageView ivAvatar,
      @NonNull CircleImageView ivAvatarBorder, @NonNull AppCompatImageView ivAvatarFrame,
      @NonNull ImageView ivBack, @NonNull TextView ivChat, @NonNull AppCompatImageView ivCity,
      @NonNull AppCompatImageView ivFollow, @NonNull AppCompatImageView ivInfoBg,
      @NonNull ImageView ivMore, @NonNull AppCompatImageView ivOnlineStatus,
      @NonNull ImageView ivVideoCall, @NonNull AppCompatImageView ivVip,
      @NonNull AppCompatImageView ivVip1, @NonNull ImageView ivVip2,
      @NonNull AppCompatImageView ivVipAnim, @NonNull AppCompatImageView ivVipAnimVip,
      @NonNull AnimPlayerView mountAnim, @NonNull NestedScrollView nestedScrollView,
      @NonNull ConstraintLayout onlineView, @NonNull TextView tvAge2, @NonNull TextView tvCallPrice,
      @NonNull TextView tvFansNum, @NonNull TextView tvGender2, @NonNull TextView tvLabel,
      @NonNull TextView tvLive, @NonNull TextView tvLocation2, @NonNull TextView tvNickName,
      @NonNull TextView tvOnlineStatus, @NonNull TextView tvUserDesc, @NonNull TextView tvUserId,
      @NonNull TextView tvVideoCall, @NonNull TextView tvVipCallPrice, @NonNull TextView tvVipOnly,
      @NonNull ConstraintLayout view1, @NonNull ViewStub viewStubAvatarFrame,
      @NonNull ViewStub viewStubCardplay, @NonNull ViewStub viewStubFamily,
      @NonNull ViewStub viewStubGifts, @NonNull ViewStub viewStubMedal,
      @NonNull ViewStub viewStubMoments, @NonNull ViewStub viewStubMount,
      @NonNull ViewStub viewStubPrivatePicture, @NonNull FrameLayout vipGuide) {
    // Each parameter goes to the field with the same name; nothing is copied or checked here,
    // because bind already rejected nulls.
    this.rootView = rootView;
    this.avatarCover = avatarCover;
    this.banner = banner;
    this.bottomView = bottomView;
    this.btnCall = btnCall;
    this.clFollow = clFollow;
    this.clGender = clGender;
    this.clIntro = clIntro;
    this.clLocation = clLocation;
    this.flChat = flChat;
    this.indicatorRecyclerView = indicatorRecyclerView;
    this.ivAvatar = ivAvatar;
    this.ivAvatarBorder = ivAvatarBorder;
    this.ivAvatarFrame = ivAvatarFrame;
    this.ivBack = ivBack;
    this.ivChat = ivChat;
    this.ivCity = ivCity;
    this.ivFollow = ivFollow;
    this.ivInfoBg = ivInfoBg;
    this.ivMore = ivMore;
    this.ivOnlineStatus = ivOnlineStatus;
    this.ivVideoCall = ivVideoCall;
    this.ivVip = ivVip;
    this.ivVip1 = ivVip1;
    this.ivVip2 = ivVip2;
    this.ivVipAnim = ivVipAnim;
    this.ivVipAnimVip = ivVipAnimVip;
    this.mountAnim = mountAnim;
    this.nestedScrollView = nestedScrollView;
    this.onlineView = onlineView;
    this.tvAge2 = tvAge2;
    this.tvCallPrice = tvCallPrice;
    this.tvFansNum = tvFansNum;
    this.tvGender2 = tvGender2;
    this.tvLabel = tvLabel;
    this.tvLive = tvLive;
    this.tvLocation2 = tvLocation2;
    this.tvNickName = tvNickName;
    this.tvOnlineStatus = tvOnlineStatus;
    this.tvUserDesc = tvUserDesc;
    this.tvUserId = tvUserId;
    this.tvVideoCall = tvVideoCall;
    this.tvVipCallPrice = tvVipCallPrice;
    this.tvVipOnly = tvVipOnly;
    this.view1 = view1;
    this.viewStubAvatarFrame = viewStubAvatarFrame;
    this.viewStubCardplay = viewStubCardplay;
    this.viewStubFamily = viewStubFamily;
    this.viewStubGifts = viewStubGifts;
    this.viewStubMedal = viewStubMedal;
    this.viewStubMoments = viewStubMoments;
    this.viewStubMount = viewStubMount;
    this.viewStubPrivatePicture = viewStubPrivatePicture;
    this.vipGuide = vipGuide;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout-specific
   * methods without a cast. The value is the view that was handed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has nothing to build LayoutParams from and the root's
   * layout_ attributes are dropped. Whoever adds the returned root to a container must supply the
   * params.
   */
  @NonNull
  public static UiPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, is used only to generate LayoutParams for the root. It is attached
   * only when attachToParent is true. If attachToParent is true, parent must be non-null, because
   * addView is then called on it.
   */
  @NonNull
  public static UiPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching is wanted matters. With true, LayoutInflater returns the
    // parent rather than the inflated root, and bind would then search the wrong tree and cast the
    // parent to ConstraintLayout.
    View root = inflater.inflate(R.layout.lm, parent, false);
    // Attaching happens after inflation, so the root is added as the parent's last child, with the
    // params that inflate generated from the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the freshly inflated root means a missing view fails here, at creation, rather than
    // later at first use.
    return bind(root);
  }

  @NonNull
  public static UiPersonalInfoBinding bind(@NonNull View rootView) {
    // Looks up every child view in turn; the first one missing ends the lookup with its id.
    int id;
    // A labeled block stands in for a goto. Any break leaves the block with id still holding the
    // resource id that failed, and control falls to the throw below. Only the return at the end of
    // the block avoids the throw.
    missingId: {
      // id is assigned before each lookup so that it always names the view being searched for. For
      // example, if the cv and d2 views are found but dl is not, the break happens with id equal
      // to R.id.dl, and the exception message names that entry and not an earlier one.
      id = R.id.cv;
      // findChildViewById searches below the given root for the id and returns null when nothing
      // matches. The result is assigned straight to the declared type, so a view with a matching
      // id but a different class fails with a ClassCastException here instead of a null.
      AppCompatImageView avatarCover = ViewBindings.findChildViewById(rootView, id);
      // Each check stops at the first absent view, so the later lookups do not run and a layout
      // missing several views reports only the earliest one in this order.
      if (avatarCover == null) {
        break missingId;
      }

      id = R.id.d2;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.dl;
      Group bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.btnCall;
      ConstraintLayout btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.h5;
      ConstraintLayout clFollow = ViewBindings.findChildViewById(rootView, id);
      if (clFollow == null) {
        break missingId;
      }

      id = R.id.h6;
      ConstraintLayout clGender = ViewBindings.findChildViewById(rootView, id);
      if (clGender == null) {
        break missingId;
      }

      id = R.id.h9;
      ConstraintLayout clIntro = ViewBindings.findChildViewById(rootView, id);
      if (clIntro == null) {
        break missingId;
      }

      id = R.id.ha;
      ConstraintLayout clLocation = ViewBindings.findChildViewById(rootView, id);
      if (clLocation == null) {
        break missingId;
      }

      id = R.id.flChat;
      FrameLayout flChat = ViewBindings.findChildViewById(rootView, id);
      if (flChat == null) {
        break missingId;
      }

      // Found here only as a RecyclerView; it gets no adapter or layout manager in this class, so
      // calling code must set both before it shows items.
      id = R.id.p5;
      RecyclerView indicatorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorRecyclerView == null) {
        break missingId;
      }

      id = R.id.q4;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.q9;
      CircleImageView ivAvatarBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBorder == null) {
        break missingId;
      }

      id = R.id.q_;
      AppCompatImageView ivAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarFrame == null) {
        break missingId;
      }

      id = R.id.qa;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.qj;
      TextView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.qm;
      AppCompatImageView ivCity = ViewBindings.findChildViewById(rootView, id);
      if (ivCity == null) {
        break missingId;
      }

      id = R.id.qy;
      AppCompatImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.ro;
      AppCompatImageView ivInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoBg == null) {
        break missingId;
      }

      id = R.id.s0;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.s3;
      AppCompatImageView ivOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineStatus == null) {
        break missingId;
      }

      id = R.id.t8;
      ImageView ivVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCall == null) {
        break missingId;
      }

      id = R.id.ta;
      AppCompatImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tb;
      AppCompatImageView ivVip1 = ViewBindings.findChildViewById(rootView, id);
      if (ivVip1 == null) {
        break missingId;
      }

      id = R.id.tc;
      ImageView ivVip2 = ViewBindings.findChildViewById(rootView, id);
      if (ivVip2 == null) {
        break missingId;
      }

      id = R.id.td;
      AppCompatImageView ivVipAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivVipAnim == null) {
        break missingId;
      }

      id = R.id.te;
      AppCompatImageView ivVipAnimVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVipAnimVip == null) {
        break missingId;
      }

      id = R.id.xr;
      AnimPlayerView mountAnim = ViewBindings.findChildViewById(rootView, id);
      if (mountAnim == null) {
        break missingId;
      }

      // The scroll container is bound like any other child. Views inside it are still found by the
      // same search from the root, because the search covers descendants and not just direct
      // children.
      id = R.id.yy;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.zf;
      ConstraintLayout onlineView = ViewBindings.findChildViewById(rootView, id);
      if (onlineView == null) {
        break missingId;
      }

      id = R.id.a9c;
      TextView tvAge2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAge2 == null) {
        break missingId;
      }

      id = R.id.a9m;
      TextView tvCallPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCallPrice == null) {
        break missingId;
      }

      id = R.id.a_u;
      TextView tvFansNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFansNum == null) {
        break missingId;
      }

      id = R.id.aa2;
      TextView tvGender2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGender2 == null) {
        break missingId;
      }

      id = R.id.ab2;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.ab9;
      TextView tvLive = ViewBindings.findChildViewById(rootView, id);
      if (tvLive == null) {
        break missingId;
      }

      id = R.id.aba;
      TextView tvLocation2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation2 == null) {
        break missingId;
      }

      id = R.id.ac4;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.aca;
      TextView tvOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineStatus == null) {
        break missingId;
      }

      id = R.id.ae5;
      TextView tvUserDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUserDesc == null) {
        break missingId;
      }

      id = R.id.ae6;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.ae7;
      TextView tvVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCall == null) {
        break missingId;
      }

      id = R.id.ae_;
      TextView tvVipCallPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVipCallPrice == null) {
        break missingId;
      }

      id = R.id.aeb;
      TextView tvVipOnly = ViewBindings.findChildViewById(rootView, id);
      if (tvVipOnly == null) {
        break missingId;
      }

      id = R.id.aum;
      ConstraintLayout view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // From here on the lookups find the ViewStub placeholders. If one of these stubs had already
      // been inflated before bind ran, it would no longer be in the tree, its id lookup would
      // return null, and bind would throw.
      id = R.id.av1;
      ViewStub viewStubAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (viewStubAvatarFrame == null) {
        break missingId;
      }

      id = R.id.av2;
      ViewStub viewStubCardplay = ViewBindings.findChildViewById(rootView, id);
      if (viewStubCardplay == null) {
        break missingId;
      }

      id = R.id.av3;
      ViewStub viewStubFamily = ViewBindings.findChildViewById(rootView, id);
      if (viewStubFamily == null) {
        break missingId;
      }

      id = R.id.av4;
      ViewStub viewStubGifts = ViewBindings.findChildViewById(rootView, id);
      if (viewStubGifts == null) {
        break missingId;
      }

      id = R.id.av5;
      ViewStub viewStubMedal = ViewBindings.findChildViewById(rootView, id);
      if (viewStubMedal == null) {
        break missingId;
      }

      id = R.id.av6;
      ViewStub viewStubMoments = ViewBindings.findChildViewById(rootView, id);
      if (viewStubMoments == null) {
        break missingId;
      }

      id = R.id.av7;
      ViewStub viewStubMount = ViewBindings.findChildViewById(rootView, id);
      if (viewStubMount == null) {
        break missingId;
      }

      id = R.id.av8;
      ViewStub viewStubPrivatePicture = ViewBindings.findChildViewById(rootView, id);
      if (viewStubPrivatePicture == null) {
        break missingId;
      }

      // Last lookup. Reaching past this check means every required view was found.
      id = R.id.avq;
      FrameLayout vipGuide = ViewBindings.findChildViewById(rootView, id);
      if (vipGuide == null) {
        break missingId;
      }

      // The cast assumes the view passed to bind is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new UiPersonalInfoBinding((ConstraintLayout) rootView, avatarCover, banner, bottomView,
          btnCall, clFollow, clGender, clIntro, clLocation, flChat, indicatorRecyclerView, ivAvatar,
          ivAvatarBorder, ivAvatarFrame, ivBack, ivChat, ivCity, ivFollow, ivInfoBg, ivMore,
          ivOnlineStatus, ivVideoCall, ivVip, ivVip1, ivVip2, ivVipAnim, ivVipAnimVip, mountAnim,
          nestedScrollView, onlineView, tvAge2, tvCallPrice, tvFansNum, tvGender2, tvLabel, tvLive,
          tvLocation2, tvNickName, tvOnlineStatus, tvUserDesc, tvUserId, tvVideoCall,
          tvVipCallPrice, tvVipOnly, view1, viewStubAvatarFrame, viewStubCardplay, viewStubFamily,
          viewStubGifts, viewStubMedal, viewStubMoments, viewStubMount, viewStubPrivatePicture,
          vipGuide);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name so the message is readable. It throws Resources.NotFoundException if
    // the id is not in the resources, which then replaces the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers never hold a binding
    // with a missing view; they either get a complete instance or an exception that names the
    // absent id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
