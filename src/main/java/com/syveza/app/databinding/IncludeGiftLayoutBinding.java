/*
 * Binds the ConstraintLayout root of a view tree made of a GiftView, a RadioGroup, four
 * RadioButtons, two LinearLayouts, an ImageView and three TextViews. bind resolves all twelve
 * children in a fixed order before it constructs the binding, and throws a NullPointerException
 * naming the first id it cannot find. Each inflate overload only creates the tree, attaches it to
 * parent if asked, and passes the root to bind.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.alsavik.tr.R;

import com.syveza.app.mvp.view.GiftView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeGiftLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView; any TextView subclass at this id, Button included, passes the cast.
   */
  public final TextView btnSendGift;

  public final GiftView gvIM;

  public final ImageView ivRecharge;

  public final LinearLayout llGiftRadio;

  public final LinearLayout llGiftRecharge;

  /**
   * Each of the four RadioButtons is its own lookup, checked apart from rgGift; bind does not
   * verify that they sit inside that RadioGroup.
   */
  public final RadioButton rbtnGift1;

  public final RadioButton rbtnGift11;

  public final RadioButton rbtnGift33;

  public final RadioButton rbtnGift77;

  public final RadioGroup rgGift;

  public final TextView tvGiftTitle;

  public final TextView tvYueXiaBalance;

  private IncludeGiftLayoutBinding(ConstraintLayout rootView,
      TextView btnSendGift, GiftView gvIM, ImageView ivRecharge,
      LinearLayout llGiftRadio, LinearLayout llGiftRecharge,
      RadioButton rbtnGift1, RadioButton rbtnGift11,
      RadioButton rbtnGift33, RadioButton rbtnGift77,
      RadioGroup rgGift, TextView tvGiftTitle,
      TextView tvYueXiaBalance) {
    this.rootView = rootView;
    this.btnSendGift = btnSendGift;
    this.gvIM = gvIM;
    this.ivRecharge = ivRecharge;
    this.llGiftRadio = llGiftRadio;
    this.llGiftRecharge = llGiftRecharge;
    this.rbtnGift1 = rbtnGift1;
    this.rbtnGift11 = rbtnGift11;
    this.rbtnGift33 = rbtnGift33;
    this.rbtnGift77 = rbtnGift77;
    this.rgGift = rgGift;
    this.tvGiftTitle = tvGiftTitle;
    this.tvYueXiaBalance = tvYueXiaBalance;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static IncludeGiftLayoutBinding inflate(LayoutInflater inflater) {
    // A null parent and no attaching: the caller gets a detached root and must add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  public static IncludeGiftLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below, not by the inflater, so the View returned here is always
    // this layout's own root.
    View root = inflater.inflate(R.layout.ga, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IncludeGiftLayoutBinding bind(View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // The twelve lookups run in field order and break on the first null; e.g. if all but the last
    // succeed, id is R.id.aeo and the message names that resource.
    missingId: {
      id = R.id.f9;
      TextView btnSendGift = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSendGift == null) {
        break missingId;
      }

      id = R.id.nq;
      GiftView gvIM = (GiftView) ViewBindings.findChildViewById(rootView, id);
      if (gvIM == null) {
        break missingId;
      }

      id = R.id.sa;
      ImageView ivRecharge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRecharge == null) {
        break missingId;
      }

      id = R.id.v_;
      LinearLayout llGiftRadio = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llGiftRadio == null) {
        break missingId;
      }

      id = R.id.va;
      LinearLayout llGiftRecharge = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llGiftRecharge == null) {
        break missingId;
      }

      id = R.id.a1i;
      RadioButton rbtnGift1 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbtnGift1 == null) {
        break missingId;
      }

      id = R.id.a1j;
      RadioButton rbtnGift11 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbtnGift11 == null) {
        break missingId;
      }

      id = R.id.a1k;
      RadioButton rbtnGift33 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbtnGift33 == null) {
        break missingId;
      }

      id = R.id.a1l;
      RadioButton rbtnGift77 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbtnGift77 == null) {
        break missingId;
      }

      id = R.id.a29;
      // A view at this id that is not a RadioGroup throws ClassCastException, which is not
      // reported the way a missing view is.
      RadioGroup rgGift = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgGift == null) {
        break missingId;
      }

      id = R.id.aa8;
      TextView tvGiftTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGiftTitle == null) {
        break missingId;
      }

      id = R.id.aeo;
      TextView tvYueXiaBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvYueXiaBalance == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so all twelve public fields are non-null
      // once construction finishes.
      return new IncludeGiftLayoutBinding((ConstraintLayout) rootView, btnSendGift, gvIM,
          ivRecharge, llGiftRadio, llGiftRecharge, rbtnGift1, rbtnGift11, rbtnGift33, rbtnGift77,
          rgGift, tvGiftTitle, tvYueXiaBalance);
    }
    // getResourceName turns the numeric id into its full resource name, so the message is readable
    // instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
