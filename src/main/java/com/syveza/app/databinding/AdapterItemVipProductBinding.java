/*
 * Gives typed access to a container, a plain View and five text views in one layout rooted in a
 * ConstraintLayout. inflate builds the tree from app.alsavik.tr.R.layout.cg. bind resolves the
 * seven children in a fixed order and builds the binding only when all are present; otherwise it
 * throws with the name of the first missing id. The content id is read from the imported
 * com.yalantis.ucrop.R class; the rest are qualified with app.alsavik.tr.R.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yalantis.ucrop.R;

public final class AdapterItemVipProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  /**
   * Typed as plain View, so any view type under this id is accepted without a narrowing cast.
   */
  @NonNull
  public final View oval;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvUnit;

  private AdapterItemVipProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull View oval, @NonNull TextView tvDiscount,
      @NonNull TextView tvPrice, @NonNull TextView tvTag, @NonNull TextView tvTotalPrice,
      @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.content = content;
    this.oval = oval;
    this.tvDiscount = tvDiscount;
    this.tvPrice = tvPrice;
    this.tvTag = tvTag;
    this.tvTotalPrice = tvTotalPrice;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemVipProductBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must place getRoot in a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemVipProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(app.alsavik.tr.R.layout.cg, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; the inflater never attaches, so the
      // view is added once here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemVipProductBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run top to bottom and stop at the first null. For example, if content, a05 and
    // a_i resolve but acf does not, id holds R.id.acf and the remaining three lookups are skipped.
    missingId: {
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = app.alsavik.tr.R.id.a05;
      View oval = ViewBindings.findChildViewById(rootView, id);
      if (oval == null) {
        break missingId;
      }

      id = app.alsavik.tr.R.id.a_i;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = app.alsavik.tr.R.id.acf;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = app.alsavik.tr.R.id.adm;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = app.alsavik.tr.R.id.ae1;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = app.alsavik.tr.R.id.ae3;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root must be a ConstraintLayout or this
      // cast throws.
      return new AdapterItemVipProductBinding((ConstraintLayout) rootView, content, oval,
          tvDiscount, tvPrice, tvTag, tvTotalPrice, tvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
