/*
 * Wraps the layout R.layout.bd, whose root is a ConstraintLayout and whose eight child views,
 * including a RecyclerView and a plain View, are exposed as final public fields. Callers inflate
 * the layout, or pass an already inflated root to bind. bind resolves all eight ids in declaration
 * order and either returns a full binding or throws, naming the first id it could not find. No
 * field is null on a returned instance.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdapterItemChatUserCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivRegion;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View ivStatus;

  /**
   * Nothing in this class sets an adapter or layout manager on this list; it is only found and
   * held.
   */
  @NonNull
  public final RecyclerView rvPersonMoment;

  @NonNull
  public final AppCompatTextView tvAge;

  @NonNull
  public final AppCompatTextView tvIntro;

  @NonNull
  public final AppCompatTextView tvNickName;

  @NonNull
  public final TextView tvUserId;

  /**
   * Three parameters share AppCompatTextView and two share AppCompatImageView, so their order must
   * match bind's call exactly; a swap would compile and bind the wrong views.
   */
  private AdapterItemChatUserCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivRegion,
      @NonNull View ivStatus, @NonNull RecyclerView rvPersonMoment,
      @NonNull AppCompatTextView tvAge, @NonNull AppCompatTextView tvIntro,
      @NonNull AppCompatTextView tvNickName, @NonNull TextView tvUserId) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivRegion = ivRegion;
    this.ivStatus = ivStatus;
    this.rvPersonMoment = rvPersonMoment;
    this.tvAge = tvAge;
    this.tvIntro = tvIntro;
    this.tvNickName = tvNickName;
    this.tvUserId = tvUserId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemChatUserCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemChatUserCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to parent;
    // the addView below attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.bd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemChatUserCardBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // The label lets one error path serve all eight lookups, because id always holds the last id
    // tried when a break happens.
    missingId: {
      id = R.id.q4;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.se;
      AppCompatImageView ivRegion = ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      id = R.id.sr;
      // A null here breaks out before rvPersonMoment, tvAge and the later views are searched.
      View ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.a3b;
      RecyclerView rvPersonMoment = ViewBindings.findChildViewById(rootView, id);
      if (rvPersonMoment == null) {
        break missingId;
      }

      id = R.id.a9b;
      AppCompatTextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.aax;
      AppCompatTextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.ac4;
      AppCompatTextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.ae6;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new AdapterItemChatUserCardBinding((ConstraintLayout) rootView, ivAvatar, ivRegion,
          ivStatus, rvPersonMoment, tvAge, tvIntro, tvNickName, tvUserId);
    }
    // Reports the resource name of id; an id absent from the app's resources would instead make
    // getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
