/*
 * Binds a single-avatar text row, R.layout.ak, exposing one circular avatar, a dynamic text, a
 * name, a time, a tips text and a divider view. Instances are built through inflate, which
 * inflates the layout and passes its root to bind, or through bind on an existing view. bind
 * checks six children in turn and throws on the first one that cannot be found, so callers never
 * see a partially filled binding.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

import com.base.common.view.CircleImageView;

/**
 * Interaction / Dynamic / Text
 */
public final class AdapterInteractionDynamicTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final TextView tvDynamic;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final View vLine;

  /**
   * Reachable only through bind, which supplies views already checked for null.
   */
  private AdapterInteractionDynamicTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civAvatar, @NonNull TextView tvDynamic,
      @NonNull AppCompatTextView tvName, @NonNull TextView tvTime,
      @NonNull AppCompatTextView tvTips, @NonNull View vLine) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.tvDynamic = tvDynamic;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTips = tvTips;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterInteractionDynamicTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached. The caller is responsible for placing getRoot() in a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterInteractionDynamicTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the new root rather than the parent because attachToRoot is false. The
    // parent is still used to produce matching layout params. A true attachToParent then adds the
    // root by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.ak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterInteractionDynamicTextBinding bind(@NonNull View rootView) {
    // Resolve each required child; on the first missing one, report its resource name.
    int id;
    // Breaking out of this block skips the constructor. The id assigned last before the break
    // names the missing view. For example, if the dynamic text is absent, id is R.id.a_m when
    // control reaches the message below.
    missingId: {
      // Unlike the two-avatar layouts, which use R.id.gr and R.id.gw, this layout has a single
      // avatar under R.id.gl.
      id = R.id.gl;
      CircleImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.a_m;
      TextView tvDynamic = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamic == null) {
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

      id = R.id.aua;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // All six views were found. The root must be a ConstraintLayout or the cast throws.
      return new AdapterInteractionDynamicTextBinding((ConstraintLayout) rootView, civAvatar,
          tvDynamic, tvName, tvTime, tvTips, vLine);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
