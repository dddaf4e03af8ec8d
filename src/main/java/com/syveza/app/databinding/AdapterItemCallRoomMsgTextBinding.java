/*
 * Holds typed references to the root ConstraintLayout and six children of layout R.layout.av: a
 * CharmTagView, a content FrameLayout, three text views and a WealthTagView. inflate builds the
 * tree and hands it to bind, which looks the children up in field order and constructs the binding
 * only if each is found, so no public field is null. The first id not found stops the lookups and
 * is named in a NullPointerException message.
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

public final class AdapterItemCallRoomMsgTextBinding implements ViewBinding {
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

  /**
   * Private; bind calls it only after all six lookups succeed.
   */
  private AdapterItemCallRoomMsgTextBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Passes no parent, so the root gets no container layout params and stays detached until the
   * caller adds getRoot().
   */
  @NonNull
  public static AdapterItemCallRoomMsgTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemCallRoomMsgTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent but never attaches; the add happens below only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.av, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemCallRoomMsgTextBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id at the first view that is missing.
    int id;
    missingId: {
      // Checked first, so if this view is absent the message names R.id.gc regardless of which
      // other views exist.
      id = R.id.gc;
      CharmTagView charmTagView = ViewBindings.findChildViewById(rootView, id);
      if (charmTagView == null) {
        break missingId;
      }

      // R in this file is app.alsavik.tr.R, so the content id is named through com.yalantis.ucrop.R
      // in full.
      id = com.yalantis.ucrop.R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.a_3;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.ac5;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.ae2;
      TextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      // A tree with every view except R.id.aw2 passes five lookups and fails here last, with the
      // message naming R.id.aw2.
      id = R.id.aw2;
      WealthTagView wealthTagView = ViewBindings.findChildViewById(rootView, id);
      if (wealthTagView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new AdapterItemCallRoomMsgTextBinding((ConstraintLayout) rootView, charmTagView, content,
          tvContent, tvNickname, tvTranslate, wealthTagView);
    }
    // getResourceName renders id as package:type/entry, or throws Resources.NotFoundException if
    // these resources do not define it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
