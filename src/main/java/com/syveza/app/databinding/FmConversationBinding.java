/*
 * Holds the views of the layout R.layout.f7: two tab containers with their labels and indicator
 * views, a refresh layout, a list view and a tips text. inflate always ends in bind, which
 * resolves the nine children in a fixed order and throws on the first one absent, so a returned
 * binding has every field non-null. The fields are final and public, set once in the private
 * constructor.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.cylatix.syveza.view.MyRecyclerView;
import app.alsavik.tr.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FmConversationBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout clTabAll;

    public final ConstraintLayout clTabFriend;

    /**
     * Typed as plain View, so bind accepts any view type for this ID without a cast.
     */
    public final View indicatorAll;

    public final View indicatorFriends;

    /**
     * Cast to MyRecyclerView in bind, so the view under R.id.a21 must be that type or a subclass.
     */
    public final MyRecyclerView recyclerView;

    public final SmartRefreshLayout smartRefreshLayout;

    public final TextView tabAll;

    public final TextView tabFriends;

    public final TextView tips;

    private FmConversationBinding(ConstraintLayout rootView, ConstraintLayout clTabAll,
            ConstraintLayout clTabFriend, View indicatorAll, View indicatorFriends,
            MyRecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout, TextView tabAll,
            TextView tabFriends, TextView tips) {
        this.rootView = rootView;
        this.clTabAll = clTabAll;
        this.clTabFriend = clTabFriend;
        this.indicatorAll = indicatorAll;
        this.indicatorFriends = indicatorFriends;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tabAll = tabAll;
        this.tabFriends = tabFriends;
        this.tips = tips;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FmConversationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false; passing parent lets the root pick up layout parameters, and
     * addView runs only when attachToParent is true, failing if parent is null.
     */
    public static FmConversationBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.f7, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FmConversationBinding bind(View rootView) {
        int id;
        // Every step stores the ID before its lookup, so the break path reports the first missing
        // view in this order. Example: if R.id.a21 is absent, the checks for R.id.hj, R.id.hk,
        // R.id.p0 and R.id.p2 pass, id is then R.id.a21 and the exception message carries that
        // resource name.
        missingId: {
            id = R.id.hj;
            ConstraintLayout clTabAll = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clTabAll == null) {
                break missingId;
            }

            id = R.id.hk;
            ConstraintLayout clTabFriend = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clTabFriend == null) {
                break missingId;
            }

            id = R.id.p0;
            View indicatorAll = ViewBindings.findChildViewById(rootView, id);
            if (indicatorAll == null) {
                break missingId;
            }

            id = R.id.p2;
            View indicatorFriends = ViewBindings.findChildViewById(rootView, id);
            if (indicatorFriends == null) {
                break missingId;
            }

            id = R.id.a21;
            MyRecyclerView recyclerView = (MyRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.a4y;
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            id = R.id.a6r;
            TextView tabAll = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tabAll == null) {
                break missingId;
            }

            id = R.id.a6v;
            TextView tabFriends = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tabFriends == null) {
                break missingId;
            }

            id = R.id.a8a;
            TextView tips = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tips == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; the root itself must be a
            // ConstraintLayout.
            return new FmConversationBinding((ConstraintLayout) rootView, clTabAll, clTabFriend,
                    indicatorAll, indicatorFriends, recyclerView, smartRefreshLayout, tabAll,
                    tabFriends, tips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
