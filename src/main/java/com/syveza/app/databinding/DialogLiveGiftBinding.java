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
import app.alsavik.tr.R.ViewIds;

import bindingsupport.LayoutBinding;
import bindingsupport.LayoutBindings;

/**
 * Holds the views of the live gift dialog layout. Every field is non-null once an instance exists,
 * because bind never builds one while any view is absent.
 */
public final class DialogLiveGiftBinding implements LayoutBinding {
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
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built from it. Attaching is done
    // separately below, so one inflate call serves both cases.
    View root = inflater.inflate(R.layout.dz, parent, false);
    if (attachToParent) {
      // Passing true with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveGiftBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // The labeled block is left at the first lookup that returns null, so only the first missing
    // view, in this order, is reported. Later views go unchecked.
    missingId: {
      id = ViewIds.nf;
      ChatRoomGiftComboView giftComboView = LayoutBindings.findChildView(rootView, id);
      if (giftComboView == null) {
        break missingId;
      }

      id = ViewIds.qp;
      AppCompatImageView ivCoin = LayoutBindings.findChildView(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = ViewIds.w6;
      ChatRoomLuckyGiftResultAnimView luckyGiftAnimContainer = LayoutBindings.findChildView(rootView, id);
      if (luckyGiftAnimContainer == null) {
        break missingId;
      }

      id = ViewIds.a21;
      RecyclerView recyclerView = LayoutBindings.findChildView(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.a4j;
      ChatRoomGiftSendView sendView = LayoutBindings.findChildView(rootView, id);
      if (sendView == null) {
        break missingId;
      }

      id = ViewIds.a9z;
      TextView tvCoin = LayoutBindings.findChildView(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = ViewIds.aa5;
      TextView tvGift = LayoutBindings.findChildView(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      id = ViewIds.abh;
      TextView tvLuckyReward = LayoutBindings.findChildView(rootView, id);
      if (tvLuckyReward == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new DialogLiveGiftBinding((ConstraintLayout) rootView, giftComboView, ivCoin,
          luckyGiftAnimContainer, recyclerView, sendView, tvCoin, tvGift, tvLuckyReward);
    }
    // id still holds the lookup that failed, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
