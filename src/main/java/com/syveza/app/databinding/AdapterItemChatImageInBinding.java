/*
 * Binds one incoming image chat row, inflated from R.layout.b2, exposing its bubble tail, image,
 * avatar and time as public final fields. inflate creates the row detached, attaches it only on
 * request and passes it to bind. bind finds the four children in order and builds the instance
 * through the private constructor, or throws naming the first missing id.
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

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdapterItemChatImageInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bubbleTail;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final TextView tvTime;

  private AdapterItemChatImageInBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bubbleTail, @NonNull AppCompatImageView image,
      @NonNull AppCompatImageView ivAvatar, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.bubbleTail = bubbleTail;
    this.image = image;
    this.ivAvatar = ivAvatar;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemChatImageInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemChatImageInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the row itself for bind to cast; parent may be null.
    View root = inflater.inflate(R.layout.b2, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemChatImageInBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.fu;
      AppCompatImageView bubbleTail = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (bubbleTail == null) {
        break missingId;
      }

      // This row requires no content id; the image id oh is the second lookup, and a missing image
      // is reported only if the bubble tail was found.
      id = R.id.oh;
      AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.q4;
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.adp;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new AdapterItemChatImageInBinding((ConstraintLayout) rootView, bubbleTail, image,
          ivAvatar, tvTime);
    }
    // id still names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
