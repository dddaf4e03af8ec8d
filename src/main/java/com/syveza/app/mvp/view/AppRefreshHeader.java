/*
 * Pull-to-refresh header for a SmartRefreshLayout that shows a single progress bar and swaps its
 * drawable according to refresh state. onStateChanged records whether a refresh is running and
 * picks the idle or the refreshing look. onMoving reapplies the idle look during drags only while
 * that flag is false. The layout drives every callback, and several of them are left empty.
 */
package com.syveza.app.mvp.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.alsavik.tr.R;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import com.base.common.util.DimenUtil;

public class AppRefreshHeader extends ConstraintLayout implements RefreshHeader {
    public ProgressBar progressBar;
    /**
     * True only between a transition into Refreshing and the next state change; it keeps drag
     * movement from replacing the refreshing drawable.
     */
    private boolean refreshing;
    public AppRefreshHeader(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View contentView = inflate(getContext(), R.layout.hp,this);
        progressBar = contentView.findViewById(R.id.sd);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onReleased(RefreshLayout layout, int height, int maxDragHeight) {}

    public void showIdleIndicator() {
        progressBar.setIndeterminateDrawable(DimenUtil.getDrawable(getContext(), R.mipmap.ik));
        progressBar.setProgressDrawable(DimenUtil.getDrawable(getContext(), R.mipmap.ik));
        // Passing through INVISIBLE gives the bar a visibility change, on which ProgressBar
        // restarts its indeterminate animation with the drawable just set.
        progressBar.setVisibility(INVISIBLE);
        progressBar.setVisibility(VISIBLE);
    }

    public void showRefreshingIndicator() {
        progressBar.setIndeterminateDrawable(DimenUtil.getDrawable(getContext(), R.drawable.r3));
        progressBar.setProgressDrawable(DimenUtil.getDrawable(getContext(), R.drawable.r3));
        progressBar.setVisibility(INVISIBLE);
        progressBar.setVisibility(VISIBLE);
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move with the content as it is pulled, instead of staying
        // fixed behind it.
        return SpinnerStyle.Translate;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Called on every drag movement, so the idle drawables are reloaded each time, except while
        // refreshing.
        if (!refreshing) {
            showIdleIndicator();
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {}

    @Override
    @SuppressLint("RestrictedApi")
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    @SuppressLint("RestrictedApi")
    public int onFinish(RefreshLayout layout, boolean success) {
        // The library waits this many milliseconds after a finished refresh before closing the
        // header, whether success is true or false.
        return 300;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // The flag is updated before the switch, so any onMoving call made after this point
        // already sees the new state.
        refreshing = newState == RefreshState.Refreshing;
        switch (newState){
            case None:
            case PullDownToRefresh:
                showIdleIndicator();
                break;
            case Refreshing:
                showRefreshingIndicator();
                break;
            // ReleaseToRefresh keeps whatever drawable was last set, and ReleaseToTwoLevel or any
            // state not listed changes nothing but the flag.
            case ReleaseToRefresh:
                break;
            case ReleaseToTwoLevel:
        }
    }
}
