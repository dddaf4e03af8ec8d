/*
 * Builds a list decoration that adds one fixed gap after every cell but the last, converting the
 * dp value to pixels once, when it is built.
 */
package widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

/** A gap of the given dp between the cells of a list, none after the last. */
class ItemDecorationBuilder {
    fun build(spaceDp: Float): RecyclerView.ItemDecoration = Gap(SizeUtils.dp2px(spaceDp))

    private class Gap(private val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            val count = parent.adapter?.itemCount ?: 0
            // NO_POSITION skips views whose adapter position is unknown. With 5 items, positions 0
            // to 3 get the gap and 4 gets none. With no adapter the count is 0, so no cell gets a
            // gap.
            if (position == RecyclerView.NO_POSITION || position >= count - 1) return
            // GridLayoutManager extends LinearLayoutManager, so a horizontal grid also gets gaps
            // on the right; any other manager gets them below.
            val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
            if (horizontal) outRect.right = space else outRect.bottom = space
        }
    }
}
