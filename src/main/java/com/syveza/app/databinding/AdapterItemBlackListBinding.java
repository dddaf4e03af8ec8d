/*
 * Binds a list row, R.layout.ao, with an avatar image, a delete image, an id text and a name text
 * inside a ConstraintLayout root. The inflate overloads inflate the layout and delegate to bind,
 * which finds the four children by id. bind produces an instance with all fields set or throws;
 * the fields are final and never change afterwards.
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

/**
 * 用户：黑名单列表
 */
public final class AdapterItemBlackListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under R.id.q4, the same id AdapterItemActiveUserBinding uses for its avatar, though
   * here it is typed as AppCompatImageView.
   */
  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  /**
   * bind is the sole caller and passes only views it has already verified.
   */
  private AdapterItemBlackListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivDelete,
      @NonNull TextView tvId, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivDelete = ivDelete;
    this.tvId = tvId;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemBlackListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. Attaching getRoot() to a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives parent-specific layout params while
    // returning the root itself. The explicit addView requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemBlackListBinding bind(@NonNull View rootView) {
    // Resolve each required child; on the first missing one, report its resource name.
    int id;
    // Lookups go avatar, delete, id text, name. The first missing one is the one reported, because
    // id keeps the value set just before the failed lookup. For example, if both the id text and
    // the name are absent, only R.id.aau appears in the message.
    missingId: {
      id = R.id.q4;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tr;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.aau;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      // The name is bound as a plain TextView here, while the interaction rows bind the same
      // R.id.ac3 as an AppCompatTextView.
      id = R.id.ac3;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // All four lookups succeeded. The root must be a ConstraintLayout for the cast.
      return new AdapterItemBlackListBinding((ConstraintLayout) rootView, ivAvatar, ivDelete, tvId,
          tvName);
    }
    // Builds the exception message from the failing view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
