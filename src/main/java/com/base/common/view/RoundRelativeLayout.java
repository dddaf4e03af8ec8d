/*
 * Clips a RelativeLayout and all of its children to a rounded rectangle covering the view's
 * bounds, with an 8 dp radius; the one- and two-argument constructors chain into the
 * three-argument one, which installs the outline provider and turns clipping on.
 */
package com.base.common.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

/** A RelativeLayout whose content is clipped to a rectangle with rounded corners. */
public class RoundRelativeLayout extends RelativeLayout {
    public RoundRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 8 dp in pixels, e.g. 24 px at density 3, captured once for the provider.
        final float radius = 8 * getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Clipping is what cuts the children's corners; the outline alone would only shape the
        // shadow.
        setClipToOutline(true);
    }
}
