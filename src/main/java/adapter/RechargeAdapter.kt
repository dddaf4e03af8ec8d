/*
 * Multi-layout RecyclerView adapter: getItemViewType sorts each item into one of four layouts,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder fills it from the item
 * and its first channel's price. The list lives in datas, which the owner replaces
 * (WalletAdapter.setDatas does so); the adapter itself never edits it, and clicks read it again at
 * tap time.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.alsavik.tr.R
import base.ItemBinding
import com.syveza.app.databinding.AdapterItemWalletCouponDefaultBinding
import com.syveza.app.databinding.AdapterItemWalletDefaultBinding
import com.syveza.app.databinding.AdapterItemWalletDiscountBinding
import com.syveza.app.databinding.AdapterItemWalletHotBinding
import com.syveza.app.mvp.bean.RechargeBean.RechargeItemBean

/**
 * The coin price grid (wallet and recharge dialog): a cell per price showing its coins and the
 * first channel's price; a coupon pack (type -9999) shows its coupons, a tagged or discounted price
 * its tag. A tap hands the item to the listener.
 */
open class RechargeAdapter : RecyclerView.Adapter<RechargeAdapter.Holder>() {
    interface OnItemClickListener {
        fun onItemClick(view: View, item: RechargeItemBean, position: Int, binding: ItemBinding)
    }

    class Holder(val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The JVM accessor names differ from getDatas/setDatas, so a subclass may declare its own
     * setDatas method without a signature clash.
     */
    var datas: MutableList<RechargeItemBean>? = null
        @JvmName("datasValue") get
        @JvmName("putDatas") set
    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int = datas?.size ?: 0

    /**
     * Checks run in order, so a coupon pack stays type 1 even with a discount or tag, and an item
     * with both discountInfo and tag gets 2.
     */
    override fun getItemViewType(position: Int): Int {
        val item = datas!![position]
        return when {
            item.type == -9999 -> 1
            !item.discountInfo.isNullOrEmpty() -> 2
            !item.tag.isNullOrEmpty() -> 3
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(parent.context)
        return Holder(
            when (viewType) {
                1 -> AdapterItemWalletCouponDefaultBinding.inflate(inflater, parent, false)
                2 -> AdapterItemWalletDiscountBinding.inflate(inflater, parent, false)
                3 -> AdapterItemWalletHotBinding.inflate(inflater, parent, false)
                else -> AdapterItemWalletDefaultBinding.inflate(inflater, parent, false)
            }
        )
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = datas!![position]
        // Only the first channel's price is shown; with no channel or price the symbol is empty
        // and item.money is used, so money 4.99 alone gives "4.99", and a price with symbol "$"
        // and money 4.99 gives "$4.99".
        val price = item.channelList?.firstOrNull()?.price
        val priceText = (price?.symbol ?: "") + (price?.money ?: item.money).toPlainString()
        when (val b = holder.binding) {
            is AdapterItemWalletCouponDefaultBinding -> {
                b.tvCoin.text = item.goldResult.toString()
                b.tvCouponNum.text = "X${item.couponAmount}"
                b.tvCouponPrice.text = (price?.symbol ?: "") + (price?.couponMoney ?: item.couponMoney).toPlainString()
                b.tvPrice.text = priceText
            }
            is AdapterItemWalletDiscountBinding -> {
                b.tvCoin.text = item.goldResult.toString()
                b.tvDesc.text = item.discountInfo
                b.tvPrice.text = priceText
            }
            is AdapterItemWalletHotBinding -> {
                b.tvCoin.text = item.goldResult.toString()
                b.tvPrice.text = priceText
            }
            is AdapterItemWalletDefaultBinding -> {
                b.tvCoin.text = item.goldResult.toString()
                b.tvPrice.text = priceText
                b.icon.setImageResource(R.mipmap.lz)
            }
        }
        // The position is read at tap time because the bound one goes stale after moves or
        // removals; NO_POSITION means the row is leaving, so the tap is dropped.
        holder.itemView.setOnClickListener {
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) listener?.onItemClick(it, datas!![at], at, holder.binding)
        }
    }
}
