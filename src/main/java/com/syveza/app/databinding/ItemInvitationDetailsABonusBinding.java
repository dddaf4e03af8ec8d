/*
 * Binds layout R.layout.h3, a LinearLayout holding five TextView children, to final fields.
 * Callers either use inflate, which inflates and then binds, or pass a ready view to bind. bind
 * tests each child in order and, once the fifth is found, wraps them together with the root. The
 * first missing child ends the search with a NullPointerException naming its id.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemInvitationDetailsABonusBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvId;
    public final TextView tvNickName;
    public final TextView tvTime;
    public final TextView tvWalletDiamonds;
    public final TextView tvWalletGold;

    private ItemInvitationDetailsABonusBinding(LinearLayout rootView, TextView tvId, TextView tvNickName, TextView tvTime, TextView tvWalletDiamonds, TextView tvWalletGold) {
        this.rootView = rootView;
        this.tvId = tvId;
        this.tvNickName = tvNickName;
        this.tvTime = tvTime;
        this.tvWalletDiamonds = tvWalletDiamonds;
        this.tvWalletGold = tvWalletGold;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemInvitationDetailsABonusBinding bind(View view) {
        // missingId mirrors the lookup in progress. Example: with R.id.aau, R.id.ac4 and R.id.adp
        // present and R.id.aeh absent, the exception names R.id.aeh, and R.id.aei is never
        // searched.
        int missingId = R.id.aau;
        TextView tvId = (TextView) ViewBindings.findChildViewById(view, R.id.aau);
        if (tvId != null) {
            missingId = R.id.ac4;
            TextView tvNickName = (TextView) ViewBindings.findChildViewById(view, R.id.ac4);
            if (tvNickName != null) {
                missingId = R.id.adp;
                TextView tvTime = (TextView) ViewBindings.findChildViewById(view, R.id.adp);
                if (tvTime != null) {
                    missingId = R.id.aeh;
                    TextView tvWalletDiamonds = (TextView) ViewBindings.findChildViewById(view, R.id.aeh);
                    if (tvWalletDiamonds != null) {
                        missingId = R.id.aei;
                        TextView tvWalletGold = (TextView) ViewBindings.findChildViewById(view, R.id.aei);
                        if (tvWalletGold != null) {
                            // The root must be a LinearLayout, or the cast throws
                            // ClassCastException.
                            return new ItemInvitationDetailsABonusBinding((LinearLayout) view, tvId, tvNickName, tvTime, tvWalletDiamonds, tvWalletGold);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static ItemInvitationDetailsABonusBinding inflate(LayoutInflater layoutInflater) {
        // Delegates with no parent and attachToParent false, so the addView branch is skipped and
        // the view is returned detached.
        return inflate(layoutInflater, null, false);
    }

    public static ItemInvitationDetailsABonusBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Only the layout params come from viewGroup here. When attachToParent is true, addView
        // adds the view before binding, which requires viewGroup to be non-null.
        View view = layoutInflater.inflate(R.layout.h3, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
