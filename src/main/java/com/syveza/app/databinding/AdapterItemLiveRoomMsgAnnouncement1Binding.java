/*
 * Holds the views of an announcement list item whose FrameLayout root contains one required
 * TextView. Both inflate overloads build the view tree and pass it to bind, which is also the
 * entry point for a view inflated elsewhere. bind returns a wrapper that keeps the root and the
 * text view, or throws if the text view cannot be found.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdapterItemLiveRoomMsgAnnouncement1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvContent;

  private AdapterItemLiveRoomMsgAnnouncement1Binding(@NonNull FrameLayout rootView,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemLiveRoomMsgAnnouncement1Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemLiveRoomMsgAnnouncement1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater lets a non-null parent supply layout params without adding the
    // view. The view is added below only when asked, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.adapter_item_live_room_msg_announcement_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemLiveRoomMsgAnnouncement1Binding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a layout that has the text view but a non-FrameLayout
      // root fails here with ClassCastException.
      return new AdapterItemLiveRoomMsgAnnouncement1Binding((FrameLayout) rootView, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
