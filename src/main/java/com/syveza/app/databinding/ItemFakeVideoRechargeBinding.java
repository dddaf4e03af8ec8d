/*
 * Wraps the item_fake_video_recharge layout: a LinearLayout root holding three TextViews,
 * tvFakeVideoPayGold, tvFakeVideoPayMoney and tvFakeVideoPaySave. The inflate overloads inflate
 * the layout and pass its root to bind. bind finds the three views in that order and throws at the
 * first one absent, so a returned instance has all three.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFakeVideoRechargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFakeVideoPayGold;

  @NonNull
  public final TextView tvFakeVideoPayMoney;

  @NonNull
  public final TextView tvFakeVideoPaySave;

  private ItemFakeVideoRechargeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFakeVideoPayGold, @NonNull TextView tvFakeVideoPayMoney,
      @NonNull TextView tvFakeVideoPaySave) {
    this.rootView = rootView;
    this.tvFakeVideoPayGold = tvFakeVideoPayGold;
    this.tvFakeVideoPayMoney = tvFakeVideoPayMoney;
    this.tvFakeVideoPaySave = tvFakeVideoPaySave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFakeVideoRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFakeVideoRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the return value as the layout root rather than the parent;
    // attaching afterwards then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_fake_video_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFakeVideoRechargeBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves it on the missing view. If only
    // tvFakeVideoPaySave is absent, the first two lookups succeed and the message names that third
    // ID.
    missingId: {
      id = R.id.tvFakeVideoPayGold;
      TextView tvFakeVideoPayGold = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFakeVideoPayGold == null) {
        break missingId;
      }

      id = R.id.tvFakeVideoPayMoney;
      TextView tvFakeVideoPayMoney = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFakeVideoPayMoney == null) {
        break missingId;
      }

      id = R.id.tvFakeVideoPaySave;
      TextView tvFakeVideoPaySave = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFakeVideoPaySave == null) {
        break missingId;
      }

      // The root must be a LinearLayout and each found view must be a TextView, or the casts throw
      // ClassCastException.
      return new ItemFakeVideoRechargeBinding((LinearLayout) rootView, tvFakeVideoPayGold,
          tvFakeVideoPayMoney, tvFakeVideoPaySave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
