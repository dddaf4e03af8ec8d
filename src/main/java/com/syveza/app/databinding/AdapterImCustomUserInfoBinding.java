/*
 * Holds typed references to the fifteen child views of a layout rooted in a LinearLayout, among
 * them image views, text views, two LinearLayouts, a ConstraintLayout and a RecyclerView. inflate
 * creates the tree and calls bind. bind checks each ID in the declared order and builds the
 * binding only after all fifteen resolve. Because the checks stop at the first failure, a layout
 * missing several views reports only the earliest one in this order.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

import com.base.common.view.CircleImageView;
import com.syveza.app.mvp.view.HeadRadiuImageView;

public final class AdapterImCustomUserInfoBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Typed as the app's HeadRadiuImageView; if the layout declares another class under this ID, the
   * typed assignment in bind throws ClassCastException.
   */
  public final HeadRadiuImageView civLeftAvatar;

  /**
   * civLeftRegion, civPersonalRegion and ivIMUserInfoAvatar all use CircleImageView, and bind
   * checks them in that order.
   */
  public final CircleImageView civLeftRegion;

  public final CircleImageView civPersonalRegion;

  public final CircleImageView ivIMUserInfoAvatar;

  public final AppCompatImageView ivImUserInfoSex;

  public final LinearLayout llIMLeft;

  public final LinearLayout llIMUserInfoSex;

  public final ConstraintLayout rrlImUserInfo;

  /**
   * The binding only locates this RecyclerView, so the caller must set an adapter and a layout
   * manager before it shows any items.
   */
  public final RecyclerView rvPersonMoment;

  public final TextView tvIMTime;

  public final AppCompatTextView tvIMUserInfoNickname;

  public final AppCompatTextView tvIMUserInfoSex;

  public final AppCompatTextView tvIntro;

  public final TextView tvViewProfile;

  /**
   * Declared as a plain View, so only generic View methods are available on it without a cast.
   */
  public final View viewColorful;

  /**
   * Parameters follow field order, and bind passes them positionally; reordering one list without
   * the other would silently swap views of the same type.
   */
  private AdapterImCustomUserInfoBinding(LinearLayout rootView,
      HeadRadiuImageView civLeftAvatar, CircleImageView civLeftRegion,
      CircleImageView civPersonalRegion, CircleImageView ivIMUserInfoAvatar,
      AppCompatImageView ivImUserInfoSex, LinearLayout llIMLeft,
      LinearLayout llIMUserInfoSex, ConstraintLayout rrlImUserInfo,
      RecyclerView rvPersonMoment, TextView tvIMTime,
      AppCompatTextView tvIMUserInfoNickname, AppCompatTextView tvIMUserInfoSex,
      AppCompatTextView tvIntro, TextView tvViewProfile,
      View viewColorful) {
    this.rootView = rootView;
    this.civLeftAvatar = civLeftAvatar;
    this.civLeftRegion = civLeftRegion;
    this.civPersonalRegion = civPersonalRegion;
    this.ivIMUserInfoAvatar = ivIMUserInfoAvatar;
    this.ivImUserInfoSex = ivImUserInfoSex;
    this.llIMLeft = llIMLeft;
    this.llIMUserInfoSex = llIMUserInfoSex;
    this.rrlImUserInfo = rrlImUserInfo;
    this.rvPersonMoment = rvPersonMoment;
    this.tvIMTime = tvIMTime;
    this.tvIMUserInfoNickname = tvIMUserInfoNickname;
    this.tvIMUserInfoSex = tvIMUserInfoSex;
    this.tvIntro = tvIntro;
    this.tvViewProfile = tvViewProfile;
    this.viewColorful = viewColorful;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AdapterImCustomUserInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterImCustomUserInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params and never attaches the view itself;
    // attaching, if wanted, is the explicit addView below.
    View root = inflater.inflate(R.layout.adapter_im_custom_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, and each child is searched below it; the order of the checks
   * decides which ID is named when more than one view is missing.
   */
  public static AdapterImCustomUserInfoBinding bind(View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.civLeftAvatar;
      HeadRadiuImageView civLeftAvatar = ViewBindings.findChildViewById(rootView, R.id.civLeftAvatar);
      if (civLeftAvatar == null) {
        break missingId;
      }

      id = R.id.civLeftRegion;
      CircleImageView civLeftRegion = ViewBindings.findChildViewById(rootView, R.id.civLeftRegion);
      if (civLeftRegion == null) {
        break missingId;
      }

      id = R.id.civPersonalRegion;
      CircleImageView civPersonalRegion = ViewBindings.findChildViewById(rootView, R.id.civPersonalRegion);
      if (civPersonalRegion == null) {
        break missingId;
      }

      id = R.id.ivIMUserInfoAvatar;
      CircleImageView ivIMUserInfoAvatar = ViewBindings.findChildViewById(rootView, R.id.ivIMUserInfoAvatar);
      if (ivIMUserInfoAvatar == null) {
        break missingId;
      }

      id = R.id.ivImUserInfoSex;
      AppCompatImageView ivImUserInfoSex = ViewBindings.findChildViewById(rootView, R.id.ivImUserInfoSex);
      if (ivImUserInfoSex == null) {
        break missingId;
      }

      id = R.id.llIMLeft;
      LinearLayout llIMLeft = ViewBindings.findChildViewById(rootView, R.id.llIMLeft);
      if (llIMLeft == null) {
        break missingId;
      }

      id = R.id.llIMUserInfoSex;
      LinearLayout llIMUserInfoSex = ViewBindings.findChildViewById(rootView, R.id.llIMUserInfoSex);
      if (llIMUserInfoSex == null) {
        break missingId;
      }

      // A ConstraintLayout nested inside the LinearLayout root, located like any other child.
      id = R.id.rrlImUserInfo;
      ConstraintLayout rrlImUserInfo = ViewBindings.findChildViewById(rootView, R.id.rrlImUserInfo);
      if (rrlImUserInfo == null) {
        break missingId;
      }

      id = R.id.rvPersonMoment;
      RecyclerView rvPersonMoment = ViewBindings.findChildViewById(rootView, R.id.rvPersonMoment);
      if (rvPersonMoment == null) {
        break missingId;
      }

      id = R.id.tvIMTime;
      TextView tvIMTime = ViewBindings.findChildViewById(rootView, R.id.tvIMTime);
      if (tvIMTime == null) {
        break missingId;
      }

      id = R.id.tvIMUserInfoNickname;
      AppCompatTextView tvIMUserInfoNickname = ViewBindings.findChildViewById(rootView, R.id.tvIMUserInfoNickname);
      if (tvIMUserInfoNickname == null) {
        break missingId;
      }

      id = R.id.tvIMUserInfoSex;
      AppCompatTextView tvIMUserInfoSex = ViewBindings.findChildViewById(rootView, R.id.tvIMUserInfoSex);
      if (tvIMUserInfoSex == null) {
        break missingId;
      }

      id = R.id.tvIntro;
      AppCompatTextView tvIntro = ViewBindings.findChildViewById(rootView, R.id.tvIntro);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tvViewProfile;
      TextView tvViewProfile = ViewBindings.findChildViewById(rootView, R.id.tvViewProfile);
      if (tvViewProfile == null) {
        break missingId;
      }

      id = R.id.viewColorful;
      View viewColorful = ViewBindings.findChildViewById(rootView, R.id.viewColorful);
      if (viewColorful == null) {
        break missingId;
      }

      // Fifteen non-null views are guaranteed here; this argument list must stay aligned with the
      // constructor's parameter order.
      return new AdapterImCustomUserInfoBinding((LinearLayout) rootView, civLeftAvatar, civLeftRegion,
          civPersonalRegion, ivIMUserInfoAvatar, ivImUserInfoSex, llIMLeft, llIMUserInfoSex,
          rrlImUserInfo, rvPersonMoment, tvIMTime, tvIMUserInfoNickname, tvIMUserInfoSex, tvIntro,
          tvViewProfile, viewColorful);
    }
    // The message is built from the last assigned id, which is the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
