/*
 * Binds layout R.layout.dv: a LinearLayout root holding two BamAutoLineList views, a Button and an
 * included title bar that gets its own IncludeTitleNotRightBinding. bind looks up the four
 * children in order, wraps the title bar view in its nested binding, and only then builds the
 * instance. Callers reach the title bar's views through viewTitleBar rather than through this
 * class.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.alsavik.tr.R;

import com.syveza.app.mvp.view.BamAutoLineList;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogEditUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BamAutoLineList ballExpectedObject;

  @NonNull
  public final BamAutoLineList ballExpectedObjectSelect;

  @NonNull
  public final Button btnConfirm;

  /**
   * Nested binding for the included title bar. Its root is the view found under R.id.avh, and
   * IncludeTitleNotRightBinding.bind resolves its own child views.
   */
  @NonNull
  public final IncludeTitleNotRightBinding viewTitleBar;

  private DialogEditUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull BamAutoLineList ballExpectedObject,
      @NonNull BamAutoLineList ballExpectedObjectSelect, @NonNull Button btnConfirm,
      @NonNull IncludeTitleNotRightBinding viewTitleBar) {
    this.rootView = rootView;
    this.ballExpectedObject = ballExpectedObject;
    this.ballExpectedObjectSelect = ballExpectedObjectSelect;
    this.btnConfirm = btnConfirm;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditUserInfoBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.d0;
      BamAutoLineList ballExpectedObject = ViewBindings.findChildViewById(rootView, id);
      if (ballExpectedObject == null) {
        break missingId;
      }

      id = R.id.d1;
      BamAutoLineList ballExpectedObjectSelect = ViewBindings.findChildViewById(rootView, id);
      if (ballExpectedObjectSelect == null) {
        break missingId;
      }

      // R.id.ea is stored here as a Button, so the view with that id in this layout must be a
      // Button or a subclass of it.
      id = R.id.ea;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.avh;
      // The included view is fetched as a plain View because the nested binding, not this class,
      // knows its root type and children.
      View viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }
      // The include is bound only after the null check, so a missing R.id.avh is reported by name
      // above. Any exception thrown inside the nested bind propagates out of this method
      // unchanged.
      IncludeTitleNotRightBinding bindingViewTitleBar = IncludeTitleNotRightBinding.bind(viewTitleBar);

      return new DialogEditUserInfoBinding((LinearLayout) rootView, ballExpectedObject,
          ballExpectedObjectSelect, btnConfirm, bindingViewTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
