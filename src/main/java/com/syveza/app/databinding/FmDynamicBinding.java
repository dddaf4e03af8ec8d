/*
 * Holds the list and refresh views of the layout R.layout.f9. inflate always funnels into bind,
 * which resolves R.id.a21 then R.id.a4y and throws NullPointerException naming the first one not
 * found, so both public fields of a returned binding are non-null.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.alsavik.tr.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FmDynamicBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final RecyclerView recyclerView;

    public final SmartRefreshLayout smartRefreshLayout;

    private FmDynamicBinding(ConstraintLayout rootView, RecyclerView recyclerView,
            SmartRefreshLayout smartRefreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FmDynamicBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent serves only for layout parameters during inflation; addView runs when attachToParent
     * is true, and then parent must not be null.
     */
    public static FmDynamicBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.f9, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FmDynamicBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.a21;
            // Unlike FmConversationBinding, which uses the same ID, this lookup casts to the base
            // RecyclerView type, so any RecyclerView subclass is accepted.
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.a4y;
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            return new FmDynamicBinding((ConstraintLayout) rootView, recyclerView, smartRefreshLayout);
        }
        // id still holds the ID of the failed lookup, so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
