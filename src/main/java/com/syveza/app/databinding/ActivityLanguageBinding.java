/*
 * Binds the language-selection layout to typed references for its twelve required children,
 * including seven radio buttons and the RadioGroup that holds them. inflate builds the view tree
 * and passes it to bind. bind looks up each child in a fixed order and only then builds the
 * instance through the private constructor. Any absent child throws a NullPointerException that
 * names its resource. Callers therefore never receive a partly filled binding.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLanguageBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view given to bind, and it must be a ConstraintLayout or the
   * cast in bind fails.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnTitleBack;

  @NonNull
  public final FrameLayout flLanguageSave;

  /**
   * Each radio button gets its own field next to rgLanguage. bind only requires that each one
   * exists somewhere under the root; it does not check that a button sits inside that group.
   */
  @NonNull
  public final RadioButton rbtnLanguageArabic;

  @NonNull
  public final RadioButton rbtnLanguageAuto;

  @NonNull
  public final RadioButton rbtnLanguageChina;

  @NonNull
  public final RadioButton rbtnLanguageEnglish;

  @NonNull
  public final RadioButton rbtnLanguageTuErQi;

  @NonNull
  public final RadioButton rbtnLanguageYinDi;

  @NonNull
  public final RadioButton rbtnLanguageYinNi;

  @NonNull
  public final RadioGroup rgLanguage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout viewTitleBar;

  private ActivityLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnTitleBack, @NonNull FrameLayout flLanguageSave,
      @NonNull RadioButton rbtnLanguageArabic, @NonNull RadioButton rbtnLanguageAuto,
      @NonNull RadioButton rbtnLanguageChina, @NonNull RadioButton rbtnLanguageEnglish,
      @NonNull RadioButton rbtnLanguageTuErQi, @NonNull RadioButton rbtnLanguageYinDi,
      @NonNull RadioButton rbtnLanguageYinNi, @NonNull RadioGroup rgLanguage,
      @NonNull TextView tvTitle, @NonNull ConstraintLayout viewTitleBar) {
    this.rootView = rootView;
    this.btnTitleBack = btnTitleBack;
    this.flLanguageSave = flLanguageSave;
    this.rbtnLanguageArabic = rbtnLanguageArabic;
    this.rbtnLanguageAuto = rbtnLanguageAuto;
    this.rbtnLanguageChina = rbtnLanguageChina;
    this.rbtnLanguageEnglish = rbtnLanguageEnglish;
    this.rbtnLanguageTuErQi = rbtnLanguageTuErQi;
    this.rbtnLanguageYinDi = rbtnLanguageYinDi;
    this.rbtnLanguageYinNi = rbtnLanguageYinNi;
    this.rgLanguage = rgLanguage;
    this.tvTitle = tvTitle;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is detached and has no parent-derived layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. The parent only supplies layout params, and the optional
    // addView below does the attaching, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.a8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block to the single throw at the end. At that point
    // id still holds the constant that was last tried.
    missingId: {
      // The same ID constant serves as the back button in ActivityInteractiveMessageBinding. IDs
      // repeat across layouts, and each lookup is limited to the children of this rootView.
      id = R.id.ft;
      TextView btnTitleBack = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnTitleBack == null) {
        break missingId;
      }

      id = R.id.mp;
      FrameLayout flLanguageSave = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flLanguageSave == null) {
        break missingId;
      }

      id = R.id.a1n;
      RadioButton rbtnLanguageArabic = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbtnLanguageArabic == null) {
        break missingId;
      }

      id = R.id.a1o;
      RadioButton rbtnLanguageAuto = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbtnLanguageAuto == null) {
        break missingId;
      }

      id = R.id.a1p;
      RadioButton rbtnLanguageChina = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbtnLanguageChina == null) {
        break missingId;
      }

      id = R.id.a1q;
      RadioButton rbtnLanguageEnglish = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbtnLanguageEnglish == null) {
        break missingId;
      }

      id = R.id.a1r;
      RadioButton rbtnLanguageTuErQi = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbtnLanguageTuErQi == null) {
        break missingId;
      }

      id = R.id.a1s;
      RadioButton rbtnLanguageYinDi = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbtnLanguageYinDi == null) {
        break missingId;
      }

      id = R.id.a1t;
      RadioButton rbtnLanguageYinNi = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbtnLanguageYinNi == null) {
        break missingId;
      }

      // The group is looked up after all seven buttons. If the buttons are present but the group
      // is missing, the group's ID is the one reported.
      id = R.id.a2_;
      RadioGroup rgLanguage = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgLanguage == null) {
        break missingId;
      }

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

      // Reached only when all twelve lookups passed, so each constructor argument is non-null.
      return new ActivityLanguageBinding((ConstraintLayout) rootView, btnTitleBack, flLanguageSave,
          rbtnLanguageArabic, rbtnLanguageAuto, rbtnLanguageChina, rbtnLanguageEnglish,
          rbtnLanguageTuErQi, rbtnLanguageYinDi, rbtnLanguageYinNi, rgLanguage, tvTitle,
          viewTitleBar);
    }
    // Turns the numeric ID into its resource name, so the exception message identifies the view.
    // Because the lookups run in order, only the first missing view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
