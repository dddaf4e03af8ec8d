/*
 * Binds layout h9 from app.alsavik.tr.R to a FrameLayout root that wraps a ConstraintLayout
 * content view holding an image view and three text views. bind resolves the five children in a
 * fixed order and builds the binding only when all are present. A missing one yields a
 * NullPointerException with its resource name. The inflate overloads inflate the layout,
 * optionally attach it to a parent, and hand the view to bind. getRoot returns the outer
 * FrameLayout, not content.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yalantis.ucrop.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRechargePayTypeBinding implements ViewBinding {
    /**
     * Found by id beneath the root, unlike rootView, which is the bound view itself. content is
     * exposed as a ConstraintLayout, and the root is reached through getRoot.
     */
    public final ConstraintLayout content;
    public final AppCompatImageView ivRechargePayType;
    private final FrameLayout rootView;
    public final AppCompatTextView tvRechargePayTypeChannelName;
    public final TextView tvRechargePayTypePrice;
    public final AppCompatTextView tvRechargePayTypeSave;

    private ItemRechargePayTypeBinding(FrameLayout rootView, ConstraintLayout content, AppCompatImageView ivRechargePayType, AppCompatTextView tvRechargePayTypeChannelName, TextView tvRechargePayTypePrice, AppCompatTextView tvRechargePayTypeSave) {
        this.rootView = rootView;
        this.content = content;
        this.ivRechargePayType = ivRechargePayType;
        this.tvRechargePayTypeChannelName = tvRechargePayTypeChannelName;
        this.tvRechargePayTypePrice = tvRechargePayTypePrice;
        this.tvRechargePayTypeSave = tvRechargePayTypeSave;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * R here is the uCrop library class, so the first lookup uses that class's content id. Every
     * other id is fully qualified to app.alsavik.tr.R. Changing the import changes which constant
     * the content lookup uses. Lookups run in a fixed order, and the exception names the first
     * missing one.
     */
    public static ItemRechargePayTypeBinding bind(View view) {
        int missingId = R.id.content;
        ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.content);
        if (content != null) {
            // Example: if content is found but app.alsavik.tr.R.id.sc is not, missingId stays on
            // that id, the three text lookups are skipped, and getResourceName supplies its full
            // name for the message.
            missingId = app.alsavik.tr.R.id.sc;
            AppCompatImageView ivRechargePayType = (AppCompatImageView) ViewBindings.findChildViewById(view, app.alsavik.tr.R.id.sc);
            if (ivRechargePayType != null) {
                missingId = app.alsavik.tr.R.id.acz;
                AppCompatTextView tvRechargePayTypeChannelName = (AppCompatTextView) ViewBindings.findChildViewById(view, app.alsavik.tr.R.id.acz);
                if (tvRechargePayTypeChannelName != null) {
                    missingId = app.alsavik.tr.R.id.ad0;
                    TextView tvRechargePayTypePrice = (TextView) ViewBindings.findChildViewById(view, app.alsavik.tr.R.id.ad0);
                    if (tvRechargePayTypePrice != null) {
                        missingId = app.alsavik.tr.R.id.ad1;
                        AppCompatTextView tvRechargePayTypeSave = (AppCompatTextView) ViewBindings.findChildViewById(view, app.alsavik.tr.R.id.ad1);
                        if (tvRechargePayTypeSave != null) {
                            // The bound view must be a FrameLayout. The ConstraintLayout found by
                            // id is a separate descendant.
                            return new ItemRechargePayTypeBinding((FrameLayout) view, content, ivRechargePayType, tvRechargePayTypeChannelName, tvRechargePayTypePrice, tvRechargePayTypeSave);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static ItemRechargePayTypeBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent and attachToParent false, the view is returned detached, and its root
        // layout params are not derived from any parent.
        return inflate(layoutInflater, null, false);
    }

    /**
     * The layout id is qualified to app.alsavik.tr.R because the imported R is the library's. A null
     * viewGroup requires attachToParent false.
     */
    public static ItemRechargePayTypeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(app.alsavik.tr.R.layout.h9, viewGroup, false);
        // The view was inflated detached, so this addView attaches it once and only on request.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
