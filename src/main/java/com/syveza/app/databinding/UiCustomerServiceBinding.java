/*
 * Holds typed references to every view of one inflated chat-style screen: a title bar, a message
 * list inside a SmartRefreshLayout, a text input with image buttons, a RecordButton, an
 * SVGAImageView and an included gift panel. Both inflate overloads end in bind, and bind is also
 * called directly for a view that was inflated elsewhere. bind looks up each child by id in a
 * fixed order and calls the private constructor only once every lookup succeeded. Nothing is kept
 * but these final references and the root, and no partly filled binding is ever returned.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.alsavik.tr.R;

import com.syveza.app.im.widget.RecordButton;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UiCustomerServiceBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the same object passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnAlbum;

  @NonNull
  public final AppCompatImageView btnIMGift;

  @NonNull
  public final AppCompatImageView btnImVoiceSwitch;

  @NonNull
  public final AppCompatImageView btnPicture;

  @NonNull
  public final EditText editIMSend;

  @NonNull
  public final AppCompatImageView flTitleBack;

  @NonNull
  public final AppCompatImageView iBtnSendMessage;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final ImageView ivTipClose;

  /**
   * A nested binding rather than a view: bind finds the included root by R.id.v9 and hands it to
   * IncludeGiftLayoutBinding.bind.
   */
  @NonNull
  public final IncludeGiftLayoutBinding llGiftLayout;

  @NonNull
  public final ConstraintLayout llIMBottomButton;

  @NonNull
  public final ConstraintLayout llIMSend;

  @NonNull
  public final RecordButton rbtnImVoice;

  @NonNull
  public final RelativeLayout rlIMBottomLayout;

  @NonNull
  public final RecyclerView rvIM;

  @NonNull
  public final SmartRefreshLayout srlIM;

  @NonNull
  public final SVGAImageView svgaIM;

  @NonNull
  public final ConstraintLayout tipView;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vImRecordBg;

  @NonNull
  public final ConstraintLayout viewTitleBar;

  private UiCustomerServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnAlbum, @NonNull AppCompatImageView btnIMGift,
      @NonNull AppCompatImageView btnImVoiceSwitch, @NonNull AppCompatImageView btnPicture,
      @NonNull EditText editIMSend, @NonNull AppCompatImageView flTitleBack,
      @NonNull AppCompatImageView iBtnSendMessage, @NonNull AppCompatImageView ivAvatar,
      @NonNull ImageView ivTip, @NonNull ImageView ivTipClose,
      @NonNull IncludeGiftLayoutBinding llGiftLayout,
      @NonNull ConstraintLayout llIMBottomButton, @NonNull ConstraintLayout llIMSend,
      @NonNull RecordButton rbtnImVoice, @NonNull RelativeLayout rlIMBottomLayout,
      @NonNull RecyclerView rvIM, @NonNull SmartRefreshLayout srlIM, @NonNull SVGAImageView svgaIM,
      @NonNull ConstraintLayout tipView, @NonNull TextView tvTip, @NonNull TextView tvTitle,
      @NonNull View vImRecordBg, @NonNull ConstraintLayout viewTitleBar) {
    this.rootView = rootView;
    this.btnAlbum = btnAlbum;
    this.btnIMGift = btnIMGift;
    this.btnImVoiceSwitch = btnImVoiceSwitch;
    this.btnPicture = btnPicture;
    this.editIMSend = editIMSend;
    this.flTitleBack = flTitleBack;
    this.iBtnSendMessage = iBtnSendMessage;
    this.ivAvatar = ivAvatar;
    this.ivTip = ivTip;
    this.ivTipClose = ivTipClose;
    this.llGiftLayout = llGiftLayout;
    this.llIMBottomButton = llIMBottomButton;
    this.llIMSend = llIMSend;
    this.rbtnImVoice = rbtnImVoice;
    this.rlIMBottomLayout = rlIMBottomLayout;
    this.rvIM = rvIM;
    this.srlIM = srlIM;
    this.svgaIM = svgaIM;
    this.tipView = tipView;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.vImRecordBg = vImRecordBg;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater gives the new root no layout params from a container and
    // attaches it nowhere, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the new root, while attachToRoot
    // false keeps the return value the inflated root itself; with true, inflate would return
    // parent and bind would search the wrong view.
    View root = inflater.inflate(R.layout.l_, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiCustomerServiceBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Lookups stop at the first null, so only the earliest missing id is reported: if both R.id.e3
    // and R.id.eh are absent, the message names R.id.e3.
    missingId: {
      id = R.id.e3;
      // The cast applies to whatever view carries this id, so a view of another class there ends
      // in a ClassCastException instead of the missing-view message.
      AppCompatImageView btnAlbum = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnAlbum == null) {
        break missingId;
      }

      id = R.id.eh;
      AppCompatImageView btnIMGift = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnIMGift == null) {
        break missingId;
      }

      id = R.id.ei;
      AppCompatImageView btnImVoiceSwitch = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnImVoiceSwitch == null) {
        break missingId;
      }

      id = R.id.f3;
      AppCompatImageView btnPicture = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnPicture == null) {
        break missingId;
      }

      id = R.id.k2;
      EditText editIMSend = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editIMSend == null) {
        break missingId;
      }

      id = R.id.mu;
      AppCompatImageView flTitleBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (flTitleBack == null) {
        break missingId;
      }

      id = R.id.o7;
      AppCompatImageView iBtnSendMessage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iBtnSendMessage == null) {
        break missingId;
      }

      id = R.id.q4;
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.sx;
      ImageView ivTip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.sy;
      ImageView ivTipClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTipClose == null) {
        break missingId;
      }

      id = R.id.v9;
      // Fetched as a plain View because only the included root is needed here; its own children
      // are resolved by IncludeGiftLayoutBinding.bind.
      View llGiftLayout = ViewBindings.findChildViewById(rootView, id);
      if (llGiftLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything it throws surfaces ahead of a missing id
      // further down this list.
      IncludeGiftLayoutBinding binding_llGiftLayout = IncludeGiftLayoutBinding.bind(llGiftLayout);

      id = R.id.vc;
      ConstraintLayout llIMBottomButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llIMBottomButton == null) {
        break missingId;
      }

      id = R.id.vi;
      ConstraintLayout llIMSend = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llIMSend == null) {
        break missingId;
      }

      id = R.id.a1m;
      RecordButton rbtnImVoice = (RecordButton) ViewBindings.findChildViewById(rootView, id);
      if (rbtnImVoice == null) {
        break missingId;
      }

      id = R.id.a2j;
      RelativeLayout rlIMBottomLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlIMBottomLayout == null) {
        break missingId;
      }

      id = R.id.a3_;
      RecyclerView rvIM = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvIM == null) {
        break missingId;
      }

      id = R.id.a5n;
      SmartRefreshLayout srlIM = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (srlIM == null) {
        break missingId;
      }

      id = R.id.a6o;
      SVGAImageView svgaIM = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (svgaIM == null) {
        break missingId;
      }

      id = R.id.a8_;
      ConstraintLayout tipView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }

      id = R.id.adq;
      TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.adt;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.au9;
      // Held as a plain View, so no cast can fail for this id and only its absence is checked.
      View vImRecordBg = ViewBindings.findChildViewById(rootView, id);
      if (vImRecordBg == null) {
        break missingId;
      }

      id = R.id.avh;
      // Bound directly as a ConstraintLayout, whereas UiDeleteAccountBinding wraps the same id
      // R.id.avh in a ViewTitleBarBinding.
      ConstraintLayout viewTitleBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      // The cast of rootView assumes the layout's root is a ConstraintLayout; otherwise a
      // ClassCastException is thrown even after every child was found.
      return new UiCustomerServiceBinding((ConstraintLayout) rootView, btnAlbum, btnIMGift,
          btnImVoiceSwitch, btnPicture, editIMSend, flTitleBack, iBtnSendMessage, ivAvatar, ivTip,
          ivTipClose, binding_llGiftLayout, llIMBottomButton, llIMSend, rbtnImVoice,
          rlIMBottomLayout, rvIM, srlIM, svgaIM, tipView, tvTip, tvTitle, vImRecordBg,
          viewTitleBar);
    }
    // Reached only by a break, so id still holds the lookup that failed; getResourceName turns it
    // into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking an expected id fails here at bind time, not later when a field would be
    // read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
