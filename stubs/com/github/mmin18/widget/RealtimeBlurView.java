/*
 * Stand-in for com.github.mmin18.widget.RealtimeBlurView (com.github.mmin18:realtimeblurview),
 * which the package registry here does not serve. It blurs nothing: it covers what lies behind it
 * with its overlay colour (translucent white), which hides the content as the blur does.
 */
package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class RealtimeBlurView extends View {
    private final int overlayColor = Color.argb(0xE6, 0xFF, 0xFF, 0xFF);

    public RealtimeBlurView(Context context) {
        super(context);
    }

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(overlayColor);
    }
}
