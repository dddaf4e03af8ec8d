/*
 * Binds eleven child views of a dialog layout with a ConstraintLayout root to final typed fields.
 * inflate builds the tree from a layout resource and passes its root to bind. bind searches for
 * each child by id in a fixed order, leaves the labeled block on the first null and throws a
 * NullPointerException naming that id. Only when every lookup succeeds does bind call the private
 * constructor, so callers get either a full binding or an exception, never a partial one.
 */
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

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSvipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnConfirm;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * A ConstraintLayout here but an AppCompatImageView in DialogSvip1Binding, though both look up
   * R.id.aum; the cast must match this layout's view type.
   */
  @NonNull
  public final ConstraintLayout view1;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * text1 to text5 are found by five separate ids, R.id.a7k through R.id.a7o; each is required,
   * and any one missing stops bind.
   */
  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvPrice;

  /**
   * Arguments arrive in lookup order with view1 last, unlike the field order; text1 to text5 share
   * a type, so a mixed-up call would still compile and bind the wrong views.
   */
  private DialogSvipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnConfirm, @NonNull AppCompatImageView ivClose,
      @NonNull RecyclerView recyclerView, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3, @NonNull TextView text4, @NonNull TextView text5,
      @NonNull TextView tvDiscount, @NonNull TextView tvPrice,
      @NonNull ConstraintLayout view1) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.tvDiscount = tvDiscount;
    this.tvPrice = tvPrice;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSvipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSvipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ei, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSvipBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id below.
    int id;
    // id is assigned before every search, so the code after the block reports the lookup that
    // failed; with text1 to text3 present and text4 absent, id ends at R.id.a7n.
    missingId: {
      id = R.id.ea;
      ConstraintLayout btnConfirm = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.qo;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Uses the same recycler id and close-button id as DialogSignInBinding, so each layout bound
      // by either class must give its children these ids.
      id = R.id.a21;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.a7k;
      TextView text1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.a7l;
      TextView text2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.a7m;
      TextView text3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.a7n;
      TextView text4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.a7o;
      TextView text5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.a_i;
      TextView tvDiscount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.acf;
      TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.aum;
      ConstraintLayout view1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ConstraintLayout throws ClassCastException
      // after all eleven children were found.
      return new DialogSvipBinding((ConstraintLayout) rootView, btnConfirm, ivClose, recyclerView,
          text1, text2, text3, text4, text5, tvDiscount, tvPrice, view1);
    }
    // Turns the failing numeric id into its resource name, so the exception text says which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
