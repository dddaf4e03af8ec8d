package widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

/** A gap of the given dp between the rows of a list (none before the first). */
class ItemDecorationBuilder {
    fun build(spaceDp: Float): RecyclerView.ItemDecoration = Gap(SizeUtils.dp2px(spaceDp))

    fun spacing(spaceDp: Float) = build(spaceDp)
    fun setSpacing(spaceDp: Float) = build(spaceDp)
    fun setSpace(spaceDp: Float) = build(spaceDp)

    private class Gap(private val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (parent.getChildAdapterPosition(view) > 0) outRect.top = space
        }
    }
}
