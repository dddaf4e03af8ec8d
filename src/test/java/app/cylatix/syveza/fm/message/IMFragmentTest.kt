package app.cylatix.syveza.fm.message

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.alsavik.tr.R
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.syveza.app.databinding.ActivityImBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.syveza.app.mvp.ui.activity.ChatTestBase
import standin.Wallet

/** The in-dialog chat (IMFragment, as LiveConversationFm shows it) against the IM stand-in and the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class IMFragmentTest : ChatTestBase("im-fragment-test") {
    private fun open(activity: AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get(),
                     imUsername: String = peer.imUsername): IMFragment {
        val fragment = IMFragment()
        fragment.arguments = Bundle().apply { putString("imUsername", imUsername) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitFor { IMFragment::class.java.getDeclaredField("userCard").apply { isAccessible = true }.get(fragment) != null }
        return fragment
    }

    private fun binding(fragment: IMFragment): ActivityImBinding =
        IMFragment::class.java.getDeclaredField("mViewBinding").apply { isAccessible = true }.get(fragment) as ActivityImBinding

    private fun rows(fragment: IMFragment): List<IMMessage> =
        (binding(fragment).rvIM.adapter as c4.MessageAdapter).messages

    /** The rows other than the chat's cost tip (subtype 99999), which opening the chat adds. */
    private fun messageRows(fragment: IMFragment): List<IMMessage> = rows(fragment).filter { it.subtype != 99999 }

    private fun sendText(fragment: IMFragment, text: String) {
        binding(fragment).editIMSend.setText(text)
        fragment.requireView().findViewById<android.view.View>(R.id.o7).performClick()
    }

    @Test
    fun openingShowsTheStoredHistoryOnce() {
        storeReceived(3)
        val fragment = open()
        waitFor({ rows(fragment).map { it.content } }) { rows(fragment).count { it.content?.startsWith("old ") == true } >= 3 }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        for (n in 0 until 3) assertEquals(1, rows(fragment).count { it.content == "old $n" })
    }

    @Test
    fun aPaymentLeavesTheShownHistoryInOrder() {
        storeReceived(55)
        val fragment = open()
        waitFor({ rows(fragment).size }) { messageRows(fragment).size == 50 }
        assertEquals(android.view.View.VISIBLE, binding(fragment).rechargeInput.visibility) // unpaid: the recharge entry
        app.cylatix.syveza.bus.LiveDataBus.with("NIM/payment/success").postValue(true)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        assertEquals((5 until 55).map { "old $it" }, messageRows(fragment).map { it.content })
        assertEquals(android.view.View.GONE, binding(fragment).rechargeInput.visibility) // the paid layout
        app.cylatix.syveza.home.clearBus("NIM/payment/success") // a later chat would take it as paid
    }

    @Test
    fun sendTextShowsItSentAndPaid() {
        Wallet.add(me, 100)
        val fragment = open()
        // The chat's config, loaded on opening, gives the input its hint.
        waitFor({ binding(fragment).editIMSend.hint }) { binding(fragment).editIMSend.hint == "Each message costs 10 coins" }
        sendText(fragment, "hello there")
        waitFor({ rows(fragment).map { it.content to it.status } }) { rows(fragment).any { it.content == "hello there" && it.status == MsgStatusEnum.success } }
        assertEquals(90, Wallet.gold(me))
    }

    /** The cost tips stored in the chat with [imUsername]. */
    private fun costTips(imUsername: String): Int {
        var tips: Int? = null
        msg.queryMessageListEx(com.netease.nimlib.sdk.msg.MessageBuilder.createEmptyMessage(imUsername, com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.P2P, 0),
            com.netease.nimlib.sdk.msg.model.QueryDirectionEnum.QUERY_OLD, 100, true)
            .setCallback(object : com.netease.nimlib.sdk.RequestCallback<List<IMMessage>> {
                override fun onSuccess(param: List<IMMessage>) { tips = param.count { it.subtype == 99999 } }
                override fun onFailed(code: Int) { tips = -1 }
                override fun onException(exception: Throwable?) { tips = -1 }
            })
        waitFor { tips != null }
        return tips!!
    }

    @Test
    fun theCostTipShowsThePriceAndATapOpensTheVipOffer() {
        val fragment = open()
        fun tip() = app.cylatix.syveza.home.laidOutRows(binding(fragment).rvIM) { com.syveza.app.databinding.AdapterItemChatTipsBinding.bind(it) }
            .firstOrNull { it.tvContent.text.isNotEmpty() }
        waitFor { tip() != null }
        assertTrue(tip()!!.tvContent.text.contains("10"))
        tip()!!.tvContent.performClick()
        assertEquals(app.cylatix.syveza.ui.VipUI::class.java.name, shadowOf(fragment.requireActivity()).nextStartedActivity?.component?.className)
    }

    @Test
    fun eachChatOnTheSameScreenGetsItsOwnCostTipOncePerOpening() {
        val first = open()
        waitFor { costTips(peer.imUsername) == 1 }
        val screen = first.requireActivity() as AppCompatActivity
        screen.supportFragmentManager.beginTransaction().remove(first).commitNow()
        // the same chat again: one more tip, for this opening only
        val again = open(screen)
        waitFor { costTips(peer.imUsername) > 1 }
        app.cylatix.syveza.home.settle(1000) // the config's reply is in
        assertEquals(2, costTips(peer.imUsername))
        screen.supportFragmentManager.beginTransaction().remove(again).commitNow()
        val other = standin.ChatRoutes.newPeer(server, "Other")
        open(screen, other.imUsername)
        waitFor { costTips(other.imUsername) > 0 }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        assertEquals(1, costTips(other.imUsername))
    }

    @Test
    fun aGiftSentFromTheSheetPlaysTheGiftAnimationAndStaysInTheChat() {
        Wallet.add(me, 100)
        val fragment = open()
        fragment.requireView().findViewById<android.view.View>(R.id.eh).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = fragment.childFragmentManager.fragments.filterIsInstance<app.cylatix.syveza.dialog.IMGiftDialog>().single()
        waitFor({ sheet.adapter.itemCount }) { sheet.adapter.itemCount > 0 }
        sheet.viewBinding.recyclerView.measure(0, 0); sheet.viewBinding.recyclerView.layout(0, 0, 1080, 1000)
        sheet.viewBinding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        sheet.viewBinding.sendView.findViewById<android.view.View>(R.id.f8).performClick()
        waitFor({ Wallet.gold(me) }) { binding(fragment).svgaIM.isAnimating }
        // the sender's copy of the gift is a row of this chat
        waitFor({ rows(fragment).map { it.msgType } }) { rows(fragment).any { it.msgType == com.netease.nimlib.sdk.msg.constant.MsgTypeEnum.custom && it.direct == com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum.Out } }
        // the next chat on the same screen (the room's chats share the gift model) plays nothing
        val screen = fragment.requireActivity() as AppCompatActivity
        screen.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        val next = open(screen, standin.ChatRoutes.newPeer(server, "Next").imUsername)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        assertFalse(binding(next).svgaIM.isAnimating)
    }

    @Test
    fun aRefusedSendMarksTheRowFailedAndItsIconResendsIt() {
        val fragment = open()
        sendText(fragment, "first")
        sendText(fragment, "second")
        waitFor({ rows(fragment).map { it.content to it.status } }) { rows(fragment).count { it.status == MsgStatusEnum.fail } == 2 }
        assertEquals(0, Wallet.gold(me))
        // Each failed row's icon resends it, also after the row above it moved to the end.
        Wallet.add(me, 100)
        for (text in listOf("first", "second")) {
            val row = app.cylatix.syveza.home.laidOutRows(binding(fragment).rvIM) { com.syveza.app.databinding.AdapterItemChatTextOutBinding.bind(it) }
                .first { it.tvContent.text == text }
            row.ivIMSend.performClick()
            waitFor({ rows(fragment).map { it.content to it.status } }) { rows(fragment).any { it.content == text && it.status == MsgStatusEnum.success } }
        }
        assertEquals(listOf("first", "second"), messageRows(fragment).mapNotNull { it.content })
    }
}
