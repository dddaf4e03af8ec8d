package app.cylatix.syveza.dialog

import androidx.recyclerview.widget.GridLayoutManager

/** The 7-day check-in grid (4 columns): days 1 to 6 take one column, day 7 takes two. */
class SignInSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = if (position == 6) 2 else 1
}
