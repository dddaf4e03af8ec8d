/*
 * Wraps the item layout R.layout.bs, whose root is a ConstraintLayout, and gives typed access to
 * its call button, two HeadRadiuImageView avatars, an image, a left LinearLayout and three text
 * views. Both inflate overloads end in bind, and so does any caller holding an already inflated
 * root. bind finds every child by id and calls the private constructor only after all of them are
 * found. A binding therefore holds either all eight views or none, and it keeps no other state.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

import com.syveza.app.mvp.view.HeadRadiuImageView;

public final class AdapterItemImCustomAnchorInviteCallBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView btnCall;

  public final HeadRadiuImageView civAvatar;

  public final HeadRadiuImageView civLeftAvatar;

  public final AppCompatImageView imageView;

  public final LinearLayout llIMLeft;

  public final TextView tvIMTime;

  public final TextView tvNicknameInCall;

  public final TextView tvTip;

  /**
   * Private, so the only way to get an instance is bind, and every field it receives has already
   * been checked against null.
   */
  private AdapterItemImCustomAnchorInviteCallBinding(ConstraintLayout rootView,
      AppCompatImageView btnCall, HeadRadiuImageView civAvatar,
      HeadRadiuImageView civLeftAvatar, AppCompatImageView imageView,
      LinearLayout llIMLeft, TextView tvIMTime,
      TextView tvNicknameInCall, TextView tvTip) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.civAvatar = civAvatar;
    this.civLeftAvatar = civLeftAvatar;
    this.imageView = imageView;
    this.llIMLeft = llIMLeft;
    this.tvIMTime = tvIMTime;
    this.tvNicknameInCall = tvNicknameInCall;
    this.tvTip = tvTip;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and never attaches, so the root's layout_ attributes get no
   * LayoutParams from a parent at this point.
   */
  public static AdapterItemImCustomAnchorInviteCallBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterItemImCustomAnchorInviteCallBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach fixed at false, so the inflater uses it only to
    // build the root's LayoutParams, and addView below does the attaching. When attachToParent is
    // true, parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.bs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterItemImCustomAnchorInviteCallBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Worked case: btnCall and civAvatar are found, but R.id.gr is not. The break leaves id set to
    // R.id.gr, so the exception below names that entry. Only the first missing view is reported,
    // so reordering the checks changes the message but not whether binding fails.
    missingId: {
      id = R.id.btnCall;
      AppCompatImageView btnCall = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.gl;
      HeadRadiuImageView civAvatar = (HeadRadiuImageView) ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.gr;
      HeadRadiuImageView civLeftAvatar = (HeadRadiuImageView) ViewBindings.findChildViewById(rootView, id);
      if (civLeftAvatar == null) {
        break missingId;
      }

      id = R.id.oo;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.vg;
      LinearLayout llIMLeft = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llIMLeft == null) {
        break missingId;
      }

      id = R.id.aap;
      TextView tvIMTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIMTime == null) {
        break missingId;
      }

      id = R.id.ac6;
      TextView tvNicknameInCall = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameInCall == null) {
        break missingId;
      }

      id = R.id.adq;
      TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast needs the root itself to be a
      // ConstraintLayout, or it throws a ClassCastException.
      return new AdapterItemImCustomAnchorInviteCallBinding((ConstraintLayout) rootView, btnCall,
          civAvatar, civLeftAvatar, imageView, llIMLeft, tvIMTime, tvNicknameInCall, tvTip);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the missing view instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
