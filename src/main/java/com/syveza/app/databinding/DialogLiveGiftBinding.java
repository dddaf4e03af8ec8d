/*
 * Holds typed references to eight child views of one dialog layout, so callers skip repeated ID
 * lookups. An instance comes from bind, either called directly on a tree that is already inflated
 * or reached through inflate, which builds the tree from a layout resource first. bind looks up
 * each child by ID in a fixed order and throws on the first one that is absent, so a returned
 * binding has every field set. All fields are final, so the references never change after
 * construction.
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
import androidx.recyclerview.widget.RecyclerView;

import app.cylatix.syveza.chatroom.view.ChatRoomGiftSendView;
import app.cylatix.syveza.view.ChatRoomGiftComboView;
import app.cylatix.syveza.view.ChatRoomLuckyGiftResultAnimView;
import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogLiveGiftBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChatRoomGiftComboView giftComboView;

  @NonNull
  public final AppCompatImageView ivCoin;

  @NonNull
  public final ChatRoomLuckyGiftResultAnimView luckyGiftAnimContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ChatRoomGiftSendView sendView;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvLuckyReward;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check.
   */
  private DialogLiveGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChatRoomGiftComboView giftComboView, @NonNull AppCompatImageView ivCoin,
      @NonNull ChatRoomLuckyGiftResultAnimView luckyGiftAnimContainer,
      @NonNull RecyclerView recyclerView, @NonNull ChatRoomGiftSendView sendView,
      @NonNull TextView tvCoin, @NonNull TextView tvGift, @NonNull TextView tvLuckyReward) {
    this.rootView = rootView;
    this.giftComboView = giftComboView;
    this.ivCoin = ivCoin;
    this.luckyGiftAnimContainer = luckyGiftAnimContainer;
    this.recyclerView = recyclerView;
    this.sendView = sendView;
    this.tvCoin = tvCoin;
    this.tvGift = tvGift;
    this.tvLuckyReward = tvLuckyReward;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params for the root
    // from parent while still returning the layout's own root, which bind needs. Attaching here
    // would return parent instead.
    View root = inflater.inflate(R.layout.dz, parent, false);
    // When this is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveGiftBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.nf;
      // Searches the children of rootView, not rootView itself. If a view with this ID has another
      // class, the assignment throws ClassCastException before the null check runs.
      ChatRoomGiftComboView giftComboView = ViewBindings.findChildViewById(rootView, id);
      if (giftComboView == null) {
        break missingId;
      }

      id = R.id.qp;
      AppCompatImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.w6;
      ChatRoomLuckyGiftResultAnimView luckyGiftAnimContainer = ViewBindings.findChildViewById(rootView, id);
      if (luckyGiftAnimContainer == null) {
        break missingId;
      }

      id = R.id.a21;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.a4j;
      ChatRoomGiftSendView sendView = ViewBindings.findChildViewById(rootView, id);
      if (sendView == null) {
        break missingId;
      }

      id = R.id.a9z;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.aa5;
      TextView tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.abh;
      TextView tvLuckyReward = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckyReward == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new DialogLiveGiftBinding((ConstraintLayout) rootView, giftComboView, ivCoin,
          luckyGiftAnimContainer, recyclerView, sendView, tvCoin, tvGift, tvLuckyReward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
