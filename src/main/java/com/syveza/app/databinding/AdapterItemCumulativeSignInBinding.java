/*
 * Wraps the views of layout bj: a ConstraintLayout root holding an inner content ConstraintLayout,
 * two AppCompat images, two text views and a FrameLayout. inflate builds the tree and passes it to
 * bind. bind fetches the six children in order and hands them to the private constructor, or
 * throws naming the first id it could not find. Because two R classes are in play, the class each
 * id is read from decides which view is matched, so the qualifier on every reference has to stay
 * as written.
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

import com.yalantis.ucrop.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for layout bj. The layout and most ids come from app.alsavik.tr.R, while the content id
 * comes from the imported com.yalantis.ucrop.R.
 */
public final class AdapterItemCumulativeSignInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final FrameLayout view1;

  private AdapterItemCumulativeSignInBinding(@NonNull ConstraintLayout rootView,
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
    // Returns the root captured in bind, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static AdapterItemCumulativeSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the root detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemCumulativeSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. Attaching, when requested, happens on
    // the next lines and needs a non-null parent, or addView throws.
    View root = inflater.inflate(app.alsavik.tr.R.layout.bj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemCumulativeSignInBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Being looked up first, a missing content view ends the block before any of the
      // app-qualified ids are tried, and the exception then names the content id.
      id = R.id.content;
      ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // From here on the ids are qualified with app.alsavik.tr.R. Dropping the prefix would resolve
      // them against the ucrop R class instead.
      id = app.alsavik.tr.R.id.oh;
      AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = app.alsavik.tr.R.id.ql;
      AppCompatImageView ivCheck = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = app.alsavik.tr.R.id.a_b;
      TextView tvDay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = app.alsavik.tr.R.id.ac_;
      TextView tvNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = app.alsavik.tr.R.id.aum;
      FrameLayout view1 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, or ClassCastException is
      // thrown.
      return new AdapterItemCumulativeSignInBinding((ConstraintLayout) rootView, content, image,
          ivCheck, tvDay, tvNum, view1);
    }
    // id holds whichever lookup failed, for example ac_ when tvDay was found but tvNum was not,
    // and its resource name becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
