/*
 * Binds the fm_live_room layout to typed fields, so callers reach its views without their own
 * findViewById calls. Both inflate overloads build the view tree and pass it to bind. bind looks
 * up every required child by ID in a fixed order and hands them all to the private constructor. If
 * any child is missing, binding stops with a NullPointerException naming that ID, so a finished
 * binding holds a non-null reference in every field. getRoot returns the outer ConstraintLayout,
 * which is the view a caller attaches or shows.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.syveza.chatroom.animPlayer.AnimPlayerView;
import app.cylatix.syveza.live.view.LiveInputView;
import app.cylatix.syveza.live.view.LiveRoomRankView;
import app.cylatix.syveza.view.LiveMemberInView;
import app.cylatix.syveza.view.NestedScrollableHost;
import app.cylatix.syveza.view.RoomEnterEffectsView;
import app.cylatix.syveza.view.RoomGiftEffectsView;
import app.cylatix.syveza.view.ScrollToFadeView;
import app.cylatix.syveza.view.TopFadingRecyclerView;
import app.alsavik.tr.R;

import com.base.common.view.CircleImageView;
import com.syveza.app.mvp.view.SwitchButton;
import com.opensource.svgaplayer.SVGAImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Instances only hold references: every field is final and set once in the constructor, so each
 * new inflation of the layout needs a new binding.
 */
public final class FmLiveRoomBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which the ViewBinding interface requires; its type
   * is ConstraintLayout rather than View because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View anchorLeaveBg;

  /**
   * A ConstraintLayout Group: a visibility set on it applies to every view it references in the
   * layout, so it acts as one switch for that set rather than as their container.
   */
  @NonNull
  public final Group anchorLeaveGroup;

  @NonNull
  public final AnimPlayerView animPlayerView;

  @NonNull
  public final FrameLayout btnCall;

  @NonNull
  public final SVGAImageView btnCallSvga;

  @NonNull
  public final NestedScrollableHost chatMsgContainer;

  @NonNull
  public final TopFadingRecyclerView chatMsgRecyclerView;

  @NonNull
  public final RoomGiftEffectsView chatRoomGiftEffects;

  @NonNull
  public final SwitchButton effectsSwitchButton;

  @NonNull
  public final FrameLayout gameContainer;

  @NonNull
  public final FrameLayout gameLoadview;

  @NonNull
  public final AppCompatImageView giftGuideSvga;

  @NonNull
  public final LiveInputView inputView;

  @NonNull
  public final AppCompatImageView ivAnchorLeave;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final CircleImageView ivAvatarBorder;

  @NonNull
  public final TextView ivChat;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView ivFollow;

  @NonNull
  public final AppCompatImageView ivGift;

  @NonNull
  public final AppCompatImageView ivRank;

  @NonNull
  public final AppCompatImageView ivRegion;

  @NonNull
  public final LiveRoomRankView liveRoomRankView;

  @NonNull
  public final AVLoadingIndicatorView loadview;

  @NonNull
  public final LiveMemberInView memberInView;

  @NonNull
  public final ScrollToFadeView messageListContainer;

  @NonNull
  public final ConstraintLayout nicknameGroup;

  /**
   * A Media3 PlayerView, which renders nothing until a Player is attached to it through setPlayer.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final RoomEnterEffectsView roomEnterEffects;

  @NonNull
  public final RecyclerView rvGift;

  @NonNull
  public final ConstraintLayout shieldingEffects;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvMessageTips;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final ConstraintLayout videoContainer;

  private FmLiveRoomBinding(@NonNull ConstraintLayout rootView, @NonNull View anchorLeaveBg,
      @NonNull Group anchorLeaveGroup, @NonNull AnimPlayerView animPlayerView,
      @NonNull FrameLayout btnCall, @NonNull SVGAImageView btnCallSvga,
      @NonNull NestedScrollableHost chatMsgContainer,
      @NonNull TopFadingRecyclerView chatMsgRecyclerView,
      @NonNull RoomGiftEffectsView chatRoomGiftEffects, @NonNull SwitchButton effectsSwitchButton,
      @NonNull FrameLayout gameContainer, @NonNull FrameLayout gameLoadview,
      @NonNull AppCompatImageView giftGuideSvga, @NonNull LiveInputView inputView,
      @NonNull AppCompatImageView ivAnchorLeave, @NonNull AppCompatImageView ivAvatar,
      @NonNull CircleImageView ivAvatarBorder, @NonNull TextView ivChat,
      @NonNull AppCompatImageView ivClose, @NonNull TextView ivFollow,
      @NonNull AppCompatImageView ivGift, @NonNull AppCompatImageView ivRank,
      @NonNull AppCompatImageView ivRegion, @NonNull LiveRoomRankView liveRoomRankView,
      @NonNull AVLoadingIndicatorView loadview, @NonNull LiveMemberInView memberInView,
      @NonNull ScrollToFadeView messageListContainer, @NonNull ConstraintLayout nicknameGroup,
      @NonNull PlayerView playerView, @NonNull RoomEnterEffectsView roomEnterEffects,
      @NonNull RecyclerView rvGift, @NonNull ConstraintLayout shieldingEffects,
      @NonNull TextView tvCall, @NonNull TextView tvMessageTips, @NonNull TextView tvNickName,
      @NonNull ConstraintLayout videoContainer) {
    this.rootView = rootView;
    this.anchorLeaveBg = anchorLeaveBg;
    this.anchorLeaveGroup = anchorLeaveGroup;
    this.animPlayerView = animPlayerView;
    this.btnCall = btnCall;
    this.btnCallSvga = btnCallSvga;
    this.chatMsgContainer = chatMsgContainer;
    this.chatMsgRecyclerView = chatMsgRecyclerView;
    this.chatRoomGiftEffects = chatRoomGiftEffects;
    this.effectsSwitchButton = effectsSwitchButton;
    this.gameContainer = gameContainer;
    this.gameLoadview = gameLoadview;
    this.giftGuideSvga = giftGuideSvga;
    this.inputView = inputView;
    this.ivAnchorLeave = ivAnchorLeave;
    this.ivAvatar = ivAvatar;
    this.ivAvatarBorder = ivAvatarBorder;
    this.ivChat = ivChat;
    this.ivClose = ivClose;
    this.ivFollow = ivFollow;
    this.ivGift = ivGift;
    this.ivRank = ivRank;
    this.ivRegion = ivRegion;
    this.liveRoomRankView = liveRoomRankView;
    this.loadview = loadview;
    this.memberInView = memberInView;
    this.messageListContainer = messageListContainer;
    this.nicknameGroup = nicknameGroup;
    this.playerView = playerView;
    this.roomEnterEffects = roomEnterEffects;
    this.rvGift = rvGift;
    this.shieldingEffects = shieldingEffects;
    this.tvCall = tvCall;
    this.tvMessageTips = tvMessageTips;
    this.tvNickName = tvNickName;
    this.videoContainer = videoContainer;
  }

  /**
   * Returns the same ConstraintLayout instance on every call, so adding it to a second parent
   * fails, as it does for any View that already has a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater builds no LayoutParams from the root's layout_ attributes;
   * the root gets its params only when it is later added to a parent.
   */
  @NonNull
  public static FmLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent is used only to build
    // LayoutParams from the root's layout_ attributes, and the inflater returns the layout's root
    // rather than the parent.
    View root = inflater.inflate(R.layout.fm_live_room, parent, false);
    // parent must be non-null when attachToParent is true; attaching by hand keeps root pointing
    // at the inflated layout, which is what bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmLiveRoomBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup currently being tried, so after a break it still names the view
    // that was not found.
    int id;
    // Labelled block used as a forward jump: a failed lookup breaks out of it, skips the
    // constructor call and lands on the throw below.
    missingId: {
      id = R.id.anchorLeaveBg;
      // ViewBindings.findChildViewById searches the root's descendants but never the root itself,
      // and returns null when no view has the ID.
      View anchorLeaveBg = ViewBindings.findChildViewById(rootView, id);
      if (anchorLeaveBg == null) {
        break missingId;
      }

      id = R.id.anchorLeaveGroup;
      Group anchorLeaveGroup = ViewBindings.findChildViewById(rootView, id);
      if (anchorLeaveGroup == null) {
        break missingId;
      }

      id = R.id.animPlayerView;
      AnimPlayerView animPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (animPlayerView == null) {
        break missingId;
      }

      // Lookups run in a fixed order. If the layout lacked btnCall, the three lookups above would
      // succeed and id would still be R.id.btnCall after the break, so the error would read
      // Missing required view with ID: <package>:id/btnCall.
      id = R.id.btnCall;
      FrameLayout btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnCallSvga;
      SVGAImageView btnCallSvga = ViewBindings.findChildViewById(rootView, id);
      if (btnCallSvga == null) {
        break missingId;
      }

      id = R.id.chatMsgContainer;
      NestedScrollableHost chatMsgContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatMsgContainer == null) {
        break missingId;
      }

      id = R.id.chatMsgRecyclerView;
      TopFadingRecyclerView chatMsgRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatMsgRecyclerView == null) {
        break missingId;
      }

      id = R.id.chatRoomGiftEffects;
      RoomGiftEffectsView chatRoomGiftEffects = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomGiftEffects == null) {
        break missingId;
      }

      id = R.id.effectsSwitchButton;
      SwitchButton effectsSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (effectsSwitchButton == null) {
        break missingId;
      }

      id = R.id.gameContainer;
      FrameLayout gameContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameContainer == null) {
        break missingId;
      }

      id = R.id.gameLoadview;
      FrameLayout gameLoadview = ViewBindings.findChildViewById(rootView, id);
      if (gameLoadview == null) {
        break missingId;
      }

      id = R.id.giftGuideSvga;
      AppCompatImageView giftGuideSvga = ViewBindings.findChildViewById(rootView, id);
      if (giftGuideSvga == null) {
        break missingId;
      }

      id = R.id.inputView;
      LiveInputView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.ivAnchorLeave;
      AppCompatImageView ivAnchorLeave = ViewBindings.findChildViewById(rootView, id);
      if (ivAnchorLeave == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatarBorder;
      CircleImageView ivAvatarBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBorder == null) {
        break missingId;
      }

      // The generic lookup is cast on assignment, so if this ID belonged to a widget that is not a
      // TextView, bind would throw ClassCastException here instead of the missing-view error.
      id = R.id.ivChat;
      TextView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivFollow;
      TextView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.ivGift;
      AppCompatImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.ivRank;
      AppCompatImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.ivRegion;
      AppCompatImageView ivRegion = ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      id = R.id.liveRoomRankView;
      LiveRoomRankView liveRoomRankView = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomRankView == null) {
        break missingId;
      }

      id = R.id.loadview;
      AVLoadingIndicatorView loadview = ViewBindings.findChildViewById(rootView, id);
      if (loadview == null) {
        break missingId;
      }

      id = R.id.memberInView;
      LiveMemberInView memberInView = ViewBindings.findChildViewById(rootView, id);
      if (memberInView == null) {
        break missingId;
      }

      id = R.id.messageListContainer;
      ScrollToFadeView messageListContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageListContainer == null) {
        break missingId;
      }

      id = R.id.nicknameGroup;
      ConstraintLayout nicknameGroup = ViewBindings.findChildViewById(rootView, id);
      if (nicknameGroup == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.roomEnterEffects;
      RoomEnterEffectsView roomEnterEffects = ViewBindings.findChildViewById(rootView, id);
      if (roomEnterEffects == null) {
        break missingId;
      }

      id = R.id.rvGift;
      RecyclerView rvGift = ViewBindings.findChildViewById(rootView, id);
      if (rvGift == null) {
        break missingId;
      }

      id = R.id.shieldingEffects;
      ConstraintLayout shieldingEffects = ViewBindings.findChildViewById(rootView, id);
      if (shieldingEffects == null) {
        break missingId;
      }

      // The only snake_case ID in this method: the field tvCall is filled from the resource
      // tv_call, so a missing-view error for it names tv_call.
      id = R.id.tv_call;
      TextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tvMessageTips;
      TextView tvMessageTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTips == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor below means all thirty-five child IDs were found.
      id = R.id.videoContainer;
      ConstraintLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // The cast requires the layout's outer element to be a ConstraintLayout; a root of any other
      // class throws ClassCastException here even when every child was found.
      return new FmLiveRoomBinding((ConstraintLayout) rootView, anchorLeaveBg, anchorLeaveGroup,
          animPlayerView, btnCall, btnCallSvga, chatMsgContainer, chatMsgRecyclerView,
          chatRoomGiftEffects, effectsSwitchButton, gameContainer, gameLoadview, giftGuideSvga,
          inputView, ivAnchorLeave, ivAvatar, ivAvatarBorder, ivChat, ivClose, ivFollow, ivGift,
          ivRank, ivRegion, liveRoomRankView, loadview, memberInView, messageListContainer,
          nicknameGroup, playerView, roomEnterEffects, rvGift, shieldingEffects, tvCall,
          tvMessageTips, tvNickName, videoContainer);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry name, so the message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
