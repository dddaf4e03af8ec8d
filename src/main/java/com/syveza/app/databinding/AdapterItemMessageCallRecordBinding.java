/*
 * Binds a call record row in the message list. It has a ConstraintLayout root with seven required
 * children: charm and wealth tag views, an avatar image, an SVGA call type image, and stats, time
 * and name text views. The inflate overloads create the tree from the layout resource and pass it
 * to bind. bind resolves every child in a fixed order and returns a wrapper whose final fields
 * hold them. If any child is absent, it throws naming the first missing id.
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

import app.cylatix.syveza.chatroom.view.CharmTagView;
import app.cylatix.syveza.chatroom.view.WealthTagView;
import app.alsavik.tr.R;

import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are set once in the private constructor, which only bind calls. An instance therefore
 * always holds non-null views from a single tree.
 */
public final class AdapterItemMessageCallRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CharmTagView charmTagView;

  @NonNull
  public final AppCompatImageView civAvatar;

  @NonNull
  public final SVGAImageView ivCallType;

  @NonNull
  public final TextView tvCallStats;

  @NonNull
  public final TextView tvCallTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final WealthTagView wealthTagView;

  private AdapterItemMessageCallRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull CharmTagView charmTagView, @NonNull AppCompatImageView civAvatar,
      @NonNull SVGAImageView ivCallType, @NonNull TextView tvCallStats, @NonNull TextView tvCallTime,
      @NonNull TextView tvName, @NonNull WealthTagView wealthTagView) {
    this.rootView = rootView;
    this.charmTagView = charmTagView;
    this.civAvatar = civAvatar;
    this.ivCallType = ivCallType;
    this.tvCallStats = tvCallStats;
    this.tvCallTime = tvCallTime;
    this.tvName = tvName;
    this.wealthTagView = wealthTagView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemMessageCallRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemMessageCallRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so a non-null parent only provides layout params. When
    // attachToParent is true, the view is added here, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_item_message_call_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemMessageCallRecordBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block with id still set to the view that was missing. The
    // return at the end of the block runs only when all seven lookups succeed.
    missingId: {
      id = R.id.charm_tag_view;
      CharmTagView charmTagView = ViewBindings.findChildViewById(rootView, id);
      if (charmTagView == null) {
        break missingId;
      }

      id = R.id.civ_avatar;
      AppCompatImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.iv_call_type;
      // The result is cast to SVGAImageView on assignment. A view of another class at this id
      // throws ClassCastException here instead of reaching the missing-view error.
      SVGAImageView ivCallType = ViewBindings.findChildViewById(rootView, id);
      if (ivCallType == null) {
        break missingId;
      }

      id = R.id.tv_call_stats;
      TextView tvCallStats = ViewBindings.findChildViewById(rootView, id);
      if (tvCallStats == null) {
        break missingId;
      }

      id = R.id.tv_call_time;
      TextView tvCallTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCallTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.wealth_tag_view;
      WealthTagView wealthTagView = ViewBindings.findChildViewById(rootView, id);
      if (wealthTagView == null) {
        break missingId;
      }

      // The root cast comes after all seven lookups. A layout with every child but a
      // non-ConstraintLayout root fails here with ClassCastException.
      return new AdapterItemMessageCallRecordBinding((ConstraintLayout) rootView, charmTagView,
          civAvatar, ivCallType, tvCallStats, tvCallTime, tvName, wealthTagView);
    }
    // For example, if tv_call_time is missing, charm tag through call stats have been found and id
    // equals tv_call_time. The message then names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
