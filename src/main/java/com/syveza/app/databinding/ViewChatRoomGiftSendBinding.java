/*
 * Binds layout R.layout.m3, a ConstraintLayout holding a TextView (btnSend) and a RecyclerView.
 * inflate creates the tree and passes it to bind, which looks up both children in turn and throws,
 * naming the missing one, if either is absent.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewChatRoomGiftSendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final RecyclerView recyclerView;

  private ViewChatRoomGiftSendBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSend, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatRoomGiftSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatRoomGiftSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The view is added to parent below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.m3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatRoomGiftSendBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If R.id.f8 resolves but R.id.a21 does not, the break
    // leaves id at R.id.a21, and that is the name reported.
    missingId: {
      id = R.id.f8;
      // ViewLiveInputBinding binds the same R.id.f8 as a FrameLayout. Each lookup searches only
      // under the given rootView, so each layout gets its own view, but here that view must be a
      // TextView or the cast throws.
      TextView btnSend = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.a21;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast requires the layout's top-level view to be a ConstraintLayout.
      return new ViewChatRoomGiftSendBinding((ConstraintLayout) rootView, btnSend, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
