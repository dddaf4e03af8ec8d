/*
 * Binds layout R.layout.lo, a ConstraintLayout root holding a SwitchButton and a TextView, into
 * one object with final references to both. inflate creates the tree and passes its root to bind.
 * bind looks the two views up in order and throws if either is absent, so a returned instance
 * always has both.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

import com.syveza.app.mvp.view.SwitchButton;

public final class UiPrivacySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchButton sbShowSocialInfo;

  @NonNull
  public final TextView tvPrivacySetInfo;

  private UiPrivacySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchButton sbShowSocialInfo, @NonNull TextView tvPrivacySetInfo) {
    this.rootView = rootView;
    this.sbShowSocialInfo = sbShowSocialInfo;
    this.tvPrivacySetInfo = tvPrivacySetInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but attached by hand, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.lo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPrivacySettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id set to that view's id.
    int id;
    // The switch is looked up first, so when both views are missing the message names R.id.a3s,
    // not R.id.acg.
    missingId: {
      id = R.id.a3s;
      // The generic lookup casts to SwitchButton on assignment; a different view class under this
      // id raises ClassCastException rather than the missing-view exception.
      SwitchButton sbShowSocialInfo = ViewBindings.findChildViewById(rootView, id);
      if (sbShowSocialInfo == null) {
        break missingId;
      }

      id = R.id.acg;
      TextView tvPrivacySetInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacySetInfo == null) {
        break missingId;
      }

      // Casting the root means the layout's top element must be a ConstraintLayout, or
      // ClassCastException is thrown here.
      return new UiPrivacySettingBinding((ConstraintLayout) rootView, sbShowSocialInfo,
          tvPrivacySetInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
