/*
 * Binds the follow-notification row, R.layout.al, whose root is a LinearLayout holding an avatar
 * image, an image under R.id.a2s, a name, a time and a tips text. inflate produces the tree and
 * delegates to bind, which resolves five children by id in a fixed order. bind returns a fully
 * populated, unchanging instance or throws naming the first missing child.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

/**
 * Interaction / Follow
 */
public final class AdapterInteractionFollowBinding implements ViewBinding {
  /**
   * The root is a LinearLayout here, unlike the ConstraintLayout root of the other interaction
   * rows, so getRoot returns that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a plain AppCompatImageView despite the civ prefix; bind looks it up with that
   * type.
   */
  @NonNull
  public final AppCompatImageView civAvatar;

  @NonNull
  public final AppCompatImageView rllThread;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final AppCompatTextView tvTips;

  /**
   * Called only from bind, once all five views are known to exist.
   */
  private AdapterInteractionFollowBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView civAvatar, @NonNull AppCompatImageView rllThread,
      @NonNull AppCompatTextView tvName, @NonNull TextView tvTime,
      @NonNull AppCompatTextView tvTips) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.rllThread = rllThread;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterInteractionFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given parent-specific
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterInteractionFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root. When attachToParent is true, the
    // root is added to parent by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.al, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterInteractionFollowBinding bind(@NonNull View rootView) {
    // Resolve each required child; on the first missing one, report its resource name.
    int id;
    // The break target for every failed lookup. The last value assigned to id identifies which
    // view is missing. For example, a layout lacking the time view breaks with id equal to
    // R.id.adp.
    missingId: {
      id = R.id.gl;
      AppCompatImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.a2s;
      AppCompatImageView rllThread = ViewBindings.findChildViewById(rootView, id);
      if (rllThread == null) {
        break missingId;
      }

      id = R.id.ac3;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.adp;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.ads;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The view given to bind must be a LinearLayout
      // for the cast to work.
      return new AdapterInteractionFollowBinding((LinearLayout) rootView, civAvatar, rllThread,
          tvName, tvTime, tvTips);
    }
    // Reports the failing view by its resource name, not its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
