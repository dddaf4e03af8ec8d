package app.cylatix.syveza.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the room's message list. resetMessageList brings it back fully shown.
 */
public class ScrollToFadeView extends FrameLayout {
    public ScrollToFadeView(Context context) {
        super(context);
    }

    public ScrollToFadeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void resetMessageList() {
        setAlpha(1f);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setAlpha(1f);
        }
    }
}
