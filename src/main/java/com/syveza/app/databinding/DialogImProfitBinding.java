/*
 * Binds layout R.layout.dy, a ConstraintLayout holding a Button, an ImageView and two TextViews,
 * all required. Callers get an instance through either inflate overload, or through bind on a view
 * that is already inflated. Every route passes through bind, which resolves R.id.fb, R.id.su,
 * R.id.adn and R.id.ado in that order before constructing the binding.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogImProfitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a Button, unlike the TextView buttons of most other dialog bindings here, so the view
   * under R.id.fb must be a Button or a subclass of it.
   */
  @NonNull
  public final Button btnTaskCenter;

  @NonNull
  public final ImageView ivTaskCenter;

  @NonNull
  public final TextView tvTaskCenterProfit;

  @NonNull
  public final TextView tvTaskCenterTitle;

  private DialogImProfitBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnTaskCenter,
      @NonNull ImageView ivTaskCenter, @NonNull TextView tvTaskCenterProfit,
      @NonNull TextView tvTaskCenterTitle) {
    this.rootView = rootView;
    this.btnTaskCenter = btnTaskCenter;
    this.ivTaskCenter = ivTaskCenter;
    this.tvTaskCenterProfit = tvTaskCenterProfit;
    this.tvTaskCenterTitle = tvTaskCenterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImProfitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImProfitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false gives the root layout parameters from parent
    // without adding it. The later addView is then the only attach, so the view is never added
    // twice.
    View root = inflater.inflate(R.layout.dy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImProfitBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.fb;
      Button btnTaskCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnTaskCenter == null) {
        break missingId;
      }

      id = R.id.su;
      ImageView ivTaskCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskCenter == null) {
        break missingId;
      }

      id = R.id.adn;
      TextView tvTaskCenterProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskCenterProfit == null) {
        break missingId;
      }

      id = R.id.ado;
      TextView tvTaskCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskCenterTitle == null) {
        break missingId;
      }

      return new DialogImProfitBinding((ConstraintLayout) rootView, btnTaskCenter, ivTaskCenter,
          tvTaskCenterProfit, tvTaskCenterTitle);
    }
    // id holds whichever of the four ids failed first. For example, with the button and image
    // present but R.id.adn absent, the message names R.id.adn, and R.id.ado is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
