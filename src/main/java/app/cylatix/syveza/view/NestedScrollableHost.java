package app.cylatix.syveza.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Wraps a scrolling child that sits inside a pager scrolling the same way: while the child can
 * still scroll in the direction of the drag, the parents are told not to take the gesture.
 */
public class NestedScrollableHost extends FrameLayout {
    private final int touchSlop;
    private float startX;
    private float startY;

    public NestedScrollableHost(Context context) {
        this(context, null);
    }

    public NestedScrollableHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (child != null) {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                startX = e.getX();
                startY = e.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
            } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
                float dx = e.getX() - startX, dy = e.getY() - startY;
                if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    boolean horizontal = Math.abs(dx) > Math.abs(dy);
                    boolean canScroll = horizontal ? child.canScrollHorizontally(dx > 0 ? -1 : 1)
                            : child.canScrollVertically(dy > 0 ? -1 : 1);
                    getParent().requestDisallowInterceptTouchEvent(canScroll);
                }
            }
        }
        return super.onInterceptTouchEvent(e);
    }
}
