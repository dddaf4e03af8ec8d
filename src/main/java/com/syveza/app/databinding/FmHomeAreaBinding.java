/*
 * Holds the view tree inflated from R.layout.fe, a ConstraintLayout root with six child views,
 * including a SmartRefreshLayout and a RecyclerView. The inflate overloads inflate the layout,
 * optionally attach it to a parent, and pass the root to bind. bind looks up the six views in a
 * fixed order and then either builds the binding or throws, naming the first id it could not find.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FmHomeAreaBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView btnConfirm;

  public final ConstraintLayout clSbLookWorn;

  public final AppCompatImageView ivLock;

  public final RecyclerView recyclerView;

  /**
   * Unlike in FmFansBinding and FmFollowBinding, the refresh layout here is a child found under
   * R.id.a4y rather than the root, so it is a separate object from rootView.
   */
  public final SmartRefreshLayout smartRefreshLayout;

  public final TextView tvSbLookMe;

  /**
   * Private; bind is the only caller and passes it only non-null views.
   */
  private FmHomeAreaBinding(ConstraintLayout rootView, TextView btnConfirm,
      ConstraintLayout clSbLookWorn, AppCompatImageView ivLock,
      RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout,
      TextView tvSbLookMe) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.clSbLookWorn = clSbLookWorn;
    this.ivLock = ivLock;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvSbLookMe = tvSbLookMe;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FmHomeAreaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FmHomeAreaBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated root that bind expects; the
    // parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.fe, parent, false);
    // A null parent combined with true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FmHomeAreaBinding bind(View rootView) {
    // Holds the id of the lookup in progress, so it names the missing view if the block is left
    // early.
    int id;
    // The first failed lookup breaks out to the error path; the later lookups are not attempted.
    missingId: {
      id = R.id.ea;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.hg;
      ConstraintLayout clSbLookWorn = ViewBindings.findChildViewById(rootView, id);
      if (clSbLookWorn == null) {
        break missingId;
      }

      id = R.id.rs;
      AppCompatImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.a21;
      // R.id.a21 is also used in the fans and follow layouts; the search covers only views under
      // this root, so the same id in other layouts does not interfere.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.a4y;
      // Any view of another type under R.id.a4y fails with ClassCastException on this assignment
      // rather than being reported as missing.
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.ad8;
      TextView tvSbLookMe = ViewBindings.findChildViewById(rootView, id);
      if (tvSbLookMe == null) {
        break missingId;
      }

      // The cast requires R.layout.fe's root to be a ConstraintLayout.
      return new FmHomeAreaBinding((ConstraintLayout) rootView, btnConfirm, clSbLookWorn, ivLock,
          recyclerView, smartRefreshLayout, tvSbLookMe);
    }
    // getResourceName gives the full package:type/entry name of whichever id failed, so the
    // exception identifies the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
