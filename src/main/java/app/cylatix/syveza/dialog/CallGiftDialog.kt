/*
 * Shows a bottom-anchored gift picker for a video call that sends gifts, including repeated combo
 * sends, through the activity-scoped CallGiftVM and VideoCallVM. initView wires everything
 * together: the grid adapter holds the selected gift, the send button and combo view both go
 * through sendGift, and LiveData observers push each combo response back into the combo view and
 * the coin label. A ComboSendGiftBean passed through withGiftBean is shown in the lucky-gift
 * container as soon as the view is built. Failed sends with a low-balance code open the recharge
 * dialog instead of a toast.
 */
package app.cylatix.syveza.dialog

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.cylatix.syveza.call.VideoCallVM
import app.cylatix.syveza.call.callEntity
import app.cylatix.syveza.call.callId
import app.cylatix.syveza.entity.SendComboGiftReqBean
import app.cylatix.syveza.entity.VideoGiftEntity
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.log.NSLogUtils
import app.cylatix.syveza.mvvm.vm.CallGiftVM
import app.cylatix.syveza.util.RechargeDialogHelper
import app.cylatix.syveza.util.WindowStateUtils
import app.alsavik.tr.R
import app.dialog.PermissionDialogFragment
import w7.BaseBindingAdapter
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.databinding.AdapterItemLiveGiftBinding
import com.syveza.app.databinding.DialogLiveGiftBinding
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.ComboSendGiftBean
import com.syveza.app.mvp.bean.GiftBean
import com.syveza.app.mvp.bean.MyWalletBean
import live.rank.GiftListItem
import androidx.core.content.ContextCompat
import widget.SpaceDecorationBuilder
import click.singleClick

class CallGiftDialog : PermissionDialogFragment<DialogLiveGiftBinding>() {

    private lateinit var adapter: GiftListItem

    override fun getGravity(): Int
        = Gravity.BOTTOM

    override fun getWindowHeight(): Int
        = WindowManager.LayoutParams.WRAP_CONTENT

    /**
     * Stores the bean under "key_data", reusing the existing arguments bundle if there is one. A
     * null bean leaves the arguments untouched. It returns this so it can be chained before the
     * dialog is shown.
     */
    fun withGiftBean(giftBean: ComboSendGiftBean?): CallGiftDialog {
        giftBean?.let {
            if (arguments != null) {
                requireArguments().putSerializable("key_data", giftBean)
                return this
            }

            var bundle = Bundle()
            bundle.putSerializable("key_data", giftBean)
            arguments = bundle
        }
        return this
    }

    private val videoCallVM: VideoCallVM by activityViewModels()

    val callGiftVM: CallGiftVM by activityViewModels()

    /**
     * Refreshes the wallet every time the dialog comes back to the foreground, so the coin label
     * reflects top-ups made elsewhere.
     */
    override fun onResume() {
        super.onResume()
        videoCallVM.fetchWallet()

    }

    override fun initView() {
        super.initView()
        // From API 33 the typed getSerializable overload is used; older versions fall back to the
        // untyped call and a safe cast.
        val giftBean: ComboSendGiftBean? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("key_data", ComboSendGiftBean::class.java)
        } else {
            arguments?.getSerializable("key_data") as? ComboSendGiftBean
        }
        this.giftBean = giftBean
        if (giftBean != null) {
            viewBinding.luckyGiftAnimContainer.visibility = View.VISIBLE
            showLuckyGift(this.giftBean, 1) // 显示大礼物
        }

        adapter = GiftListItem().apply {
            setOnItemClickListener(object : BaseBindingAdapter.BindingClickListener<AdapterItemLiveGiftBinding, GiftBean> {
                override fun onItemClick(
                    view: View,
                    data: GiftBean,
                    position: Int,
                    binding: AdapterItemLiveGiftBinding
                ) {


                    // Tapping the selected item again clears the selection. Only that cell is
                    // redrawn on deselect, but a new selection refreshes every cell so the
                    // previously highlighted one is also cleared.
                    if (adapter.selectedPosition == position) {
                        // 再次点击取消选中
                        adapter.selectedPosition = -1
                        adapter.notifyItemChanged(position)
                    } else {
                        // 选中
                        adapter.selectedPosition = position
                        adapter.notifyDataSetChanged()
                    }

                    // The lucky-gift container is shown only for gifts of type 12. This also
                    // decides whether tapping the root dismisses the dialog.
                    viewBinding.luckyGiftAnimContainer.visibility =
                        if (data.type == 12) View.VISIBLE else View.INVISIBLE

                    // selectedGift must mirror selectedPosition, because sendGift refuses to send
                    // while it is null.
                    adapter.selectedGift = if (adapter.selectedPosition == -1) null else data


                    // Any running combo is hidden on every selection change, so the next send
                    // starts from the send button again.
                    viewBinding.giftComboView.hide()

                }
            })

        }
        // The gift grid uses four columns.
        viewBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        viewBinding.recyclerView.adapter = adapter
        // 添加间距
        viewBinding.recyclerView.addItemDecoration(
            SpaceDecorationBuilder().build(
                20F,
                30F
            )
        )
        val text = getString(R.string.e8)
        val highlightText = "1000"

        // Colours the first "1000" in the reward text; the rest of the text stays white.
        highlightText(
            viewBinding.tvLuckyReward, text, highlightText, requireContext()
        )

        // The send button and combo view take turns: while the combo view is visible, the send
        // button is hidden.
        viewBinding.giftComboView.onVisibilityListener = { visible ->
            viewBinding.sendView.visibility =
                if (visible) View.INVISIBLE else View.VISIBLE
        }
        viewBinding.giftComboView.onCountUpdate = { count, comboId ->
            sendGift(count, comboId)
        }
        // A plain send sends one gift with no combo id.
        viewBinding.sendView.setSendListener {
            sendGift(1, null)
        }
        viewBinding.giftComboView.onMatchMaxTotal = {

            showRechargeDialog()//余额不足展示充值
        }

        viewBinding.tvCoin.setOnClickListener {
            //去充值
            showRechargeDialog()
        }

        // The stale value is cleared before observing, because LiveData would otherwise replay the
        // last response from an earlier dialog to the new observer.
        callGiftVM.comboGiftResult().value = null

        callGiftVM.comboGiftResult().observe(this) { response ->
            response?.let {
                if (it.isSuccess) {
                    // Responses whose totalCount is not above the combo view's last total are
                    // ignored. For example, with lastTotalCount 3, a response with total 3 is
                    // dropped and one with total 4 is applied.
                    if (((it.data as ComboSendGiftBean?)?.comboResponse?.totalCount ?: 0) > viewBinding.giftComboView.lastTotalCount) {

                        viewBinding.tvCoin.text =
                            ((it.data as ComboSendGiftBean?)?.gold ?: 0).toString()
                        // These values are read back from the LiveData's current value instead of
                        // from it; inside the observer both hold the same response.
                        val forecastMaxTotal =
                            (callGiftVM.comboGiftResult().value as DataResponse<ComboSendGiftBean>?)?.data?.comboResponse?.forecastMaxTotal
                        val currentCount =
                            (callGiftVM.comboGiftResult().value as DataResponse<ComboSendGiftBean>?)?.data?.comboResponse?.totalCount
                        val balance =
                            (callGiftVM.comboGiftResult().value as DataResponse<ComboSendGiftBean>?)?.data?.gold
                        val giftValue = (callGiftVM.comboGiftResult().value as DataResponse<ComboSendGiftBean>?)?.data?.gift?.value ?: 0

                        NSLogUtils.d(
                            "testWallet",
                            "forecastMaxTotal：$forecastMaxTotal" + " ,balance: $balance ,price: ${giftValue * viewBinding.sendView.getSendNumber()} ,currentCount:$currentCount, sendNumber：${viewBinding.sendView.getSendNumber()}"
                        )

                        viewBinding.giftComboView.apply {
                            maxComboCount = forecastMaxTotal
                            gift = adapter.selectedGift
                            // A total of 1 marks the first send of a combo, which is when the
                            // combo view appears. Later responses only update its id and count.
                            if (currentCount == 1) visibility = View.VISIBLE
                            setComboId((it.data as ComboSendGiftBean?)?.comboResponse?.comboId)
                            setLastTotalCount((it.data as ComboSendGiftBean?)?.comboResponse?.totalCount ?: 0)
                        }

                    }
                } else {
                    // Code 4003 on a combo send is handled as insufficient balance and opens
                    // recharge; any other failure shows the server message.
                    if (4003 == it.code) {
                        showRechargeDialog()
                    } else {
                        ToastUtils.showShort(it.msg)
                    }
                }
            }
        }


        // Tapping outside closes the dialog only while no lucky-gift animation is showing; while
        // it is showing, only its own click area dismisses.
        viewBinding.root.singleClick({ view ->
            if (viewBinding.luckyGiftAnimContainer.visibility == View.INVISIBLE) {
                dismiss()
            }

        })
        viewBinding.luckyGiftAnimContainer.onClickAreaClickListener = {
            dismiss()
        }
        callGiftVM.luckyGiftResult().value = null

        // Each lucky-gift event is a map with a "data" bean and an Int "total", which are passed
        // straight to showLuckyGift.
        callGiftVM.luckyGiftResult().observe(this) { response ->
            response?.let {
                val data = response.get("data") as? ComboSendGiftBean
                val total = response.get("total") as Int
                showLuckyGift(data, total)
            }
        }

        // This result uses code 402 for insufficient balance, unlike the 4003 checked for combo
        // responses. On success the result is forwarded to the call screen and the balance is
        // refetched.
        callGiftVM.observeSendGiftResult(this) {
            if (it.code == 402) {
                showRechargeDialog()
            } else if (it.isSuccess) {
                videoCallVM.postSendGiftResult(it)
                videoCallVM.fetchWallet()
                ToastUtils.showShort(R.string.zs)
            }
        }


        //获取礼物列表
        videoCallVM.fetchGiftList()
        videoCallVM.fetchWallet()

        videoCallVM.observeGiftList(this) { giftData: VideoGiftEntity ->
            adapter.setList(
                giftData.list.orEmpty()
            )
        }

        videoCallVM.observeWallet(this) { data: MyWalletBean.DataBean ->
            viewBinding.tvCoin.text = data.wallet?.gold.toString()
        }
    }

    /**
     * Holds the bean read from the arguments in initView.
     */
    private var giftBean: ComboSendGiftBean? = null


    /**
     * Paints the whole text white, then recolours only the first occurrence of targetString. If
     * the target is absent, the text stays fully white.
     */
    fun highlightText(
        textView: TextView,
        fullText: String,
        targetString: String,
        context: Context
    ) {
        val spannableStringBuilder = SpannableStringBuilder(fullText)
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, android.R.color.white)),
            0,
            fullText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val startIndex = fullText.indexOf(targetString)
        if (startIndex != -1) {
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(Color.parseColor("#FFD72929")),
                startIndex,
                startIndex + targetString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        textView.text = spannableStringBuilder
    }

    /**
     * Does nothing for a null bean; otherwise hands the bean and count to the lucky-gift
     * container.
     */
    fun showLuckyGift(giftBean: ComboSendGiftBean?, total: Int) {
        giftBean?.let {
            viewBinding.luckyGiftAnimContainer.show(
                it,
                total
            )//展示大奖
        }
    }

    /**
     * Skips opening when WindowStateUtils reports that a dialog is already showing, so repeated
     * low-balance responses do not stack recharge dialogs.
     */
    fun showRechargeDialog() {
        if (WindowStateUtils.instance.isShowingDialog()) return
        RechargeDialogHelper.show(
            requireContext(),
            childFragmentManager,
            1,
            "VideoCallingFm-SendGift",
            title = getString(R.string.c2),
            callId = videoCallVM.callId
        )
    }

    /**
     * count is the running combo count from the combo view, or 1 from the send button. The same
     * count fills both giftNumber and the Combo entry.
     */
    fun sendGift(
        count: Int,
        comboId: String?
    ) {
        // Without a selected gift nothing is sent and a toast is shown. This guard runs before the
        // non-null assertions below.
        if (adapter.selectedGift == null) {
            ToastUtils.showShort(R.string.zm)
            return
        }
        val sendComboGiftReqBean = SendComboGiftReqBean(
            /*giftId*/ adapter.selectedGift!!.id.toLong(),
            /*senderId*/ MyApplication.getCurrentUser().id,
            /*recipientId*/videoCallVM.callEntity?.anchorUser!!.id,
            videoCallVM.callId!!.toLong(),
            /*giftNumber*/ count,
            /*sendNumber*/ viewBinding.sendView.getSendNumber(),
            combo = SendComboGiftReqBean.Combo(comboId, count)
        )

        callGiftVM.sendComboGift(sendComboGiftReqBean, 1)
    }

}
