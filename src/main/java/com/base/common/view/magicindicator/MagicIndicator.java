/*
 * Hosts one IPagerNavigator as a full-size child view and forwards the pager's scroll, selection
 * and scroll-state events to it. setNavigator swaps navigators, telling the old one it is detached
 * before the new one is added and told it is attached. The three page methods are what
 * ViewPagerHelper's listener calls, and each does nothing while no navigator is set.
 */
package com.base.common.view.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.base.common.view.magicindicator.abs.IPagerNavigator;

/**
 * The container a page indicator is drawn in: it shows its navigator and passes the pager's page
 * events on to it (ViewPagerHelper.bind connects a ViewPager).
 */
public class MagicIndicator extends FrameLayout {
    /**
     * Null until setNavigator is called; every forwarder checks it first.
     */
    private IPagerNavigator navigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(IPagerNavigator navigator) {
        // Re-setting the same instance returns early, so a shown navigator is not detached and
        // re-added.
        if (this.navigator == navigator) {
            return;
        }
        if (this.navigator != null) {
            this.navigator.onDetachFromMagicIndicator();
        }
        this.navigator = navigator;
        // Runs even when the new navigator is null or not a View, so the old navigator's view is
        // always removed.
        removeAllViews();
        // A navigator that is not a View is still stored and gets page events, but is not added
        // and never receives onAttachToMagicIndicator.
        if (navigator instanceof View) {
            addView((View) navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            navigator.onAttachToMagicIndicator();
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (navigator != null) {
            navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (navigator != null) {
            navigator.onPageScrollStateChanged(state);
        }
    }
}
