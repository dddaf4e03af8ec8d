/*
 * Wraps one list-row layout whose root is a LinearLayout holding four text views, giving each a
 * typed final field. The inflate overloads build the tree and call bind, which resolves the four
 * text views by id in order and throws a NullPointerException naming the first one missing. All
 * ids come from app.alsavik.tr.R.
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

public final class AdapterItemWalletRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvWalletAmount;

  @NonNull
  public final TextView tvWalletDesc;

  @NonNull
  public final TextView tvWalletTime;

  @NonNull
  public final TextView tvWalletTitle;

  private AdapterItemWalletRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvWalletAmount, @NonNull TextView tvWalletDesc,
      @NonNull TextView tvWalletTime, @NonNull TextView tvWalletTitle) {
    this.rootView = rootView;
    this.tvWalletAmount = tvWalletAmount;
    this.tvWalletDesc = tvWalletDesc;
    this.tvWalletTime = tvWalletTime;
    this.tvWalletTitle = tvWalletTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemWalletRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemWalletRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters because attachToRoot is false. Attaching is done by
    // the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.co, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemWalletRecordBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out with id at the failing id. For example, a row lacking
    // tvWalletTime leaves id at R.id.aek, and the title lookup is skipped.
    missingId: {
      id = R.id.aef;
      TextView tvWalletAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletAmount == null) {
        break missingId;
      }

      id = R.id.aeg;
      TextView tvWalletDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletDesc == null) {
        break missingId;
      }

      id = R.id.aek;
      TextView tvWalletTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletTime == null) {
        break missingId;
      }

      id = R.id.ael;
      TextView tvWalletTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of any other type throws
      // ClassCastException after the lookups pass.
      return new AdapterItemWalletRecordBinding((LinearLayout) rootView, tvWalletAmount, tvWalletDesc,
          tvWalletTime, tvWalletTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
