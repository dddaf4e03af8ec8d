/*
 * Binds a screen layout built around a ConstraintLayout root and gives callers typed, final
 * references to its root and 48 required child views. Callers either use inflate, which inflates
 * R.layout.fx and then calls bind, or call bind on a tree they inflated themselves. bind looks up
 * each id in a fixed order and throws a NullPointerException naming the first id it cannot find.
 * It calls the private constructor only when every lookup succeeds, so a constructed binding never
 * holds a null view.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.cylatix.syveza.chatroom.animPlayer.AnimPlayerView;
import app.cylatix.syveza.view.AutoFadeViewGroup;
import app.cylatix.syveza.view.RoomEnterEffectsView;
import app.cylatix.syveza.view.RoomGiftEffectsView;
import app.alsavik.tr.R;

import com.base.common.view.CircleImageView;
import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FmVideoCallingBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, cast to ConstraintLayout rather than copied; getRoot
   * hands this reference out.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set from the R.id.j lookup, the first one bind performs; like every public field here it is
   * assigned once in the constructor and is non-null after construction.
   */
  @NonNull
  public final ConstraintLayout CallClarityTips;

  @NonNull
  public final AnimPlayerView animPlayerView;

  @NonNull
  public final ConstraintLayout askForLuckyGift;

  /**
   * Found under R.id.dk and required like any other view, so a layout without this Group fails in
   * bind rather than later when the field is used.
   */
  @NonNull
  public final Group bottomGroup;

  @NonNull
  public final FrameLayout btnCamera;

  @NonNull
  public final FrameLayout btnCameraSwitch;

  @NonNull
  public final FrameLayout btnChat;

  @NonNull
  public final FrameLayout btnFollow;

  /**
   * Found under R.id.btn_gift; the lookup casts to AppCompatImageView, so a view with that id that
   * is not an AppCompatImageView makes bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatImageView btnGift;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final FrameLayout btnStop;

  @NonNull
  public final RoomGiftEffectsView chatRoomGiftEffects;

  @NonNull
  public final ConstraintLayout clAskForGift;

  @NonNull
  public final ConstraintLayout clCountdownRecharge;

  @NonNull
  public final ConstraintLayout clLeft;

  @NonNull
  public final EditText editVideoCallMsg;

  /**
   * Found under R.id.n9, one of two TextureView fields; bind tells them apart by id only, never by
   * their position in the layout.
   */
  @NonNull
  public final TextureView fullVideo;

  @NonNull
  public final AppCompatImageView giftGuideSvga;

  @NonNull
  public final ImageButton iBtnVideoCallMsgSend;

  @NonNull
  public final AppCompatImageView ivAskForLuckyGift;

  @NonNull
  public final AppCompatImageView ivAskForLuckyGiftSend;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final CircleImageView ivAvatarBorder;

  @NonNull
  public final AppCompatImageView ivCamera;

  @NonNull
  public final ImageView ivCameraSwitch;

  @NonNull
  public final AppCompatImageView ivGame;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivRegion;

  @NonNull
  public final LinearLayout llVideoCallInput;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final AutoFadeViewGroup msgContainer;

  /**
   * One of two RecyclerView fields, found under R.id.xu; this class sets no adapter or layout
   * manager on it or on rvGift.
   */
  @NonNull
  public final RecyclerView msgRecyclerView;

  @NonNull
  public final RoomEnterEffectsView roomEnterEffects;

  @NonNull
  public final RecyclerView rvGift;

  @NonNull
  public final SVGAImageView svgaGift;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAskForLuckyGiftName;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftPrice;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextureView tvPlayView;

  @NonNull
  public final TextView tvRechargeTips;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvVideoCallClarityTips;

  @NonNull
  public final ConstraintLayout videoPopup;

  /**
   * Declared as plain View: bind stores the lookup result under R.id.aus without a cast, so any
   * view type with that id is accepted.
   */
  @NonNull
  public final View viewCircle;

  /**
   * Private, so the only way to get an instance is through bind, which calls this only after all
   * lookups succeed; each argument is stored in the field of the same name.
   */
  private FmVideoCallingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout CallClarityTips, @NonNull AnimPlayerView animPlayerView,
      @NonNull ConstraintLayout askForLuckyGift, @NonNull Group bottomGroup,
      @NonNull FrameLayout btnCamera, @NonNull FrameLayout btnCameraSwitch,
      @NonNull FrameLayout btnChat, @NonNull FrameLayout btnFollow,
      @NonNull AppCompatImageView btnGift, @NonNull TextView btnNext, @NonNull FrameLayout btnStop,
      @NonNull RoomGiftEffectsView chatRoomGiftEffects, @NonNull ConstraintLayout clAskForGift,
      @NonNull ConstraintLayout clCountdownRecharge, @NonNull ConstraintLayout clLeft,
      @NonNull EditText editVideoCallMsg, @NonNull TextureView fullVideo,
      @NonNull AppCompatImageView giftGuideSvga, @NonNull ImageButton iBtnVideoCallMsgSend,
      @NonNull AppCompatImageView ivAskForLuckyGift,
      @NonNull AppCompatImageView ivAskForLuckyGiftSend, @NonNull ImageView ivAvatar,
      @NonNull CircleImageView ivAvatarBorder, @NonNull AppCompatImageView ivCamera,
      @NonNull ImageView ivCameraSwitch, @NonNull AppCompatImageView ivGame,
      @NonNull ImageView ivGift, @NonNull ImageView ivRegion,
      @NonNull LinearLayout llVideoCallInput, @NonNull LinearLayout loading,
      @NonNull AutoFadeViewGroup msgContainer, @NonNull RecyclerView msgRecyclerView,
      @NonNull RoomEnterEffectsView roomEnterEffects, @NonNull RecyclerView rvGift,
      @NonNull SVGAImageView svgaGift, @NonNull TextView tv1,
      @NonNull TextView tvAskForLuckyGiftName, @NonNull TextView tvCountdown,
      @NonNull TextView tvDuration, @NonNull TextView tvGiftName, @NonNull TextView tvGiftPrice,
      @NonNull TextView tvNickname, @NonNull TextureView tvPlayView,
      @NonNull TextView tvRechargeTips, @NonNull TextView tvSend,
      @NonNull TextView tvVideoCallClarityTips, @NonNull ConstraintLayout videoPopup,
      @NonNull View viewCircle) {
    this.rootView = rootView;
    this.CallClarityTips = CallClarityTips;
    this.animPlayerView = animPlayerView;
    this.askForLuckyGift = askForLuckyGift;
    this.bottomGroup = bottomGroup;
    this.btnCamera = btnCamera;
    this.btnCameraSwitch = btnCameraSwitch;
    this.btnChat = btnChat;
    this.btnFollow = btnFollow;
    this.btnGift = btnGift;
    this.btnNext = btnNext;
    this.btnStop = btnStop;
    this.chatRoomGiftEffects = chatRoomGiftEffects;
    this.clAskForGift = clAskForGift;
    this.clCountdownRecharge = clCountdownRecharge;
    this.clLeft = clLeft;
    this.editVideoCallMsg = editVideoCallMsg;
    this.fullVideo = fullVideo;
    this.giftGuideSvga = giftGuideSvga;
    this.iBtnVideoCallMsgSend = iBtnVideoCallMsgSend;
    this.ivAskForLuckyGift = ivAskForLuckyGift;
    this.ivAskForLuckyGiftSend = ivAskForLuckyGiftSend;
    this.ivAvatar = ivAvatar;
    this.ivAvatarBorder = ivAvatarBorder;
    this.ivCamera = ivCamera;
    this.ivCameraSwitch = ivCameraSwitch;
    this.ivGame = ivGame;
    this.ivGift = ivGift;
    this.ivRegion = ivRegion;
    this.llVideoCallInput = llVideoCallInput;
    this.loading = loading;
    this.msgContainer = msgContainer;
    this.msgRecyclerView = msgRecyclerView;
    this.roomEnterEffects = roomEnterEffects;
    this.rvGift = rvGift;
    this.svgaGift = svgaGift;
    this.tv1 = tv1;
    this.tvAskForLuckyGiftName = tvAskForLuckyGiftName;
    this.tvCountdown = tvCountdown;
    this.tvDuration = tvDuration;
    this.tvGiftName = tvGiftName;
    this.tvGiftPrice = tvGiftPrice;
    this.tvNickname = tvNickname;
    this.tvPlayView = tvPlayView;
    this.tvRechargeTips = tvRechargeTips;
    this.tvSend = tvSend;
    this.tvVideoCallClarityTips = tvVideoCallClarityTips;
    this.videoPopup = videoPopup;
    this.viewCircle = viewCircle;
  }

  /**
   * Implements ViewBinding and returns the same root instance on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attach, so the returned root gets
   * no layout params from a parent and sits in no hierarchy.
   */
  @NonNull
  public static FmVideoCallingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static FmVideoCallingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from returning parent instead of the new root, while a
    // non-null parent still supplies the root's layout params; the attach is then done by hand
    // below.
    View root = inflater.inflate(R.layout.fx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing the exception is thrown while the root
    // is already a child of parent.
    return bind(root);
  }

  /**
   * Works on any tree already inflated from a matching layout; the layout root must be a
   * ConstraintLayout and each found child must be an instance of its field type, or the cast at
   * its lookup throws ClassCastException.
   */
  @NonNull
  public static FmVideoCallingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores its id before searching, so at a break id names exactly the view that was
    // absent; for example, if R.id.ca is missing, id holds R.id.ca and the lookups from R.id.ck
    // onward never run.
    missingId: {
      id = R.id.j;
      // findChildViewById searches the views below rootView for the id and returns null when
      // nothing matches, which the following check turns into a break.
      ConstraintLayout CallClarityTips = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (CallClarityTips == null) {
        break missingId;
      }

      id = R.id.ca;
      AnimPlayerView animPlayerView = (AnimPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (animPlayerView == null) {
        break missingId;
      }

      id = R.id.ck;
      ConstraintLayout askForLuckyGift = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (askForLuckyGift == null) {
        break missingId;
      }

      id = R.id.dk;
      Group bottomGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (bottomGroup == null) {
        break missingId;
      }

      id = R.id.ff;
      FrameLayout btnCamera = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.fg;
      FrameLayout btnCameraSwitch = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnCameraSwitch == null) {
        break missingId;
      }

      id = R.id.fi;
      FrameLayout btnChat = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.ed;
      FrameLayout btnFollow = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btn_gift;
      AppCompatImageView btnGift = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnGift == null) {
        break missingId;
      }

      id = R.id.eu;
      TextView btnNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_stop;
      FrameLayout btnStop = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.gf;
      RoomGiftEffectsView chatRoomGiftEffects = (RoomGiftEffectsView) ViewBindings.findChildViewById(rootView, id);
      if (chatRoomGiftEffects == null) {
        break missingId;
      }

      id = R.id.gy;
      ConstraintLayout clAskForGift = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAskForGift == null) {
        break missingId;
      }

      id = R.id.h4;
      ConstraintLayout clCountdownRecharge = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCountdownRecharge == null) {
        break missingId;
      }

      id = R.id.h_;
      ConstraintLayout clLeft = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clLeft == null) {
        break missingId;
      }

      id = R.id.k5;
      EditText editVideoCallMsg = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editVideoCallMsg == null) {
        break missingId;
      }

      id = R.id.n9;
      TextureView fullVideo = (TextureView) ViewBindings.findChildViewById(rootView, id);
      if (fullVideo == null) {
        break missingId;
      }

      id = R.id.ng;
      AppCompatImageView giftGuideSvga = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (giftGuideSvga == null) {
        break missingId;
      }

      id = R.id.o9;
      ImageButton iBtnVideoCallMsgSend = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (iBtnVideoCallMsgSend == null) {
        break missingId;
      }

      id = R.id.q2;
      AppCompatImageView ivAskForLuckyGift = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAskForLuckyGift == null) {
        break missingId;
      }

      id = R.id.q3;
      AppCompatImageView ivAskForLuckyGiftSend = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAskForLuckyGiftSend == null) {
        break missingId;
      }

      id = R.id.q4;
      ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.q9;
      CircleImageView ivAvatarBorder = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBorder == null) {
        break missingId;
      }

      id = R.id.tm;
      AppCompatImageView ivCamera = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.tn;
      ImageView ivCameraSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCameraSwitch == null) {
        break missingId;
      }

      id = R.id.r0;
      AppCompatImageView ivGame = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGame == null) {
        break missingId;
      }

      id = R.id.r3;
      ImageView ivGift = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.u8;
      ImageView ivRegion = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      id = R.id.vv;
      LinearLayout llVideoCallInput = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llVideoCallInput == null) {
        break missingId;
      }

      id = R.id.w1;
      LinearLayout loading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.xt;
      AutoFadeViewGroup msgContainer = (AutoFadeViewGroup) ViewBindings.findChildViewById(rootView, id);
      if (msgContainer == null) {
        break missingId;
      }

      id = R.id.xu;
      RecyclerView msgRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (msgRecyclerView == null) {
        break missingId;
      }

      id = R.id.a2t;
      RoomEnterEffectsView roomEnterEffects = (RoomEnterEffectsView) ViewBindings.findChildViewById(rootView, id);
      if (roomEnterEffects == null) {
        break missingId;
      }

      id = R.id.a39;
      RecyclerView rvGift = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvGift == null) {
        break missingId;
      }

      id = R.id.a6n;
      SVGAImageView svgaGift = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (svgaGift == null) {
        break missingId;
      }

      id = R.id.a9_;
      TextView tv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.a9d;
      TextView tvAskForLuckyGiftName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAskForLuckyGiftName == null) {
        break missingId;
      }

      id = R.id.a_6;
      TextView tvCountdown = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.afe;
      TextView tvDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvGiftName;
      TextView tvGiftName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.aa7;
      TextView tvGiftPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGiftPrice == null) {
        break missingId;
      }

      id = R.id.afp;
      TextView tvNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.acc;
      // Checked after fullVideo, so if R.id.n9 and R.id.acc are both missing the message names
      // R.id.n9 only.
      TextureView tvPlayView = (TextureView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlayView == null) {
        break missingId;
      }

      id = R.id.ad2;
      TextView tvRechargeTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeTips == null) {
        break missingId;
      }

      id = R.id.adb;
      TextView tvSend = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.ae8;
      TextView tvVideoCallClarityTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCallClarityTips == null) {
        break missingId;
      }

      id = R.id.auj;
      ConstraintLayout videoPopup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoPopup == null) {
        break missingId;
      }

      id = R.id.aus;
      // The only child lookup with no cast, so it cannot throw ClassCastException; a null result
      // still stops binding.
      View viewCircle = ViewBindings.findChildViewById(rootView, id);
      if (viewCircle == null) {
        break missingId;
      }

      // Reached only when all 48 lookups returned views; the cast of rootView here throws
      // ClassCastException if the layout root is not a ConstraintLayout, even though every child
      // was found.
      return new FmVideoCallingBinding((ConstraintLayout) rootView, CallClarityTips, animPlayerView,
          askForLuckyGift, bottomGroup, btnCamera, btnCameraSwitch, btnChat, btnFollow, btnGift,
          btnNext, btnStop, chatRoomGiftEffects, clAskForGift, clCountdownRecharge, clLeft,
          editVideoCallMsg, fullVideo, giftGuideSvga, iBtnVideoCallMsgSend, ivAskForLuckyGift,
          ivAskForLuckyGiftSend, ivAvatar, ivAvatarBorder, ivCamera, ivCameraSwitch, ivGame, ivGift,
          ivRegion, llVideoCallInput, loading, msgContainer, msgRecyclerView, roomEnterEffects,
          rvGift, svgaGift, tv1, tvAskForLuckyGiftName, tvCountdown, tvDuration, tvGiftName,
          tvGiftPrice, tvNickname, tvPlayView, tvRechargeTips, tvSend, tvVideoCallClarityTips,
          videoPopup, viewCircle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // and throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so it propagates out of bind and out of either inflate
    // without any throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
