/*
 * Lists profile visitors with their avatar, nickname and ID, a visit count, and an optional time,
 * all read from the nested user of each log entry.
 */
package adapter

import app.alsavik.tr.R
import com.syveza.app.databinding.AdapterItemVisitListBinding
import com.syveza.app.mvp.bean.ViewedLogBean
import w7.BaseBindingAdapter
import image.ImageLoader

class VisitListAdapter() :
    BaseBindingAdapter<AdapterItemVisitListBinding, ViewedLogBean.DataBean.ListBean>() {

    override fun bindItem(binding: AdapterItemVisitListBinding, data: ViewedLogBean.DataBean.ListBean, position: Int) {
        // The user is read with safe calls, so avatar and nickname reach the views as null when
        // the entry has no user.
        ImageLoader.loadImage(context, data.getUser()?.getAvatar(), binding.ivAvatar, R.mipmap.ct)
        binding.tvName.text = data.getUser()?.getNickname()
        binding.tvId.text = context.getString(R.string.vh, data.getUser()?.getCuteId().toString())
        binding.tvVisit.text = context.getString(R.string.zj, data.getCount().toString())
        // The row's emptiness is checked on getUpdatedAt, but the displayed value comes from
        // getUpdatedTime. Clearing the text keeps a recycled row from showing an earlier visit
        // time.
        if (data.getUpdatedAt().isNullOrEmpty()) binding.tvTime.text = ""
        else binding.tvTime.text = context.getString(R.string.zh, data.getUpdatedTime())
    }
}
