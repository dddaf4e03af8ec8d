package app.cylatix.syveza.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView whose items fade out at its top edge only. */
public class TopFadingRecyclerView extends RecyclerView {
    public TopFadingRecyclerView(Context context) {
        this(context, null);
    }

    public TopFadingRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopFadingRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalFadingEdgeEnabled(true);
        setFadingEdgeLength((int) (40 * getResources().getDisplayMetrics().density));
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        return 0f;
    }
}
