/*
 * Builds list decorations that split a horizontal gap evenly between neighbouring columns and put
 * a vertical gap above every row after the first, for plain, grid and staggered lists. build takes
 * dp and converts it; spacingPx takes pixels as they are.
 */
package widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.SizeUtils

/** Spacing between list cells: horizontal and vertical gaps in dp, none on the outer edges. */
class SpaceDecorationBuilder {
    fun build(horizontalDp: Float, verticalDp: Float): RecyclerView.ItemDecoration =
        Space(SizeUtils.dp2px(horizontalDp), SizeUtils.dp2px(verticalDp))

    private class Space(private val horizontal: Int, private val vertical: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) return
            val manager = parent.layoutManager
            // Any other manager counts as one column, so its cells get left and right offsets of
            // 0.
            val spans = (manager as? GridLayoutManager)?.spanCount ?: (manager as? StaggeredGridLayoutManager)?.spanCount ?: 1
            // Staggered cells don't fill columns in position order, so their own spanIndex is
            // used.
            val column = (view.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.spanIndex ?: (position % spans)
            // With 3 spans and horizontal 30: column 0 gets left 0, right 20; column 1 gets 10,
            // 10; column 2 gets 20, 0. Neighbours then sum to 30, and the outer edges to 0.
            outRect.left = column * horizontal / spans
            outRect.right = horizontal - (column + 1) * horizontal / spans
            // Positions below spans are taken as the first row and get no top gap.
            if (position >= spans) outRect.top = vertical
        }
    }

    /** The live game rows (live list, live tab): gaps in px. */
    fun spacingPx(horizontalPx: Int, verticalPx: Int): RecyclerView.ItemDecoration = Space(horizontalPx, verticalPx)
}
