/*
 * Holds typed references to a FrameLayout root and its single text view from layout R.layout.aw.
 * inflate builds the tree, and bind checks for the text view before constructing the binding,
 * throwing a NullPointerException naming R.id.a_3 if it is absent.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdapterItemCallRoomMsgTipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvContent;

  private AdapterItemCallRoomMsgTipsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so the root is detached and has no container layout params.
   */
  @NonNull
  public static AdapterItemCallRoomMsgTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemCallRoomMsgTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.aw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemCallRoomMsgTipsBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id at the view that is missing.
    int id;
    missingId: {
      id = R.id.a_3;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Unlike the ConstraintLayout bindings in this package, the root is cast to FrameLayout, so
      // a tree with another root type throws ClassCastException here.
      return new AdapterItemCallRoomMsgTipsBinding((FrameLayout) rootView, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
