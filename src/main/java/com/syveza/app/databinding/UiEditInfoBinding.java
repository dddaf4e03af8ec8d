/*
 * Binds the views of a profile-editing screen: an album RecyclerView, text inputs, image views,
 * five divider views, label and value texts, and a title bar kept as a plain ConstraintLayout. The
 * inflate overloads inflate the layout and pass its root to bind, which resolves 25 children by id
 * in a fixed order. The private constructor runs only when every lookup returned non-null, so each
 * public field is set once and never null. If an id is absent, bind throws a NullPointerException
 * naming the first one missing, and no binding is returned.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UiEditInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView albumRecyclerView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnTitleBack;

  @NonNull
  public final EditText etAbout;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivClearNickname;

  @NonNull
  public final ImageView ivRegion;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final View line6;

  @NonNull
  public final TextView tvAboutTitle;

  @NonNull
  public final TextView tvAlbumTip;

  @NonNull
  public final TextView tvAlbumTitle;

  @NonNull
  public final TextView tvAvatarTip;

  @NonNull
  public final TextView tvAvatarTitle;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvGenderTitle;

  @NonNull
  public final TextView tvNicknameTitle;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvRegionTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Plain ConstraintLayout here, unlike UiDeleteAccountBinding, which wraps the view under the
   * same id R.id.avh in a ViewTitleBarBinding; the title bar's children are therefore not
   * reachable through this binding.
   */
  @NonNull
  public final ConstraintLayout viewTitleBar;

  /**
   * Private, so instances come only from bind after all lookups succeeded; every argument is
   * stored unchanged.
   */
  private UiEditInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView albumRecyclerView, @NonNull TextView btnConfirm,
      @NonNull TextView btnTitleBack, @NonNull EditText etAbout, @NonNull EditText etNickname,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivClearNickname, @NonNull ImageView ivRegion,
      @NonNull View line2, @NonNull View line3, @NonNull View line4, @NonNull View line5,
      @NonNull View line6, @NonNull TextView tvAboutTitle, @NonNull TextView tvAlbumTip,
      @NonNull TextView tvAlbumTitle, @NonNull TextView tvAvatarTip, @NonNull TextView tvAvatarTitle,
      @NonNull TextView tvGender, @NonNull TextView tvGenderTitle,
      @NonNull TextView tvNicknameTitle, @NonNull TextView tvRegion,
      @NonNull TextView tvRegionTitle, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout viewTitleBar) {
    this.rootView = rootView;
    this.albumRecyclerView = albumRecyclerView;
    this.btnConfirm = btnConfirm;
    this.btnTitleBack = btnTitleBack;
    this.etAbout = etAbout;
    this.etNickname = etNickname;
    this.ivAvatar = ivAvatar;
    this.ivClearNickname = ivClearNickname;
    this.ivRegion = ivRegion;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.tvAboutTitle = tvAboutTitle;
    this.tvAlbumTip = tvAlbumTip;
    this.tvAlbumTitle = tvAlbumTitle;
    this.tvAvatarTip = tvAvatarTip;
    this.tvAvatarTitle = tvAvatarTitle;
    this.tvGender = tvGender;
    this.tvGenderTitle = tvGenderTitle;
    this.tvNicknameTitle = tvNicknameTitle;
    this.tvRegion = tvRegion;
    this.tvRegionTitle = tvRegionTitle;
    this.tvTitle = tvTitle;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiEditInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays unattached until
    // the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiEditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root for bind; the parent, if
    // any, only supplies layout params, and attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.lb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiEditInfoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Lookups stop at the first null, so the error reports only the earliest missing id in this
    // order; with R.id.c3 and R.id.ko both absent it names R.id.c3.
    missingId: {
      id = R.id.c3;
      // A view under this id of a class other than RecyclerView causes a ClassCastException here
      // instead of the missing-view message; the same holds for every cast lookup below.
      RecyclerView albumRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (albumRecyclerView == null) {
        break missingId;
      }

      id = R.id.ea;
      TextView btnConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ft;
      TextView btnTitleBack = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnTitleBack == null) {
        break missingId;
      }

      id = R.id.km;
      EditText etAbout = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etAbout == null) {
        break missingId;
      }

      id = R.id.ko;
      EditText etNickname = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.ti;
      ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tp;
      ImageView ivClearNickname = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClearNickname == null) {
        break missingId;
      }

      id = R.id.u8;
      ImageView ivRegion = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      id = R.id.us;
      // The five divider views are held as plain View, so only their presence is checked and no
      // cast can fail for them.
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.ut;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.uu;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.uv;
      View line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.uw;
      View line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.aeq;
      TextView tvAboutTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAboutTitle == null) {
        break missingId;
      }

      id = R.id.aet;
      TextView tvAlbumTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumTip == null) {
        break missingId;
      }

      id = R.id.aeu;
      TextView tvAlbumTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumTitle == null) {
        break missingId;
      }

      id = R.id.aez;
      TextView tvAvatarTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarTip == null) {
        break missingId;
      }

      id = R.id.af0;
      TextView tvAvatarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarTitle == null) {
        break missingId;
      }

      id = R.id.afi;
      TextView tvGender = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.afj;
      TextView tvGenderTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGenderTitle == null) {
        break missingId;
      }

      id = R.id.afq;
      TextView tvNicknameTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameTitle == null) {
        break missingId;
      }

      id = R.id.afx;
      TextView tvRegion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.afy;
      TextView tvRegionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRegionTitle == null) {
        break missingId;
      }

      // Looked up under R.id.ato, not the R.id.adt used for tvTitle in the other two bindings, so
      // the same field name maps to a different id here.
      id = R.id.ato;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.avh;
      ConstraintLayout viewTitleBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded; casting rootView still fails with
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new UiEditInfoBinding((ConstraintLayout) rootView, albumRecyclerView, btnConfirm,
          btnTitleBack, etAbout, etNickname, ivAvatar, ivClearNickname, ivRegion, line2, line3,
          line4, line5, line6, tvAboutTitle, tvAlbumTip, tvAlbumTitle, tvAvatarTip, tvAvatarTitle,
          tvGender, tvGenderTitle, tvNicknameTitle, tvRegion, tvRegionTitle, tvTitle, viewTitleBar);
    }
    // Only a break leads here, so id is the lookup that failed, turned into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported at bind time, before any field could be read as null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
