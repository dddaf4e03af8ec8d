/*
 * Binds a payment-channel row, R.layout.ap: a FrameLayout root wrapping a ConstraintLayout
 * container, a pay-type image, a channel name, a price text and a save text. inflate builds the
 * tree and passes it to bind, which resolves five children by id and returns them together. A
 * failed lookup makes bind throw, naming the missing view, so a returned binding never has a null
 * field.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

/**
 * Buy coupon channel
 */
public final class AdapterItemBuyCouponChannelBinding implements ViewBinding {
  /**
   * The FrameLayout root returned by getRoot. The ConstraintLayout in the content field is a child
   * of it, not the root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView ivRechargePayType;

  @NonNull
  public final AppCompatTextView tvRechargePayTypeChannelName;

  @NonNull
  public final TextView tvRechargePayTypePrice;

  @NonNull
  public final AppCompatTextView tvRechargePayTypeSave;

  /**
   * Private; instances exist only after bind has found all five views.
   */
  private AdapterItemBuyCouponChannelBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout content, @NonNull AppCompatImageView ivRechargePayType,
      @NonNull AppCompatTextView tvRechargePayTypeChannelName,
      @NonNull TextView tvRechargePayTypePrice, @NonNull AppCompatTextView tvRechargePayTypeSave) {
    this.rootView = rootView;
    this.content = content;
    this.ivRechargePayType = ivRechargePayType;
    this.tvRechargePayTypeChannelName = tvRechargePayTypeChannelName;
    this.tvRechargePayTypePrice = tvRechargePayTypePrice;
    this.tvRechargePayTypeSave = tvRechargePayTypeSave;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemBuyCouponChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemBuyCouponChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the FrameLayout root that bind expects. The
    // parent still shapes the root's layout params. When attachToParent is true, addView runs on
    // parent, so it must be non-null.
    View root = inflater.inflate(R.layout.ap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemBuyCouponChannelBinding bind(@NonNull View rootView) {
    // Resolve each required child; on the first missing one, report its resource name.
    int id;
    // A null result at any step breaks here, and id then holds the resource that was not found.
    // For example, a missing price text leaves id at R.id.ad0.
    missingId: {
      // The container id is taken from the uCrop library's R class rather than the app's own R.
      // The layout must therefore declare a view under that library resource id for this lookup to
      // succeed.
      id = com.yalantis.ucrop.R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.sc;
      AppCompatImageView ivRechargePayType = ViewBindings.findChildViewById(rootView, id);
      if (ivRechargePayType == null) {
        break missingId;
      }

      id = R.id.acz;
      AppCompatTextView tvRechargePayTypeChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargePayTypeChannelName == null) {
        break missingId;
      }

      id = R.id.ad0;
      TextView tvRechargePayTypePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargePayTypePrice == null) {
        break missingId;
      }

      id = R.id.ad1;
      AppCompatTextView tvRechargePayTypeSave = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargePayTypeSave == null) {
        break missingId;
      }

      // Reached after all five lookups succeed. The cast requires the view given to bind to be a
      // FrameLayout.
      return new AdapterItemBuyCouponChannelBinding((FrameLayout) rootView, content,
          ivRechargePayType, tvRechargePayTypeChannelName, tvRechargePayTypePrice,
          tvRechargePayTypeSave);
    }
    // The resource name of the failing id goes into the message. For the first lookup, that is the
    // uCrop library's content id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
