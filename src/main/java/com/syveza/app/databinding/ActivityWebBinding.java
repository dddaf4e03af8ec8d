/*
 * Gives typed access to the activity_web layout: a title container, a progress bar, a WebView and
 * a nested binding for the title bar. inflate builds the tree and hands its root to bind. bind
 * resolves the four children in order and throws a NullPointerException naming the first one that
 * is absent.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

public final class ActivityWebBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout icWebTitle;

  public final ProgressBar mProgress;

  public final WebView mWebView;

  /**
   * Unlike the other fields, this holds a binding object rather than a view, so the title bar's
   * children are reached through this object's own fields.
   */
  public final MergeTitleSaveBinding viewTitleBar;

  private ActivityWebBinding(ConstraintLayout rootView,
      ConstraintLayout icWebTitle, ProgressBar mProgress,
      WebView mWebView, MergeTitleSaveBinding viewTitleBar) {
    this.rootView = rootView;
    this.icWebTitle = icWebTitle;
    this.mProgress = mProgress;
    this.mWebView = mWebView;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityWebBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true with a null parent throws when addView is reached, so callers that attach must
   * supply a parent.
   */
  public static ActivityWebBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWebBinding bind(View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.icWebTitle;
      ConstraintLayout icWebTitle = ViewBindings.findChildViewById(rootView, R.id.icWebTitle);
      if (icWebTitle == null) {
        break missingId;
      }

      id = R.id.mProgress;
      ProgressBar mProgress = ViewBindings.findChildViewById(rootView, R.id.mProgress);
      if (mProgress == null) {
        break missingId;
      }

      id = R.id.mWebView;
      WebView mWebView = ViewBindings.findChildViewById(rootView, R.id.mWebView);
      if (mWebView == null) {
        break missingId;
      }

      id = R.id.viewTitleBar;
      // Looked up as a plain View because only its presence is checked here; its children are
      // resolved by the nested bind call below.
      View viewTitleBar = ViewBindings.findChildViewById(rootView, R.id.viewTitleBar);
      if (viewTitleBar == null) {
        break missingId;
      }
      // The nested bind runs only after the outer lookup succeeds, so an absent title bar is
      // reported under this ID rather than from inside the nested binding.
      MergeTitleSaveBinding binding_viewTitleBar = MergeTitleSaveBinding.bind(viewTitleBar);

      return new ActivityWebBinding((ConstraintLayout) rootView, icWebTitle, mProgress, mWebView,
          binding_viewTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
