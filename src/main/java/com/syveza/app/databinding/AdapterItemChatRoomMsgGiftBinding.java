/*
 * Collects four child views of one inflated layout into a holder: two TextViews and two
 * app-specific views, a CharmTagView and a WealthTagView. inflate builds the tree and passes it to
 * bind, and bind can also wrap a tree inflated elsewhere. Each child is looked up once in a fixed
 * order, and any miss aborts with an exception naming the id.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.cylatix.syveza.chatroom.view.CharmTagView;
import app.cylatix.syveza.chatroom.view.WealthTagView;
import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdapterItemChatRoomMsgGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed with app view classes, so a view under R.id.gc or R.id.aw2 of any other class makes bind
   * throw ClassCastException at the assignment.
   */
  @NonNull
  public final CharmTagView charmTagView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final WealthTagView wealthTagView;

  private AdapterItemChatRoomMsgGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull CharmTagView charmTagView, @NonNull TextView tvContent,
      @NonNull TextView tvNickname, @NonNull WealthTagView wealthTagView) {
    this.rootView = rootView;
    this.charmTagView = charmTagView;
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
  public static AdapterItemChatRoomMsgGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent; attachToParent is false, so addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemChatRoomMsgGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params for that container;
    // the root stays detached until addView.
    View root = inflater.inflate(R.layout.b8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemChatRoomMsgGiftBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the error path below reports the one that failed.
    int id;
    missingId: {
      id = R.id.gc;
      CharmTagView charmTagView = ViewBindings.findChildViewById(rootView, id);
      if (charmTagView == null) {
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

      id = R.id.aw2;
      WealthTagView wealthTagView = ViewBindings.findChildViewById(rootView, id);
      if (wealthTagView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root cast adds one more requirement, that
      // the root be a ConstraintLayout.
      return new AdapterItemChatRoomMsgGiftBinding((ConstraintLayout) rootView, charmTagView,
          tvContent, tvNickname, wealthTagView);
    }
    // getResourceName gives the full name of the missing id for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
