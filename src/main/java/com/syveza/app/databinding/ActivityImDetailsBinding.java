/*
 * Binds another activity layout to typed fields in the same way: inflate builds the tree and calls
 * bind, and bind checks each required child by id before passing them all to the private
 * constructor. The first absent child stops binding with an exception naming its id, so a returned
 * instance has every field set. Unlike the chat screen binding it holds no nested binding; every
 * field is a view taken from the one tree.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

import com.base.common.view.RadiuImageView;
import com.syveza.app.mvp.view.SwitchButton;
import com.syveza.app.utils.StatusBarView;

public final class ActivityImDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the inflated root to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flImDetailsTop;

  @NonNull
  public final AppCompatImageView flTitleBack;

  @NonNull
  public final ImageView ivIMDetailsSex;

  /**
   * Declared as plain View, so the layout may use any view class for this id without changing the
   * binding.
   */
  @NonNull
  public final View llIMDetailsUser;

  @NonNull
  public final RadiuImageView rivIMDetails;

  @NonNull
  public final FrameLayout rlIMDetailsBlock;

  @NonNull
  public final FrameLayout rlIMDetailsChatRule;

  @NonNull
  public final FrameLayout rlIMDetailsClearMessage;

  @NonNull
  public final FrameLayout rlIMDetailsReport;

  @NonNull
  public final FrameLayout rlIMDetailsSetNickname;

  @NonNull
  public final SwitchButton sbIMDetails;

  @NonNull
  public final StatusBarView statusView;

  @NonNull
  public final TextView tvIMDetailsId;

  @NonNull
  public final TextView tvIMDetailsNickname;

  @NonNull
  public final TextView tvIMDetailsRemarks;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vImDetailsLine;

  @NonNull
  public final ConstraintLayout viewTitleBar;

  /**
   * bind passes arguments positionally in this exact order; several share a type, such as the five
   * FrameLayout rows, so a swap would still compile and silently mix up fields.
   */
  private ActivityImDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flImDetailsTop, @NonNull AppCompatImageView flTitleBack,
      @NonNull ImageView ivIMDetailsSex, @NonNull View llIMDetailsUser,
      @NonNull RadiuImageView rivIMDetails, @NonNull FrameLayout rlIMDetailsBlock,
      @NonNull FrameLayout rlIMDetailsChatRule, @NonNull FrameLayout rlIMDetailsClearMessage,
      @NonNull FrameLayout rlIMDetailsReport, @NonNull FrameLayout rlIMDetailsSetNickname,
      @NonNull SwitchButton sbIMDetails, @NonNull StatusBarView statusView,
      @NonNull TextView tvIMDetailsId, @NonNull TextView tvIMDetailsNickname,
      @NonNull TextView tvIMDetailsRemarks, @NonNull TextView tvTitle,
      @NonNull View vImDetailsLine, @NonNull ConstraintLayout viewTitleBar) {
    this.rootView = rootView;
    this.flImDetailsTop = flImDetailsTop;
    this.flTitleBack = flTitleBack;
    this.ivIMDetailsSex = ivIMDetailsSex;
    this.llIMDetailsUser = llIMDetailsUser;
    this.rivIMDetails = rivIMDetails;
    this.rlIMDetailsBlock = rlIMDetailsBlock;
    this.rlIMDetailsChatRule = rlIMDetailsChatRule;
    this.rlIMDetailsClearMessage = rlIMDetailsClearMessage;
    this.rlIMDetailsReport = rlIMDetailsReport;
    this.rlIMDetailsSetNickname = rlIMDetailsSetNickname;
    this.sbIMDetails = sbIMDetails;
    this.statusView = statusView;
    this.tvIMDetailsId = tvIMDetailsId;
    this.tvIMDetailsNickname = tvIMDetailsNickname;
    this.tvIMDetailsRemarks = tvIMDetailsRemarks;
    this.tvTitle = tvTitle;
    this.vImDetailsLine = vImDetailsLine;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is given false so parent only supplies layout params; attaching is done afterward
   * with addView, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ActivityImDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child throws here after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityImDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block
    // and its id is reported in the exception below.
    int id;
    // id always holds the id of the lookup in progress, so the throw after the block names the
    // first absent view in this order.
    missingId: {
      id = R.id.mw;
      FrameLayout flImDetailsTop = ViewBindings.findChildViewById(rootView, id);
      if (flImDetailsTop == null) {
        break missingId;
      }

      // This id, like R.id.adt and R.id.avh below, is also required by ActivityImBinding, so
      // changing it in a layout affects both bindings.
      id = R.id.mu;
      AppCompatImageView flTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (flTitleBack == null) {
        break missingId;
      }

      id = R.id.r6;
      ImageView ivIMDetailsSex = ViewBindings.findChildViewById(rootView, id);
      if (ivIMDetailsSex == null) {
        break missingId;
      }

      id = R.id.vf;
      View llIMDetailsUser = ViewBindings.findChildViewById(rootView, id);
      if (llIMDetailsUser == null) {
        break missingId;
      }

      id = R.id.a2g;
      RadiuImageView rivIMDetails = ViewBindings.findChildViewById(rootView, id);
      if (rivIMDetails == null) {
        break missingId;
      }

      id = R.id.a2k;
      // The five rows are checked one by one; if, say, R.id.a2l is missing, rlIMDetailsBlock has
      // already been found but is discarded, and the message names R.id.a2l's resource.
      FrameLayout rlIMDetailsBlock = ViewBindings.findChildViewById(rootView, id);
      if (rlIMDetailsBlock == null) {
        break missingId;
      }

      id = R.id.a2l;
      FrameLayout rlIMDetailsChatRule = ViewBindings.findChildViewById(rootView, id);
      if (rlIMDetailsChatRule == null) {
        break missingId;
      }

      id = R.id.a2m;
      FrameLayout rlIMDetailsClearMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlIMDetailsClearMessage == null) {
        break missingId;
      }

      id = R.id.a2n;
      FrameLayout rlIMDetailsReport = ViewBindings.findChildViewById(rootView, id);
      if (rlIMDetailsReport == null) {
        break missingId;
      }

      id = R.id.a2o;
      FrameLayout rlIMDetailsSetNickname = ViewBindings.findChildViewById(rootView, id);
      if (rlIMDetailsSetNickname == null) {
        break missingId;
      }

      id = R.id.a3p;
      SwitchButton sbIMDetails = ViewBindings.findChildViewById(rootView, id);
      if (sbIMDetails == null) {
        break missingId;
      }

      id = R.id.a65;
      StatusBarView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.aad;
      TextView tvIMDetailsId = ViewBindings.findChildViewById(rootView, id);
      if (tvIMDetailsId == null) {
        break missingId;
      }

      id = R.id.aae;
      TextView tvIMDetailsNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvIMDetailsNickname == null) {
        break missingId;
      }

      id = R.id.aaf;
      TextView tvIMDetailsRemarks = ViewBindings.findChildViewById(rootView, id);
      if (tvIMDetailsRemarks == null) {
        break missingId;
      }

      id = R.id.adt;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.auc;
      View vImDetailsLine = ViewBindings.findChildViewById(rootView, id);
      if (vImDetailsLine == null) {
        break missingId;
      }

      id = R.id.avh;
      ConstraintLayout viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      // Reached only when all 18 lookups succeeded; a root that is not a ConstraintLayout fails at
      // this cast instead of in any child check.
      return new ActivityImDetailsBinding((ConstraintLayout) rootView, flImDetailsTop, flTitleBack,
          ivIMDetailsSex, llIMDetailsUser, rivIMDetails, rlIMDetailsBlock, rlIMDetailsChatRule,
          rlIMDetailsClearMessage, rlIMDetailsReport, rlIMDetailsSetNickname, sbIMDetails,
          statusView, tvIMDetailsId, tvIMDetailsNickname, tvIMDetailsRemarks, tvTitle,
          vImDetailsLine, viewTitleBar);
    }
    // getResourceName gives the id in its readable package:type/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
