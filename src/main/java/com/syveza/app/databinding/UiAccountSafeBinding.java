/*
 * Binds the twelve child views of a layout rooted in a ConstraintLayout to public final fields:
 * ten text views and two nested ConstraintLayouts. inflate builds the tree from R.layout.l4 and
 * forwards it to bind. bind looks up each child by id in a fixed sequence and stops at the first
 * one not found; if all are found, it passes them with the cast root to the private constructor.
 * The fields never change after construction, so one binding stays tied to the tree it was built
 * from.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UiAccountSafeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView btnTitleBack;

  public final ConstraintLayout content;

  public final TextView itemDeleteAccount;

  public final TextView itemGoogle;

  public final TextView itemPhone;

  public final TextView itemPwd;

  public final TextView title1;

  public final TextView tvGoogle;

  public final TextView tvPhone;

  public final TextView tvPwd;

  public final TextView tvTitle;

  public final ConstraintLayout viewTitleBar;

  private UiAccountSafeBinding(ConstraintLayout rootView, TextView btnTitleBack,
      ConstraintLayout content, TextView itemDeleteAccount,
      TextView itemGoogle, TextView itemPhone, TextView itemPwd,
      TextView title1, TextView tvGoogle, TextView tvPhone,
      TextView tvPwd, TextView tvTitle,
      ConstraintLayout viewTitleBar) {
    this.rootView = rootView;
    this.btnTitleBack = btnTitleBack;
    this.content = content;
    this.itemDeleteAccount = itemDeleteAccount;
    this.itemGoogle = itemGoogle;
    this.itemPhone = itemPhone;
    this.itemPwd = itemPwd;
    this.title1 = title1;
    this.tvGoogle = tvGoogle;
    this.tvPhone = tvPhone;
    this.tvPwd = tvPwd;
    this.tvTitle = tvTitle;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static UiAccountSafeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UiAccountSafeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so attachment happens only through the explicit
    // addView call; when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.l4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UiAccountSafeBinding bind(View rootView) {
    // Remembers the id of the first missing child for the error message.
    int id;
    // Each step stores the id before searching, so a break leaves id pointing at the missing view;
    // for example, if btnTitleBack is found but content is not, id still holds the content id when
    // control reaches the message below.
    missingId: {
      id = R.id.ft;
      TextView btnTitleBack = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnTitleBack == null) {
        break missingId;
      }

      // This id constant comes from the com.yalantis.ucrop.R class instead of the app's R; the
      // lookup only compares its integer value against the ids in the tree.
      id = com.yalantis.ucrop.R.id.content;
      ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.pn;
      TextView itemDeleteAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemDeleteAccount == null) {
        break missingId;
      }

      id = R.id.po;
      TextView itemGoogle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemGoogle == null) {
        break missingId;
      }

      id = R.id.pr;
      TextView itemPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemPhone == null) {
        break missingId;
      }

      id = R.id.pu;
      TextView itemPwd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemPwd == null) {
        break missingId;
      }

      id = R.id.a8c;
      TextView title1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.afk;
      TextView tvGoogle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoogle == null) {
        break missingId;
      }

      id = R.id.afs;
      TextView tvPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.afw;
      TextView tvPwd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPwd == null) {
        break missingId;
      }

      id = R.id.ato;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.avh;
      ConstraintLayout viewTitleBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException here rather than producing a partial binding.
      return new UiAccountSafeBinding((ConstraintLayout) rootView, btnTitleBack, content,
          itemDeleteAccount, itemGoogle, itemPhone, itemPwd, title1, tvGoogle, tvPhone, tvPwd,
          tvTitle, viewTitleBar);
    }
    // getResourceName turns the remembered id into its full package:type/entry name, so the
    // exception reports which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
