/*
 * Binds R.layout.fm_live_rank, whose four required children are a close image, two tab TextViews
 * and a ViewPager2. inflate creates the tree, attaches it only on request and then calls bind.
 * bind resolves the four views in order and stops at the first missing one with a
 * NullPointerException naming its id. The binding holds the views in public final fields and
 * returns the root ConstraintLayout from getRoot.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FmLiveRankBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView ivClose;

  public final TextView tabContribution;

  public final TextView tabViewers;

  public final ViewPager2 viewPager;

  /**
   * Called only by bind. tabContribution and tabViewers are both TextView, so swapping them in the
   * call would compile but bind each field to the other view.
   */
  private FmLiveRankBinding(ConstraintLayout rootView, AppCompatImageView ivClose,
      TextView tabContribution, TextView tabViewers,
      ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tabContribution = tabContribution;
    this.tabViewers = tabViewers;
    this.viewPager = viewPager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FmLiveRankBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. The inflater is told not to attach, so bind
   * receives the layout root and not the parent.
   */
  public static FmLiveRankBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fm_live_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FmLiveRankBinding bind(View rootView) {
    // Look up each required child view; stop at the first one that is missing.
    int id;
    // A missing view breaks out with id set to that view's id. For example, a layout without
    // tab_viewers fails there, and viewPager is never looked up.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tab_contribution;
      TextView tabContribution = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tabContribution == null) {
        break missingId;
      }

      id = R.id.tab_viewers;
      TextView tabViewers = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tabViewers == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // Cast to ViewPager2, so a view of another class under this id throws ClassCastException
      // instead of the missing-view error.
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Runs only when all four lookups succeeded, so every child field of the binding is
      // non-null.
      return new FmLiveRankBinding((ConstraintLayout) rootView, ivClose, tabContribution,
          tabViewers, viewPager);
    }
    // Turns the failed id into its resource name, which then goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
