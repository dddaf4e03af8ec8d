/*
 * Gives typed access to the 11 required children of item layout R.layout.br under a
 * ConstraintLayout root. The inflate overloads create the tree and hand its root to bind. bind
 * finds each child by id in field order and either builds a complete instance or throws a
 * NullPointerException naming the first id not found. Unlike the other item bindings here, one
 * lookup uses an id constant from the com.yalantis.ucrop package's R class rather than the app's.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.syveza.chatroom.view.CharmTagView;
import app.cylatix.syveza.chatroom.view.WealthTagView;
import app.alsavik.tr.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class AdapterItemHomeRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An SVGAImageView here, while R.id.btnCall maps to a LinearLayout or FrameLayout in the other
   * item bindings; the cast in bind throws ClassCastException if this layout uses another type.
   */
  @NonNull
  public final SVGAImageView btnCall;

  @NonNull
  public final AppCompatImageView btnChat;

  @NonNull
  public final CharmTagView charmTagView;

  /**
   * A ConstraintLayout nested under the root, separate from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView ivRegion;

  @NonNull
  public final View ivStatus;

  @NonNull
  public final AppCompatImageView liveCover;

  @NonNull
  public final AppCompatImageView rivHomeVideoRecommendAvatar;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final WealthTagView wealthTagView;

  private AdapterItemHomeRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView btnCall, @NonNull AppCompatImageView btnChat,
      @NonNull CharmTagView charmTagView, @NonNull ConstraintLayout content,
      @NonNull AppCompatImageView ivRegion, @NonNull View ivStatus,
      @NonNull AppCompatImageView liveCover, @NonNull AppCompatImageView rivHomeVideoRecommendAvatar,
      @NonNull TextView tvNickname, @NonNull TextView tvRegion,
      @NonNull WealthTagView wealthTagView) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnChat = btnChat;
    this.charmTagView = charmTagView;
    this.content = content;
    this.ivRegion = ivRegion;
    this.ivStatus = ivStatus;
    this.liveCover = liveCover;
    this.rivHomeVideoRecommendAvatar = rivHomeVideoRecommendAvatar;
    this.tvNickname = tvNickname;
    this.tvRegion = tvRegion;
    this.wealthTagView = wealthTagView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemHomeRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent; the view is added after inflation and before
   * bind, so it stays attached if bind throws.
   */
  @NonNull
  public static AdapterItemHomeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns this layout's root rather than parent.
    View root = inflater.inflate(R.layout.br, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemHomeRecommendBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup leaves id set to the failing id and breaks to the throw below; for
    // example, a layout lacking R.id.v0 passes the first six lookups and then reports R.id.v0.
    missingId: {
      id = R.id.btnCall;
      SVGAImageView btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.e9;
      AppCompatImageView btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.gc;
      CharmTagView charmTagView = ViewBindings.findChildViewById(rootView, id);
      if (charmTagView == null) {
        break missingId;
      }

      // The id comes from com.yalantis.ucrop.R, so the layout's content view must carry the id
      // that class defines; the error message still names it through getResourceName.
      id = com.yalantis.ucrop.R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.u8;
      AppCompatImageView ivRegion = ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      id = R.id.u_;
      View ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.v0;
      AppCompatImageView liveCover = ViewBindings.findChildViewById(rootView, id);
      if (liveCover == null) {
        break missingId;
      }

      id = R.id.a2f;
      AppCompatImageView rivHomeVideoRecommendAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivHomeVideoRecommendAvatar == null) {
        break missingId;
      }

      id = R.id.afp;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.afx;
      TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.aw2;
      WealthTagView wealthTagView = ViewBindings.findChildViewById(rootView, id);
      if (wealthTagView == null) {
        break missingId;
      }

      return new AdapterItemHomeRecommendBinding((ConstraintLayout) rootView, btnCall, btnChat,
          charmTagView, content, ivRegion, ivStatus, liveCover, rivHomeVideoRecommendAvatar,
          tvNickname, tvRegion, wealthTagView);
    }
    // getResourceName renders the failing id as its full resource name, and throws
    // Resources.NotFoundException itself if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
