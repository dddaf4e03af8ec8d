/*
 * Holds the view tree inflated from R.layout.fd, a ConstraintLayout root with seventeen child
 * views, three of them SVGAImageView and one a ViewPager2. The inflate overloads inflate the
 * layout, optionally attach it, and pass the root to bind. bind looks up the children in field
 * order, casting each to its declared type, and then either constructs the binding or throws,
 * naming the first id that was not found. All fields are final and point into that one inflated
 * tree.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.alsavik.tr.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class FmHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind's cast requires the layout root to be a ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final SVGAImageView boxSvga;

  public final ConstraintLayout btnVip;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so changing
   * couponGroup affects several views at once; it is still looked up like any other view.
   */
  public final Group couponGroup;

  public final TextView ivCoupon;

  public final AppCompatImageView ivRank;

  /**
   * Typed as plain View, so only View methods are available on it without a further cast.
   */
  public final View line;

  public final LinearLayout priceGroup;

  public final SVGAImageView svgCamera;

  public final ConstraintLayout tabPopular;

  public final TextView tvCouponNum;

  public final TextView tvMatch;

  public final TextView tvMatchPrice;

  public final TextView tvPopular;

  public final TextView tvVipTime;

  public final ConstraintLayout viewTab;

  public final SVGAImageView vipBoxSvga;

  public final ViewPager2 vpFate;

  /**
   * Private; bind calls it only once all seventeen lookups have returned non-null.
   */
  private FmHomeBinding(ConstraintLayout rootView, SVGAImageView boxSvga,
      ConstraintLayout btnVip, Group couponGroup, TextView ivCoupon,
      AppCompatImageView ivRank, View line, LinearLayout priceGroup,
      SVGAImageView svgCamera, ConstraintLayout tabPopular,
      TextView tvCouponNum, TextView tvMatch, TextView tvMatchPrice,
      TextView tvPopular, TextView tvVipTime, ConstraintLayout viewTab,
      SVGAImageView vipBoxSvga, ViewPager2 vpFate) {
    this.rootView = rootView;
    this.boxSvga = boxSvga;
    this.btnVip = btnVip;
    this.couponGroup = couponGroup;
    this.ivCoupon = ivCoupon;
    this.ivRank = ivRank;
    this.line = line;
    this.priceGroup = priceGroup;
    this.svgCamera = svgCamera;
    this.tabPopular = tabPopular;
    this.tvCouponNum = tvCouponNum;
    this.tvMatch = tvMatch;
    this.tvMatchPrice = tvMatchPrice;
    this.tvPopular = tvPopular;
    this.tvVipTime = tvVipTime;
    this.viewTab = viewTab;
    this.vipBoxSvga = vipBoxSvga;
    this.vpFate = vpFate;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FmHomeBinding inflate(LayoutInflater inflater) {
    // With a null parent no LayoutParams are derived, so the root's layout_ attributes are ignored
    // until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  public static FmHomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false because inflating with true would return the parent, not the root bind
    // needs; attaching is done by addView instead.
    View root = inflater.inflate(R.layout.fd, parent, false);
    // parent must be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view already inflated from R.layout.fd; a view from another layout fails at the
   * first id it lacks or at a type mismatch.
   */
  public static FmHomeBinding bind(View rootView) {
    // Set before each lookup so the error path can report which view was missing.
    int id;
    // A null from any lookup breaks to the error path, skipping the remaining lookups and the
    // constructor.
    missingId: {
      id = R.id.dw;
      // findChildViewById is generic, so the assignment casts the view to SVGAImageView; a view of
      // another type under this id throws ClassCastException here instead of taking the
      // missing-view path.
      SVGAImageView boxSvga = ViewBindings.findChildViewById(rootView, id);
      if (boxSvga == null) {
        break missingId;
      }

      id = R.id.fc;
      ConstraintLayout btnVip = ViewBindings.findChildViewById(rootView, id);
      if (btnVip == null) {
        break missingId;
      }

      id = R.id.ir;
      // The Group helper itself has an id, so it is found and checked for null in the same way as
      // the visible views.
      Group couponGroup = ViewBindings.findChildViewById(rootView, id);
      if (couponGroup == null) {
        break missingId;
      }

      id = R.id.ivCoupon;
      TextView ivCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivCoupon == null) {
        break missingId;
      }

      id = R.id.s9;
      AppCompatImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.uq;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.a0s;
      LinearLayout priceGroup = ViewBindings.findChildViewById(rootView, id);
      if (priceGroup == null) {
        break missingId;
      }

      id = R.id.a6k;
      SVGAImageView svgCamera = ViewBindings.findChildViewById(rootView, id);
      if (svgCamera == null) {
        break missingId;
      }

      id = R.id.a73;
      ConstraintLayout tabPopular = ViewBindings.findChildViewById(rootView, id);
      if (tabPopular == null) {
        break missingId;
      }

      id = R.id.tvCouponNum;
      TextView tvCouponNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponNum == null) {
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

      id = R.id.acd;
      TextView tvPopular = ViewBindings.findChildViewById(rootView, id);
      if (tvPopular == null) {
        break missingId;
      }

      id = R.id.aec;
      TextView tvVipTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTime == null) {
        break missingId;
      }

      id = R.id.avg;
      ConstraintLayout viewTab = ViewBindings.findChildViewById(rootView, id);
      if (viewTab == null) {
        break missingId;
      }

      id = R.id.avo;
      SVGAImageView vipBoxSvga = ViewBindings.findChildViewById(rootView, id);
      if (vipBoxSvga == null) {
        break missingId;
      }

      id = R.id.avu;
      ViewPager2 vpFate = ViewBindings.findChildViewById(rootView, id);
      if (vpFate == null) {
        break missingId;
      }

      // The order of the lookups decides which id is reported: if both R.id.dw and R.id.avu were
      // absent, the exception would name only R.id.dw.
      return new FmHomeBinding((ConstraintLayout) rootView, boxSvga, btnVip, couponGroup, ivCoupon,
          ivRank, line, priceGroup, svgCamera, tabPopular, tvCouponNum, tvMatch, tvMatchPrice,
          tvPopular, tvVipTime, viewTab, vipBoxSvga, vpFate);
    }
    // getResourceName maps the int id to its full package:type/entry name; e.g. a missing
    // tvCouponNum view gives a name ending in id/tvCouponNum.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing NullPointerException rather than returning null guarantees that a returned binding
    // never has a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
