/*
 * Binds a layout with a ConstraintLayout root and two TextView children. bind resolves them either
 * after inflate or on a tree supplied by the caller, and both must be present before an instance
 * is built.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdapterItemChatRoomMemberInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * image is declared and looked up as a TextView, so the layout view under R.id.oh must be a
   * TextView or subclass.
   */
  @NonNull
  public final TextView image;

  @NonNull
  public final TextView tvNickName;

  private AdapterItemChatRoomMemberInBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView image, @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.image = image;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemChatRoomMemberInBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout params are not derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemChatRoomMemberInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.b7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemChatRoomMemberInBinding bind(@NonNull View rootView) {
    // Kept current so the error path knows which of the two ids failed; if R.id.oh resolves but
    // R.id.ac4 does not, the message names R.id.ac4.
    int id;
    missingId: {
      id = R.id.oh;
      TextView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ac4;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      return new AdapterItemChatRoomMemberInBinding((ConstraintLayout) rootView, image, tvNickName);
    }
    // Reachable only by a break, which means at least one of the two views is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
