/*
 * Binds a view tree whose root is a SmartRefreshLayout that holds a RecyclerView, and exposes both
 * as typed fields. Either inflate overload creates the tree and passes it to bind. bind looks up
 * the RecyclerView and throws as soon as it is absent.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.alsavik.tr.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentOnlyRecycleviewBinding implements ViewBinding {
  private final SmartRefreshLayout rootView;

  public final RecyclerView rvCommRecom;

  /**
   * Same object as rootView: bind casts the root itself rather than searching for a child.
   */
  public final SmartRefreshLayout srlCommRecom;

  private FragmentOnlyRecycleviewBinding(SmartRefreshLayout rootView,
      RecyclerView rvCommRecom, SmartRefreshLayout srlCommRecom) {
    this.rootView = rootView;
    this.rvCommRecom = rvCommRecom;
    this.srlCommRecom = srlCommRecom;
  }

  @Override
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  public static FragmentOnlyRecycleviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentOnlyRecycleviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params from it; attaching is done
    // separately below, and attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentOnlyRecycleviewBinding bind(View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.a38;
      RecyclerView rvCommRecom = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCommRecom == null) {
        break missingId;
      }

      // No lookup here, so id is unchanged; a root that is not a SmartRefreshLayout throws
      // ClassCastException.
      SmartRefreshLayout srlCommRecom = (SmartRefreshLayout) rootView;

      return new FragmentOnlyRecycleviewBinding((SmartRefreshLayout) rootView, rvCommRecom,
          srlCommRecom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
