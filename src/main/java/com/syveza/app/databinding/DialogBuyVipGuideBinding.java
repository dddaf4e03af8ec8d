/*
 * Binds layout R.layout.dn, a ConstraintLayout root holding two background images and a close
 * button, to final fields. inflate creates the tree and calls bind, which finds the three children
 * by id in order and passes them to the private constructor. A missing child aborts with a
 * NullPointerException naming its resource.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBuyVipGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bg1;

  @NonNull
  public final AppCompatImageView bg2;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Private, so a binding only comes from bind after all three children were found.
   */
  private DialogBuyVipGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bg1, @NonNull AppCompatImageView bg2,
      @NonNull AppCompatImageView ivClose) {
    this.rootView = rootView;
    this.bg1 = bg1;
    this.bg2 = bg2;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyVipGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyVipGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns this layout's root. The parent only contributes
    // layout params, and attaching happens below when requested.
    View root = inflater.inflate(R.layout.dn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyVipGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id set to the failing id. Lookups run bg1, bg2, ivClose, so
    // only the first gap is reported.
    missingId: {
      id = R.id.dc;
      AppCompatImageView bg1 = ViewBindings.findChildViewById(rootView, id);
      if (bg1 == null) {
        break missingId;
      }

      id = R.id.dd;
      AppCompatImageView bg2 = ViewBindings.findChildViewById(rootView, id);
      if (bg2 == null) {
        break missingId;
      }

      id = R.id.qo;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Reached only when all three views exist. The cast requires a ConstraintLayout at the top
      // of the layout.
      return new DialogBuyVipGuideBinding((ConstraintLayout) rootView, bg1, bg2, ivClose);
    }
    // Converts the failing id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
