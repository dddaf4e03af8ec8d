/*
 * Measures and places its children in rows, wrapping when a child would cross the right padding.
 * onMeasure and onLayout walk the children in the same order with the same wrap rule, so the rows
 * measured are the rows laid out, and GONE children take no room in either. Margins are not read:
 * each child sits directly after the previous one.
 */
package com.syveza.app.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** Lays its children out left to right, starting a new line when the next one doesn't fit. */
public class BamAutoLineList extends ViewGroup {
    public BamAutoLineList(Context context) {
        super(context);
    }

    public BamAutoLineList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        // With an UNSPECIFIED width there is no edge to wrap at, so every child goes on one line.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0, widest = 0;
        int right = maxWidth - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
            // The x > left padding check keeps a child wider than the row on a line of its own
            // instead of wrapping before it: with right at 300, a 350 wide first child stays at
            // the left padding.
            if (bounded && x + cw > right && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            x += cw;
            widest = Math.max(widest, x);
            lineHeight = Math.max(lineHeight, ch);
        }
        // The last row's height is added after the loop: rows of 40 and 30 with padding 8 top and
        // bottom give y 48, then 48 + 30 + 8 = 86.
        int height = y + lineHeight + getPaddingBottom();
        setMeasuredDimension(resolveSize(widest + getPaddingRight(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        // Wraps against the width actually given, with no bounded check, so the rows match
        // onMeasure when the final width equals the measured one.
        int right = r - l - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int cw = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
            if (x + cw > right && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            child.layout(x, y, x + cw, y + ch);
            x += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
    }
}
