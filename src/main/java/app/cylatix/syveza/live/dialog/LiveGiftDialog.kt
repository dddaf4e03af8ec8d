/*
 * Shows a bottom-anchored dialog with a four-column gift grid, and sends the selected gift as a
 * combo gift to the current live room. The adapter holds the selection. The send button and the
 * combo view both go through sendGift, which reads adapter.selectedGift and the count in sendView.
 * Combo replies come back through giftVM's LiveData, which updates the coin label and gives the
 * combo view its max count, combo id and last total. Code 4003 in any gift reply opens the
 * recharge dialog. The wallet and the gift list come from the activity-scoped liveVM, which is
 * reloaded on every resume.
 */
package app.cylatix.syveza.live.dialog

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.cylatix.syveza.entity.LiveSendComboGiftReqBean
import app.cylatix.syveza.live.vm.LiveGiftVM
import app.cylatix.syveza.live.vm.LiveVM
import app.cylatix.syveza.log.NSLogUtils
import app.cylatix.syveza.util.RechargeDialogHelper as DialogShower
import app.cylatix.syveza.util.WindowStateUtils
import app.alsavik.tr.R
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.databinding.AdapterItemLiveGiftBinding
import com.syveza.app.databinding.DialogLiveGiftBinding
import com.syveza.app.mvp.bean.ComboSendGiftBean
import com.syveza.app.mvp.bean.GiftBean
import app.dialog.PermissionDialogFragment
import live.rank.GiftListItem
import w7.BaseBindingAdapter
import widget.SpaceDecorationBuilder
import click.onSingleClick
import app.cylatix.syveza.view.setOnCountUpdate
import app.cylatix.syveza.view.setOnMatchMaxTotal
import app.cylatix.syveza.view.setOnVisibilityListener
import app.cylatix.syveza.view.setOnClickAreaClickListener

class LiveGiftDialog : PermissionDialogFragment<DialogLiveGiftBinding>() {

    override fun getGravity(): Int =
        Gravity.BOTTOM

    override fun getWindowHeight(): Int =
        ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * Scoped to the host activity, so the room id and wallet state are shared with it; giftVM
     * below is scoped to this dialog only.
     */
    private val liveVM by activityViewModels<LiveVM>()
    val giftVM by viewModels<LiveGiftVM>()


    /**
     * Assigned in initView; sendGift and the item listener both assume initView has already run.
     */
    private lateinit var adapter: GiftListItem

    /**
     * Reloads the wallet on every resume, on top of the load made in initView.
     */
    override fun onResume() {
        super.onResume()
        liveVM.loadWallet()
    }

    override fun initView() {
        super.initView()
        // 礼物
        adapter = GiftListItem()
        adapter.setOnItemClickListener(object : BaseBindingAdapter.BindingClickListener<AdapterItemLiveGiftBinding, GiftBean> {
            override fun onItemClick(
                view: View,
                data: GiftBean,
                position: Int,
                binding: AdapterItemLiveGiftBinding
            ) {
                // Tapping the selected cell clears the selection to -1 and redraws just that cell;
                // tapping another cell redraws all cells so the old highlight goes away too.
                if (adapter.selectedPosition == position) {
                    adapter.selectedPosition = -1
                    adapter.notifyItemChanged(position)
                } else {
                    adapter.selectedPosition = position
                    adapter.notifyDataSetChanged()
                }
                // type 12: lucky gift
                viewBinding.luckyGiftAnimContainer.visibility = if (data.type != 12) View.INVISIBLE else View.VISIBLE
                // Passes null when deselected, so sendGift then shows the zm toast. For example,
                // tapping position 3 twice selects it and then clears it.
                adapter.updateSelectedGift(if (adapter.selectedPosition == -1) null else data)
                // Any tap hides the combo view, and through the visibility listener that shows
                // sendView again.
                viewBinding.giftComboView.hide()
            }
        })
        viewBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        viewBinding.recyclerView.adapter = adapter
        viewBinding.recyclerView.addItemDecoration(SpaceDecorationBuilder().build(20f, 30f))
        // Colors the first "1000" in the e8 string red; the rest of the text stays white.
        highlightTargetText(viewBinding.tvLuckyReward,getString(R.string.e8),"1000",requireContext())
        viewBinding.giftComboView.setOnVisibilityListener {
            // The combo view and sendView swap: while the combo view is visible, sendView is
            // invisible.
            viewBinding.sendView.visibility = if (it) View.INVISIBLE else View.VISIBLE
        }

        viewBinding.giftComboView.setOnCountUpdate { i, s ->
            sendGift(i, s)
        }

        viewBinding.sendView.setSendListener {
            // The plain send button always starts a new combo with count 1 and no combo id.
            sendGift(1, null)
        }

        viewBinding.giftComboView.setOnMatchMaxTotal { showGiftPayDialog() }

        viewBinding.tvCoin.setOnClickListener { showGiftPayDialog() }

        // combo 发送送礼返回
        giftVM.comboSendLiveData().value = null
        // Null values, including the reset just above, are ignored.
        giftVM.comboSendLiveData().observe(this) { response ->
            if (response != null) {
                if (response.isSuccess) {
                    val total = response.data?.comboResponse?.totalCount?:0
                    // Only a reply whose total is above the stored lastTotalCount updates the UI.
                    // With lastTotalCount 3, a reply with total 3 is dropped and one with total 4
                    // goes on. A missing total counts as 0.
                    if (total > viewBinding.giftComboView.lastTotalCount){
                        viewBinding.tvCoin.text = (response.data?.gold?:0).toString()
                        // Inside the observer, these reads of the LiveData value see the same
                        // reply as response.
                        val forecastMaxTotal = giftVM.comboSendLiveData().value?.data?.comboResponse?.forecastMaxTotal
                        val currentCount = giftVM.comboSendLiveData().value?.data?.comboResponse?.totalCount
                        val comboId = giftVM.comboSendLiveData().value?.data?.comboResponse?.comboId
                        val balance = giftVM.comboSendLiveData().value?.data?.gold
                        val giftValue = giftVM.comboSendLiveData().value?.data?.gift?.value ?: 0
                        // Gift value times the send count, used only for the log line.
                        val price = giftValue * viewBinding.sendView.sendNumber
                        val currentGiftCount = viewBinding.sendView.sendNumber
                        NSLogUtils.log("testWallet", "comboId：$comboId ,forecastMaxTotal：$forecastMaxTotal ,balance: $balance ,price: $price ,currentCount:$currentCount, sendNumber：$currentGiftCount")
                        // The first count of a combo shows the combo view, which hides sendView
                        // through the listener.
                        if (currentCount == 1){
                            viewBinding.giftComboView.visibility = View.VISIBLE
                        }
                        // Set once the view shows, as the combo id below: a hidden view ignores it.
                        viewBinding.giftComboView.setMaxComboCount(forecastMaxTotal)
                        viewBinding.giftComboView.setComboId(response.data?.comboResponse?.comboId)
                        // Stores the new total, so the check above drops later replies that are
                        // not larger.
                        viewBinding.giftComboView.setLastTotalCount(response.data?.comboResponse?.totalCount?:0)
                    }
                } else {
                    // A balance failure opens recharge; any other failure toasts the server
                    // message.
                    if (4003 == response.code) {
                        showGiftPayDialog()
                    } else {
                        ToastUtils.showShort(response.msg)
                    }
                }
            }
        }

        // 点击空白关闭
        viewBinding.root.onSingleClick(listener = {
            if (viewBinding.luckyGiftAnimContainer.visibility == View.INVISIBLE){
                // Taps on the root dismiss only while the lucky container is invisible, which the
                // item listener sets for any gift whose type is not 12.
                dismiss()
            }
        })
        // Lucky动画交互
        viewBinding.luckyGiftAnimContainer.setOnClickAreaClickListener { dismiss() }
        // lucky礼物活动
        giftVM.luckyGiftLiveData().value = null
        giftVM.luckyGiftLiveData().observe(this) { map ->
            map?.let {
                // Plays the animation only when "data" holds a ComboSendGiftBean.
                val entity = it["data"] as? ComboSendGiftBean
                val total = it["total"] as Int
                entity?.let {
                    viewBinding.luckyGiftAnimContainer.playLuckyGift(it, total)
                }
            }

        }
        // On 4003 opens recharge; on success reloads the wallet and shows a toast. Other failures
        // show nothing.
        giftVM.observeGiftResult(this) {
            if (it.code == 4003) {//缺少余额
                //购买余额
                showGiftPayDialog()
            } else {
                if (it.isSuccess) {
                    liveVM.loadWallet()
                    ToastUtils.showShort(R.string.zs)
                }
            }
        }
        // Results arrive through the two observers registered below.
        liveVM.loadGiftList()
        liveVM.loadWallet()
        // 礼物列表
        liveVM.observeGiftList(this) { it ->
            adapter.setList(it.list.toMutableList())
        }
        liveVM.observeWallet(this) {
            viewBinding.tvCoin.text = it.wallet?.gold.toString()
        }
    }

    private fun showGiftPayDialog() {
        // Returns without opening a second dialog when WindowStateUtils reports one already
        // showing. Several paths call this: both 4003 handlers, reaching the combo max, and
        // tapping the coin label.
        if (WindowStateUtils.getInstance().isShowingDialog()) return
        DialogShower.showRechargeDialog(requireContext(), childFragmentManager, 1, "Chatroom-Gift", title = getString(R.string.c2), listener = null)

    }

    /**
     * currentRoomId() must be non-null here, or the !! throws.
     */
    private fun sendGift(comboCount: Int, comboId: String?) {
        val gift = adapter.selectedGift
        if (gift != null) {
            giftVM.sendComboGift(
                LiveSendComboGiftReqBean(
                    gift.id.toLong(), liveVM.currentRoomId()!!,
                    viewBinding.sendView.sendNumber,
                    LiveSendComboGiftReqBean.Combo(comboId, comboCount)
                )
            )
        } else {
            ToastUtils.showShort(R.string.zm)
        }
    }

    //高亮紧急变色
    fun highlightTargetText(textView: TextView, fullText: String, targetString: String, context: Context) {
        // The whole text is first made white, then the first match of the target is painted red on
        // top; if there is no match, the text stays all white.
        val spannableString = SpannableStringBuilder(fullText)
        spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, android.R.color.white)),0,fullText.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val startIndex = fullText.indexOf(targetString)
        if (startIndex != -1) {
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#FFD72929")),
                startIndex,
                startIndex + targetString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        textView.setText(spannableString)
    }

}
