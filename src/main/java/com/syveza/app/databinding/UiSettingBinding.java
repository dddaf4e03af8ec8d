/*
 * Inflates layout R.layout.lt, or wraps a view that is already inflated, and exposes its
 * FrameLayout root and fourteen TextView children as final fields, so callers can skip repeated
 * view lookups. Both inflate overloads lead into bind. bind looks up each child by id in a fixed
 * order and calls the private constructor only when every lookup has returned a view. The first
 * absent id stops binding with a NullPointerException that names that id. The fields are set once
 * and hold references into the inflated tree.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UiSettingBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; it is typed as FrameLayout because bind casts the
   * incoming view to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final TextView itemAccount;

  @NonNull
  public final TextView itemAgreement;

  @NonNull
  public final TextView itemAnchorCertification;

  @NonNull
  public final TextView itemCache;

  @NonNull
  public final TextView itemContactUs;

  @NonNull
  public final TextView itemDebugEndPoint;

  @NonNull
  public final TextView itemLanguage;

  @NonNull
  public final TextView itemNotifications;

  @NonNull
  public final TextView itemPrivacy;

  @NonNull
  public final TextView itemPrivacyPolicy;

  @NonNull
  public final TextView itemVersion;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so instances come only from bind, after each argument has passed its null check.
   */
  private UiSettingBinding(@NonNull FrameLayout rootView, @NonNull TextView btnLogout,
      @NonNull TextView itemAccount, @NonNull TextView itemAgreement,
      @NonNull TextView itemAnchorCertification, @NonNull TextView itemCache,
      @NonNull TextView itemContactUs, @NonNull TextView itemDebugEndPoint,
      @NonNull TextView itemLanguage, @NonNull TextView itemNotifications,
      @NonNull TextView itemPrivacy, @NonNull TextView itemPrivacyPolicy,
      @NonNull TextView itemVersion, @NonNull TextView tvCacheSize, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.itemAccount = itemAccount;
    this.itemAgreement = itemAgreement;
    this.itemAnchorCertification = itemAnchorCertification;
    this.itemCache = itemCache;
    this.itemContactUs = itemContactUs;
    this.itemDebugEndPoint = itemDebugEndPoint;
    this.itemLanguage = itemLanguage;
    this.itemNotifications = itemNotifications;
    this.itemPrivacy = itemPrivacy;
    this.itemPrivacyPolicy = itemPrivacyPolicy;
    this.itemVersion = itemVersion;
    this.tvCacheSize = tvCacheSize;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater has no parent to build layout params from, and the
    // view stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked for attachment. The parent
    // only supplies layout params here, and the addView below does the attaching. Passing true
    // would make inflate return the parent instead of the layout root, and bind would then search
    // the wrong view.
    View root = inflater.inflate(R.layout.lt, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiSettingBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. After a break it still names the view that was missing,
    // and the throw below reads it.
    int id;
    // On every failed lookup, control breaks out of this labeled block to the throw. The success
    // path returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.fn;
      // ViewBindings.findChildViewById searches the root's children, not the root itself. It
      // returns null when the id is absent or the root is not a ViewGroup.
      TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.pi;
      TextView itemAccount = ViewBindings.findChildViewById(rootView, id);
      if (itemAccount == null) {
        break missingId;
      }

      id = R.id.pj;
      TextView itemAgreement = ViewBindings.findChildViewById(rootView, id);
      if (itemAgreement == null) {
        break missingId;
      }

      id = R.id.pe;
      TextView itemAnchorCertification = ViewBindings.findChildViewById(rootView, id);
      if (itemAnchorCertification == null) {
        break missingId;
      }

      id = R.id.pl;
      TextView itemCache = ViewBindings.findChildViewById(rootView, id);
      if (itemCache == null) {
        break missingId;
      }

      id = R.id.pm;
      TextView itemContactUs = ViewBindings.findChildViewById(rootView, id);
      if (itemContactUs == null) {
        break missingId;
      }

      id = R.id.pf;
      TextView itemDebugEndPoint = ViewBindings.findChildViewById(rootView, id);
      if (itemDebugEndPoint == null) {
        break missingId;
      }

      id = R.id.pp;
      TextView itemLanguage = ViewBindings.findChildViewById(rootView, id);
      if (itemLanguage == null) {
        break missingId;
      }

      id = R.id.pq;
      TextView itemNotifications = ViewBindings.findChildViewById(rootView, id);
      if (itemNotifications == null) {
        break missingId;
      }

      id = R.id.ps;
      TextView itemPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivacy == null) {
        break missingId;
      }

      id = R.id.pt;
      TextView itemPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.px;
      TextView itemVersion = ViewBindings.findChildViewById(rootView, id);
      if (itemVersion == null) {
        break missingId;
      }

      id = R.id.af5;
      TextView tvCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.atq;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a FrameLayout, for example a
      // view from another layout that happens to contain all fourteen ids.
      return new UiSettingBinding((FrameLayout) rootView, btnLogout, itemAccount, itemAgreement,
          itemAnchorCertification, itemCache, itemContactUs, itemDebugEndPoint, itemLanguage,
          itemNotifications, itemPrivacy, itemPrivacyPolicy, itemVersion, tvCacheSize, tvVersion);
    }
    // getResourceName turns the numeric id into its full resource name for the message. For
    // example, if only itemCache is missing, the first four lookups succeed and the message names
    // R.id.pl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
