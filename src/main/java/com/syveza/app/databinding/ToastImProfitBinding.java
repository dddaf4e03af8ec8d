/*
 * Wraps one inflated layout whose root is a ConstraintLayout and exposes one image view and two
 * text views inside it as final fields. Callers either call inflate, which builds the view tree
 * from R.layout.ku and hands it to bind, or call bind directly on an existing tree. bind resolves
 * the three children by id in a fixed order and runs the private constructor only after all three
 * are found.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToastImProfitBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivChatProfit;

  public final TextView tvChatProfit;

  public final TextView tvChatProfitDiamond;

  /**
   * Private so that every instance comes from bind, which has already checked that none of the
   * three views is null.
   */
  private ToastImProfitBinding(ConstraintLayout rootView,
      ImageView ivChatProfit, TextView tvChatProfit,
      TextView tvChatProfitDiamond) {
    this.rootView = rootView;
    this.ivChatProfit = ivChatProfit;
    this.tvChatProfit = tvChatProfit;
    this.tvChatProfitDiamond = tvChatProfitDiamond;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ToastImProfitBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ToastImProfitBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so parent only supplies layout
    // params; the addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToastImProfitBinding bind(View rootView) {
    // Remembers the id of the first missing child for the error message.
    int id;
    missingId: {
      id = R.id.qk;
      ImageView ivChatProfit = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChatProfit == null) {
        break missingId;
      }

      id = R.id.a9v;
      TextView tvChatProfit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChatProfit == null) {
        break missingId;
      }

      id = R.id.a9w;
      TextView tvChatProfitDiamond = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChatProfitDiamond == null) {
        break missingId;
      }

      return new ToastImProfitBinding((ConstraintLayout) rootView, ivChatProfit, tvChatProfit,
          tvChatProfitDiamond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
