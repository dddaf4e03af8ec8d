/*
 * Binds layout R.layout.dp, a call settings panel under a ConstraintLayout root, to typed fields.
 * The fields are three SwitchButton toggles, a close image button, four ImageViews, a nested
 * ConstraintLayout and a title TextView. Either inflate overload builds the tree and passes its
 * root to bind. bind finds all ten children by id and passes them to the private constructor. The
 * SwitchButton fields use the app's own widget class, so the layout must declare those views with
 * that class for the assignment to succeed. The first id that is not found stops bind with a
 * NullPointerException naming it.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.alsavik.tr.R;

import com.syveza.app.mvp.view.SwitchButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCallSettingBinding implements ViewBinding {
  /**
   * Root of the settings tree, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The app's own toggle view. A view with this id but another class fails at assignment with
   * ClassCastException rather than returning null.
   */
  @NonNull
  public final SwitchButton btnCameraReversal;

  @NonNull
  public final SwitchButton btnCameraSwitch;

  @NonNull
  public final SwitchButton btnMicrophoneSwitch;

  @NonNull
  public final ImageButton iBtnDialogClose;

  @NonNull
  public final ImageView ivBeauty;

  @NonNull
  public final ImageView ivCallCamere;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivMic;

  /**
   * A ConstraintLayout inside the root, found by id like the other children; it is distinct from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout relativeBeautySetting;

  @NonNull
  public final TextView tvCallSetTitle;

  /**
   * Private, so every instance comes from bind with all ten children already found.
   */
  private DialogCallSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchButton btnCameraReversal, @NonNull SwitchButton btnCameraSwitch,
      @NonNull SwitchButton btnMicrophoneSwitch, @NonNull ImageButton iBtnDialogClose,
      @NonNull ImageView ivBeauty, @NonNull ImageView ivCallCamere, @NonNull ImageView ivCamera,
      @NonNull ImageView ivMic, @NonNull ConstraintLayout relativeBeautySetting,
      @NonNull TextView tvCallSetTitle) {
    this.rootView = rootView;
    this.btnCameraReversal = btnCameraReversal;
    this.btnCameraSwitch = btnCameraSwitch;
    this.btnMicrophoneSwitch = btnMicrophoneSwitch;
    this.iBtnDialogClose = iBtnDialogClose;
    this.ivBeauty = ivBeauty;
    this.ivCallCamere = ivCallCamere;
    this.ivCamera = ivCamera;
    this.ivMic = ivMic;
    this.relativeBeautySetting = relativeBeautySetting;
    this.tvCallSetTitle = tvCallSetTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCallSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root comes back detached, with no parent layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the settings root itself. The optional attach is
    // done by hand so that bind still receives that root.
    View root = inflater.inflate(R.layout.dp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: a null lookup breaks out, leaving id on the failing id. With lookups in field
    // order, the reported id is the first missing one.
    missingId: {
      id = R.id.e6;
      SwitchButton btnCameraReversal = ViewBindings.findChildViewById(rootView, id);
      if (btnCameraReversal == null) {
        break missingId;
      }

      id = R.id.e7;
      SwitchButton btnCameraSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnCameraSwitch == null) {
        break missingId;
      }

      id = R.id.er;
      SwitchButton btnMicrophoneSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnMicrophoneSwitch == null) {
        break missingId;
      }

      id = R.id.o6;
      ImageButton iBtnDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (iBtnDialogClose == null) {
        break missingId;
      }

      id = R.id.qd;
      ImageView ivBeauty = ViewBindings.findChildViewById(rootView, id);
      if (ivBeauty == null) {
        break missingId;
      }

      id = R.id.qf;
      ImageView ivCallCamere = ViewBindings.findChildViewById(rootView, id);
      if (ivCallCamere == null) {
        break missingId;
      }

      id = R.id.qh;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.rz;
      ImageView ivMic = ViewBindings.findChildViewById(rootView, id);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.a24;
      ConstraintLayout relativeBeautySetting = ViewBindings.findChildViewById(rootView, id);
      if (relativeBeautySetting == null) {
        break missingId;
      }

      id = R.id.a9o;
      TextView tvCallSetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCallSetTitle == null) {
        break missingId;
      }

      // Reached after all ten lookups succeed. The root is cast to ConstraintLayout and throws if
      // the layout's top view is another type.
      return new DialogCallSettingBinding((ConstraintLayout) rootView, btnCameraReversal,
          btnCameraSwitch, btnMicrophoneSwitch, iBtnDialogClose, ivBeauty, ivCallCamere, ivCamera,
          ivMic, relativeBeautySetting, tvCallSetTitle);
    }
    // The message uses the resource name in package:type/entry form, which is easier to match to
    // the layout file than the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
