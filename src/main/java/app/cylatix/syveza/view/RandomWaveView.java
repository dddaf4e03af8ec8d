package app.cylatix.syveza.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/** A row of bars whose heights change at random while the view is shown, like a sound wave. */
public class RandomWaveView extends View {
    private static final int BARS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private final float[] heights = new float[BARS];
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < BARS; i++) {
                heights[i] = 0.2f + 0.8f * random.nextFloat();
            }
            invalidate();
            postDelayed(this, 150);
        }
    };

    public RandomWaveView(Context context) {
        this(context, null);
    }

    public RandomWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RandomWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(0xFFFFFFFF);
        for (int i = 0; i < BARS; i++) {
            heights[i] = 0.5f;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float slot = getWidth() / (float) (2 * BARS - 1);
        for (int i = 0; i < BARS; i++) {
            float h = getHeight() * heights[i];
            float left = 2 * i * slot;
            canvas.drawRect(left, (getHeight() - h) / 2f, left + slot, (getHeight() + h) / 2f, paint);
        }
    }
}
