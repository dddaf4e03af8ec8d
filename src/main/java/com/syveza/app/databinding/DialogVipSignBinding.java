/*
 * Binds the views of the VIP sign dialog layout, exposing the root both through getRoot and as the
 * public field root. inflate builds the layout and calls bind, which finds each child by id in a
 * fixed order and throws on the first one absent. Because root is taken from the bound view rather
 * than looked up, it is the same object getRoot returns.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

public final class DialogVipSignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPlusContent;

  /**
   * Same object as rootView, set from the view passed to bind instead of from a child lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView tvConfig;

  @NonNull
  public final AppCompatImageView view2;

  @NonNull
  public final AppCompatTextView view3;

  private DialogVipSignBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPlusContent, @NonNull ConstraintLayout root,
      @NonNull AppCompatTextView tvConfig, @NonNull AppCompatImageView view2,
      @NonNull AppCompatTextView view3) {
    this.rootView = rootView;
    this.clPlusContent = clPlusContent;
    this.root = root;
    this.tvConfig = tvConfig;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is unattached and its layout params are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root itself and not the parent.
    View root = inflater.inflate(R.layout.dialog_vip_sign, parent, false);
    // Attaching requires a non-null parent; with a null one, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipSignBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id always tracks the current lookup, so a break reports the missing view, such as view2
      // when cl_plus_content and tv_config are found but view2 is not.
      id = R.id.cl_plus_content;
      ConstraintLayout clPlusContent = ViewBindings.findChildViewById(rootView, id);
      if (clPlusContent == null) {
        break missingId;
      }

      // This cast runs after the cl_plus_content check but before the other lookups, so a root
      // that is not a ConstraintLayout throws ClassCastException before tv_config is checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_config;
      AppCompatTextView tvConfig = ViewBindings.findChildViewById(rootView, id);
      if (tvConfig == null) {
        break missingId;
      }

      id = R.id.view2;
      AppCompatImageView view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      AppCompatTextView view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      return new DialogVipSignBinding((ConstraintLayout) rootView, clPlusContent, root, tvConfig,
          view2, view3);
    }
    // Reached only through a break; the id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
