/*
 * Binds layout R.layout.m7, whose root is a LinearLayout, to a MagicIndicator and a
 * WrapContentHeightViewPager. inflate creates the tree and passes it to bind, which looks up both
 * children and throws, naming the id, if either is absent. Unlike most bindings here, getRoot
 * returns a LinearLayout, so callers treating the root as a ConstraintLayout would not compile.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.alsavik.tr.R;

import com.base.common.view.magicindicator.MagicIndicator;
import com.syveza.app.mvp.view.WrapContentHeightViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewCustomGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator mIGiftPager;

  @NonNull
  public final WrapContentHeightViewPager wchVpGift;

  private ViewCustomGiftBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator mIGiftPager, @NonNull WrapContentHeightViewPager wchVpGift) {
    this.rootView = rootView;
    this.mIGiftPager = mIGiftPager;
    this.wchVpGift = wchVpGift;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the explicit addView below requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.m7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomGiftBinding bind(@NonNull View rootView) {
    int id;
    // If R.id.wc resolves but R.id.aw1 does not, the break leaves id at R.id.aw1, and that is the
    // name placed in the exception.
    missingId: {
      id = R.id.wc;
      MagicIndicator mIGiftPager = (MagicIndicator) ViewBindings.findChildViewById(rootView, id);
      if (mIGiftPager == null) {
        break missingId;
      }

      id = R.id.aw1;
      // The view under R.id.aw1 must be an instance of WrapContentHeightViewPager; a view of
      // another type, or of a type it does not extend, throws ClassCastException.
      WrapContentHeightViewPager wchVpGift =
          (WrapContentHeightViewPager) ViewBindings.findChildViewById(rootView, id);
      if (wchVpGift == null) {
        break missingId;
      }

      // The cast here is to LinearLayout, matching the root type declared for this binding.
      return new ViewCustomGiftBinding((LinearLayout) rootView, mIGiftPager, wchVpGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
