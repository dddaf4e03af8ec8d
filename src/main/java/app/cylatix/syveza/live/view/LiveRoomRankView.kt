/*
 * A compact room ranking badge that loads the avatars of up to three ranked users into fixed slots
 * and shows a separate count. bindRank fills only as many slots as there are entries, and setCount
 * sets the number independently.
 */
package app.cylatix.syveza.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.cylatix.syveza.live.entity.LiveRankListEntity
import app.alsavik.tr.R
import com.syveza.app.databinding.ViewLiveRoomRankBinding
import image.ImageLoader

class LiveRoomRankView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {

    private val binding =
        ViewLiveRoomRankBinding.bind(View.inflate(context, R.layout.m5, this))

    fun bindRank(data: LiveRankListEntity) {
        // Any exception raised while loading is caught and dropped, so a binding error leaves the
        // slots as they were instead of propagating.
        try {
            // A null or empty list returns early and leaves the earlier avatars in place.
            if (data.rankList.isNullOrEmpty()) return

            ImageLoader.loadImage(context, data.rankList!![0].userCard?.user?.icon, binding.ivOne)
            // With 2 entries, ivOne and ivTwo load and ivThree keeps whatever it showed before.
            if (data.rankList.size >= 2) {
                ImageLoader.loadImage(context, data.rankList!![1].userCard?.user?.icon, binding.ivTwo)
            }
            if (data.rankList.size >= 3) {
                ImageLoader.loadImage(
                    context,
                    data.rankList!![2].userCard?.user?.icon,
                    binding.ivThree
                )
            }
        } catch (e: Exception) {
        }
    }

    fun setCount(count: Int) {
        // The count is shown as plain decimal text with no formatting.
        binding.tvCount.text = count.toString()
    }
}
