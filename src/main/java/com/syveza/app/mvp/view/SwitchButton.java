/*
 * Draws an on/off toggle and keeps its state in one boolean. A click, set up in the constructor,
 * calls setChecked with the opposite state, and setChecked redraws and tells the single listener
 * only on a real change. onMeasure asks for 44 by 24 dp unless the parent fixes the size, and
 * onDraw scales track and thumb to the size actually given.
 */
package com.syveza.app.mvp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** An on/off switch: a rounded track with a round thumb; a click flips it. */
public class SwitchButton extends View {
    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        // A later setOnClickListener call replaces this handler, and clicks then stop toggling;
        // setOnCheckedChangeListener is the way to hear changes.
        super.setOnClickListener(v -> setChecked(!checked));
    }

    public boolean isChecked() {
        return checked;
    }

    /** Changes the state; the listener hears of it only when the state really changes. */
    public void setChecked(boolean checked) {
        // Returning early on the same state means a listener that sets the value it was just given
        // doesn't recurse or hear it twice.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (44 * d), widthMeasureSpec), resolveSize((int) (24 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = h / 2f;
        track.set(0, 0, w, h);
        paint.setColor(checked ? 0xFF4CD964 : 0xFFCCCCCC);
        canvas.drawRoundRect(track, r, r, paint);
        paint.setColor(0xFFFFFFFF);
        // The thumb's center is one radius in from the end, with r = h / 2, and its radius is 80%
        // of r: at 44 by 24 px and checked it sits at x = 32 with radius 9.6.
        canvas.drawCircle(checked ? w - r : r, r, r * 0.8f, paint);
    }
}
