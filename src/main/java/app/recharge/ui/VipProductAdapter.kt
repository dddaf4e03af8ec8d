/*
 * Binds each VIP recharge item to a list row. The row at selectedPosition gets the selected style,
 * and the tag, month unit, discount and price texts come from the item and its first channel. The
 * setter triggers no refresh, so rows change style only when they are bound again.
 */
package app.recharge.ui

import android.graphics.Color
import android.text.TextUtils
import android.view.View

import app.alsavik.tr.R

import com.syveza.app.databinding.AdapterItemVipProductBinding
import com.syveza.app.mvp.bean.RechargeBean

import w7.BaseBindingAdapter

class VipProductAdapter : BaseBindingAdapter<AdapterItemVipProductBinding, RechargeBean.RechargeItemBean>() {
    /**
     * A value of -1 matches no row, so no row is highlighted at first.
     */
    private var coinSelectPosition = -1

    var selectedPosition: Int
        get() = coinSelectPosition
        set(position) {
            coinSelectPosition = position
        }

    override fun bindItem(mBinding: AdapterItemVipProductBinding, item: RechargeBean.RechargeItemBean, position: Int) {
        // 配置选中后的样式
        if (position == coinSelectPosition) {
            mBinding.oval.setBackgroundResource(R.mipmap.os)
            mBinding.tvTotalPrice.setTextColor(Color.WHITE)
            mBinding.content.setSelected(true)
        } else {
            mBinding.oval.setBackgroundResource(R.mipmap.or)
            mBinding.tvTotalPrice.setTextColor(Color.parseColor("#999999"))
            mBinding.content.setSelected(false)
        }
        if (TextUtils.isEmpty(item.tag)) {
            mBinding.tvTag.visibility = View.GONE
        } else {
            mBinding.tvTag.text = item.tag
            mBinding.tvTag.visibility = View.VISIBLE
        }

        mBinding.tvUnit.text = getContext().getString(R.string.sc, item.month.toString())
        if (!TextUtils.isEmpty(item.discountInfo)) {
            mBinding.tvDiscount.text = item.discountInfo
            mBinding.tvDiscount.visibility = View.VISIBLE
        } else {
            // INVISIBLE, unlike the tag's GONE, keeps the discount's space in the layout.
            mBinding.tvDiscount.visibility = View.INVISIBLE
        }
        // 平均收费,显示每日充值
        item.channelList?.firstOrNull()?.let {
            // toPlainString avoids exponent notation, so 1E+1 prints as 10.
            mBinding.tvPrice.text = String.format("%s/day", it.price?.vipDailyMoney?.toPlainString())
            mBinding.tvTotalPrice.text = "${it.price?.symbol}${it.price?.money?.toPlainString()}"
        }
    }
}
