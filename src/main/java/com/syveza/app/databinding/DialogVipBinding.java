/*
 * Gives typed access to the views of the VIP dialog layout, including its close icon and price
 * texts. inflate creates the layout and delegates to bind; bind can also be called on a root that
 * is already inflated. bind resolves each child id in a fixed order and throws on the first
 * missing view, so a constructed binding holds only non-null references. getRoot returns the root
 * view that callers place in their dialog.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

public final class DialogVipBinding implements ViewBinding {
  /**
   * Exposed through getRoot only; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnConfirm;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView image1;

  @NonNull
  public final AppCompatImageView image3;

  @NonNull
  public final AppCompatImageView image4;

  @NonNull
  public final AppCompatImageView image5;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  /**
   * tvOriginalPrice and tvPrice are separate TextViews, so each must be set on its own; this class
   * does no formatting.
   */
  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to build one is through bind, which has already confirmed each
   * argument is present.
   */
  private DialogVipBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnConfirm,
      @NonNull ConstraintLayout content, @NonNull AppCompatImageView image1,
      @NonNull AppCompatImageView image3, @NonNull AppCompatImageView image4,
      @NonNull AppCompatImageView image5, @NonNull AppCompatImageView ivClose,
      @NonNull TextView text1, @NonNull TextView text3, @NonNull TextView text4,
      @NonNull TextView text5, @NonNull TextView tvOriginalPrice, @NonNull TextView tvPrice,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.content = content;
    this.image1 = image1;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.ivClose = ivClose;
    this.text1 = text1;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so layout params on the root are not resolved and the caller adds
    // the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root instead of the parent;
    // attaching, if asked for, happens next.
    View root = inflater.inflate(R.layout.dialog_vip, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipBinding bind(@NonNull View rootView) {
    // id holds the most recent lookup, so after a break the thrown message names exactly the
    // missing view. Example: if image1 is found but image3 is absent, id is R.id.image3 at the
    // break.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      LinearLayout btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Taken from com.yalantis.ucrop.R rather than the app's R class, so the lookup matches that
      // constant's value.
      id = com.yalantis.ucrop.R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image1;
      AppCompatImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image3;
      AppCompatImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image4;
      AppCompatImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.image5;
      AppCompatImageView image5 = ViewBindings.findChildViewById(rootView, id);
      if (image5 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text5;
      TextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // ClassCastException results if the bound root is not a ConstraintLayout, after all children
      // have been found.
      return new DialogVipBinding((ConstraintLayout) rootView, btnConfirm, content, image1, image3,
          image4, image5, ivClose, text1, text3, text4, text5, tvOriginalPrice, tvPrice, tvTitle);
    }
    // Only a break reaches here; getResourceName maps the id to its readable name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
