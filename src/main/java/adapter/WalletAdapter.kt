package adapter

import android.view.View
import androidx.viewbinding.ViewBinding
import com.syveza.app.mvp.bean.RechargeBean

/** The recharge dialogs' coin grid: the wallet's grid under the name those dialogs use. */
class WalletAdapter : RechargeAdapter() {
    interface OnItemClickListener {
        fun onItemClick(view: View, data: RechargeBean.RechargeItemBean, position: Int, binding: ViewBinding)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        setOnItemClickListener(object : RechargeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, item: RechargeBean.RechargeItemBean, position: Int, binding: ViewBinding) =
                listener.onItemClick(view, item, position, binding)
        })
    }

    fun setDatas(list: MutableList<RechargeBean.RechargeItemBean>?) {
        datas = list
        notifyDataSetChanged()
    }

    /** The item click listener under the name the gems dialog gives it. */
    interface OnPriceClickListener : OnItemClickListener
}
