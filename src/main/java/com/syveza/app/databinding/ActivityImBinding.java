/*
 * Binds one activity layout to typed view references, so callers reach its children through final
 * fields instead of repeated findViewById calls. Either inflate overload builds the view tree from
 * the layout resource and hands the root to bind. bind looks up every required child by id in a
 * fixed order and, only if all are present, passes them to the private constructor. A caller may
 * also call bind directly on a tree it inflated itself. Nothing is looked up again after
 * construction, so the fields keep the views found at bind time even if the tree later changes.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.syveza.chatroom.animPlayer.AnimPlayerView;
import app.cylatix.syveza.chatroom.view.CharmTagView;
import app.cylatix.syveza.chatroom.view.WealthTagView;
import app.alsavik.tr.R;

import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityImBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot; it is typed as
   * ConstraintLayout because bind casts the inflated root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimPlayerView animPlayerView;

  @NonNull
  public final AppCompatImageView btnAlbum;

  @NonNull
  public final AppCompatImageView btnCall;

  @NonNull
  public final AppCompatImageView btnIMGift;

  @NonNull
  public final AppCompatImageView btnImVoiceSwitch;

  @NonNull
  public final AppCompatImageView btnPicture;

  @NonNull
  public final CharmTagView charmTagView;

  @NonNull
  public final ConstraintLayout clSvipGuide;

  @NonNull
  public final AppCompatEditText editIMSend;

  @NonNull
  public final FrameLayout flMore;

  @NonNull
  public final AppCompatImageView flTitleBack;

  @NonNull
  public final AppCompatImageView iBtnSendMessage;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatImageView ivCrown;

  @NonNull
  public final AppCompatImageView ivRechargeAnim;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final ImageView ivTipClose;

  /**
   * Holds a nested binding for an included layout rather than a view, so that layout's children
   * are reached through this object's own fields.
   */
  @NonNull
  public final IncludeGiftLayoutBinding llGiftLayout;

  @NonNull
  public final ConstraintLayout llIMBottomButton;

  @NonNull
  public final ConstraintLayout llIMSend;

  @NonNull
  public final HorizontalScrollView quickTextView;

  @NonNull
  public final TextView rbtnImVoice;

  @NonNull
  public final FrameLayout rechargeInput;

  @NonNull
  public final RelativeLayout rlIMBottomLayout;

  @NonNull
  public final RecyclerView rvIM;

  @NonNull
  public final SVGAImageView sayHiSvga;

  @NonNull
  public final SmartRefreshLayout srlIM;

  @NonNull
  public final SVGAImageView svgaIM;

  @NonNull
  public final ConstraintLayout tipView;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvQuickText1;

  @NonNull
  public final TextView tvQuickText2;

  @NonNull
  public final TextView tvQuickText3;

  @NonNull
  public final TextView tvQuickText4;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vImRecordBg;

  @NonNull
  public final ConstraintLayout viewTitleBar;

  @NonNull
  public final WealthTagView wealthTagView;

  /**
   * Arguments are positional and mirror the field order, and many share a type, so a swapped pair
   * in the call from bind would still compile; adding a view means changing the field, this list,
   * the assignment and that call together.
   */
  private ActivityImBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimPlayerView animPlayerView, @NonNull AppCompatImageView btnAlbum,
      @NonNull AppCompatImageView btnCall, @NonNull AppCompatImageView btnIMGift,
      @NonNull AppCompatImageView btnImVoiceSwitch, @NonNull AppCompatImageView btnPicture,
      @NonNull CharmTagView charmTagView, @NonNull ConstraintLayout clSvipGuide,
      @NonNull AppCompatEditText editIMSend, @NonNull FrameLayout flMore,
      @NonNull AppCompatImageView flTitleBack, @NonNull AppCompatImageView iBtnSendMessage,
      @NonNull AppCompatImageView ivCover, @NonNull AppCompatImageView ivCrown,
      @NonNull AppCompatImageView ivRechargeAnim, @NonNull ImageView ivTip,
      @NonNull ImageView ivTipClose, @NonNull IncludeGiftLayoutBinding llGiftLayout,
      @NonNull ConstraintLayout llIMBottomButton, @NonNull ConstraintLayout llIMSend,
      @NonNull HorizontalScrollView quickTextView, @NonNull TextView rbtnImVoice,
      @NonNull FrameLayout rechargeInput, @NonNull RelativeLayout rlIMBottomLayout,
      @NonNull RecyclerView rvIM, @NonNull SVGAImageView sayHiSvga,
      @NonNull SmartRefreshLayout srlIM, @NonNull SVGAImageView svgaIM,
      @NonNull ConstraintLayout tipView, @NonNull TextView tvBuy, @NonNull TextView tvQuickText1,
      @NonNull TextView tvQuickText2, @NonNull TextView tvQuickText3, @NonNull TextView tvQuickText4,
      @NonNull TextView tvTip, @NonNull TextView tvTitle, @NonNull View vImRecordBg,
      @NonNull ConstraintLayout viewTitleBar, @NonNull WealthTagView wealthTagView) {
    this.rootView = rootView;
    this.animPlayerView = animPlayerView;
    this.btnAlbum = btnAlbum;
    this.btnCall = btnCall;
    this.btnIMGift = btnIMGift;
    this.btnImVoiceSwitch = btnImVoiceSwitch;
    this.btnPicture = btnPicture;
    this.charmTagView = charmTagView;
    this.clSvipGuide = clSvipGuide;
    this.editIMSend = editIMSend;
    this.flMore = flMore;
    this.flTitleBack = flTitleBack;
    this.iBtnSendMessage = iBtnSendMessage;
    this.ivCover = ivCover;
    this.ivCrown = ivCrown;
    this.ivRechargeAnim = ivRechargeAnim;
    this.ivTip = ivTip;
    this.ivTipClose = ivTipClose;
    this.llGiftLayout = llGiftLayout;
    this.llIMBottomButton = llIMBottomButton;
    this.llIMSend = llIMSend;
    this.quickTextView = quickTextView;
    this.rbtnImVoice = rbtnImVoice;
    this.rechargeInput = rechargeInput;
    this.rlIMBottomLayout = rlIMBottomLayout;
    this.rvIM = rvIM;
    this.sayHiSvga = sayHiSvga;
    this.srlIM = srlIM;
    this.svgaIM = svgaIM;
    this.tipView = tipView;
    this.tvBuy = tvBuy;
    this.tvQuickText1 = tvQuickText1;
    this.tvQuickText2 = tvQuickText2;
    this.tvQuickText3 = tvQuickText3;
    this.tvQuickText4 = tvQuickText4;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.vImRecordBg = vImRecordBg;
    this.viewTitleBar = viewTitleBar;
    this.wealthTagView = wealthTagView;
  }

  /**
   * Returns the same root object on every call; the return type narrows ViewBinding's View to
   * ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container supplies layout params and the root is left detached
   * for the caller to place.
   */
  @NonNull
  public static ActivityImBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always given false so that parent only supplies layout params and inflate
   * returns the layout's own root rather than parent, which bind needs; attaching is then done by
   * hand with addView, so parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static ActivityImBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a child is missing the exception is thrown while the
    // root is already inside parent.
    return bind(root);
  }

  /**
   * Builds a binding from an already inflated tree, whose root must be a ConstraintLayout for the
   * final cast to succeed.
   */
  @NonNull
  public static ActivityImBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block
    // and its id is reported in the exception below.
    int id;
    missingId: {
      // id is reassigned before each lookup so that on break it still names the view that was not
      // found; for example, if the lookup with R.id.e3 returns null, the exception reports that
      // id's resource name and none of the later checks run.
      id = R.id.ca;
      // The generic result is cast to the declared local type, so a view that has the right id but
      // a different class fails here with ClassCastException rather than with the missing-view
      // message.
      AnimPlayerView animPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (animPlayerView == null) {
        break missingId;
      }

      id = R.id.e3;
      AppCompatImageView btnAlbum = ViewBindings.findChildViewById(rootView, id);
      if (btnAlbum == null) {
        break missingId;
      }

      id = R.id.btnCall;
      AppCompatImageView btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.eh;
      AppCompatImageView btnIMGift = ViewBindings.findChildViewById(rootView, id);
      if (btnIMGift == null) {
        break missingId;
      }

      id = R.id.ei;
      AppCompatImageView btnImVoiceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnImVoiceSwitch == null) {
        break missingId;
      }

      id = R.id.f3;
      AppCompatImageView btnPicture = ViewBindings.findChildViewById(rootView, id);
      if (btnPicture == null) {
        break missingId;
      }

      id = R.id.gc;
      CharmTagView charmTagView = ViewBindings.findChildViewById(rootView, id);
      if (charmTagView == null) {
        break missingId;
      }

      id = R.id.hh;
      ConstraintLayout clSvipGuide = ViewBindings.findChildViewById(rootView, id);
      if (clSvipGuide == null) {
        break missingId;
      }

      id = R.id.k2;
      AppCompatEditText editIMSend = ViewBindings.findChildViewById(rootView, id);
      if (editIMSend == null) {
        break missingId;
      }

      id = R.id.ms;
      FrameLayout flMore = ViewBindings.findChildViewById(rootView, id);
      if (flMore == null) {
        break missingId;
      }

      // R.id.mu, R.id.adt and R.id.avh are also required by ActivityImDetailsBinding, so both
      // layouts must keep a child under each of those ids.
      id = R.id.mu;
      AppCompatImageView flTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (flTitleBack == null) {
        break missingId;
      }

      id = R.id.o7;
      AppCompatImageView iBtnSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (iBtnSendMessage == null) {
        break missingId;
      }

      id = R.id.qs;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.qt;
      AppCompatImageView ivCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivCrown == null) {
        break missingId;
      }

      id = R.id.sb;
      AppCompatImageView ivRechargeAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivRechargeAnim == null) {
        break missingId;
      }

      id = R.id.sx;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.sy;
      ImageView ivTipClose = ViewBindings.findChildViewById(rootView, id);
      if (ivTipClose == null) {
        break missingId;
      }

      id = R.id.v9;
      // The included layout's root is fetched as a plain View because only its presence is checked
      // here; a null result is reported like any other missing child.
      View llGiftLayout = ViewBindings.findChildViewById(rootView, id);
      if (llGiftLayout == null) {
        break missingId;
      }
      // The view is wrapped before the remaining lookups run, and the constructor receives this
      // nested binding in place of the raw view.
      IncludeGiftLayoutBinding binding_llGiftLayout = IncludeGiftLayoutBinding.bind(llGiftLayout);

      id = R.id.vc;
      ConstraintLayout llIMBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (llIMBottomButton == null) {
        break missingId;
      }

      id = R.id.vi;
      ConstraintLayout llIMSend = ViewBindings.findChildViewById(rootView, id);
      if (llIMSend == null) {
        break missingId;
      }

      id = R.id.a1d;
      HorizontalScrollView quickTextView = ViewBindings.findChildViewById(rootView, id);
      if (quickTextView == null) {
        break missingId;
      }

      id = R.id.a1m;
      TextView rbtnImVoice = ViewBindings.findChildViewById(rootView, id);
      if (rbtnImVoice == null) {
        break missingId;
      }

      id = R.id.a1x;
      FrameLayout rechargeInput = ViewBindings.findChildViewById(rootView, id);
      if (rechargeInput == null) {
        break missingId;
      }

      id = R.id.a2j;
      RelativeLayout rlIMBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlIMBottomLayout == null) {
        break missingId;
      }

      id = R.id.a3_;
      RecyclerView rvIM = ViewBindings.findChildViewById(rootView, id);
      if (rvIM == null) {
        break missingId;
      }

      id = R.id.a3o;
      SVGAImageView sayHiSvga = ViewBindings.findChildViewById(rootView, id);
      if (sayHiSvga == null) {
        break missingId;
      }

      id = R.id.a5n;
      SmartRefreshLayout srlIM = ViewBindings.findChildViewById(rootView, id);
      if (srlIM == null) {
        break missingId;
      }

      id = R.id.a6o;
      SVGAImageView svgaIM = ViewBindings.findChildViewById(rootView, id);
      if (svgaIM == null) {
        break missingId;
      }

      id = R.id.a8_;
      ConstraintLayout tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }

      id = R.id.a9k;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      // The four quick-text views are separate required lookups, so a layout with fewer of them
      // fails on the first one that is absent.
      id = R.id.ack;
      TextView tvQuickText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickText1 == null) {
        break missingId;
      }

      id = R.id.acl;
      TextView tvQuickText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickText2 == null) {
        break missingId;
      }

      id = R.id.acm;
      TextView tvQuickText3 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickText3 == null) {
        break missingId;
      }

      id = R.id.acn;
      TextView tvQuickText4 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickText4 == null) {
        break missingId;
      }

      id = R.id.adq;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.adt;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.au9;
      // Declared as plain View, so any view class carrying this id is accepted.
      View vImRecordBg = ViewBindings.findChildViewById(rootView, id);
      if (vImRecordBg == null) {
        break missingId;
      }

      id = R.id.avh;
      ConstraintLayout viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      id = R.id.aw2;
      WealthTagView wealthTagView = ViewBindings.findChildViewById(rootView, id);
      if (wealthTagView == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the root's class is not checked until
      // this cast, so a root that is not a ConstraintLayout passes all child checks and then fails
      // here.
      return new ActivityImBinding((ConstraintLayout) rootView, animPlayerView, btnAlbum, btnCall,
          btnIMGift, btnImVoiceSwitch, btnPicture, charmTagView, clSvipGuide, editIMSend, flMore,
          flTitleBack, iBtnSendMessage, ivCover, ivCrown, ivRechargeAnim, ivTip, ivTipClose,
          binding_llGiftLayout, llIMBottomButton, llIMSend, quickTextView, rbtnImVoice,
          rechargeInput, rlIMBottomLayout, rvIM, sayHiSvga, srlIM, svgaIM, tipView, tvBuy,
          tvQuickText1, tvQuickText2, tvQuickText3, tvQuickText4, tvTip, tvTitle, vImRecordBg,
          viewTitleBar, wealthTagView);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message is
    // readable; reusing the label's name for this local is legal because labels and variables live
    // in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return contract, and the message
    // carries the name of the first missing view in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
