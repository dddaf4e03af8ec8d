/*
 * Gives typed access to the eight child views of the layout R.layout.bb, plus its ConstraintLayout
 * root. Inflating and binding follow one path: inflate builds the tree, optionally attaches it to
 * a parent, and hands it to bind. bind finds each view by id in a fixed order and builds the
 * binding only when every one is present. An instance holds no state beyond these final
 * references.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdapterItemChatTextOutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bubbleTail;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivIMSend;

  @NonNull
  public final AppCompatImageView ivRead;

  @NonNull
  public final ProgressBar pbIM;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  /**
   * Arguments are taken in field order. content is the only ConstraintLayout, while four are
   * AppCompatImageView, so mixing up bubbleTail, ivAvatar, ivIMSend or ivRead would still compile.
   */
  private AdapterItemChatTextOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bubbleTail, @NonNull ConstraintLayout content,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivIMSend,
      @NonNull AppCompatImageView ivRead, @NonNull ProgressBar pbIM, @NonNull TextView tvContent,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.bubbleTail = bubbleTail;
    this.content = content;
    this.ivAvatar = ivAvatar;
    this.ivIMSend = ivIMSend;
    this.ivRead = ivRead;
    this.pbIM = pbIM;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemChatTextOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemChatTextOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachToParent decides whether the root is
    // added, and true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemChatTextOutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the missing view; the
    // first absent view in order is reported even if later ones are absent too.
    missingId: {
      id = R.id.fu;
      AppCompatImageView bubbleTail = ViewBindings.findChildViewById(rootView, id);
      if (bubbleTail == null) {
        break missingId;
      }

      // The id constant comes from com.yalantis.ucrop.R, not the app's R, so the content view in
      // this layout must use that id.
      id = com.yalantis.ucrop.R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.q4;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rj;
      AppCompatImageView ivIMSend = ViewBindings.findChildViewById(rootView, id);
      if (ivIMSend == null) {
        break missingId;
      }

      id = R.id.s_;
      AppCompatImageView ivRead = ViewBindings.findChildViewById(rootView, id);
      if (ivRead == null) {
        break missingId;
      }

      // findChildViewById's result is cast by inference to the declared type, so a view with this
      // id that is not a ProgressBar raises ClassCastException instead of reaching the null check.
      id = R.id.a0g;
      ProgressBar pbIM = ViewBindings.findChildViewById(rootView, id);
      if (pbIM == null) {
        break missingId;
      }

      id = R.id.a_3;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.adp;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new AdapterItemChatTextOutBinding((ConstraintLayout) rootView, bubbleTail, content,
          ivAvatar, ivIMSend, ivRead, pbIM, tvContent, tvTime);
    }
    // The message uses the resource name of the missing id, for example the entry for R.id.adp
    // when tvTime is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
