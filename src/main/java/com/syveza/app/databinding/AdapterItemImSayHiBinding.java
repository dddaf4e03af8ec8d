/*
 * Wraps the item layout R.layout.bt, whose root is a LinearLayout, and gives typed access to a
 * HeadRadiuImageView avatar, a read-state image, a right-side RelativeLayout, an SVGAImageView and
 * a time text view. Both inflate overloads pass the root to bind, which finds all five children by
 * id before it calls the private constructor. Because of this, a binding holds either every view
 * or is never created.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

import com.syveza.app.mvp.view.HeadRadiuImageView;
import com.opensource.svgaplayer.SVGAImageView;

public final class AdapterItemImSayHiBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final HeadRadiuImageView civRightAvatar;

  public final ImageView ivIMRead;

  public final RelativeLayout rlIMRight;

  public final SVGAImageView svga;

  public final TextView tvIMTime;

  /**
   * Private, so every instance comes from bind with five views that are not null.
   */
  private AdapterItemImSayHiBinding(LinearLayout rootView,
      HeadRadiuImageView civRightAvatar, ImageView ivIMRead,
      RelativeLayout rlIMRight, SVGAImageView svga,
      TextView tvIMTime) {
    this.rootView = rootView;
    this.civRightAvatar = civRightAvatar;
    this.ivIMRead = ivIMRead;
    this.rlIMRight = rlIMRight;
    this.svga = svga;
    this.tvIMTime = tvIMTime;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the root's layout_ attributes are not turned into
   * LayoutParams here.
   */
  public static AdapterItemImSayHiBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterItemImSayHiBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent to build LayoutParams, and addView attaches the root. Passing
    // true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.bt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterItemImSayHiBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: if civRightAvatar and ivIMRead are found but R.id.a2p is absent, id still holds
    // R.id.a2p when the block ends. The message then names that entry, and the remaining views are
    // never looked up.
    missingId: {
      id = R.id.gw;
      HeadRadiuImageView civRightAvatar = (HeadRadiuImageView) ViewBindings.findChildViewById(rootView, id);
      if (civRightAvatar == null) {
        break missingId;
      }

      id = R.id.rd;
      ImageView ivIMRead = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIMRead == null) {
        break missingId;
      }

      id = R.id.a2p;
      RelativeLayout rlIMRight = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlIMRight == null) {
        break missingId;
      }

      id = R.id.a6m;
      SVGAImageView svga = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (svga == null) {
        break missingId;
      }

      // The time view uses the same id, R.id.aap, as tvIMTime in the other item layouts here, so
      // the layouts must keep that id on this view.
      id = R.id.aap;
      TextView tvIMTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIMTime == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException unless the layout's top view is a LinearLayout.
      return new AdapterItemImSayHiBinding((LinearLayout) rootView, civRightAvatar, ivIMRead,
          rlIMRight, svga, tvIMTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
