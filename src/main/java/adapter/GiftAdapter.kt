package adapter

import app.alsavik.tr.R
import com.syveza.app.databinding.AdapterItemVideoGiftBinding
import com.syveza.app.mvp.bean.GiftBean
import image.ImageLoader
import w7.BaseBindingAdapter

/** The live room's row of recommended gifts: icon and price. */
class GiftAdapter : BaseBindingAdapter<AdapterItemVideoGiftBinding, GiftBean>() {
    override fun bindItem(binding: AdapterItemVideoGiftBinding, data: GiftBean, position: Int) {
        ImageLoader.loadImage(context, data.icon, binding.ivGift, R.mipmap.i9)
        binding.tvPrice.text = data.value.toString()
    }

    fun setListener(listener: OnItemClickListener<AdapterItemVideoGiftBinding, GiftBean>) = setOnItemClickListener(listener)
}
