/*
 * Each record is bound with one shared formatter, built once with the device locale; gold above
 * zero gains a "+", so 50 shows "+50", while 0 and -30 print as "0" and "-30".
 */
package adapter

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import w7.BaseBindingAdapter
import com.syveza.app.databinding.AdapterItemWalletRecordBinding
import com.syveza.app.mvp.bean.WalletRecordBean

/** The wallet's records: title, description, time and the coins (+ in, - out). */
class WalletRecordAdapter : BaseBindingAdapter<AdapterItemWalletRecordBinding, WalletRecordBean.RecordBean>() {
    private val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    override fun bindItem(binding: AdapterItemWalletRecordBinding, data: WalletRecordBean.RecordBean, position: Int) {
        binding.tvWalletTitle.text = data.title
        binding.tvWalletDesc.text = data.desc
        // Date(long) reads createTime as milliseconds since the epoch.
        binding.tvWalletTime.text = format.format(Date(data.createTime))
        binding.tvWalletAmount.text = if (data.gold > 0) "+${data.gold}" else data.gold.toString()
    }
}
