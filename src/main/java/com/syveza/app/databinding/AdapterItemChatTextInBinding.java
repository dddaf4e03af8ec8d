/*
 * Holds typed references to the views of one inflated layout so that callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree from R.layout.ba and
 * hands the root to bind. bind looks up nine child views by id and passes them, with the root, to
 * the private constructor. The single-argument inflate is the two-argument one with no parent and
 * no attaching. All fields are final and set once, so a binding stays tied to the views it was
 * built with.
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

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdapterItemChatTextInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bubbleTail;

  @NonNull
  public final ConstraintLayout view1;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivTranslate;

  @NonNull
  public final View translateLine;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTranslate;

  /**
   * Parameter order differs from field order: view1 comes last here, so bind must pass it last.
   * content and view1 are both ConstraintLayout, so swapping them would still compile and bind the
   * wrong views.
   */
  private AdapterItemChatTextInBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bubbleTail, @NonNull ConstraintLayout content,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivTranslate,
      @NonNull View translateLine, @NonNull TextView tvContent, @NonNull TextView tvTime,
      @NonNull TextView tvTranslate, @NonNull ConstraintLayout view1) {
    this.rootView = rootView;
    this.bubbleTail = bubbleTail;
    this.content = content;
    this.ivAvatar = ivAvatar;
    this.ivTranslate = ivTranslate;
    this.translateLine = translateLine;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTranslate = tvTranslate;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind, which bind cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static AdapterItemChatTextInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemChatTextInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build layout params for the
    // root from parent without adding it. The root is added by hand below only when asked, so a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.ba, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemChatTextInBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // The labeled block makes each failed lookup jump straight to the error path with id still
    // holding the id that was not found. For example, if tvTime is absent, the checks for
    // bubbleTail through tvContent pass and id is left at R.id.adp.
    missingId: {
      id = R.id.fu;
      AppCompatImageView bubbleTail = ViewBindings.findChildViewById(rootView, id);
      if (bubbleTail == null) {
        break missingId;
      }

      // This id is taken from com.yalantis.ucrop.R rather than the app's own R, so the layout's
      // content view must carry whatever id that constant holds.
      id = com.yalantis.ucrop.R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.q4;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.t3;
      AppCompatImageView ivTranslate = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslate == null) {
        break missingId;
      }

      id = R.id.a98;
      View translateLine = ViewBindings.findChildViewById(rootView, id);
      if (translateLine == null) {
        break missingId;
      }

      id = R.id.a_3;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.adp;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.ae2;
      TextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      id = R.id.aum;
      ConstraintLayout view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new AdapterItemChatTextInBinding((ConstraintLayout) rootView, bubbleTail, content,
          ivAvatar, ivTranslate, translateLine, tvContent, tvTime, tvTranslate, view1);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message, and
    // itself throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
