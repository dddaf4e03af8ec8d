/*
 * Gives typed access to the five required children of item layout R.layout.bq under a
 * ConstraintLayout root. inflate builds the tree and passes its root to bind, which looks the
 * children up by id and either returns a complete instance or throws naming the first missing id.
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

import app.alsavik.tr.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class AdapterItemHomeNearbyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by R.id.q4, the id AdapterItemHomeDynamicBinding also uses for its ivAvatar, with the
   * same AppCompatImageView type.
   */
  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivChat;

  @NonNull
  public final SVGAImageView svga;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvNickName;

  private AdapterItemHomeNearbyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivChat,
      @NonNull SVGAImageView svga, @NonNull TextView tvDistance, @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivChat = ivChat;
    this.svga = svga;
    this.tvDistance = tvDistance;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemHomeNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the root itself only when attachToParent is true,
   * which then needs a non-null parent.
   */
  @NonNull
  public static AdapterItemHomeNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemHomeNearbyBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks past the return to the throw below; with both R.id.qj and R.id.ac4
    // missing, only R.id.qj is reported because it is checked earlier.
    missingId: {
      id = R.id.q4;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.qj;
      AppCompatImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.a6m;
      SVGAImageView svga = ViewBindings.findChildViewById(rootView, id);
      if (svga == null) {
        break missingId;
      }

      id = R.id.a_j;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.ac4;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      // The root cast runs after all five children are found, so a root of another type throws
      // ClassCastException rather than the missing-view exception.
      return new AdapterItemHomeNearbyBinding((ConstraintLayout) rootView, ivAvatar, ivChat, svga,
          tvDistance, tvNickName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
