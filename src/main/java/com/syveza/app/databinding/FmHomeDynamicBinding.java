/*
 * Binds the views of the fm_home_dynamic layout into one holder object. inflate turns the layout
 * into a view tree, bind looks up sixteen required children by id under its root, and the private
 * constructor stores them in final fields. Callers reach the whole tree through getRoot and each
 * child through its public field. The root must be a ConstraintLayout and every listed id must be
 * present, or bind throws before any holder exists.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.alsavik.tr.R;

public final class FmHomeDynamicBinding implements ViewBinding {
  /**
   * The top of the inflated tree; it is kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final RecyclerView followRecyclerView;

  @NonNull
  public final View indicatorHome;

  @NonNull
  public final View indicatorPost;

  @NonNull
  public final AppCompatImageView ivRelease;

  @NonNull
  public final FrameLayout menuAlbum;

  @NonNull
  public final FrameLayout menuCamera;

  @NonNull
  public final FrameLayout menuVideo;

  /**
   * A ConstraintLayout Group, so setting its visibility applies to every view it references in the
   * layout, and those views show or hide together.
   */
  @NonNull
  public final Group releaseGroup;

  @NonNull
  public final ConstraintLayout tabHome;

  @NonNull
  public final ConstraintLayout tabPost;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvPost;

  @NonNull
  public final TextView tvTitle;

  /**
   * The pager found under view_page; nothing here sets its adapter or pages, so callers must do
   * that.
   */
  @NonNull
  public final ViewPager2 viewPage;

  @NonNull
  public final View viewTouchArea;

  private FmHomeDynamicBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull RecyclerView followRecyclerView, @NonNull View indicatorHome,
      @NonNull View indicatorPost, @NonNull AppCompatImageView ivRelease,
      @NonNull FrameLayout menuAlbum, @NonNull FrameLayout menuCamera,
      @NonNull FrameLayout menuVideo, @NonNull Group releaseGroup,
      @NonNull ConstraintLayout tabHome, @NonNull ConstraintLayout tabPost,
      @NonNull TextView tvHome, @NonNull TextView tvPost, @NonNull TextView tvTitle,
      @NonNull ViewPager2 viewPage, @NonNull View viewTouchArea) {
    this.rootView = rootView;
    this.bg = bg;
    this.followRecyclerView = followRecyclerView;
    this.indicatorHome = indicatorHome;
    this.indicatorPost = indicatorPost;
    this.ivRelease = ivRelease;
    this.menuAlbum = menuAlbum;
    this.menuCamera = menuCamera;
    this.menuVideo = menuVideo;
    this.releaseGroup = releaseGroup;
    this.tabHome = tabHome;
    this.tabPost = tabPost;
    this.tvHome = tvHome;
    this.tvPost = tvPost;
    this.tvTitle = tvTitle;
    this.viewPage = viewPage;
    this.viewTouchArea = viewTouchArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmHomeDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and stays detached; the
    // caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmHomeDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params suited
    // to that parent without adding the view; the adding is done by hand below.
    View root = inflater.inflate(R.layout.fm_home_dynamic, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmHomeDynamicBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.follow_recycler_view;
      RecyclerView followRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (followRecyclerView == null) {
        break missingId;
      }

      id = R.id.indicator_home;
      View indicatorHome = ViewBindings.findChildViewById(rootView, id);
      if (indicatorHome == null) {
        break missingId;
      }

      id = R.id.indicator_post;
      View indicatorPost = ViewBindings.findChildViewById(rootView, id);
      if (indicatorPost == null) {
        break missingId;
      }

      id = R.id.iv_release;
      AppCompatImageView ivRelease = ViewBindings.findChildViewById(rootView, id);
      if (ivRelease == null) {
        break missingId;
      }

      id = R.id.menu_album;
      FrameLayout menuAlbum = ViewBindings.findChildViewById(rootView, id);
      if (menuAlbum == null) {
        break missingId;
      }

      id = R.id.menu_camera;
      FrameLayout menuCamera = ViewBindings.findChildViewById(rootView, id);
      if (menuCamera == null) {
        break missingId;
      }

      id = R.id.menu_video;
      FrameLayout menuVideo = ViewBindings.findChildViewById(rootView, id);
      if (menuVideo == null) {
        break missingId;
      }

      id = R.id.release_group;
      Group releaseGroup = ViewBindings.findChildViewById(rootView, id);
      if (releaseGroup == null) {
        break missingId;
      }

      id = R.id.tab_home;
      ConstraintLayout tabHome = ViewBindings.findChildViewById(rootView, id);
      if (tabHome == null) {
        break missingId;
      }

      id = R.id.tab_post;
      ConstraintLayout tabPost = ViewBindings.findChildViewById(rootView, id);
      if (tabPost == null) {
        break missingId;
      }

      id = R.id.tv_home;
      TextView tvHome = ViewBindings.findChildViewById(rootView, id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tv_post;
      TextView tvPost = ViewBindings.findChildViewById(rootView, id);
      if (tvPost == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_page;
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      id = R.id.view_touch_area;
      View viewTouchArea = ViewBindings.findChildViewById(rootView, id);
      if (viewTouchArea == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, even after all sixteen lookups succeeded.
      return new FmHomeDynamicBinding((ConstraintLayout) rootView, bg, followRecyclerView,
          indicatorHome, indicatorPost, ivRelease, menuAlbum, menuCamera, menuVideo, releaseGroup,
          tabHome, tabPost, tvHome, tvPost, tvTitle, viewPage, viewTouchArea);
    }
    // Reached only through a break, so id holds the first id in the lookup order that was not
    // found: if bg through tv_home are present but tv_post is absent, tv_post is the one named,
    // even if tv_title or later ids are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException carrying the full resource name, of the form
    // package:id/name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
