/*
 * Gathers fourteen child views of one dialog layout into final, typed fields, including two custom
 * tag views, a nested ConstraintLayout and a FrameLayout. inflate turns a layout resource into a
 * view tree and passes its root to bind. bind looks up the children in a fixed order and either
 * returns a complete binding or throws naming the first ID it could not find. Callers then read
 * the public fields directly, and getRoot gives the top view to attach or show.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.cylatix.syveza.chatroom.view.CharmTagView;
import app.cylatix.syveza.chatroom.view.WealthTagView;
import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogLiveUserInfoBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot and narrowed to ConstraintLayout by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CharmTagView charmTagView;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivAvatarFrame;

  @NonNull
  public final AppCompatImageView ivCity;

  @NonNull
  public final AppCompatImageView ivMenu;

  @NonNull
  public final AppCompatImageView ivReport;

  @NonNull
  public final FrameLayout level;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final AppCompatImageView tvGender;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final WealthTagView wealthTagView;

  /**
   * Argument order must match the call in bind. Many parameters share a type, such as five image
   * views, so swapping two would compile and silently bind the wrong views.
   */
  private DialogLiveUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CharmTagView charmTagView, @NonNull ConstraintLayout contentView,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivAvatarFrame,
      @NonNull AppCompatImageView ivCity, @NonNull AppCompatImageView ivMenu,
      @NonNull AppCompatImageView ivReport, @NonNull FrameLayout level, @NonNull TextView tvAge,
      @NonNull TextView tvDesc, @NonNull AppCompatImageView tvGender, @NonNull TextView tvNickName,
      @NonNull TextView tvUserId, @NonNull WealthTagView wealthTagView) {
    this.rootView = rootView;
    this.charmTagView = charmTagView;
    this.contentView = contentView;
    this.ivAvatar = ivAvatar;
    this.ivAvatarFrame = ivAvatarFrame;
    this.ivCity = ivCity;
    this.ivMenu = ivMenu;
    this.ivReport = ivReport;
    this.level = level;
    this.tvAge = tvAge;
    this.tvDesc = tvDesc;
    this.tvGender = tvGender;
    this.tvNickName = tvNickName;
    this.tvUserId = tvUserId;
    this.wealthTagView = wealthTagView;
  }

  /**
   * Returns the same instance on every call; it is the view that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form; it cannot attach, so the caller adds the returned root wherever it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the branch below so that
    // the inflated root, not the parent, goes to bind.
    View root = inflater.inflate(R.layout.e0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveUserInfoBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump straight past the return to the exception
    // code, with id still holding the ID that failed. A full run returns from inside the block and
    // never reaches that code.
    missingId: {
      id = R.id.gc;
      CharmTagView charmTagView = ViewBindings.findChildViewById(rootView, id);
      if (charmTagView == null) {
        break missingId;
      }

      id = R.id.ih;
      // A nested ConstraintLayout found by ID like any other child, separate from the root
      // returned by getRoot.
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.q4;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.q_;
      AppCompatImageView ivAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarFrame == null) {
        break missingId;
      }

      id = R.id.qm;
      AppCompatImageView ivCity = ViewBindings.findChildViewById(rootView, id);
      if (ivCity == null) {
        break missingId;
      }

      id = R.id.rx;
      AppCompatImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.sf;
      AppCompatImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.uo;
      // Bound as a FrameLayout container; a view with this ID of another class makes the
      // assignment throw ClassCastException.
      FrameLayout level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.a9b;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.a_c;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.aa1;
      AppCompatImageView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.ac4;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.ae6;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.aw2;
      WealthTagView wealthTagView = ViewBindings.findChildViewById(rootView, id);
      if (wealthTagView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; the cast requires the root to
      // be a ConstraintLayout.
      return new DialogLiveUserInfoBinding((ConstraintLayout) rootView, charmTagView, contentView,
          ivAvatar, ivAvatarFrame, ivCity, ivMenu, ivReport, level, tvAge, tvDesc, tvGender,
          tvNickName, tvUserId, wealthTagView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message is
    // readable. It can itself throw Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, rather than returning null, surfaces a layout and binding mismatch at bind
    // time instead of as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
