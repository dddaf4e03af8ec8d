/*
 * Binds a layout whose root is a LinearLayout holding image views, text views and a button-like
 * TextView. inflate builds the tree from the layout and passes its root to bind. bind resolves the
 * six children in field order and constructs the binding only when all of them are present. The
 * first absent child ends bind with a NullPointerException carrying that child's resource name.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

import com.syveza.app.mvp.view.HeadRadiuImageView;

public final class AdapterImCustomMapsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView btnMapsAllow;

  /**
   * Typed as the app's HeadRadiuImageView; if the layout declares another class under this ID, the
   * typed assignment in bind throws ClassCastException.
   */
  public final HeadRadiuImageView civLeftAvatar;

  public final AppCompatImageView ivMaps;

  public final TextView tvIMTime;

  public final TextView tvMapsAddress;

  public final TextView tvMapsTips;

  private AdapterImCustomMapsBinding(LinearLayout rootView,
      TextView btnMapsAllow, HeadRadiuImageView civLeftAvatar,
      AppCompatImageView ivMaps, TextView tvIMTime,
      TextView tvMapsAddress, TextView tvMapsTips) {
    this.rootView = rootView;
    this.btnMapsAllow = btnMapsAllow;
    this.civLeftAvatar = civLeftAvatar;
    this.ivMaps = ivMaps;
    this.tvIMTime = tvIMTime;
    this.tvMapsAddress = tvMapsAddress;
    this.tvMapsTips = tvMapsTips;
  }

  /**
   * Returns the LinearLayout root itself, which is the view a caller adds to a parent or hands to
   * a holder.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AdapterImCustomMapsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params even when not attaching; with attachToParent true it must be
   * non-null.
   */
  public static AdapterImCustomMapsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_im_custom_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterImCustomMapsBinding bind(View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnMapsAllow;
      TextView btnMapsAllow = ViewBindings.findChildViewById(rootView, R.id.btnMapsAllow);
      if (btnMapsAllow == null) {
        break missingId;
      }

      id = R.id.civLeftAvatar;
      HeadRadiuImageView civLeftAvatar = ViewBindings.findChildViewById(rootView, R.id.civLeftAvatar);
      if (civLeftAvatar == null) {
        break missingId;
      }

      id = R.id.ivMaps;
      AppCompatImageView ivMaps = ViewBindings.findChildViewById(rootView, R.id.ivMaps);
      if (ivMaps == null) {
        break missingId;
      }

      id = R.id.tvIMTime;
      TextView tvIMTime = ViewBindings.findChildViewById(rootView, R.id.tvIMTime);
      if (tvIMTime == null) {
        break missingId;
      }

      id = R.id.tvMapsAddress;
      TextView tvMapsAddress = ViewBindings.findChildViewById(rootView, R.id.tvMapsAddress);
      if (tvMapsAddress == null) {
        break missingId;
      }

      id = R.id.tvMapsTips;
      TextView tvMapsTips = ViewBindings.findChildViewById(rootView, R.id.tvMapsTips);
      if (tvMapsTips == null) {
        break missingId;
      }

      // All six children are verified non-null by now; the root cast requires the passed view to
      // be a LinearLayout.
      return new AdapterImCustomMapsBinding((LinearLayout) rootView, btnMapsAllow, civLeftAvatar,
          ivMaps, tvIMTime, tvMapsAddress, tvMapsTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
