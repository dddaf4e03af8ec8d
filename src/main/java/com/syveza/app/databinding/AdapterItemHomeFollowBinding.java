/*
 * Gives typed access to the 11 required children of item layout R.layout.bp under a
 * ConstraintLayout root. The inflate overloads build the tree and delegate to bind. bind finds
 * each child by id in a fixed order and either returns a fully populated instance or throws a
 * NullPointerException naming the first id it could not find. Ids such as R.id.btnCall, R.id.a6m
 * and R.id.afp are also looked up by other item bindings, but each binding casts to its own field
 * type, so the views behind a shared id may differ between layouts.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class AdapterItemHomeFollowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A FrameLayout here, while the same id is a LinearLayout in AdapterItemHomeDynamicBinding and
   * an SVGAImageView in AdapterItemHomeRecommendBinding; the cast in bind throws
   * ClassCastException if this layout uses another type.
   */
  @NonNull
  public final FrameLayout btnCall;

  @NonNull
  public final ImageView btnChat;

  @NonNull
  public final ImageView ivRegion;

  /**
   * Declared as a plain View, so any view type under R.id.u_ satisfies bind.
   */
  @NonNull
  public final View ivStatus;

  @NonNull
  public final AppCompatImageView rivHomeVideoRecommendAvatar;

  @NonNull
  public final LinearLayout statusView;

  @NonNull
  public final SVGAImageView svga;

  /**
   * Typed as LinearLayout rather than TextView, so callers get container methods only.
   */
  @NonNull
  public final LinearLayout tvLiveStatus;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvStatus;

  private AdapterItemHomeFollowBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnCall, @NonNull ImageView btnChat, @NonNull ImageView ivRegion,
      @NonNull View ivStatus, @NonNull AppCompatImageView rivHomeVideoRecommendAvatar,
      @NonNull LinearLayout statusView, @NonNull SVGAImageView svga,
      @NonNull LinearLayout tvLiveStatus, @NonNull TextView tvNickname, @NonNull TextView tvRegion,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnChat = btnChat;
    this.ivRegion = ivRegion;
    this.ivStatus = ivStatus;
    this.rivHomeVideoRecommendAvatar = rivHomeVideoRecommendAvatar;
    this.statusView = statusView;
    this.svga = svga;
    this.tvLiveStatus = tvLiveStatus;
    this.tvNickname = tvNickname;
    this.tvRegion = tvRegion;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemHomeFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the root is added with parent.addView
   * after inflation.
   */
  @NonNull
  public static AdapterItemHomeFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the result is the layout root that bind expects, not
    // parent.
    View root = inflater.inflate(R.layout.bp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemHomeFollowBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup jumps past the return to the throw, with id holding the failing id; if
    // R.id.e9 and R.id.add are both absent, the message names R.id.e9, because it is tried second
    // and the search stops there.
    missingId: {
      id = R.id.btnCall;
      FrameLayout btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.e9;
      ImageView btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.u8;
      ImageView ivRegion = ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      id = R.id.u_;
      View ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.a2f;
      AppCompatImageView rivHomeVideoRecommendAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivHomeVideoRecommendAvatar == null) {
        break missingId;
      }

      id = R.id.a65;
      LinearLayout statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.a6m;
      SVGAImageView svga = ViewBindings.findChildViewById(rootView, id);
      if (svga == null) {
        break missingId;
      }

      id = R.id.ab_;
      LinearLayout tvLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveStatus == null) {
        break missingId;
      }

      id = R.id.afp;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.afx;
      TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.add;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only after all 11 lookups succeed; the root cast can still throw
      // ClassCastException.
      return new AdapterItemHomeFollowBinding((ConstraintLayout) rootView, btnCall, btnChat,
          ivRegion, ivStatus, rivHomeVideoRecommendAvatar, statusView, svga, tvLiveStatus,
          tvNickname, tvRegion, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
