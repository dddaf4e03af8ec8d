/*
 * Paged gift picker. bindGiftList splits a gift list into pages of eight, gives each page its own
 * grid adapter, and puts the pages in a view pager with a dot indicator. Every page adapter is
 * kept in giftAdapters, so a click on any page clears the selection on all pages before marking
 * the clicked gift, and getSelectGiftId reads that single selection back. bindGiftList needs the
 * layout that construction inflates, which holds the pager and the indicator.
 */
package com.syveza.app.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.alsavik.tr.R;

import com.base.common.util.DimenUtil;
import com.base.common.view.magicindicator.MagicIndicator;
import com.base.common.view.magicindicator.buildins.circlenavigator.CircleNavigator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syveza.app.mvp.bean.GiftBean;
import com.syveza.app.mvp.ui.adapter.GiftAdapter;

import java.util.ArrayList;
import java.util.List;

import com.base.common.view.magicindicator.ViewPagerHelper;

import com.syveza.app.mvp.view.ViewListPagerAdapter;

public class GiftView extends LinearLayout {
    public final Context context;
    public GiftView(Context context) {
        this(context,null);
    }



    public GiftView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public GiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initLayout();
    }

    public final void initLayout(){
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.m7,this);
    }

    /**
     * Holds one adapter per page, in page order, and is rebuilt on each bindGiftList call; it is
     * created lazily, so it is empty before the first bind.
     */
    public List<GiftAdapter> giftAdapters;

    private List<GiftAdapter> getGiftAdapterList() {
        if (giftAdapters==null){
            giftAdapters = new ArrayList<>();
        }
        return giftAdapters;
    }

    public void bindGiftList(boolean isLove,boolean isBigGift,List<GiftBean> giftBeanList){
        WrapContentHeightViewPager giftViewPager = findViewById(R.id.aw1);
        MagicIndicator magicIndicator = findViewById(R.id.wc);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Old pages, indicator dots and adapters are dropped first, so a second bind replaces the
        // previous gifts instead of adding to them.
        giftViewPager.removeAllViews();
        magicIndicator.removeAllViews();
        getGiftAdapterList().clear();

        // Eight gifts per page, shown in a four-column grid
        int pageCount = (int) Math.ceil(giftBeanList.size() * 1.0 / 8);
        // The page count rounds up. For example, 19 gifts give ceil(19/8) = 3 pages holding items
        // 0–7, 8–15 and 16–18, while 16 gifts give exactly 2; an empty list gives 0 pages and 0
        // dots.
        List<View> views = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            RecyclerView rootView = (RecyclerView) inflater.inflate(R.layout.m8, giftViewPager,false);
            rootView.setLayoutManager(new GridLayoutManager(context,4));
            List<GiftBean> pageGiftList;
            if (i == pageCount - 1){
                // The last page takes whatever remains, so it may hold fewer than eight; subList
                // pages are views backed by giftBeanList, not copies.
                pageGiftList = giftBeanList.subList(i * 8,giftBeanList.size());
            } else{
                pageGiftList = giftBeanList.subList(i * 8,(i + 1) * 8);
            }
            GiftAdapter giftAdapter = new GiftAdapter(isLove,isBigGift);
            giftAdapter.setNewData(pageGiftList);
            rootView.setAdapter(giftAdapter);
            giftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Clearing every page with -1 first keeps at most one gift selected across all
                    // pages.
                    for (int j = 0; j < getGiftAdapterList().size(); j++) {
                        getGiftAdapterList().get(j).setSelectedId(-1);
                    }
                    if (adapter instanceof GiftAdapter){
                        GiftAdapter giftAdapter12 = (GiftAdapter) adapter;
                        giftAdapter12.setSelectedId(((GiftBean) giftAdapter12.getData().get(position)).getId());
                    }
                }
            });
            getGiftAdapterList().add(giftAdapter);
            views.add(rootView);
        }
        giftViewPager.setAdapter(new ViewListPagerAdapter(views));

        CircleNavigator circleNavigator = new CircleNavigator(context);
        // One dot per page, since the count comes from the adapter that was just set.
        circleNavigator.setCircleCount(giftViewPager.getAdapter().getCount());
        circleNavigator.setCircleColor(DimenUtil.getColor(context, R.color.e0));
        circleNavigator.setCircleClickListener(new CircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int index) {
                giftViewPager.setCurrentItem(index);
            }
        });
        magicIndicator.setNavigator(circleNavigator);

        ViewPagerHelper.bind(magicIndicator,giftViewPager);
    }

    public int getSelectGiftId(){
        for (int i = 0; i < getGiftAdapterList().size(); i++) {
            int id = getGiftAdapterList().get(i).getSelectedId();
            // Returns the selection of the first page whose value is not the -1 sentinel, scanning
            // pages in order. Because -1 means nothing is selected, a gift id below zero would
            // never be reported.
            if (id > -1){
                return id;
            }
        }
        return -1;
    }

    /** bindGiftList under the name the customer-service chat calls. */
    public void setGiftList(boolean isLove, boolean isBigGift, List<GiftBean> giftBeanList) {
        bindGiftList(isLove, isBigGift, giftBeanList);
    }
}
