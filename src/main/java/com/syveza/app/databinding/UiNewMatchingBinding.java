/*
 * Binds layout R.layout.ll and exposes twenty-six of its child views, including a ConstraintLayout
 * Group, an SVGAImageView and a project CircleLoopImageView, as final fields. inflate builds the
 * tree and passes its root to bind. bind resolves each id in declaration order, stops at the first
 * missing one, and reports it by resource name in a NullPointerException. The private constructor
 * then stores the views unchanged. A binding therefore exists only when the layout contains every
 * required view with a compatible class.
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

import app.cylatix.syveza.view.CircleLoopImageView;
import app.alsavik.tr.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class UiNewMatchingBinding implements ViewBinding {
  /**
   * Set from bind's argument after a cast to ConstraintLayout, and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleLoopImageView cicvBeforeMatch;

  @NonNull
  public final AppCompatImageView civLeftAvatar;

  @NonNull
  public final AppCompatImageView civRightAvatar;

  @NonNull
  public final ConstraintLayout clBeforeMatch;

  @NonNull
  public final ConstraintLayout clCircle;

  @NonNull
  public final ConstraintLayout clMatching;

  @NonNull
  public final ConstraintLayout clUserInfo;

  /**
   * A ConstraintLayout Group is a helper that refers to other views by id, yet it is found and
   * stored like any other child here.
   */
  @NonNull
  public final Group couponGroup;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * Although the name suggests an image, the field is a TextView, so the view with R.id.ivCoupon
   * must be a TextView or a subclass.
   */
  @NonNull
  public final TextView ivCoupon;

  @NonNull
  public final AppCompatImageView ivHeart;

  @NonNull
  public final AppCompatImageView ivPlanet;

  @NonNull
  public final AppCompatImageView ivPlanet2;

  @NonNull
  public final AppCompatImageView ivRegion;

  @NonNull
  public final AppCompatImageView ivStarLeft;

  @NonNull
  public final AppCompatImageView ivStarRight;

  @NonNull
  public final LinearLayout priceGroup;

  @NonNull
  public final SVGAImageView svgCamera;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvCouponNum;

  /**
   * Held as an AppCompatImageView, so the view with id aa1 must be an image view of that class,
   * not a TextView.
   */
  @NonNull
  public final AppCompatImageView tvGender;

  @NonNull
  public final TextView tvMatch;

  @NonNull
  public final TextView tvMatchPrice;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvRandomTips;

  /**
   * Typed as plain View, so any view with id auq passes the cast. Only its absence can make bind
   * fail at this step.
   */
  @NonNull
  public final View viewBorder;

  /**
   * Called only from bind with twenty-six views that have already been checked non-null, plus the
   * cast root. It only assigns fields.
   */
  private UiNewMatchingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleLoopImageView cicvBeforeMatch, @NonNull AppCompatImageView civLeftAvatar,
      @NonNull AppCompatImageView civRightAvatar, @NonNull ConstraintLayout clBeforeMatch,
      @NonNull ConstraintLayout clCircle, @NonNull ConstraintLayout clMatching,
      @NonNull ConstraintLayout clUserInfo, @NonNull Group couponGroup,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivBack,
      @NonNull TextView ivCoupon, @NonNull AppCompatImageView ivHeart,
      @NonNull AppCompatImageView ivPlanet, @NonNull AppCompatImageView ivPlanet2,
      @NonNull AppCompatImageView ivRegion, @NonNull AppCompatImageView ivStarLeft,
      @NonNull AppCompatImageView ivStarRight, @NonNull LinearLayout priceGroup,
      @NonNull SVGAImageView svgCamera, @NonNull TextView tvAge, @NonNull TextView tvCouponNum,
      @NonNull AppCompatImageView tvGender, @NonNull TextView tvMatch,
      @NonNull TextView tvMatchPrice, @NonNull TextView tvNickName, @NonNull TextView tvRandomTips,
      @NonNull View viewBorder) {
    this.rootView = rootView;
    this.cicvBeforeMatch = cicvBeforeMatch;
    this.civLeftAvatar = civLeftAvatar;
    this.civRightAvatar = civRightAvatar;
    this.clBeforeMatch = clBeforeMatch;
    this.clCircle = clCircle;
    this.clMatching = clMatching;
    this.clUserInfo = clUserInfo;
    this.couponGroup = couponGroup;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivCoupon = ivCoupon;
    this.ivHeart = ivHeart;
    this.ivPlanet = ivPlanet;
    this.ivPlanet2 = ivPlanet2;
    this.ivRegion = ivRegion;
    this.ivStarLeft = ivStarLeft;
    this.ivStarRight = ivStarRight;
    this.priceGroup = priceGroup;
    this.svgCamera = svgCamera;
    this.tvAge = tvAge;
    this.tvCouponNum = tvCouponNum;
    this.tvGender = tvGender;
    this.tvMatch = tvMatch;
    this.tvMatchPrice = tvMatchPrice;
    this.tvNickName = tvNickName;
    this.tvRandomTips = tvRandomTips;
    this.viewBorder = viewBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiNewMatchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiNewMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params, while attach stays false so the
    // call returns the layout root and not the parent.
    View root = inflater.inflate(R.layout.ll, parent, false);
    // A non-null parent is required here; with a null one, addView throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiNewMatchingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // Each step stores its id first, so a break leaves id naming the first view not found. For
    // example, if the Group and tvAge are both missing, the message names R.id.ir.
    missingId: {
      id = R.id.gj;
      // findChildViewById searches below rootView, and its result is cast at this assignment. A
      // view with this id that is not a CircleLoopImageView throws ClassCastException instead of
      // breaking out.
      CircleLoopImageView cicvBeforeMatch = ViewBindings.findChildViewById(rootView, id);
      if (cicvBeforeMatch == null) {
        break missingId;
      }

      id = R.id.gr;
      AppCompatImageView civLeftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civLeftAvatar == null) {
        break missingId;
      }

      id = R.id.gw;
      AppCompatImageView civRightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civRightAvatar == null) {
        break missingId;
      }

      id = R.id.h0;
      ConstraintLayout clBeforeMatch = ViewBindings.findChildViewById(rootView, id);
      if (clBeforeMatch == null) {
        break missingId;
      }

      id = R.id.h2;
      ConstraintLayout clCircle = ViewBindings.findChildViewById(rootView, id);
      if (clCircle == null) {
        break missingId;
      }

      id = R.id.hc;
      ConstraintLayout clMatching = ViewBindings.findChildViewById(rootView, id);
      if (clMatching == null) {
        break missingId;
      }

      id = R.id.ho;
      ConstraintLayout clUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (clUserInfo == null) {
        break missingId;
      }

      id = R.id.ir;
      Group couponGroup = ViewBindings.findChildViewById(rootView, id);
      if (couponGroup == null) {
        break missingId;
      }

      // The ids q4, se and ac4 also appear in UiMatchGuideBinding. Each lookup searches only the
      // root given to this call, so the other layout never affects the result.
      id = R.id.q4;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.qa;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCoupon;
      TextView ivCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivCoupon == null) {
        break missingId;
      }

      id = R.id.r4;
      AppCompatImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.s5;
      AppCompatImageView ivPlanet = ViewBindings.findChildViewById(rootView, id);
      if (ivPlanet == null) {
        break missingId;
      }

      id = R.id.s6;
      AppCompatImageView ivPlanet2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPlanet2 == null) {
        break missingId;
      }

      id = R.id.se;
      AppCompatImageView ivRegion = ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      id = R.id.sp;
      AppCompatImageView ivStarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivStarLeft == null) {
        break missingId;
      }

      id = R.id.sq;
      AppCompatImageView ivStarRight = ViewBindings.findChildViewById(rootView, id);
      if (ivStarRight == null) {
        break missingId;
      }

      id = R.id.a0s;
      LinearLayout priceGroup = ViewBindings.findChildViewById(rootView, id);
      if (priceGroup == null) {
        break missingId;
      }

      id = R.id.a6k;
      // The found view must be an SVGAImageView. This lookup only checks that it exists; it does
      // not load any animation.
      SVGAImageView svgCamera = ViewBindings.findChildViewById(rootView, id);
      if (svgCamera == null) {
        break missingId;
      }

      id = R.id.a9b;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvCouponNum;
      TextView tvCouponNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponNum == null) {
        break missingId;
      }

      id = R.id.aa1;
      AppCompatImageView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.abk;
      TextView tvMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvMatch == null) {
        break missingId;
      }

      id = R.id.abl;
      TextView tvMatchPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchPrice == null) {
        break missingId;
      }

      id = R.id.ac4;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.aco;
      TextView tvRandomTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRandomTips == null) {
        break missingId;
      }

      id = R.id.auq;
      View viewBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewBorder == null) {
        break missingId;
      }

      // Reached only after all twenty-six lookups have succeeded. The root cast to
      // ConstraintLayout is the last step that can fail.
      return new UiNewMatchingBinding((ConstraintLayout) rootView, cicvBeforeMatch, civLeftAvatar,
          civRightAvatar, clBeforeMatch, clCircle, clMatching, clUserInfo, couponGroup, ivAvatar,
          ivBack, ivCoupon, ivHeart, ivPlanet, ivPlanet2, ivRegion, ivStarLeft, ivStarRight,
          priceGroup, svgCamera, tvAge, tvCouponNum, tvGender, tvMatch, tvMatchPrice, tvNickName,
          tvRandomTips, viewBorder);
    }
    // getResourceName turns the stored id into its full name, so the exception text identifies the
    // missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Ends bind with a NullPointerException, so no partial binding ever leaves this method.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
