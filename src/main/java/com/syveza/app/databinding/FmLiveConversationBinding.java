/*
 * Binds R.layout.fm_live_conversation to ten typed fields for its child views. inflate builds the
 * tree, optionally attaches it to a parent, and then passes the root to bind. bind looks up each
 * child in turn and throws a NullPointerException naming the first absent id. A binding is created
 * only when all ten were found, so its child fields are never null. getRoot returns the
 * ConstraintLayout that bind received.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.cylatix.syveza.view.MyRecyclerView;
import app.alsavik.tr.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FmLiveConversationBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after a cast to ConstraintLayout, and exposed only through
   * getRoot.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout clTabAll;

  public final ConstraintLayout clTabFriend;

  public final FrameLayout fragmentContainer;

  public final View indicatorAll;

  public final View indicatorFriends;

  public final MyRecyclerView recyclerView;

  public final SmartRefreshLayout smartRefreshLayout;

  public final TextView tabAll;

  public final TextView tabFriends;

  public final TextView tips;

  /**
   * Reached only from bind. Its arguments are positional, and several share a type, so their order
   * must follow the call at the end of bind.
   */
  private FmLiveConversationBinding(ConstraintLayout rootView,
      ConstraintLayout clTabAll, ConstraintLayout clTabFriend,
      FrameLayout fragmentContainer, View indicatorAll,
      View indicatorFriends, MyRecyclerView recyclerView,
      SmartRefreshLayout smartRefreshLayout, TextView tabAll,
      TextView tabFriends, TextView tips) {
    this.rootView = rootView;
    this.clTabAll = clTabAll;
    this.clTabFriend = clTabFriend;
    this.fragmentContainer = fragmentContainer;
    this.indicatorAll = indicatorAll;
    this.indicatorFriends = indicatorFriends;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tabAll = tabAll;
    this.tabFriends = tabFriends;
    this.tips = tips;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FmLiveConversationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FmLiveConversationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Uses the parent only to derive the root's layout params. Attaching happens explicitly
    // afterwards, so bind is always given the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.fm_live_conversation, parent, false);
    // Needs a non-null parent when true, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every child except the two indicators is cast to a concrete class. An id bound to a view of
   * another class makes that cast throw ClassCastException.
   */
  public static FmLiveConversationBinding bind(View rootView) {
    // Look up each required child view; stop at the first one that is missing.
    int id;
    // A null lookup leaves this block by break, which bypasses the return and leaves id at the
    // value that failed. Only the first missing id in written order is reported.
    missingId: {
      id = R.id.cl_tab_all;
      ConstraintLayout clTabAll = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTabAll == null) {
        break missingId;
      }

      id = R.id.cl_tab_friend;
      ConstraintLayout clTabFriend = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTabFriend == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.indicator_all;
      // Kept as a plain View with no cast, so any view class under this id passes. Only its
      // absence fails.
      View indicatorAll = ViewBindings.findChildViewById(rootView, id);
      if (indicatorAll == null) {
        break missingId;
      }

      id = R.id.indicator_friends;
      View indicatorFriends = ViewBindings.findChildViewById(rootView, id);
      if (indicatorFriends == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Cast to the app's MyRecyclerView, not the library RecyclerView, so a plain RecyclerView
      // under this id would throw ClassCastException.
      MyRecyclerView recyclerView = (MyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_all;
      TextView tabAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tabAll == null) {
        break missingId;
      }

      id = R.id.tab_friends;
      TextView tabFriends = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tabFriends == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // All ten lookups succeeded by this point. The root cast here throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FmLiveConversationBinding((ConstraintLayout) rootView, clTabAll, clTabFriend,
          fragmentContainer, indicatorAll, indicatorFriends, recyclerView, smartRefreshLayout,
          tabAll, tabFriends, tips);
    }
    // The id is turned into its resource name so the error shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
