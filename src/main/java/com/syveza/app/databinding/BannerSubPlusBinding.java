/*
 * Binds a layout rooted at a ConstraintLayout to an icon ImageView and two TextViews, exposed as
 * final public fields. Either inflate overload creates the tree and passes its root to bind. bind
 * looks the children up in a fixed order and records the id being searched before each lookup. On
 * the first miss it leaves the labelled block and reports that id.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

public final class BannerSubPlusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBannerIcon;

  @NonNull
  public final TextView tvBannerContent;

  @NonNull
  public final TextView tvBannerTitle;

  private BannerSubPlusBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBannerIcon,
      @NonNull TextView tvBannerContent, @NonNull TextView tvBannerTitle) {
    this.rootView = rootView;
    this.ivBannerIcon = ivBannerIcon;
    this.tvBannerContent = tvBannerContent;
    this.tvBannerTitle = tvBannerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerSubPlusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerSubPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards means bind receives the
    // same root whether or not it was attached.
    View root = inflater.inflate(R.layout.cq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerSubPlusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The id is stored before each lookup so that, if this view is absent, the exception names
      // it. For example, with the icon and content present but the title missing, the message
      // carries the resource name of af4.
      id = R.id.tl;
      ImageView ivBannerIcon = ViewBindings.findChildViewById(rootView, R.id.tl);
      if (ivBannerIcon == null) {
        break missingId;
      }

      id = R.id.af3;
      TextView tvBannerContent = ViewBindings.findChildViewById(rootView, R.id.af3);
      if (tvBannerContent == null) {
        break missingId;
      }

      id = R.id.af4;
      TextView tvBannerTitle = ViewBindings.findChildViewById(rootView, R.id.af4);
      if (tvBannerTitle == null) {
        break missingId;
      }

      return new BannerSubPlusBinding((ConstraintLayout) rootView, ivBannerIcon, tvBannerContent,
          tvBannerTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
