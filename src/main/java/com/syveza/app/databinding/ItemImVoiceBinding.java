/*
 * Holds typed references to the views of one inflated voice-message list item, so callers can
 * reach them without repeated lookups. inflate builds the view tree from the layout resource and
 * hands its root to bind. bind finds each required child by id in a fixed order and only then
 * calls the private constructor, so an instance exists only when all seventeen child views were
 * found. Callers that already hold an inflated view can call bind directly, and getRoot returns
 * the top LinearLayout.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.alsavik.tr.R;

import com.syveza.app.mvp.view.HeadRadiuImageView;
import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemImVoiceBinding implements ViewBinding {
  /**
   * The top-level view that was passed to bind, cast to LinearLayout, kept private and exposed
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both avatars use the HeadRadiuImageView type, and bind casts each lookup result to it, so a
   * layout with a different view type at that id fails with ClassCastException instead of yielding
   * null.
   */
  @NonNull
  public final HeadRadiuImageView civLeftAvatar;

  @NonNull
  public final HeadRadiuImageView civRightAvatar;

  @NonNull
  public final SVGAImageView ivIMLeftSvga;

  @NonNull
  public final ImageView ivIMLeftVoice;

  @NonNull
  public final ImageView ivIMRead;

  @NonNull
  public final SVGAImageView ivIMRightSvga;

  /**
   * Unlike its left counterpart, this field is typed AppCompatImageView, so bind casts its lookup
   * result to that class.
   */
  @NonNull
  public final AppCompatImageView ivIMRightVoice;

  @NonNull
  public final ImageView ivIMSend;

  @NonNull
  public final LinearLayout llIMLeft;

  @NonNull
  public final LinearLayout llLeftVideo;

  @NonNull
  public final LinearLayout llRightVideo;

  @NonNull
  public final ProgressBar pbIM;

  @NonNull
  public final RelativeLayout rlIMRight;

  @NonNull
  public final TextView tvIMLeftVoice;

  @NonNull
  public final TextView tvIMRightVoice;

  @NonNull
  public final TextView tvIMTime;

  /**
   * Typed as plain View, so bind stores the lookup result without any cast.
   */
  @NonNull
  public final View vVoiceRecord;

  /**
   * Private, so the only way to get an instance is through bind, which checks every argument for
   * null first; the constructor only stores them.
   */
  private ItemImVoiceBinding(@NonNull LinearLayout rootView,
      @NonNull HeadRadiuImageView civLeftAvatar, @NonNull HeadRadiuImageView civRightAvatar,
      @NonNull SVGAImageView ivIMLeftSvga, @NonNull ImageView ivIMLeftVoice,
      @NonNull ImageView ivIMRead, @NonNull SVGAImageView ivIMRightSvga,
      @NonNull AppCompatImageView ivIMRightVoice, @NonNull ImageView ivIMSend,
      @NonNull LinearLayout llIMLeft, @NonNull LinearLayout llLeftVideo,
      @NonNull LinearLayout llRightVideo, @NonNull ProgressBar pbIM,
      @NonNull RelativeLayout rlIMRight, @NonNull TextView tvIMLeftVoice,
      @NonNull TextView tvIMRightVoice, @NonNull TextView tvIMTime, @NonNull View vVoiceRecord) {
    this.rootView = rootView;
    this.civLeftAvatar = civLeftAvatar;
    this.civRightAvatar = civRightAvatar;
    this.ivIMLeftSvga = ivIMLeftSvga;
    this.ivIMLeftVoice = ivIMLeftVoice;
    this.ivIMRead = ivIMRead;
    this.ivIMRightSvga = ivIMRightSvga;
    this.ivIMRightVoice = ivIMRightVoice;
    this.ivIMSend = ivIMSend;
    this.llIMLeft = llIMLeft;
    this.llLeftVideo = llLeftVideo;
    this.llRightVideo = llRightVideo;
    this.pbIM = pbIM;
    this.rlIMRight = rlIMRight;
    this.tvIMLeftVoice = tvIMLeftVoice;
    this.tvIMRightVoice = tvIMRightVoice;
    this.tvIMTime = tvIMTime;
    this.vVoiceRecord = vVoiceRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes have no container to produce LayoutParams from,
   * and nothing is attached; the caller must place getRoot() in a hierarchy itself.
   */
  @NonNull
  public static ItemImVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always using false lets the inflater build LayoutParams for the parent
    // type without attaching, and it keeps the return value the item root rather than the parent,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.gu, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImVoiceBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block and skips the constructor. Because id
    // is set just before each lookup, the exception names the first missing view. For example, if
    // both avatars are found but R.id.rb is absent, the break happens right after id became
    // R.id.rb, and that resource name is reported.
    missingId: {
      id = R.id.gr;
      HeadRadiuImageView civLeftAvatar = (HeadRadiuImageView) ViewBindings.findChildViewById(rootView, id);
      if (civLeftAvatar == null) {
        break missingId;
      }

      id = R.id.gw;
      HeadRadiuImageView civRightAvatar = (HeadRadiuImageView) ViewBindings.findChildViewById(rootView, id);
      if (civRightAvatar == null) {
        break missingId;
      }

      id = R.id.rb;
      SVGAImageView ivIMLeftSvga = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIMLeftSvga == null) {
        break missingId;
      }

      id = R.id.rc;
      ImageView ivIMLeftVoice = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIMLeftVoice == null) {
        break missingId;
      }

      id = R.id.rd;
      ImageView ivIMRead = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIMRead == null) {
        break missingId;
      }

      id = R.id.rh;
      SVGAImageView ivIMRightSvga = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIMRightSvga == null) {
        break missingId;
      }

      id = R.id.ri;
      AppCompatImageView ivIMRightVoice = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIMRightVoice == null) {
        break missingId;
      }

      id = R.id.rj;
      ImageView ivIMSend = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIMSend == null) {
        break missingId;
      }

      id = R.id.vg;
      LinearLayout llIMLeft = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llIMLeft == null) {
        break missingId;
      }

      id = R.id.vp;
      LinearLayout llLeftVideo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLeftVideo == null) {
        break missingId;
      }

      id = R.id.vs;
      LinearLayout llRightVideo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRightVideo == null) {
        break missingId;
      }

      id = R.id.a0g;
      ProgressBar pbIM = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbIM == null) {
        break missingId;
      }

      id = R.id.a2p;
      RelativeLayout rlIMRight = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlIMRight == null) {
        break missingId;
      }

      id = R.id.aak;
      TextView tvIMLeftVoice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIMLeftVoice == null) {
        break missingId;
      }

      id = R.id.aao;
      TextView tvIMRightVoice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIMRightVoice == null) {
        break missingId;
      }

      id = R.id.aap;
      TextView tvIMTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIMTime == null) {
        break missingId;
      }

      id = R.id.aub;
      View vVoiceRecord = ViewBindings.findChildViewById(rootView, id);
      if (vVoiceRecord == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast throws ClassCastException if
      // the inflated root is not a LinearLayout.
      return new ItemImVoiceBinding((LinearLayout) rootView, civLeftAvatar, civRightAvatar,
          ivIMLeftSvga, ivIMLeftVoice, ivIMRead, ivIMRightSvga, ivIMRightVoice, ivIMSend, llIMLeft,
          llLeftVideo, llRightVideo, pbIM, rlIMRight, tvIMLeftVoice, tvIMRightVoice, tvIMTime,
          vVoiceRecord);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
