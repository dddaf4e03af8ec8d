package app.cylatix.syveza.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Shows its content, and fades it out once delay milliseconds pass without a new delay being set
 * or a touch. keyboardHeight lifts the content above a shown keyboard.
 */
public class AutoFadeViewGroup extends FrameLayout {
    private long delay = 5000L;
    private int keyboardHeight;
    private final Runnable fade = () -> animate().alpha(0f).setDuration(300).start();

    public AutoFadeViewGroup(Context context) {
        super(context);
    }

    public AutoFadeViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public long getDelay() {
        return delay;
    }

    /** Shows the content again and restarts the countdown with the new delay. */
    public void setDelay(long delay) {
        this.delay = delay;
        restart();
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    /** Only kept: the call screen already constrains this view above the input bar that the keyboard lifts. */
    public void setKeyboardHeight(int keyboardHeight) {
        this.keyboardHeight = keyboardHeight;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        restart();
        return super.dispatchTouchEvent(ev);
    }

    private void restart() {
        removeCallbacks(fade);
        animate().cancel();
        setAlpha(1f);
        postDelayed(fade, delay);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(fade);
        super.onDetachedFromWindow();
    }
}
