/*
 * Wraps one inflated layout whose root is a ConstraintLayout and keeps a direct reference to each
 * of eight child views, so callers need not search the tree again. The two inflate methods create
 * the tree and hand it to bind, and bind can also be called on a tree inflated elsewhere. bind
 * looks up every child once, in a fixed order. It builds the holder only when all of them are
 * present, and otherwise throws with the name of the first missing id.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdapterItemChatImageOutBinding implements ViewBinding {
  /**
   * The inflated top view, kept private and exposed only through getRoot; its declared type is why
   * bind casts rootView to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bubbleTail;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivIMSend;

  @NonNull
  public final AppCompatImageView ivRead;

  @NonNull
  public final ProgressBar pbIM;

  @NonNull
  public final TextView tvTime;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is null once an instance
   * exists.
   */
  private AdapterItemChatImageOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bubbleTail, @NonNull ConstraintLayout content,
      @NonNull AppCompatImageView image, @NonNull AppCompatImageView ivAvatar,
      @NonNull AppCompatImageView ivIMSend, @NonNull AppCompatImageView ivRead,
      @NonNull ProgressBar pbIM, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.bubbleTail = bubbleTail;
    this.content = content;
    this.image = image;
    this.ivAvatar = ivAvatar;
    this.ivIMSend = ivIMSend;
    this.ivRead = ivRead;
    this.pbIM = pbIM;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemChatImageOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemChatImageOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and attaches by hand below; passing parent still lets the
    // inflater build layout params suited to it. With attachToParent true and parent null, the
    // addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.b3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemChatImageOutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    // Each break jumps past the return to the error path. For example, if the view for R.id.fu is
    // found but the one for com.yalantis.ucrop.R.id.content is not, id still equals that second
    // constant when the block exits, and the exception names it.
    missingId: {
      id = R.id.fu;
      // A view found under this id but of another class fails at this assignment with a
      // ClassCastException, not with the missing-view message.
      AppCompatImageView bubbleTail = ViewBindings.findChildViewById(rootView, id);
      if (bubbleTail == null) {
        break missingId;
      }

      // This id comes from the uCrop library's resources
      id = com.yalantis.ucrop.R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.oh;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.q4;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rj;
      AppCompatImageView ivIMSend = ViewBindings.findChildViewById(rootView, id);
      if (ivIMSend == null) {
        break missingId;
      }

      id = R.id.s_;
      AppCompatImageView ivRead = ViewBindings.findChildViewById(rootView, id);
      if (ivRead == null) {
        break missingId;
      }

      id = R.id.a0g;
      ProgressBar pbIM = ViewBindings.findChildViewById(rootView, id);
      if (pbIM == null) {
        break missingId;
      }

      id = R.id.adp;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even when
      // every child was found.
      return new AdapterItemChatImageOutBinding((ConstraintLayout) rootView, bubbleTail, content,
          image, ivAvatar, ivIMSend, ivRead, pbIM, tvTime);
    }
    // getResourceName turns the numeric id into its full resource name for the message; this runs
    // only when some lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
