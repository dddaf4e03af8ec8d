/*
 * Binds a ConstraintLayout root with a HorizontalScrollView, two LinearLayouts and a plain View,
 * each of which must be present. bind checks them in declaration order, and the first missing one
 * ends the search with a NullPointerException naming its id. inflate builds the tree, optionally
 * attaches it, then relies on bind for all lookups.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HeadMessageSystemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Fields are filled only by the private constructor, which bind calls after every lookup has
   * succeeded, so none is ever null.
   */
  public final HorizontalScrollView hsvHeadIMActiveList;

  public final LinearLayout llHeadIMActiveList;

  public final LinearLayout llSystemNotice;

  /**
   * Typed as View, so bind stores the lookup result without a cast and any view class is accepted
   * for this id.
   */
  public final View vHeadMessageLine;

  private HeadMessageSystemBinding(ConstraintLayout rootView,
      HorizontalScrollView hsvHeadIMActiveList,
      LinearLayout llHeadIMActiveList, LinearLayout llSystemNotice,
      View vHeadMessageLine) {
    this.rootView = rootView;
    this.hsvHeadIMActiveList = hsvHeadIMActiveList;
    this.llHeadIMActiveList = llHeadIMActiveList;
    this.llSystemNotice = llSystemNotice;
    this.vHeadMessageLine = vHeadMessageLine;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HeadMessageSystemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HeadMessageSystemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.g7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HeadMessageSystemBinding bind(View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.o3;
      // A view that exists under this id but is not a HorizontalScrollView throws
      // ClassCastException rather than the missing-view exception.
      HorizontalScrollView hsvHeadIMActiveList =
          (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (hsvHeadIMActiveList == null) {
        break missingId;
      }

      id = R.id.vb;
      LinearLayout llHeadIMActiveList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHeadIMActiveList == null) {
        break missingId;
      }

      id = R.id.vt;
      LinearLayout llSystemNotice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSystemNotice == null) {
        break missingId;
      }

      id = R.id.au7;
      View vHeadMessageLine = ViewBindings.findChildViewById(rootView, id);
      if (vHeadMessageLine == null) {
        break missingId;
      }

      return new HeadMessageSystemBinding((ConstraintLayout) rootView, hsvHeadIMActiveList,
          llHeadIMActiveList, llSystemNotice, vHeadMessageLine);
    }
    // Example: if the first three lookups succeed and the fourth returns null, id is R.id.au7 and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
