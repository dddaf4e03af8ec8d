/*
 * Holds typed references for one item layout: an inner ConstraintLayout, an icon and two text
 * views inside a ConstraintLayout root. Instances come only from bind, which the inflate overloads
 * call after building the view tree. bind resolves each child by id and throws a
 * NullPointerException naming the first one it cannot find.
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

import com.yalantis.ucrop.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdapterItemWalletDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvPrice;

  private AdapterItemWalletDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull AppCompatImageView icon,
      @NonNull TextView tvCoin, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.content = content;
    this.icon = icon;
    this.tvCoin = tvCoin;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemWalletDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemWalletDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent supply layout parameters without attaching. The addView below
    // does the attaching, so a true flag with a null parent throws there.
    View root = inflater.inflate(app.alsavik.tr.R.layout.ck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemWalletDefaultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // content is looked up with the id from the imported com.yalantis.ucrop.R, not
      // app.alsavik.tr.R, so the layout must carry that id on its inner container.
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = app.alsavik.tr.R.id.ob;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = app.alsavik.tr.R.id.a9z;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = app.alsavik.tr.R.id.acf;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new AdapterItemWalletDefaultBinding((ConstraintLayout) rootView, content, icon, tvCoin,
          tvPrice);
    }
    // Runs only when a break left the block. id holds the lookup that failed, for example R.id.a9z
    // when tvCoin is absent, and getResourceName turns it into the text of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
