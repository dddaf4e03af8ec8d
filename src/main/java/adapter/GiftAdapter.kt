package adapter

import app.alsavik.tr.R
import com.syveza.app.databinding.AdapterItemVideoGiftBinding
import com.syveza.app.mvp.bean.GiftBean
import image.ImageLoader
import w7.BaseBindingAdapter

/** The call screen's and the live room's row of offered gifts: icon and price. */
class GiftAdapter : BaseBindingAdapter<AdapterItemVideoGiftBinding, GiftBean>() {
    override fun bindItem(binding: AdapterItemVideoGiftBinding, data: GiftBean, position: Int) {
        ImageLoader.loadImage(getContext(), data.icon, binding.ivGift, R.mipmap.i1)
        binding.tvPrice.text = data.value.toString()
    }

    override fun setData(list: List<GiftBean>?) = setList(list.orEmpty())
}
