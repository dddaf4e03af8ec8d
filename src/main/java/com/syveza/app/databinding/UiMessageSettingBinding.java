/*
 * Binds layout R.layout.lj, exposing three ConstraintLayout containers and four SwitchButton views
 * as final fields. The inflate methods create the tree and then hand it to bind. bind looks up all
 * seven children by id in a fixed order and constructs the binding only when every lookup has
 * succeeded; otherwise it throws, naming the first id it could not find.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

import com.syveza.app.mvp.view.SwitchButton;

public final class UiMessageSettingBinding implements ViewBinding {
  /**
   * Private and exposed only via getRoot. It holds the cast result of bind's argument, so the
   * layout root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPostLike;

  @NonNull
  public final ConstraintLayout clSystemMessage;

  @NonNull
  public final ConstraintLayout clUserFollow;

  @NonNull
  public final SwitchButton sbImMessage;

  @NonNull
  public final SwitchButton sbPostLike;

  @NonNull
  public final SwitchButton sbSystemMessage;

  @NonNull
  public final SwitchButton sbUserFollow;

  /**
   * Only bind calls this constructor, after each view has been found, so all fields are non-null
   * for the life of the binding.
   */
  private UiMessageSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPostLike, @NonNull ConstraintLayout clSystemMessage,
      @NonNull ConstraintLayout clUserFollow, @NonNull SwitchButton sbImMessage,
      @NonNull SwitchButton sbPostLike, @NonNull SwitchButton sbSystemMessage,
      @NonNull SwitchButton sbUserFollow) {
    this.rootView = rootView;
    this.clPostLike = clPostLike;
    this.clSystemMessage = clSystemMessage;
    this.clUserFollow = clUserFollow;
    this.sbImMessage = sbImMessage;
    this.sbPostLike = sbPostLike;
    this.sbSystemMessage = sbSystemMessage;
    this.sbUserFollow = sbUserFollow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMessageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMessageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only for layout params; the root is returned unattached, so
    // bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.lj, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMessageSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // id always holds the last id tried, so after a break it names the missing view.
    missingId: {
      id = R.id.he;
      ConstraintLayout clPostLike = ViewBindings.findChildViewById(rootView, id);
      if (clPostLike == null) {
        break missingId;
      }

      id = R.id.hi;
      ConstraintLayout clSystemMessage = ViewBindings.findChildViewById(rootView, id);
      if (clSystemMessage == null) {
        break missingId;
      }

      id = R.id.hn;
      ConstraintLayout clUserFollow = ViewBindings.findChildViewById(rootView, id);
      if (clUserFollow == null) {
        break missingId;
      }

      id = R.id.a3q;
      // SwitchButton is a project view class. The found view must be an instance of it, or the
      // assignment's cast throws ClassCastException.
      SwitchButton sbImMessage = ViewBindings.findChildViewById(rootView, id);
      if (sbImMessage == null) {
        break missingId;
      }

      id = R.id.a3r;
      SwitchButton sbPostLike = ViewBindings.findChildViewById(rootView, id);
      if (sbPostLike == null) {
        break missingId;
      }

      id = R.id.a3t;
      SwitchButton sbSystemMessage = ViewBindings.findChildViewById(rootView, id);
      if (sbSystemMessage == null) {
        break missingId;
      }

      id = R.id.a3u;
      SwitchButton sbUserFollow = ViewBindings.findChildViewById(rootView, id);
      if (sbUserFollow == null) {
        break missingId;
      }

      // Reached only when all seven lookups have returned non-null. The root cast is the last
      // check that can fail.
      return new UiMessageSettingBinding((ConstraintLayout) rootView, clPostLike, clSystemMessage,
          clUserFollow, sbImMessage, sbPostLike, sbSystemMessage, sbUserFollow);
    }
    // Converts the failing id to its resource name for the exception text, for example the name
    // behind R.id.hn when clUserFollow is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
