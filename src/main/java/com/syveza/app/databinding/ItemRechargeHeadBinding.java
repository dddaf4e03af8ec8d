/*
 * Binds layout R.layout.h8, whose root is itself a TextView. bind therefore needs no child lookup,
 * and both fields refer to that one view.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;

public final class ItemRechargeHeadBinding implements ViewBinding {
    private final TextView rootView;
    public final TextView tvRechargeHead;

    private ItemRechargeHeadBinding(TextView rootView, TextView tvRechargeHead) {
        this.rootView = rootView;
        this.tvRechargeHead = tvRechargeHead;
    }

    @Override
    public TextView getRoot() {
        return this.rootView;
    }

    public static ItemRechargeHeadBinding bind(View view) {
        // A null view throws NullPointerException with the message "rootView". A non-null view
        // that is not a TextView fails at the cast instead.
        if (view != null) {
            TextView textView = (TextView) view;
            return new ItemRechargeHeadBinding(textView, textView);
        }
        throw new NullPointerException("rootView");
    }

    public static ItemRechargeHeadBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemRechargeHeadBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup supplies only layout params. addView attaches the view when asked, and
        // viewGroup must then be non-null.
        View view = layoutInflater.inflate(R.layout.h8, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
