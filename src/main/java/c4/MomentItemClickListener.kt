package c4

import android.app.Activity
import android.content.Context
import android.view.View
import app.cylatix.syveza.util.ImagePreviewer
import com.syveza.app.databinding.AdapterItemChatUserCardMomentBinding
import com.syveza.app.mvp.bean.ImagesBean
import w7.BaseBindingAdapter

/** A tap on a photo of the chat's profile card shows it full screen (a video its snapshot). */
class MomentItemClickListener(private val context: Context, private val images: List<ImagesBean>) :
    BaseBindingAdapter.OnItemClickListener<AdapterItemChatUserCardMomentBinding, ImagesBean> {
    override fun onItemClick(view: View, data: ImagesBean, position: Int, binding: AdapterItemChatUserCardMomentBinding) {
        val activity = context as? Activity ?: return
        val path = if (data.isVideo) data.resourcePath?.replace(".mp4", "_snapshot.webp") else data.image
        ImagePreviewer.show(activity, path, 0)
    }
}
