/*
 * Binds layout R.layout.m9: a ConstraintLayout root with three FrameLayouts (btnSend, emptyView,
 * inputView) and an EditText (etContent). inflate creates the tree and delegates to bind. bind
 * resolves the four children in order and hands them to the private constructor, or throws naming
 * the first one it cannot find.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewLiveInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * R.id.f8 is bound as a TextView in ViewChatRoomGiftSendBinding but as a FrameLayout here. The
   * type that matters is whatever R.layout.m9 declares under that id.
   */
  @NonNull
  public final FrameLayout btnSend;

  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final FrameLayout inputView;

  private ViewLiveInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnSend, @NonNull FrameLayout emptyView, @NonNull EditText etContent,
      @NonNull FrameLayout inputView) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.emptyView = emptyView;
    this.etContent = etContent;
    this.inputView = inputView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. With attachToParent true, addView adds the root to
    // parent, which must be non-null.
    View root = inflater.inflate(R.layout.m9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveInputBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so a break reports the child being sought. If R.id.f8,
    // R.id.ka and R.id.ki resolve but R.id.p9 does not, the exception names R.id.p9.
    missingId: {
      id = R.id.f8;
      FrameLayout btnSend = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.ka;
      FrameLayout emptyView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.ki;
      // The view under R.id.ki must be an EditText or a subclass; a view of another type throws
      // ClassCastException rather than producing the missing-view message.
      EditText etContent = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.p9;
      FrameLayout inputView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      // Reached only when all four children were found; the root must be a ConstraintLayout for
      // the cast to succeed.
      return new ViewLiveInputBinding((ConstraintLayout) rootView, btnSend, emptyView, etContent,
          inputView);
    }
    // Converts the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
