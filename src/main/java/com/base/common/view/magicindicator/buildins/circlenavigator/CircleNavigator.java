/*
 * Draws one outlined circle per page in a horizontally centred row, plus a filled circle that
 * slides between them as the pager scrolls. Page events update currentIndex and offset and request
 * a redraw. onDraw and onTouchEvent both place circles through circleX, so drawing and hit-testing
 * share one geometry. All sizes scale with screen density: radius 3 dp, gap 8 dp, stroke 1 dp.
 */
package com.base.common.view.magicindicator.buildins.circlenavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.base.common.view.magicindicator.abs.IPagerNavigator;

/**
 * A row of circle outlines, one per page, centred; the current page's circle is filled and
 * follows the pager as it scrolls. A tap on a circle reports its index to the click listener.
 */
public class CircleNavigator extends View implements IPagerNavigator {
    public interface OnCircleClickListener {
        void onClick(int index);
    }

    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int circleCount;
    private int circleColor = Color.LTGRAY;
    /**
     * Page of the filled circle; offset is the fraction, 0 to 1, of the way towards the next page.
     */
    private int currentIndex;
    private float offset;
    private OnCircleClickListener circleClickListener;

    public CircleNavigator(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setCircleCount(int count) {
        circleCount = count;
        requestLayout();
        invalidate();
    }

    public void setCircleColor(int color) {
        circleColor = color;
        invalidate();
    }

    public void setCircleClickListener(OnCircleClickListener listener) {
        circleClickListener = listener;
    }

    private float radius() {
        return 3 * density;
    }

    private float spacing() {
        return 8 * density;
    }

    private float circleX(int index) {
        // step is the centre-to-centre distance, a diameter plus one gap.
        float r = radius(), step = 2 * r + spacing();
        float total = circleCount * 2 * r + Math.max(0, circleCount - 1) * spacing();
        // Left edge of the centred row plus one radius, then one step per index. Example at
        // density 1 with 3 circles in a 100 px view: total = 18 + 16 = 34, left edge 33, so the
        // centres fall at 36, 50 and 64.
        return (getWidth() - total) / 2f + r + index * step;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Row width and one diameter, each plus 2 dp, which leaves 1 dp per side for the stroke
        // that reaches past the radius.
        int w = (int) (circleCount * 2 * radius() + Math.max(0, circleCount - 1) * spacing() + 2 * density);
        int h = (int) (2 * radius() + 2 * density);
        // resolveSize lets an exact or at-most size from the parent override the wanted size.
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(circleColor);
        float cy = getHeight() / 2f, r = radius();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        for (int i = 0; i < circleCount; i++) {
            canvas.drawCircle(circleX(i), cy, r, paint);
        }
        // With no circles there is nothing to fill, and circleX(currentIndex) would have no circle
        // behind it.
        if (circleCount > 0) {
            paint.setStyle(Paint.Style.FILL);
            // The fill moves linearly with offset, e.g. offset 0.5 puts it halfway between
            // currentIndex and the next circle.
            float x = circleX(currentIndex) + offset * (2 * r + spacing());
            canvas.drawCircle(x, cy, r, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finished tap reports. The circle whose centre is nearest in x wins, so a tap
        // anywhere in the view picks some circle; on a tie the lower index wins because the test
        // is strict.
        if (event.getAction() == MotionEvent.ACTION_UP && circleClickListener != null) {
            float best = Float.MAX_VALUE;
            int index = -1;
            for (int i = 0; i < circleCount; i++) {
                float d = Math.abs(event.getX() - circleX(i));
                if (d < best) {
                    best = d;
                    index = i;
                }
            }
            if (index >= 0) {
                circleClickListener.onClick(index);
            }
        }
        // Consuming the gesture while a listener is set is what lets ACTION_UP reach this view.
        return circleClickListener != null || super.onTouchEvent(event);
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Clamped to the last circle, so a position past the count still draws inside the row.
        currentIndex = Math.min(position, Math.max(0, circleCount - 1));
        // On the last page the offset is dropped, so the fill never slides beyond the last circle.
        offset = position + 1 < circleCount ? positionOffset : 0;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // A selection snaps the fill onto the page, clearing any partial scroll offset.
        currentIndex = position;
        offset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
