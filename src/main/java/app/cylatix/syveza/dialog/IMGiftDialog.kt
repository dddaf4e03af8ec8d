package app.cylatix.syveza.dialog

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.dialog.PermissionDialogFragment
import app.cylatix.syveza.call.VideoCallVM
import app.cylatix.syveza.entity.SendComboGiftReqBean
import app.cylatix.syveza.log.NSLogUtils
import app.cylatix.syveza.mvvm.vm.ChatGiftVM
import app.cylatix.syveza.mvvm.vm.ChatVM
import app.cylatix.syveza.util.RechargeDialogHelper
import app.cylatix.syveza.util.WindowStateUtils
import app.alsavik.tr.R
import androidx.core.content.ContextCompat as ColorCompat
import widget.SpaceDecorationBuilder
import click.setOnSafeClickListener
import app.cylatix.syveza.view.setOnCountUpdate
import app.cylatix.syveza.view.setOnMatchMaxTotal
import app.cylatix.syveza.view.setOnVisibilityListener
import app.cylatix.syveza.view.setOnClickAreaClickListener
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.databinding.AdapterItemLiveGiftBinding
import com.syveza.app.databinding.DialogLiveGiftBinding
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.ComboSendGiftBean
import com.syveza.app.mvp.bean.GiftBean
import com.syveza.app.mvp.bean.UserBean
import live.rank.GiftListItem
import w7.BaseBindingAdapter

/**
 * Bottom-anchored dialog for picking a gift and sending it to the user passed through withUser,
 * with combo and lucky-gift results fed back through the shared chat gift view model.
 */
class IMGiftDialog : PermissionDialogFragment<DialogLiveGiftBinding>() {

    /**
     * These view models are scoped to the host activity, so their data and observers outlive this
     * dialog and are shared with other screens of that activity.
     */
    private val videoCallVM: VideoCallVM by activityViewModels()
    val chatVM: ChatVM by activityViewModels()
    private val chatGiftVM: ChatGiftVM by activityViewModels()
    /**
     * Assigned in initView; touching it earlier throws because it is lateinit.
     */
    lateinit var adapter: GiftListItem
    var user: UserBean? = null
    override fun getWindowHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getGravity(): Int = Gravity.BOTTOM


    /**
     * Fetches the wallet again on each resume, so the coin balance catches up after a recharge
     * screen closes.
     */
    override fun onResume() {
        super.onResume()
        videoCallVM.fetchWallet()
    }

    /**
     * Puts the user into the existing arguments bundle, or a new one if there is none, under the
     * key initView reads; it must be called before the dialog is shown, and it returns the dialog
     * so calls can be chained.
     */
    fun withUser(user: UserBean): IMGiftDialog {
        if (this.arguments != null) {
            this.requireArguments().putSerializable("key_data", user)
            return this
        } else {
            val bundle = Bundle()
            bundle.putSerializable("key_data", user)
            this.arguments = bundle
            return this
        }
    }

    override fun initView() {
        super.initView()
        // API 33 and later use the typed lookup; older versions cast the untyped result, so a
        // missing or wrong value leaves user null.
        user = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("key_data", UserBean::class.java)
        } else {
            arguments?.getSerializable("key_data") as? UserBean
        }
        adapter = GiftListItem().apply {
            setOnItemClickListener(object :
                BaseBindingAdapter.BindingClickListener<AdapterItemLiveGiftBinding, GiftBean> {
                override fun onItemClick(
                    view: View,
                    t: GiftBean,
                    pos: Int,
                    binding: AdapterItemLiveGiftBinding
                ) {
                    // Tapping the selected cell clears the selection and redraws only that cell;
                    // tapping another cell redraws all cells, because the previously selected one
                    // must also lose its highlight.
                    if (adapter.selectedPosition == pos) {
                        adapter.selectedPosition = -1
                        adapter.notifyItemChanged(pos)
                    } else {
                        adapter.selectedPosition = pos
                        adapter.notifyDataSetChanged()
                    }
                    // Only gifts of type 12 show the lucky-gift area.
                    viewBinding.luckyGiftAnimContainer.visibility =
                        if (t.type == 12) View.VISIBLE else View.INVISIBLE
                    // Deselecting passes null, so sendGift then shows a toast instead of sending.
                    adapter.updateSelectedGift(if (adapter.selectedPosition == -1) null else t)
                    // Any change of selection hides the combo view, so a combo is never continued
                    // with a different gift.
                    viewBinding.giftComboView.hide()
                }
            })
        }
        viewBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        viewBinding.recyclerView.adapter = adapter
        viewBinding.recyclerView.addItemDecoration(SpaceDecorationBuilder().build(20f, 30f))
        // Draws the lucky-reward line in white, with the first "1000" in red.
        highlightText(
            viewBinding.tvLuckyReward,
            getString(R.string.e8),
            "1000",
            requireContext()
        )

        // 设置区域是否可见
        viewBinding.giftComboView.setOnVisibilityListener { z ->
            viewBinding.sendView.visibility = if (z) View.INVISIBLE else View.VISIBLE
        }
        // Each combo tap sends the new count together with the combo id the view already holds.
        viewBinding.giftComboView.setOnCountUpdate { num, combo_id ->
            sendGift(num, combo_id)
        }
        // The plain send button always starts a new send of one with no combo id.
        viewBinding.sendView.setSendListener {
            sendGift(1, null)

        }
        viewBinding.giftComboView.setOnMatchMaxTotal {
            showRechargeDialog()
        }
        viewBinding.tvCoin.setOnClickListener {
            showRechargeDialog()
        }
        // Clearing the value before observing keeps a result left in the activity-scoped view
        // model from being replayed into this dialog; the null is skipped by the let below.
        chatGiftVM.comboResult.value = null
        chatGiftVM.comboResult.observe(this) {
            it?.let {
                if (it.isSuccess) {
                    val data = it.data
                    val totalCount = data?.comboResponse?.totalCount ?: 0
                    // Only a total above the last one handled is applied, so a late reply with
                    // total 2 after total 3 was shown changes nothing.
                    if (totalCount > viewBinding.giftComboView.lastTotalCount) {
                        viewBinding.tvCoin.text = (data?.gold ?: 0).toString()
                        val forecastMaxTotal =
                            chatGiftVM.comboResult.value?.data?.comboResponse?.forecastMaxTotal
                        val currentCount =
                            chatGiftVM.comboResult.value?.data?.comboResponse?.totalCount
                        val balance =
                            chatGiftVM.comboResult.value?.data?.walletGoldLog?.balance
                        // Gift value times the chosen multiplier, for example 10 × 5 = 50; it is
                        // only logged.
                        val price =
                            (chatGiftVM.comboResult.value?.data?.gift?.value ?: 0) * viewBinding.sendView.sendNumber
                        NSLogUtils.log(
                            "testWallet",
                            "forecastMaxTotal：$forecastMaxTotal " + ",balance: $balance " + ",price: $price ,currentCount:$currentCount, sendNumber：${viewBinding.sendView.sendNumber}"
                        )
                        viewBinding.giftComboView.maxComboCount = forecastMaxTotal
                        viewBinding.giftComboView.gift = adapter.selectedGift
                        // A total of 1 marks the first send of a combo, which is when the combo
                        // view appears.
                        if (currentCount == 1) {
                            viewBinding.giftComboView.visibility = View.VISIBLE
                        }
                        // Keeping the combo id and total here is what lets the next tap continue
                        // this combo and lets the check above reject older replies.
                        viewBinding.giftComboView.setComboId(data?.comboResponse?.comboId)
                        viewBinding.giftComboView.setLastTotalCount(
                            data?.comboResponse?.totalCount ?: 0)
                    }
                } else {
                    // Code 4003 opens the recharge dialog; any other failure only shows the server
                    // message.
                    if (4003 == it.code) {
                        showRechargeDialog()
                    } else {
                        ToastUtils.showShort(it.msg)
                    }
                }
            }
        }
        viewBinding.luckyGiftAnimContainer.setOnClickAreaClickListener {
            dismiss()
        }
        viewBinding.root.setOnSafeClickListener({
            // Tapping outside closes the dialog only when the lucky-gift area is hidden; while it
            // shows, closing goes through its own click area.
            if (viewBinding.luckyGiftAnimContainer.visibility == View.INVISIBLE) {
                dismiss()
            }
        })
        // Cleared for the same reason as the combo result above.
        chatGiftVM.luckyResult.value = null
        chatGiftVM.luckyResult.observe(this) {
            it?.let {
                // The map must hold an Int under "total", or this cast throws; a missing or
                // wrongly typed "data" only skips the animation.
                val data = it["data"] as? ComboSendGiftBean
                val total = it["total"] as Int
                data?.let { resultBean ->
                    viewBinding.luckyGiftAnimContainer.playLuckyGift(resultBean, total)
                }
            }
        }
        // Replaces the whole list on each emission.
        chatGiftVM.giftListResult.observe(this) {
            adapter.setList(it.list?.toMutableList())
        }

        videoCallVM.observeWallet(this) { response ->
            viewBinding.tvCoin.text = response.wallet?.gold.toString()
        }
        // Requests gifts and balance last, after all observers are attached, so neither reply can
        // arrive before it has an observer.
        chatGiftVM.fetchGifts()
        videoCallVM.fetchWallet()
    }

    /**
     * Sends nothing and shows a toast when no gift is selected; num is the combo count, while
     * betNum is the multiplier currently set in the send view.
     */
    private fun sendGift(sendNum: Int, combo_id: String?) {
        adapter.selectedGift?.let {
            chatGiftVM.sendComboGift(
                SendComboGiftReqBean(
                    giftId = it.id,
                    userId = MyApplication.getCurrentUser().id,
                    touserId = user?.id,
                    num = sendNum,
                    betNum = viewBinding.sendView.getSendNumber(),
                    combo = SendComboGiftReqBean.Combo(
                        combo_id,
                        sendNum
                    )
                )
            )

        } ?: ToastUtils.showShort(R.string.zm)
    }


    /**
     * The whole text is drawn white first; then only the first match of the target is drawn red,
     * for example "Win 1000 coins" colors indices 4 to 8. With no match, all of the text stays
     * white.
     */
    fun highlightText(
        textView: TextView,
        fullText: String,
        targetString: String,
        context: Context
    ) {
        // 创建 SpannableStringBuilder
        val spannableStringBuilder = SpannableStringBuilder(fullText)

        // 为整个文本设置白色字体
        val whiteColor = ColorCompat.getColor(context, android.R.color.white)
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(whiteColor),
            0,
            fullText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 找到目标字符串的位置
        val startIndex = fullText.indexOf(targetString)

        // 如果找到，设置该字符串为红色
        if (startIndex != -1) {
            // Fully opaque red, written as alpha, red, green and blue pairs.
            val redColor = Color.parseColor("#FFD72929")
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(redColor),
                startIndex,
                startIndex + targetString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // 设置到 TextView
        textView.text = spannableStringBuilder
    }

    /**
     * Opens the recharge dialog only if the window state manager reports nothing showing, so
     * several triggers in a row open it just once.
     */
    private fun showRechargeDialog() {
        if (!WindowStateUtils.WindowStateManager.getInstance().isShowing()) {
            RechargeDialogHelper.showDialog(
                requireContext(),
                childFragmentManager,
                1,
                "VideoCallingFm-SendGift",
                title = getString(R.string.c2),
                userId = chatVM.getUserCardEntity()?.user?.id.toString()
            )
        }
    }

}
