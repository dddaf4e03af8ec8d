/*
 * Wraps the layout R.layout.bv, whose root is a ConstraintLayout, and exposes its single
 * AppCompatImageView. Both inflate overloads pass the root to bind, which looks up that one child
 * by id. bind calls the private constructor only if the child is found, and otherwise throws with
 * the id's resource name.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

public final class AdapterItemLiveGameListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView image;

  private AdapterItemLiveGameListBinding(ConstraintLayout rootView,
      AppCompatImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AdapterItemLiveGameListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterItemLiveGameListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for LayoutParams, and addView handles attachment. A true flag
    // with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.bv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterItemLiveGameListBinding bind(View rootView) {
    // Leaves the block with the id of the view that is missing.
    int id;
    missingId: {
      // R.id.oh is also the image id in the gift item binding, so both layouts have to keep their
      // image under it.
      id = R.id.oh;
      AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a ConstraintLayout.
      return new AdapterItemLiveGameListBinding((ConstraintLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
