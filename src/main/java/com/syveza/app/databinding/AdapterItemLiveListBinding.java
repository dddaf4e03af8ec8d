/*
 * Wraps the list item layout R.layout.bx, whose root is a ConstraintLayout, and gives typed access
 * to nine children. These are two tag views, an inner ConstraintLayout, a region icon and label, a
 * status view, an avatar image, a nickname and a RandomWaveView. Both inflate overloads end in
 * bind, which finds the children in a fixed order. bind builds the binding through the private
 * constructor only when every lookup succeeds. The instance holds only these final references.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.syveza.chatroom.view.CharmTagView;
import app.cylatix.syveza.chatroom.view.WealthTagView;
import app.cylatix.syveza.view.RandomWaveView;
import app.alsavik.tr.R;

public final class AdapterItemLiveListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CharmTagView charmTagView;

  public final ConstraintLayout content;

  public final AppCompatImageView ivRegion;

  /**
   * Typed as plain View, so the layout may use any view class under this id without a cast
   * failing.
   */
  public final View ivStatus;

  public final AppCompatImageView rivHomeVideoRecommendAvatar;

  public final TextView tvNickname;

  public final TextView tvRegion;

  public final RandomWaveView waveView;

  public final WealthTagView wealthTagView;

  /**
   * Private, so every instance comes from bind with all nine views present.
   */
  private AdapterItemLiveListBinding(ConstraintLayout rootView,
      CharmTagView charmTagView, ConstraintLayout content,
      AppCompatImageView ivRegion, View ivStatus,
      AppCompatImageView rivHomeVideoRecommendAvatar, TextView tvNickname,
      TextView tvRegion, RandomWaveView waveView,
      WealthTagView wealthTagView) {
    this.rootView = rootView;
    this.charmTagView = charmTagView;
    this.content = content;
    this.ivRegion = ivRegion;
    this.ivStatus = ivStatus;
    this.rivHomeVideoRecommendAvatar = rivHomeVideoRecommendAvatar;
    this.tvNickname = tvNickname;
    this.tvRegion = tvRegion;
    this.waveView = waveView;
    this.wealthTagView = wealthTagView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and never attaches, so the root's layout_ attributes get no parent
   * LayoutParams here.
   */
  public static AdapterItemLiveListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterItemLiveListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create LayoutParams, because attach is false. With attachToParent
    // true, parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.bx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterItemLiveListBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Trace: if charmTagView is found but the content id is missing, id holds
    // com.yalantis.ucrop.R.id.content at the break. The message names that id's entry, and the
    // remaining seven lookups never run.
    missingId: {
      id = R.id.gc;
      CharmTagView charmTagView = (CharmTagView) ViewBindings.findChildViewById(rootView, id);
      if (charmTagView == null) {
        break missingId;
      }

      // Unlike the other ids, this one is read from the com.yalantis.ucrop R class rather than the
      // app's R, so the inner ConstraintLayout must carry the id that class defines.
      id = com.yalantis.ucrop.R.id.content;
      ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.u8;
      AppCompatImageView ivRegion = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      id = R.id.u_;
      // There is no cast here, so a view of any class with this id is accepted. The only check is
      // that the view is not null.
      View ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.a2f;
      AppCompatImageView rivHomeVideoRecommendAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (rivHomeVideoRecommendAvatar == null) {
        break missingId;
      }

      id = R.id.afp;
      TextView tvNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.afx;
      TextView tvRegion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.aw0;
      RandomWaveView waveView = (RandomWaveView) ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      id = R.id.aw2;
      WealthTagView wealthTagView = (WealthTagView) ViewBindings.findChildViewById(rootView, id);
      if (wealthTagView == null) {
        break missingId;
      }

      // Reached only after all nine views are found. The root cast then requires the layout's top
      // view to be a ConstraintLayout.
      return new AdapterItemLiveListBinding((ConstraintLayout) rootView, charmTagView, content,
          ivRegion, ivStatus, rivHomeVideoRecommendAvatar, tvNickname, tvRegion, waveView,
          wealthTagView);
    }
    // getResourceName turns whichever id the break left into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
