/*
 * Makes a RelativeLayout square by measuring it with the width spec in both directions.
 */
package com.syveza.app.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** A RelativeLayout as high as it is wide. */
public class SquareRelativeView extends RelativeLayout {
    public SquareRelativeView(Context context) {
        super(context);
    }

    public SquareRelativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec gives the height the same size and mode: 200
        // px EXACTLY wide makes it 200 px high.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
