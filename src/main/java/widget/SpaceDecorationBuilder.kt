package widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

/** Spacing between list cells: horizontal and vertical gaps in dp, none on the outer edges. */
class SpaceDecorationBuilder {
    fun build(horizontalDp: Float, verticalDp: Float): RecyclerView.ItemDecoration =
        Space(SizeUtils.dp2px(horizontalDp), SizeUtils.dp2px(verticalDp))

    fun create(horizontalDp: Float, verticalDp: Float) = build(horizontalDp, verticalDp)

    /** The live screens' forms: one gap (dp) between cells, or horizontal and vertical. */
    fun setSpace(spaceDp: Float) = build(spaceDp, spaceDp)
    fun space(spaceDp: Float) = build(spaceDp, spaceDp)
    fun setSpace(horizontalDp: Float, verticalDp: Float) = build(horizontalDp, verticalDp)
    fun setSpace(horizontalDp: Int, verticalDp: Int) = build(horizontalDp.toFloat(), verticalDp.toFloat())

    private class Space(private val horizontal: Int, private val vertical: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) return
            val spans = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
            val column = position % spans
            outRect.left = column * horizontal / spans
            outRect.right = horizontal - (column + 1) * horizontal / spans
            if (position >= spans) outRect.top = vertical
        }
    }

    /** The same gap of [dp] between cells both ways (the call screen's lists). */
    fun spacing(dp: Float) = build(dp, dp)

    /** The live list's forms: gaps in px, or in dp. */
    fun spacingPx(horizontalPx: Int, verticalPx: Int): RecyclerView.ItemDecoration = Space(horizontalPx, verticalPx)
    fun spacingDp(horizontalDp: Float, verticalDp: Float) = build(horizontalDp, verticalDp)

    fun setSpacing(horizontalDp: Float, verticalDp: Float) = build(horizontalDp, verticalDp)
}
