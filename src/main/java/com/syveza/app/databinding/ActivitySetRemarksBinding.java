/*
 * Binds the remarks-editing layout to typed references for its required children. Its title bar is
 * wrapped in a nested MergeTitleSaveBinding rather than held as a plain view. inflate builds the
 * tree and calls bind. bind finds each child in order, binds the title bar's subtree through
 * MergeTitleSaveBinding.bind, and then constructs the instance. A missing child throws a
 * NullPointerException that names its ID.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySetRemarksBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText editSetRemarks;

  @NonNull
  public final ImageButton iBtnSetRemarks;

  @NonNull
  public final TextView tvSetRemarksTitle;

  /**
   * Holds a nested binding instead of a view. The title bar's own children are reached through
   * this object, and its root is the view found under the title bar ID.
   */
  @NonNull
  public final MergeTitleSaveBinding viewTitleBar;

  private ActivitySetRemarksBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnConfirm,
      @NonNull EditText editSetRemarks, @NonNull ImageButton iBtnSetRemarks,
      @NonNull TextView tvSetRemarksTitle, @NonNull MergeTitleSaveBinding viewTitleBar) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.editSetRemarks = editSetRemarks;
    this.iBtnSetRemarks = iBtnSetRemarks;
    this.tvSetRemarksTitle = tvSetRemarksTitle;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetRemarksBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent-derived layout params, and the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetRemarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. Attaching happens through the explicit addView, which
    // requires a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.ab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetRemarksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This ID constant is required as a Button here but as a TextView in ActivityReleDynBinding.
      // Each layout must declare the type its own binding casts to.
      id = R.id.ea;
      Button btnConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.k4;
      EditText editSetRemarks = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editSetRemarks == null) {
        break missingId;
      }

      id = R.id.o8;
      ImageButton iBtnSetRemarks = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (iBtnSetRemarks == null) {
        break missingId;
      }

      id = R.id.adc;
      TextView tvSetRemarksTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSetRemarksTitle == null) {
        break missingId;
      }

      id = R.id.avh;
      // Kept as a plain View because only its existence is checked here. Its children are bound by
      // the nested binding below.
      View viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }
      // Runs only after the title bar view was found, so the nested bind receives a non-null view.
      MergeTitleSaveBinding binding_viewTitleBar = MergeTitleSaveBinding.bind(viewTitleBar);

      return new ActivitySetRemarksBinding((ConstraintLayout) rootView, btnConfirm, editSetRemarks,
          iBtnSetRemarks, tvSetRemarksTitle, binding_viewTitleBar);
    }
    // Reports the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
