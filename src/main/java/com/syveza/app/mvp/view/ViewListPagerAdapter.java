/*
 * Serves a fixed list of views as ViewPager pages: each view is its own page key, added to the
 * container when the pager needs it and removed when it drops it.
 */
package com.syveza.app.mvp.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/** A ViewPager adapter whose pages are the given views, in order. */
public class ViewListPagerAdapter extends PagerAdapter {
    private final List<View> views;

    public ViewListPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // The count follows the list passed in; if the list changes, the pager has to be told
        // through notifyDataSetChanged.
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // addView throws when the view already has a parent, so each view can appear only once in
        // the list.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
