/*
 * Binds the activity_anon_report layout to typed references for its views. inflate builds the view
 * tree and passes its root to bind. bind looks up ten child views by id and hands them, with the
 * root, to the private constructor. If a lookup fails, construction stops with an exception that
 * names the id. Callers then use the public final fields for the views and getRoot for the layout
 * root.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAnonReportBinding implements ViewBinding {
    /**
     * Layout root returned by getRoot. bind casts it to ConstraintLayout only after every child
     * lookup has succeeded.
     */
    private final ConstraintLayout rootView;

    public final TextView btnTitleBack;

    public final AppCompatEditText editAnon;

    public final AppCompatImageView ivAnonWarn;

    public final RecyclerView rvAnonReport;

    public final TextView tvAnonAlbumTitle;

    public final TextView tvAnonPostTitle;

    public final TextView tvAnonWarn;

    public final TextView tvSubmit;

    public final TextView tvTitle;

    public final ConstraintLayout viewTitleBar;

    /**
     * Only bind calls this constructor, and only once every lookup has returned a non-null view,
     * so none of the fields is ever null.
     */
    private ActivityAnonReportBinding(ConstraintLayout rootView, TextView btnTitleBack,
            AppCompatEditText editAnon, AppCompatImageView ivAnonWarn,
            RecyclerView rvAnonReport, TextView tvAnonAlbumTitle,
            TextView tvAnonPostTitle, TextView tvAnonWarn, TextView tvSubmit,
            TextView tvTitle, ConstraintLayout viewTitleBar) {
        this.rootView = rootView;
        this.btnTitleBack = btnTitleBack;
        this.editAnon = editAnon;
        this.ivAnonWarn = ivAnonWarn;
        this.rvAnonReport = rvAnonReport;
        this.tvAnonAlbumTitle = tvAnonAlbumTitle;
        this.tvAnonPostTitle = tvAnonPostTitle;
        this.tvAnonWarn = tvAnonWarn;
        this.tvSubmit = tvSubmit;
        this.tvTitle = tvTitle;
        this.viewTitleBar = viewTitleBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * unattached.
     */
    public static ActivityAnonReportBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAnonReportBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when attaching, because inflating with attach set
        // to true would return the parent rather than the layout root. A given parent still
        // supplies the layout params. Passing attachToParent as true with a null parent throws at
        // addView.
        View root = inflater.inflate(R.layout.activity_anon_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches the descendants of rootView for each required view in a fixed order. The first null
     * result breaks out of the labelled block, so the constructor is never reached.
     */
    public static ActivityAnonReportBinding bind(View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.btn_title_back;
            TextView btnTitleBack = ViewBindings.findChildViewById(rootView, id);
            if (btnTitleBack == null) {
                break missingId;
            }

            id = R.id.edit_anon;
            AppCompatEditText editAnon = ViewBindings.findChildViewById(rootView, id);
            if (editAnon == null) {
                break missingId;
            }

            id = R.id.iv_anon_warn;
            AppCompatImageView ivAnonWarn = ViewBindings.findChildViewById(rootView, id);
            if (ivAnonWarn == null) {
                break missingId;
            }

            id = R.id.rv_anon_report;
            RecyclerView rvAnonReport = ViewBindings.findChildViewById(rootView, id);
            if (rvAnonReport == null) {
                break missingId;
            }

            id = R.id.tv_anon_album_title;
            TextView tvAnonAlbumTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAnonAlbumTitle == null) {
                break missingId;
            }

            id = R.id.tv_anon_post_title;
            TextView tvAnonPostTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAnonPostTitle == null) {
                break missingId;
            }

            id = R.id.tv_anon_warn;
            TextView tvAnonWarn = ViewBindings.findChildViewById(rootView, id);
            if (tvAnonWarn == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_title_bar;
            ConstraintLayout viewTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (viewTitleBar == null) {
                break missingId;
            }

            // The cast succeeds only if the layout root is a ConstraintLayout. Since the lookups
            // run first, a missing view is reported ahead of a wrong root type.
            return new ActivityAnonReportBinding((ConstraintLayout) rootView, btnTitleBack, editAnon,
                    ivAnonWarn, rvAnonReport, tvAnonAlbumTitle, tvAnonPostTitle, tvAnonWarn, tvSubmit,
                    tvTitle, viewTitleBar);
        }
        // Reached only through a break. id still holds the view that was not found, and
        // getResourceName expands it to package:type/entry form. For example, a missing tv_submit
        // gives a message ending in id/tv_submit.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
