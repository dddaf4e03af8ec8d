package com.base.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image shown inside a circle. With gradient colours set, a ring in that gradient is drawn
 * around it.
 */
public class CircleImageView extends AppCompatImageView {
    private final Path clip = new Path();
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int startColor;
    private int endColor;
    private boolean hasRing;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** A ring around the image, shading from startColor at the top to endColor at the bottom. */
    public void setGradientColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        hasRing = true;
        invalidate();
    }

    /** The same ring; the call screens name it setGradient, setColors or setBorderColors. */
    public void setGradient(int startColor, int endColor) {
        setGradientColors(startColor, endColor);
    }

    public void setColors(int startColor, int endColor) {
        setGradientColors(startColor, endColor);
    }

    public void setBorderColors(int startColor, int endColor) {
        setGradientColors(startColor, endColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        float radius = Math.min(w, h) / 2f;
        clip.reset();
        clip.addCircle(w / 2f, h / 2f, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        if (hasRing && radius > 0) {
            ring.setShader(new LinearGradient(0, 0, 0, h, startColor, endColor, Shader.TileMode.CLAMP));
            canvas.drawCircle(w / 2f, h / 2f, radius - ring.getStrokeWidth() / 2f, ring);
        }
    }
}
