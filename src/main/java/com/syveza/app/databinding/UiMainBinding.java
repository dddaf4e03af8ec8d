/*
 * Binds layout R.layout.lh, which has thirteen required children: a background view, five
 * AppCompatImageViews, five containers, a TextView and a ViewPager2. inflate creates the tree and
 * passes its root to bind. bind searches for each child in field order and builds the binding only
 * after all are found; the private constructor then stores them unchanged. Any absent child aborts
 * with a NullPointerException that names its id, so no partial binding escapes.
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
import androidx.viewpager2.widget.ViewPager2;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UiMainBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts its argument to ConstraintLayout, so the root
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so the lookup for R.id.dg accepts a view of any type.
   */
  @NonNull
  public final View bgNav;

  @NonNull
  public final AppCompatImageView ivNavDynamic;

  @NonNull
  public final AppCompatImageView ivNavHome;

  @NonNull
  public final AppCompatImageView ivNavLive;

  @NonNull
  public final AppCompatImageView ivNavMessage;

  @NonNull
  public final AppCompatImageView ivNavMy;

  @NonNull
  public final FrameLayout navDynamic;

  @NonNull
  public final FrameLayout navHome;

  @NonNull
  public final FrameLayout navLive;

  /**
   * Unlike the other four nav containers this one is a ConstraintLayout; if its element type in
   * the layout changes, this type must change too or bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout navMessage;

  @NonNull
  public final FrameLayout navMy;

  @NonNull
  public final TextView tvMessageTips;

  @NonNull
  public final ViewPager2 viewPage;

  /**
   * Arguments are positional and several share a type, so swapping two AppCompatImageView or
   * FrameLayout arguments in the bind call would compile but store views in the wrong fields.
   */
  private UiMainBinding(@NonNull ConstraintLayout rootView, @NonNull View bgNav,
      @NonNull AppCompatImageView ivNavDynamic, @NonNull AppCompatImageView ivNavHome,
      @NonNull AppCompatImageView ivNavLive, @NonNull AppCompatImageView ivNavMessage,
      @NonNull AppCompatImageView ivNavMy, @NonNull FrameLayout navDynamic,
      @NonNull FrameLayout navHome, @NonNull FrameLayout navLive,
      @NonNull ConstraintLayout navMessage, @NonNull FrameLayout navMy,
      @NonNull TextView tvMessageTips, @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.bgNav = bgNav;
    this.ivNavDynamic = ivNavDynamic;
    this.ivNavHome = ivNavHome;
    this.ivNavLive = ivNavLive;
    this.ivNavMessage = ivNavMessage;
    this.ivNavMy = ivNavMy;
    this.navDynamic = navDynamic;
    this.navHome = navHome;
    this.navLive = navLive;
    this.navMessage = navMessage;
    this.navMy = navMy;
    this.tvMessageTips = tvMessageTips;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no LayoutParams from its layout_ attributes and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is left to the lines below so that the returned view is the layout root; true
    // would return parent, and bind would search from the wrong view.
    View root = inflater.inflate(R.layout.lh, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMainBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.dg;
      View bgNav = ViewBindings.findChildViewById(rootView, id);
      if (bgNav == null) {
        break missingId;
      }

      id = R.id.tw;
      AppCompatImageView ivNavDynamic = ViewBindings.findChildViewById(rootView, id);
      if (ivNavDynamic == null) {
        break missingId;
      }

      id = R.id.tx;
      AppCompatImageView ivNavHome = ViewBindings.findChildViewById(rootView, id);
      if (ivNavHome == null) {
        break missingId;
      }

      id = R.id.ty;
      AppCompatImageView ivNavLive = ViewBindings.findChildViewById(rootView, id);
      if (ivNavLive == null) {
        break missingId;
      }

      id = R.id.tz;
      AppCompatImageView ivNavMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivNavMessage == null) {
        break missingId;
      }

      id = R.id.u0;
      AppCompatImageView ivNavMy = ViewBindings.findChildViewById(rootView, id);
      if (ivNavMy == null) {
        break missingId;
      }

      id = R.id.yj;
      FrameLayout navDynamic = ViewBindings.findChildViewById(rootView, id);
      if (navDynamic == null) {
        break missingId;
      }

      id = R.id.yk;
      FrameLayout navHome = ViewBindings.findChildViewById(rootView, id);
      if (navHome == null) {
        break missingId;
      }

      id = R.id.yl;
      FrameLayout navLive = ViewBindings.findChildViewById(rootView, id);
      if (navLive == null) {
        break missingId;
      }

      id = R.id.ym;
      ConstraintLayout navMessage = ViewBindings.findChildViewById(rootView, id);
      if (navMessage == null) {
        break missingId;
      }

      id = R.id.yn;
      FrameLayout navMy = ViewBindings.findChildViewById(rootView, id);
      if (navMy == null) {
        break missingId;
      }

      id = R.id.abr;
      TextView tvMessageTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTips == null) {
        break missingId;
      }

      // R.id.auv is also looked up by UiFollowBinding; each search is confined to the root given
      // to bind, so the shared id does not collide.
      id = R.id.auv;
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      return new UiMainBinding((ConstraintLayout) rootView, bgNav, ivNavDynamic, ivNavHome,
          ivNavLive, ivNavMessage, ivNavMy, navDynamic, navHome, navLive, navMessage, navMy,
          tvMessageTips, viewPage);
    }
    // Example: if tvMessageTips is absent, the eleven preceding lookups succeed, id is R.id.abr
    // when the block is left, and viewPage is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
