/*
 * Holds typed references to the children of one row layout with two circular avatars, an image, a
 * name, a time, a tips text and a divider view. Either inflate overload inflates R.layout.ai and
 * hands the root to bind, or a caller runs bind on a view it already inflated. bind looks up all
 * seven children by id and either returns a populated instance or throws, so every public field of
 * a returned binding is non-null. Nothing is reassigned after construction.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

import com.base.common.view.CircleImageView;

/**
 * Interaction / Dynamic / More
 */
public final class AdapterInteractionDynamicMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civLeftAvatar;

  @NonNull
  public final CircleImageView civRightAvatar;

  @NonNull
  public final AppCompatImageView rllThread;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final View vLine;

  /**
   * Private, so instances come only from bind, which passes in views it has already checked for
   * null.
   */
  private AdapterInteractionDynamicMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civLeftAvatar, @NonNull CircleImageView civRightAvatar,
      @NonNull AppCompatImageView rllThread, @NonNull AppCompatTextView tvName,
      @NonNull TextView tvTime, @NonNull AppCompatTextView tvTips, @NonNull View vLine) {
    this.rootView = rootView;
    this.civLeftAvatar = civLeftAvatar;
    this.civRightAvatar = civRightAvatar;
    this.rllThread = rllThread;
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
  public static AdapterInteractionDynamicMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the XML root are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterInteractionDynamicMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with attachToRoot false lets the inflater build layout params
    // for that parent while still returning the inflated root rather than the parent. Attaching is
    // then done by hand. When attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterInteractionDynamicMoreBinding bind(@NonNull View rootView) {
    // Resolve each required child; on the first missing one, report its resource name.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the constructor and landing on
    // the error path. id is set before each lookup, so after a break it holds the id that failed.
    // For example, if the name view is absent, the break comes right after id is set to R.id.ac3,
    // and the message names that resource.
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

      id = R.id.aua;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view. The cast requires the view passed to
      // bind to be a ConstraintLayout, otherwise it throws ClassCastException.
      return new AdapterInteractionDynamicMoreBinding((ConstraintLayout) rootView, civLeftAvatar,
          civRightAvatar, rllThread, tvName, tvTime, tvTips, vLine);
    }
    // Converts the numeric id into its full resource name for the message. The exception is a
    // NullPointerException even though the cause is a view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
