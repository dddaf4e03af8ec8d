/*
 * Binds the text message item. It has a ConstraintLayout root with six required children: charm
 * and wealth tag views, a content FrameLayout, and content, nickname and translation text views.
 * Both inflate overloads create the tree and delegate to bind. bind finds each child in a fixed
 * order and returns a wrapper holding them, or throws naming the first missing id.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.cylatix.syveza.chatroom.view.CharmTagView;
import app.cylatix.syveza.chatroom.view.WealthTagView;
import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdapterItemLiveRoomMsgTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CharmTagView charmTagView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTranslate;

  @NonNull
  public final WealthTagView wealthTagView;

  private AdapterItemLiveRoomMsgTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull CharmTagView charmTagView, @NonNull FrameLayout content,
      @NonNull TextView tvContent, @NonNull TextView tvNickname, @NonNull TextView tvTranslate,
      @NonNull WealthTagView wealthTagView) {
    this.rootView = rootView;
    this.charmTagView = charmTagView;
    this.content = content;
    this.tvContent = tvContent;
    this.tvNickname = tvNickname;
    this.tvTranslate = tvTranslate;
    this.wealthTagView = wealthTagView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemLiveRoomMsgTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemLiveRoomMsgTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, while a non-null parent still provides layout
    // params. The view is attached manually only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.adapter_item_live_room_msg_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemLiveRoomMsgTextBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view is reported by its resource name.
    int id;
    // break from any failed lookup jumps past the return, with id left at the failing lookup. The
    // error therefore names the first missing view in this order: charm tag, content, content
    // text, nickname, translation, wealth tag.
    missingId: {
      id = R.id.charm_tag_view;
      CharmTagView charmTagView = ViewBindings.findChildViewById(rootView, id);
      if (charmTagView == null) {
        break missingId;
      }

      // Unlike the other ids, this one is read from an imported library's R class, not the app's
      // R. The lookup matches whichever view in this layout carries that resource id.
      id = com.yalantis.ucrop.R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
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

      id = R.id.tv_translate;
      TextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      id = R.id.wealth_tag_view;
      WealthTagView wealthTagView = ViewBindings.findChildViewById(rootView, id);
      if (wealthTagView == null) {
        break missingId;
      }

      // Constructor arguments follow lookup order. The root cast happens last, so a wrong root
      // type shows up as ClassCastException only after every child is found.
      return new AdapterItemLiveRoomMsgTextBinding((ConstraintLayout) rootView, charmTagView,
          content, tvContent, tvNickname, tvTranslate, wealthTagView);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
