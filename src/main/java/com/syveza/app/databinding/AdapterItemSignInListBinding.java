/*
 * Gives typed access to a container, a FrameLayout, two image views and two text views in one
 * layout rooted in a ConstraintLayout. inflate builds the tree from app.alsavik.tr.R.layout.cd.
 * bind resolves six children in a fixed order and throws with the name of the first one absent.
 * The content id is taken from the imported com.yalantis.ucrop.R class; the others are qualified
 * with app.alsavik.tr.R.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yalantis.ucrop.R;

public final class AdapterItemSignInListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final FrameLayout view1;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvNum;

  /**
   * view1 comes last in the parameter list, matching its place as the last lookup in bind rather
   * than its place among the fields.
   */
  private AdapterItemSignInListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull AppCompatImageView image,
      @NonNull AppCompatImageView ivCheck, @NonNull TextView tvDay, @NonNull TextView tvNum,
      @NonNull FrameLayout view1) {
    this.rootView = rootView;
    this.content = content;
    this.image = image;
    this.ivCheck = ivCheck;
    this.tvDay = tvDay;
    this.tvNum = tvNum;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemSignInListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemSignInListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(app.alsavik.tr.R.layout.cd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemSignInListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = app.alsavik.tr.R.id.oh;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = app.alsavik.tr.R.id.ql;
      AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = app.alsavik.tr.R.id.a_b;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = app.alsavik.tr.R.id.ac_;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // aum is checked last, so if it alone is missing, every other lookup has already run and id
      // holds aum when the block exits.
      id = app.alsavik.tr.R.id.aum;
      // The lookup result is cast to FrameLayout on assignment, so another view type under aum
      // throws ClassCastException.
      FrameLayout view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      return new AdapterItemSignInListBinding((ConstraintLayout) rootView, content, image, ivCheck,
          tvDay, tvNum, view1);
    }
    // Reached only through break, when one of the six lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
