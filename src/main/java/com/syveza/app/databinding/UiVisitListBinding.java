/*
 * Inflates R.layout.lx, or binds an existing view, into a ConstraintLayout root with six required
 * children. The children include a RealtimeBlurView and a SmartRefreshLayout from third-party
 * libraries, along with a RecyclerView, a nested ConstraintLayout and two TextViews. bind checks
 * the ids in declaration order and builds the binding only when all six resolve. Otherwise it
 * throws a NullPointerException naming the first missing id. The references are final and point
 * into the inflated tree.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.alsavik.tr.R;

import com.github.mmin18.widget.RealtimeBlurView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UiVisitListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ConstraintLayout clSbLookWorn;

  @NonNull
  public final RealtimeBlurView rbvDynamic;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvSbLookMe;

  private UiVisitListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnConfirm,
      @NonNull ConstraintLayout clSbLookWorn, @NonNull RealtimeBlurView rbvDynamic,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvSbLookMe) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.clSbLookWorn = clSbLookWorn;
    this.rbvDynamic = rbvDynamic;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvSbLookMe = tvSbLookMe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiVisitListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiVisitListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root and not the parent. When attachment is
    // requested, addView attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.lx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiVisitListBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw after this block, and id keeps the failing value. For
    // example, if only the RecyclerView is absent, the first three lookups pass and the message
    // names R.id.a21.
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

      id = R.id.a1u;
      RealtimeBlurView rbvDynamic = ViewBindings.findChildViewById(rootView, id);
      if (rbvDynamic == null) {
        break missingId;
      }

      // R.id.a21 is also the RecyclerView id in UiWalletRecordBinding. Each search is confined to
      // its own root, so this is not a conflict.
      id = R.id.a21;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Here the SmartRefreshLayout is a child found by id. In UiWalletRecordBinding it is the
      // root itself, which findChildViewById cannot return.
      id = R.id.a4y;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.ad8;
      TextView tvSbLookMe = ViewBindings.findChildViewById(rootView, id);
      if (tvSbLookMe == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout and throws ClassCastException if the layout root is any
      // other class.
      return new UiVisitListBinding((ConstraintLayout) rootView, btnConfirm, clSbLookWorn,
          rbvDynamic, recyclerView, smartRefreshLayout, tvSbLookMe);
    }
    // getResourceName gives the full resource name of the failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
