/*
 * Binds layout R.layout.dialog_call_prompt to typed fields: a confirm button, a close image
 * button, a LinearLayout and two TextViews. rlCallPrompt is not looked up at all; it is the root
 * view itself. inflate creates the tree and calls bind, which finds the other five views by id
 * before the private constructor stores them. A missing view ends bind with a NullPointerException
 * naming its id.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCallPromptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageButton iBtnClose;

  @NonNull
  public final LinearLayout llCallPromptTip;

  /**
   * Same object as rootView and getRoot; bind assigns it from the cast root rather than from a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout rlCallPrompt;

  @NonNull
  public final TextView tvCallPromptTitle;

  @NonNull
  public final TextView tvDisturbContent;

  /**
   * Receives the root twice, once as rootView and once as rlCallPrompt.
   */
  private DialogCallPromptBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnConfirm,
      @NonNull ImageButton iBtnClose, @NonNull LinearLayout llCallPromptTip,
      @NonNull ConstraintLayout rlCallPrompt, @NonNull TextView tvCallPromptTitle,
      @NonNull TextView tvDisturbContent) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.iBtnClose = iBtnClose;
    this.llCallPromptTip = llCallPromptTip;
    this.rlCallPrompt = rlCallPrompt;
    this.tvCallPromptTitle = tvCallPromptTitle;
    this.tvDisturbContent = tvDisturbContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCallPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root. Attaching to
    // parent, if asked for, follows with addView.
    View root = inflater.inflate(R.layout.dialog_call_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallPromptBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks out of this block with id holding the missing view's id.
    missingId: {
      id = R.id.ea;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.o5;
      ImageButton iBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (iBtnClose == null) {
        break missingId;
      }

      id = R.id.v5;
      LinearLayout llCallPromptTip = ViewBindings.findChildViewById(rootView, id);
      if (llCallPromptTip == null) {
        break missingId;
      }

      // The root view carries this id itself. Because the lookup only searches rootView's
      // children, finding by id would not return the root, so the root is cast directly. That cast
      // throws ClassCastException if the root is not a ConstraintLayout, and leaves id unchanged.
      ConstraintLayout rlCallPrompt = (ConstraintLayout) rootView;

      id = R.id.a9n;
      TextView tvCallPromptTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCallPromptTitle == null) {
        break missingId;
      }

      id = R.id.a_k;
      TextView tvDisturbContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDisturbContent == null) {
        break missingId;
      }

      // All five looked-up views exist. rootView is passed both as the root and as rlCallPrompt.
      return new DialogCallPromptBinding((ConstraintLayout) rootView, btnConfirm, iBtnClose,
          llCallPromptTip, rlCallPrompt, tvCallPromptTitle, tvDisturbContent);
    }
    // The exception names the failing resource, for example the name of R.id.a_k when
    // tvDisturbContent is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
