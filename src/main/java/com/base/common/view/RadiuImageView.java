/*
 * Clips an AppCompatImageView's drawn content to a rounded rectangle the size of the view, with a
 * 6 dp corner radius fixed at construction; the two shorter constructors chain into the
 * three-argument one, so every inflation path installs the outline.
 */
package com.base.common.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/** An image clipped to a rectangle with rounded corners. */
public class RadiuImageView extends AppCompatImageView {
    public RadiuImageView(Context context) {
        this(context, null);
    }

    public RadiuImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadiuImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Radius in pixels is 6 dp times density, e.g. 18 px at density 3; it is computed once and
        // captured by the provider.
        final float radius = 6 * getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Width and height are read each time the outline is queried, so the shape follows
                // the view's size after layout.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without this the outline only shapes the shadow; clipping is what actually cuts the
        // image's corners.
        setClipToOutline(true);
    }
}
