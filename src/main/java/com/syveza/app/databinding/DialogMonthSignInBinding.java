/*
 * Binds fifteen child views of one dialog layout: three image views with matching award and month
 * text views, a close image, a list, a custom progress view, a description, a title and a nested
 * ConstraintLayout. inflate builds the tree and hands its root to bind, which resolves each ID in
 * declaration order. The first failed lookup stops the search and raises an exception naming that
 * ID, so a returned binding is always complete. Callers fill list data, progress and text through
 * the public fields after binding.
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
import androidx.recyclerview.widget.RecyclerView;

import app.cylatix.syveza.view.TaskProgressView;
import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogMonthSignInBinding implements ViewBinding {
  /**
   * Private top-level view, handed out only by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView box1;

  @NonNull
  public final AppCompatImageView box2;

  @NonNull
  public final AppCompatImageView box3;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TaskProgressView taskProgress;

  @NonNull
  public final TextView tvAward1;

  @NonNull
  public final TextView tvAward2;

  @NonNull
  public final TextView tvAward3;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMonth1;

  @NonNull
  public final TextView tvMonth2;

  @NonNull
  public final TextView tvMonth3;

  @NonNull
  public final TextView tvTitle;

  /**
   * Fifteen children plus the root; most are TextView or AppCompatImageView, so the argument order
   * in bind is the only thing keeping, for example, tvAward1 and tvMonth1 apart.
   */
  private DialogMonthSignInBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView box1, @NonNull AppCompatImageView box2,
      @NonNull AppCompatImageView box3, @NonNull ConstraintLayout content,
      @NonNull AppCompatImageView ivClose, @NonNull RecyclerView recyclerView,
      @NonNull TaskProgressView taskProgress, @NonNull TextView tvAward1,
      @NonNull TextView tvAward2, @NonNull TextView tvAward3, @NonNull TextView tvDesc,
      @NonNull TextView tvMonth1, @NonNull TextView tvMonth2, @NonNull TextView tvMonth3,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.box1 = box1;
    this.box2 = box2;
    this.box3 = box3;
    this.content = content;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.taskProgress = taskProgress;
    this.tvAward1 = tvAward1;
    this.tvAward2 = tvAward2;
    this.tvAward3 = tvAward3;
    this.tvDesc = tvDesc;
    this.tvMonth1 = tvMonth1;
    this.tvMonth2 = tvMonth2;
    this.tvMonth3 = tvMonth3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMonthSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root has no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMonthSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded; attaching through the inflater would make it
    // return parent instead of the layout root that bind must receive.
    View root = inflater.inflate(R.layout.e2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind either returns a fully filled binding or throws, so the caller never gets a partial
    // one.
    return bind(root);
  }

  @NonNull
  public static DialogMonthSignInBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // id always holds the ID of the lookup in progress, so on a break it names exactly the view
    // that was missing.
    missingId: {
      id = R.id.dt;
      AppCompatImageView box1 = ViewBindings.findChildViewById(rootView, id);
      if (box1 == null) {
        break missingId;
      }

      id = R.id.du;
      AppCompatImageView box2 = ViewBindings.findChildViewById(rootView, id);
      if (box2 == null) {
        break missingId;
      }

      id = R.id.dv;
      AppCompatImageView box3 = ViewBindings.findChildViewById(rootView, id);
      if (box3 == null) {
        break missingId;
      }

      // This ID is taken from com.yalantis.ucrop.R instead of the app's own resource class. The
      // lookup still matches by integer value, so it finds whichever child carries that value.
      id = com.yalantis.ucrop.R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.qo;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Also used as an ID in DialogLiveGiftBinding; lookups are limited to this rootView's
      // children, so the two layouts do not interfere.
      id = R.id.a21;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.a7i;
      // Custom view type; a child with this ID of another class makes the assignment throw
      // ClassCastException.
      TaskProgressView taskProgress = ViewBindings.findChildViewById(rootView, id);
      if (taskProgress == null) {
        break missingId;
      }

      id = R.id.a9h;
      TextView tvAward1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAward1 == null) {
        break missingId;
      }

      id = R.id.a9i;
      TextView tvAward2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAward2 == null) {
        break missingId;
      }

      id = R.id.a9j;
      TextView tvAward3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAward3 == null) {
        break missingId;
      }

      id = R.id.a_c;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.aby;
      TextView tvMonth1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth1 == null) {
        break missingId;
      }

      id = R.id.abz;
      TextView tvMonth2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth2 == null) {
        break missingId;
      }

      id = R.id.ac0;
      TextView tvMonth3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth3 == null) {
        break missingId;
      }

      id = R.id.adt;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Argument order mirrors the constructor; the cast requires a ConstraintLayout root.
      return new DialogMonthSignInBinding((ConstraintLayout) rootView, box1, box2, box3, content,
          ivClose, recyclerView, taskProgress, tvAward1, tvAward2, tvAward3, tvDesc, tvMonth1,
          tvMonth2, tvMonth3, tvTitle);
    }
    // Converts the failed numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
