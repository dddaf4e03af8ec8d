/*
 * Holds typed references to the twelve child views of the activity_user_feedback layout, whose
 * root is a ConstraintLayout. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up every required child in a fixed order and constructs the binding only when
 * all of them are found. All fields are final and set once in the private constructor, and a
 * missing child stops bind with a NullPointerException naming the first absent ID.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

import com.syveza.app.utils.StatusBarView;

public final class ActivityUserFeedbackBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView btnSubmit;

  public final TextView btnTitleBack;

  public final EditText etContent;

  public final EditText etEmail;

  public final RecyclerView recyclerView;

  public final StatusBarView statusView;

  public final TextView tvAlbumTitle;

  public final TextView tvEmailTitle;

  public final TextView tvInputTip;

  public final TextView tvNum;

  public final TextView tvTitle;

  public final ConstraintLayout viewTitleBar;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is a
   * non-null view found in the tree.
   */
  private ActivityUserFeedbackBinding(ConstraintLayout rootView,
      TextView btnSubmit, TextView btnTitleBack, EditText etContent,
      EditText etEmail, RecyclerView recyclerView,
      StatusBarView statusView, TextView tvAlbumTitle,
      TextView tvEmailTitle, TextView tvInputTip, TextView tvNum,
      TextView tvTitle, ConstraintLayout viewTitleBar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.btnTitleBack = btnTitleBack;
    this.etContent = etContent;
    this.etEmail = etEmail;
    this.recyclerView = recyclerView;
    this.statusView = statusView;
    this.tvAlbumTitle = tvAlbumTitle;
    this.tvEmailTitle = tvEmailTitle;
    this.tvInputTip = tvInputTip;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityUserFeedbackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  public static ActivityUserFeedbackBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than parent, while
    // parent, if given, still supplies layout params; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_user_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that contains these IDs, not only one built by inflate; rootView itself
   * must be a ConstraintLayout or the cast at the end throws ClassCastException.
   */
  public static ActivityUserFeedbackBinding bind(View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding that view's ID. The
    // checks stop at the first gap, so if etContent and tvNum were both absent, only etContent
    // would be named.
    missingId: {
      id = R.id.btnSubmit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, R.id.btnSubmit);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btnTitleBack;
      TextView btnTitleBack = ViewBindings.findChildViewById(rootView, R.id.btnTitleBack);
      if (btnTitleBack == null) {
        break missingId;
      }

      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, R.id.etContent);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, R.id.etEmail);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.statusView;
      StatusBarView statusView = ViewBindings.findChildViewById(rootView, R.id.statusView);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tvAlbumTitle;
      TextView tvAlbumTitle = ViewBindings.findChildViewById(rootView, R.id.tvAlbumTitle);
      if (tvAlbumTitle == null) {
        break missingId;
      }

      id = R.id.tvEmailTitle;
      TextView tvEmailTitle = ViewBindings.findChildViewById(rootView, R.id.tvEmailTitle);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.tvInputTip;
      TextView tvInputTip = ViewBindings.findChildViewById(rootView, R.id.tvInputTip);
      if (tvInputTip == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, R.id.tvNum);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewTitleBar;
      ConstraintLayout viewTitleBar = ViewBindings.findChildViewById(rootView, R.id.viewTitleBar);
      if (viewTitleBar == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; the root cast comes after them, so
      // a wrong root type shows up only once every child exists.
      return new ActivityUserFeedbackBinding((ConstraintLayout) rootView, btnSubmit, btnTitleBack,
          etContent, etEmail, recyclerView, statusView, tvAlbumTitle, tvEmailTitle, tvInputTip,
          tvNum, tvTitle, viewTitleBar);
    }
    // getResourceName gives the package:type/entry name of the missing ID, so the message points
    // at the exact view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
