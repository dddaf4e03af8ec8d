/*
 * Binds the fm_message layout to typed fields for its nine child views, among them two
 * ConstraintLayout containers and a ViewPager2. Both inflate overloads create the tree and pass it
 * to bind. bind looks up each child in a fixed order, then either builds the binding or throws a
 * NullPointerException naming the first ID it could not find. The root returned by getRoot must be
 * a ConstraintLayout.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.alsavik.tr.R;

public final class FmMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView flMessageClear;

  @NonNull
  public final AppCompatImageView ivSystemMessage;

  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout tabCall;

  @NonNull
  public final ConstraintLayout tabMessage;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvSystemUnreadNum;

  /**
   * A ViewPager2 shows no pages until an adapter is set on it; this binding does not connect it to
   * the tab containers above.
   */
  @NonNull
  public final ViewPager2 vpMessage;

  /**
   * Private: only bind constructs it, after every lookup has returned non-null.
   */
  private FmMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView flMessageClear, @NonNull AppCompatImageView ivSystemMessage,
      @NonNull View line, @NonNull ConstraintLayout tabCall, @NonNull ConstraintLayout tabMessage,
      @NonNull TextView tvCall, @NonNull TextView tvMessage, @NonNull TextView tvSystemUnreadNum,
      @NonNull ViewPager2 vpMessage) {
    this.rootView = rootView;
    this.flMessageClear = flMessageClear;
    this.ivSystemMessage = ivSystemMessage;
    this.line = line;
    this.tabCall = tabCall;
    this.tabMessage = tabMessage;
    this.tvCall = tvCall;
    this.tvMessage = tvMessage;
    this.tvSystemUnreadNum = tvSystemUnreadNum;
    this.vpMessage = vpMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. The root is inflated detached and then,
   * if requested, added with addView, so bind always receives the inflated root.
   */
  @NonNull
  public static FmMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fm_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmMessageBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the throw, and id keeps the last ID tried. For
    // example, if vpMessage were absent, eight lookups would succeed and the message would end in
    // :id/vpMessage.
    missingId: {
      id = R.id.flMessageClear;
      AppCompatImageView flMessageClear = ViewBindings.findChildViewById(rootView, id);
      if (flMessageClear == null) {
        break missingId;
      }

      id = R.id.ivSystemMessage;
      AppCompatImageView ivSystemMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivSystemMessage == null) {
        break missingId;
      }

      // A plain View lookup, so a widget of any class with this ID satisfies it; the typed lookups
      // around it throw ClassCastException instead when the widget class differs.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tabCall;
      ConstraintLayout tabCall = ViewBindings.findChildViewById(rootView, id);
      if (tabCall == null) {
        break missingId;
      }

      id = R.id.tabMessage;
      ConstraintLayout tabMessage = ViewBindings.findChildViewById(rootView, id);
      if (tabMessage == null) {
        break missingId;
      }

      id = R.id.tvCall;
      TextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvSystemUnreadNum;
      TextView tvSystemUnreadNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemUnreadNum == null) {
        break missingId;
      }

      id = R.id.vpMessage;
      ViewPager2 vpMessage = ViewBindings.findChildViewById(rootView, id);
      if (vpMessage == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's outer element is not a
      // ConstraintLayout.
      return new FmMessageBinding((ConstraintLayout) rootView, flMessageClear, ivSystemMessage, line,
          tabCall, tabMessage, tvCall, tvMessage, tvSystemUnreadNum, vpMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
