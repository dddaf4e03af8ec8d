/*
 * Binds a text-based row layout, R.layout.aj, with two circular avatars, a dynamic text, a name, a
 * time, a tips text and a divider view. It shares its inflate-then-bind flow with the other row
 * bindings: inflate produces the view tree, and bind resolves seven children by id before building
 * an immutable instance. A returned binding has every field filled, because a missing child makes
 * bind throw instead of returning.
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
 * Interaction / Dynamic / More / Text
 */
public final class AdapterInteractionDynamicMoreTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civLeftAvatar;

  @NonNull
  public final CircleImageView civRightAvatar;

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
   * Only bind calls this, after confirming each view exists.
   */
  private AdapterInteractionDynamicMoreTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civLeftAvatar, @NonNull CircleImageView civRightAvatar,
      @NonNull TextView tvDynamic, @NonNull AppCompatTextView tvName, @NonNull TextView tvTime,
      @NonNull AppCompatTextView tvTips, @NonNull View vLine) {
    this.rootView = rootView;
    this.civLeftAvatar = civLeftAvatar;
    this.civRightAvatar = civRightAvatar;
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
  public static AdapterInteractionDynamicMoreTextBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates to the three-argument overload with no parent and no attachment, so the caller
    // must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterInteractionDynamicMoreTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the call returns the inflated root itself, which bind
    // needs. Passing the parent still gives the root layout params suited to it. The explicit
    // addView below does the attaching, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.aj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterInteractionDynamicMoreTextBinding bind(@NonNull View rootView) {
    // Resolve each required child; on the first missing one, report its resource name.
    int id;
    // Lookups run in a fixed order: left avatar, right avatar, dynamic text, name, time, tips,
    // line. When several views are missing, only the first in this order is reported. Because id
    // is rewritten before each lookup, the value left after a break identifies the failing view.
    // For example, a missing tips view leaves id at R.id.ads.
    missingId: {
      id = R.id.gr;
      CircleImageView civLeftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civLeftAvatar == null) {
        break missingId;
      }

      id = R.id.gw;
      CircleImageView civRightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civRightAvatar == null) {
        break missingId;
      }

      // The only child here that is absent from the image variant bound in
      // AdapterInteractionDynamicMoreBinding. That class instead looks up an image with R.id.a2s
      // at this point.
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

      // Every local is non-null here. The root must be a ConstraintLayout for the cast to succeed.
      return new AdapterInteractionDynamicMoreTextBinding((ConstraintLayout) rootView,
          civLeftAvatar, civRightAvatar, tvDynamic, tvName, tvTime, tvTips, vLine);
    }
    // getResourceName turns the failing id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
