/*
 * Binds a FrameLayout root and its one required RecyclerView child. inflate builds the tree and
 * passes it to bind, which throws a NullPointerException naming the id when the child cannot be
 * found.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPersonalOnlyRecycleviewBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RecyclerView rvPersonal;

  private FragmentPersonalOnlyRecycleviewBinding(FrameLayout rootView,
      RecyclerView rvPersonal) {
    this.rootView = rootView;
    this.rvPersonal = rvPersonal;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentPersonalOnlyRecycleviewBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has nothing to derive layout params from, so the root's
    // layout attributes from XML are not applied.
    return inflate(inflater, null, false);
  }

  public static FragmentPersonalOnlyRecycleviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.g0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPersonalOnlyRecycleviewBinding bind(View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.a3c;
      RecyclerView rvPersonal = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPersonal == null) {
        break missingId;
      }

      return new FragmentPersonalOnlyRecycleviewBinding((FrameLayout) rootView, rvPersonal);
    }
    // Reached only through break; id holds the lookup that failed, and it is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
