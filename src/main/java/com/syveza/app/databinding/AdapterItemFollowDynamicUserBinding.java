/*
 * Wraps the views of layout bl: a ConstraintLayout root with an avatar image, a CircleImageView
 * border, a tag image and a nickname text view. Inflation goes through inflate into bind, which
 * resolves the four ids in sequence. The first id with no matching view stops the sequence and
 * becomes the subject of a NullPointerException. Only a full match reaches the private
 * constructor.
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

import com.base.common.view.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdapterItemFollowDynamicUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAvatar;

  /**
   * Typed as CircleImageView, so the view under id q9 must be that class or a subclass for the
   * cast in bind to succeed.
   */
  @NonNull
  public final CircleImageView ivAvatarBorder;

  @NonNull
  public final AppCompatImageView ivTag;

  @NonNull
  public final TextView tvNickName;

  private AdapterItemFollowDynamicUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAvatar, @NonNull CircleImageView ivAvatarBorder,
      @NonNull AppCompatImageView ivTag, @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivAvatarBorder = ivAvatarBorder;
    this.ivTag = ivTag;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemFollowDynamicUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemFollowDynamicUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. Attaching happens afterward and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemFollowDynamicUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // ivAvatar here is read from id ti, while AdapterItemFollowBinding reads its ivAvatar from q4.
    // Each binding maps its field names to its own layout's ids, so the ids cannot be copied
    // between bindings. If ti resolves but q9 does not, the exception names q9.
    missingId: {
      id = R.id.ti;
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.q9;
      CircleImageView ivAvatarBorder = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBorder == null) {
        break missingId;
      }

      id = R.id.st;
      AppCompatImageView ivTag = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.ac4;
      TextView tvNickName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new AdapterItemFollowDynamicUserBinding((ConstraintLayout) rootView, ivAvatar,
          ivAvatarBorder, ivTag, tvNickName);
    }
    // id still holds the failed lookup's id, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
