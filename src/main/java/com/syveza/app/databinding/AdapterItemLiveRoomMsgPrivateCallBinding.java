/*
 * Binds the private call message item. It has a ConstraintLayout root with five required children:
 * a charm tag view, a tag LinearLayout, content and nickname text views, and a wealth tag view.
 * inflate builds the tree from the layout resource and delegates to bind. bind looks the children
 * up in a fixed order. It either returns a wrapper whose final fields hold them or throws, naming
 * the first one it could not find.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.cylatix.syveza.chatroom.view.CharmTagView;
import app.cylatix.syveza.chatroom.view.WealthTagView;
import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdapterItemLiveRoomMsgPrivateCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CharmTagView charmTagView;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final WealthTagView wealthTagView;

  private AdapterItemLiveRoomMsgPrivateCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull CharmTagView charmTagView, @NonNull LinearLayout llTag, @NonNull TextView tvContent,
      @NonNull TextView tvNickname, @NonNull WealthTagView wealthTagView) {
    this.rootView = rootView;
    this.charmTagView = charmTagView;
    this.llTag = llTag;
    this.tvContent = tvContent;
    this.tvNickname = tvNickname;
    this.wealthTagView = wealthTagView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemLiveRoomMsgPrivateCallBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemLiveRoomMsgPrivateCallBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while a non-null parent still supplies layout
    // params. Attaching happens below only on request.
    View root = inflater.inflate(R.layout.adapter_item_live_room_msg_private_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemLiveRoomMsgPrivateCallBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view is reported by its resource name.
    int id;
    // Any failed lookup leaves this labeled block through break. The return inside runs only when
    // all five lookups succeed. For example, if ll_tag is absent, charm_tag_view has already been
    // found and id holds ll_tag's value. The exception then names ll_tag even if later views are
    // missing too.
    missingId: {
      id = R.id.charm_tag_view;
      CharmTagView charmTagView = ViewBindings.findChildViewById(rootView, id);
      if (charmTagView == null) {
        break missingId;
      }

      id = R.id.ll_tag;
      LinearLayout llTag = ViewBindings.findChildViewById(rootView, id);
      if (llTag == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.wealth_tag_view;
      // Each typed assignment casts the found view. A view at this id that is not a WealthTagView
      // throws ClassCastException here rather than taking the missing-view path.
      WealthTagView wealthTagView = ViewBindings.findChildViewById(rootView, id);
      if (wealthTagView == null) {
        break missingId;
      }

      // The root is cast last, so a non-ConstraintLayout root is detected only after every child
      // is found.
      return new AdapterItemLiveRoomMsgPrivateCallBinding((ConstraintLayout) rootView, charmTagView,
          llTag, tvContent, tvNickname, wealthTagView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
