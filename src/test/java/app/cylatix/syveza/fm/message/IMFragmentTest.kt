/*
 * Drives IMFragment inside a plain AppCompatActivity under Robolectric, using the inherited peer,
 * me, msg and server. open() attaches the fragment with an imUsername argument and waits until two
 * things are in: the private userCard, read by reflection, and a cost-tip row (subtype 99999).
 * binding() and rows() reach the private mViewBinding and the adapter's messages list in the same
 * way. Tests act through views and reflection, then assert on rows, Wallet balances, pushes
 * recorded by ChatRoutes and started activities. Between steps they pump the main looper with
 * waitFor, settle and idleFor.
 */
package app.cylatix.syveza.fm.message

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.alsavik.tr.R
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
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
import standin.ChatRoutes
import standin.Wallet

/** The in-dialog chat (IMFragment, as LiveConversationFm shows it) against the IM stand-in and the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class IMFragmentTest : ChatTestBase("im-fragment-test") {
    /**
     * Defaults to a freshly set-up AppCompatActivity and the peer's chat. Passing an existing
     * activity lets a test remove one chat and open another on the same screen, which several
     * tests below rely on.
     */
    private fun open(activity: AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get(),
                     imUsername: String = peer.imUsername): IMFragment {
        val fragment = IMFragment()
        fragment.arguments = Bundle().apply { putString("imUsername", imUsername) }
        // commitNow runs the transaction at once, so the fragment's view and binding exist when
        // this returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // the opening's answers are in: the peer's card, and the config with the chat's cost tip (one landing after the test
        // ends would redraw a chat the next test no longer has)
        waitFor { IMFragment::class.java.getDeclaredField("userCard").apply { isAccessible = true }.get(fragment) != null && rows(fragment).any { it.subtype == 99999 } }
        return fragment
    }

    /**
     * mViewBinding is private, so it is read by reflection; renaming that field breaks every test
     * in this class.
     */
    private fun binding(fragment: IMFragment): ActivityImBinding =
        IMFragment::class.java.getDeclaredField("mViewBinding").apply { isAccessible = true }.get(fragment) as ActivityImBinding

    /**
     * The rows are the adapter's own list, so they match what the list shows, cost tip included.
     */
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
        // Half a second more on the main looper gives any second history load time to land before
        // duplicates are counted.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        // Each of old 0, old 1 and old 2 must appear exactly once.
        for (n in 0 until 3) assertEquals(1, rows(fragment).count { it.content == "old $n" })
    }

    @Test
    fun aPaymentLeavesTheShownHistoryInOrder() {
        // With 55 stored, the first page shows 50 rows. After the payment, the test expects
        // exactly old 5 to old 54 in order, so the payment must neither add older rows nor reorder
        // the shown ones.
        storeReceived(55)
        val fragment = open()
        waitFor({ rows(fragment).size }) { messageRows(fragment).size == 50 }
        assertEquals(android.view.View.VISIBLE, binding(fragment).rechargeInput.visibility) // unpaid: the recharge entry
        // The payment reaches the chat only as a LiveDataBus post under NIM/payment/success.
        app.cylatix.syveza.bus.LiveDataBus.with("NIM/payment/success").postValue(true)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        assertEquals((5 until 55).map { "old $it" }, messageRows(fragment).map { it.content })
        assertEquals(android.view.View.GONE, binding(fragment).rechargeInput.visibility) // the paid layout
    }

    @Test
    fun sendTextShowsItSentAndPaid() {
        // 100 coins in, and one message at the config's price of 10 leaves the 90 checked below.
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
        // tips stays null until a callback runs. -1 marks a failed query, so waitFor ends and the
        // caller's count check fails instead of waiting out the timeout.
        var tips: Int? = null
        // The query anchors on an empty P2P message for imUsername and reads up to 100 stored
        // messages. Only subtype 99999 rows are counted, so these are tips that were saved, not
        // just drawn.
        msg.queryMessageListEx(com.netease.nimlib.sdk.msg.MessageBuilder.createEmptyMessage(imUsername, com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.P2P, 0),
            com.netease.nimlib.sdk.msg.model.QueryDirectionEnum.QUERY_OLD, 100, true)
            .setCallback(object : com.netease.nimlib.sdk.RequestCallback<List<IMMessage>> {
                override fun onSuccess(param: List<IMMessage>) { tips = param.count { it.subtype == 99999 } }
                override fun onFailed(code: Int) { tips = -1 }
                override fun onException(exception: Throwable?) { tips = -1 }
            })
        // The callback may arrive later, so the main looper is pumped until it does.
        waitFor { tips != null }
        return tips!!
    }

    @Test
    fun theCostTipShowsThePriceAndATapOpensTheVipOffer() {
        val fragment = open()
        // Each laid-out row is bound with the chat-tips layout. The first one whose tvContent has
        // text is taken as the tip.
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
        // The first opening stores one tip for the peer's chat.
        waitFor { costTips(peer.imUsername) == 1 }
        val screen = first.requireActivity() as AppCompatActivity
        // Removing the fragment ends that opening. Opening the same chat on the same activity must
        // store exactly one more tip.
        screen.supportFragmentManager.beginTransaction().remove(first).commitNow()
        // the same chat again: one more tip, for this opening only
        val again = open(screen)
        waitFor { costTips(peer.imUsername) > 1 }
        app.cylatix.syveza.home.settle(1000) // the config's reply is in
        // Two after settling means one per opening, and no late config reply added a third.
        assertEquals(2, costTips(peer.imUsername))
        screen.supportFragmentManager.beginTransaction().remove(again).commitNow()
        // A new peer's chat starts with no tips and must end with exactly one.
        val other = standin.ChatRoutes.newPeer(server, "Other")
        open(screen, other.imUsername)
        waitFor { costTips(other.imUsername) > 0 }
        // Half a second more lets any extra tip land before the count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        assertEquals(1, costTips(other.imUsername))
    }

    @Test
    fun aGiftSentFromTheSheetPlaysTheGiftAnimationAndStaysInTheChat() {
        Wallet.add(me, 100)
        val fragment = open()
        // Clicking R.id.eh is expected to add one IMGiftDialog as a child fragment. idle() runs
        // that transaction before the lookup, and single() fails on zero or several sheets.
        fragment.requireView().findViewById<android.view.View>(R.id.eh).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = fragment.childFragmentManager.fragments.filterIsInstance<app.cylatix.syveza.dialog.IMGiftDialog>().single()
        waitFor({ sheet.adapter.itemCount }) { sheet.adapter.itemCount > 0 }
        // The sheet's list is measured and laid out by hand at 1080x1000 so that the holder at
        // position 0 exists to be clicked.
        sheet.viewBinding.recyclerView.measure(0, 0); sheet.viewBinding.recyclerView.layout(0, 0, 1080, 1000)
        sheet.viewBinding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        sheet.viewBinding.sendView.findViewById<android.view.View>(R.id.f8).performClick()
        // After item 0 is chosen and R.id.f8 in sendView is clicked, svgaIM must start animating.
        waitFor({ Wallet.gold(me) }) { binding(fragment).svgaIM.isAnimating }
        // the sender's copy of the gift is a row of this chat
        waitFor({ rows(fragment).map { it.msgType } }) { rows(fragment).any { it.msgType == com.netease.nimlib.sdk.msg.constant.MsgTypeEnum.custom && it.direct == com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum.Out } }
        // the next chat on the same screen (the room's chats share the gift model) plays nothing
        val screen = fragment.requireActivity() as AppCompatActivity
        screen.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        val next = open(screen, standin.ChatRoutes.newPeer(server, "Next").imUsername)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        // Half a second into the next chat, its svgaIM must still be idle, so the earlier gift is
        // not played again there.
        assertFalse(binding(next).svgaIM.isAnimating)
    }

    @Test
    fun aRefusedSendMarksTheRowFailedAndItsIconResendsIt() {
        val fragment = open()
        sendText(fragment, "first")
        sendText(fragment, "second")
        // me has no coins here, so both sends are refused and must stay as rows marked fail, with
        // the balance still 0.
        waitFor({ rows(fragment).map { it.content to it.status } }) { rows(fragment).count { it.status == MsgStatusEnum.fail } == 2 }
        assertEquals(0, Wallet.gold(me))
        // Each failed row's icon resends it, also after the row above it moved to the end.
        Wallet.add(me, 100)
        // Rows are found by their text, not their position, because resending first moves it to
        // the end and shifts second.
        for (text in listOf("first", "second")) {
            val row = app.cylatix.syveza.home.laidOutRows(binding(fragment).rvIM) { com.syveza.app.databinding.AdapterItemChatTextOutBinding.bind(it) }
                .first { it.tvContent.text == text }
            row.ivIMSend.performClick()
            waitFor({ rows(fragment).map { it.content to it.status } }) { rows(fragment).any { it.content == text && it.status == MsgStatusEnum.success } }
        }
        // After both resends the rows read first then second, with no leftover copies.
        assertEquals(listOf("first", "second"), messageRows(fragment).mapNotNull { it.content })
    }

    @Test
    fun picturesAVoiceClipAndATextFromTheKeyboardsSendKeyAreSent() {
        Wallet.add(me, 100)
        val fragment = open()
        val dir = fragment.requireContext().cacheDir
        app.cylatix.syveza.home.allowPickerTap()
        binding(fragment).btnAlbum.performClick()
        assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity", shadowOf(fragment.requireActivity()).nextStartedActivity.component!!.className)
        // plain has only a realPath. compressed also has isCompressed and a separate 8-byte
        // compressPath file, so the pushes below show which path each send used.
        val plain = com.luck.picture.lib.entity.LocalMedia().apply { realPath = java.io.File(dir, "a.jpg").apply { writeBytes(ByteArray(32)) }.path }
        val compressed = com.luck.picture.lib.entity.LocalMedia().apply {
            realPath = java.io.File(dir, "b.jpg").apply { writeBytes(ByteArray(32)) }.path
            isCompressed = true
            compressPath = java.io.File(dir, "small-b.jpg").apply { writeBytes(ByteArray(8)) }.path
        }
        // No picker screen runs here, so the result is handed to the listener stored in the
        // SelectorProviders config.
        com.luck.picture.lib.config.SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(plain, compressed))
        waitFor({ rows(fragment).map { "${it.msgType}/${it.status}" } }) { rows(fragment).count { it.msgType == MsgTypeEnum.image && it.status == MsgStatusEnum.success } == 2 }
        fun sent() = standin.ChatRoutes.pushesFor(peer).map { it.getAsJsonObject("data") }
        // A push's data carries a type and a bodyString of JSON. path, and for audio duration, are
        // read from that JSON.
        fun attached(push: com.google.gson.JsonObject) = com.google.gson.JsonParser.parseString(push.get("bodyString").asString).asJsonObject
        // the peer gets each picture, the picker's smaller copy where it made one
        assertEquals(listOf("image" to plain.realPath, "image" to compressed.compressPath), sent().map { it.get("type").asString to attached(it).get("path").asString })

        // a clip recorded from the voice button
        val clip = java.io.File(dir, "clip.aac").apply { writeBytes(ByteArray(64)) }
        binding(fragment).rbtnImVoice.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The recording goes straight to the dialog's callback with a length of 3000 ms, which
        // must reach the peer unchanged as duration.
        fragment.childFragmentManager.fragments.filterIsInstance<app.cylatix.syveza.dialog.AudioRecordDialog>().single().callback!!.invoke(clip, 3000L)
        waitFor { rows(fragment).any { it.msgType == MsgTypeEnum.audio && it.status == MsgStatusEnum.success } }
        // single() expects sent() to hold only the voice push here, so the two picture pushes read
        // above must not come back from pushesFor.
        val voice = sent().single()
        assertEquals(listOf("audio", clip.path, 3000L), listOf(voice.get("type").asString, attached(voice).get("path").asString, attached(voice).get("duration").asLong))

        val input = binding(fragment).editIMSend
        input.setText("from the keyboard")
        // IME_ACTION_SEND takes the keyboard's send route, and afterwards the input must be
        // cleared.
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND)
        waitFor { rows(fragment).any { it.content == "from the keyboard" && it.status == MsgStatusEnum.success } }
        assertEquals("", input.text.toString())
    }

    @Test
    fun aReceivedTextIsTranslatedAndReceivedVoiceClipsPlayInTurn() {
        // Every clip reports a length of 1000 ms and no preparation delay, so each one ends after
        // a second of looper time.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0) }
        storeReceived(1)
        val fragment = open()
        val list = binding(fragment).rvIM
        fun text() = app.cylatix.syveza.home.laidOutRows(list) { com.syveza.app.databinding.AdapterItemChatTextInBinding.bind(it) }.firstOrNull { it.tvContent.text == "old 0" }
        waitFor { text() != null }
        app.cylatix.syveza.home.settle(500) // the opening's replies are in
        text()!!.ivTranslate.performClick()
        // The translation shows in tvTranslate as "[translated] old 0".
        waitFor({ text()?.tvTranslate?.text }) { text()?.tvTranslate?.text == "[translated] old 0" }

        receivedClipsPlayInTurn(list) { rows(fragment) }
    }

    /** A received voice clip that breaks off while playing: its wave stops, its length shows again, and the next unheard clip waits. */
    @Test
    fun aReceivedVoiceClipThatBreaksOffShowsItsLengthAgainAndStartsNoOther() {
        val fragment = open()
        val dir = fragment.requireContext().cacheDir
        val damaged = java.io.File(dir, "damaged.aac").apply { writeBytes(ByteArray(64)) }
        val next = java.io.File(dir, "next.aac").apply { writeBytes(ByteArray(64)) }
        // Each clip lasts 30000 ms. Only the damaged file's source schedules MEDIA_ERROR_UNKNOWN
        // with MEDIA_ERROR_MALFORMED at 20000 ms, so it breaks off two thirds of the way in while
        // next would play to its end.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { source ->
            org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(30000, 0).apply {
                if (source == org.robolectric.shadows.util.DataSource.toDataSource(damaged.path))
                    scheduleErrorAtOffset(20000, android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, android.media.MediaPlayer.MEDIA_ERROR_MALFORMED)
            }
        }
        // Both clips are inserted directly into local storage as unread incoming audio from the
        // peer, each 1000 ms long. The open chat must pick them up without a reload from the test.
        val clips = listOf(damaged, next).map { file ->
            com.netease.nimlib.sdk.msg.MessageBuilder.createAudioMessage(peer.imUsername, com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.P2P, file, 1000).apply {
                direct = com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum.In
                status = MsgStatusEnum.unread
            }.also { msg.insertLocalMessage(it, peer.imUsername) }
        }
        // The rows are matched by uuid, so each inserted clip is known to be shown.
        waitFor { clips.all { c -> rows(fragment).any { it.uuid == c.uuid } } }
        app.cylatix.syveza.home.settle(300) // the chat's second user-card reply (asked again once the history is short) redraws the rows
        // clip(n) is the n-th laid-out incoming audio row, the damaged clip first.
        fun clip(n: Int) = app.cylatix.syveza.home.laidOutRows(binding(fragment).rvIM) { com.syveza.app.databinding.AdapterItemChatAudioInBinding.bind(it) }[n]
        clip(0).content.performClick()
        waitFor { clip(0).ivIMLeftSvga.isAnimating }
        // Twenty seconds of looper time reaches the error scheduled at 20000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(20))
        waitFor { clip(0).tvIMLeftVoice.visibility == android.view.View.VISIBLE }
        assertEquals(android.view.View.GONE, clip(0).ivIMLeftSvga.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500))
        // 1.5 s after the break, next is still unread and its wave is not running, so the break
        // starts no other clip.
        assertEquals(MsgStatusEnum.unread, clips[1].status)
        assertFalse(clip(1).ivIMLeftSvga.isAnimating)
    }

    private fun oldTexts(fragment: IMFragment) = rows(fragment).mapNotNull { it.content }.filter { it.startsWith("old ") }

    @Test
    fun pullingLoadsOlderHistoryAndTheDetailsScreensAnswersClearOrReloadTheChat() {
        storeReceived(55)
        val fragment = open()
        // the list has scrolled down to the chat's cost tip
        waitFor({ oldTexts(fragment).size }) { oldTexts(fragment).size == 50 }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        // the pull, a finger dragged down over the list's top, brings the older page above the shown one
        binding(fragment).rvIM.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        app.cylatix.syveza.home.drag(binding(fragment).srlIM, 10f, 410f)
        waitFor({ oldTexts(fragment).size }) { oldTexts(fragment).size == 55 }
        // All 55 rows in ascending order: the older page of 5 goes above the 50 already shown, not
        // below them.
        assertEquals((0 until 55).map { "old $it" }, oldTexts(fragment))

        // the details screen's block answer: the peer's card is loaded again
        val host = fragment.requireActivity()
        // details() clicks R.id.ms, expects ImDetailsActivity to be started for a result, and
        // returns that intent so a result can be fed back for it.
        fun details(): android.content.Intent {
            fragment.requireView().findViewById<android.view.View>(R.id.ms).performClick()
            val started = shadowOf(host).nextStartedActivityForResult.intent
            assertEquals(com.syveza.app.mvp.ui.activity.ImDetailsActivity::class.java.name, started.component!!.className)
            return started
        }
        // The rename happens before the answer, so the title can read Renamed only if the peer's
        // card is loaded again.
        peer.nickname = "Renamed"
        shadowOf(host).receiveResult(details(), 5003, null)
        waitFor({ binding(fragment).tvTitle.text }) { binding(fragment).tvTitle.text.toString() == "Renamed" }
        // its clear answer empties the chat
        app.cylatix.syveza.home.settle(600)
        // The rows must be empty right away, with no wait after the answer.
        shadowOf(host).receiveResult(details(), 5002, null)
        assertEquals(emptyList<IMMessage>(), rows(fragment))
    }

    /** The chat's call button, its gift panel (send, no gift chosen, recharge) and its back arrow. */
    @Test
    fun theCallButtonCallsThePeerThePanelSendsTheChosenGiftAndBackClosesTheChat() {
        Wallet.add(me, 500)
        val fragment = open()
        val host = fragment.requireActivity()
        val b = binding(fragment)
        // Both permissions are granted before the click. The call screen is then expected to start
        // with key_id set to the peer's id.
        shadowOf(host.application).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)
        b.btnCall.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val call = shadowOf(host).nextStartedActivity
        assertEquals("app.cylatix.syveza.call.VideoCallUI" to peer.id, call.component!!.className to call.getStringExtra("key_id"))

        val panel = b.llGiftLayout
        // The gift list is set by hand to one gift, id 3, worth 500, which is the wallet's whole
        // balance.
        panel.gvIM.bindGiftList(true, false, listOf(com.syveza.app.mvp.bean.GiftBean().apply { id = 3; name = "Car"; value = 500 }))
        // With no gift selected, the send only shows the R.string.zm toast.
        panel.btnSendGift.performClick()
        assertEquals(fragment.getString(R.string.zm), app.cylatix.syveza.home.toast())
        // Selecting id 3 on the first adapter and sending spends all 500 coins, and the balance
        // label must read 0.
        panel.gvIM.giftAdapters[0].selectedId = 3
        panel.btnSendGift.performClick()
        waitFor({ Wallet.gold(me) }) { panel.tvYueXiaBalance.text.toString() == "0" }
        assertEquals(0L, Wallet.gold(me))
        panel.llGiftRecharge.performClick()
        val recharge = shadowOf(host).nextStartedActivity
        // The recharge trace names the im source, the peer's id and the giftDialog position.
        assertEquals("com.syveza.app.mvp.view.dialog.RechargeDialogUI" to "from=im&toUserId=${peer.id}&position=giftDialog",
            recharge.component!!.className to recharge.getStringExtra("key_recharge_trace"))

        b.flTitleBack.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Back must detach the fragment.
        assertFalse(fragment.isAdded)
    }

    @Test
    fun theUnpaidRechargeEntryOpensTheRechargeAndTheQuickRepliesSendTheirTexts() {
        Wallet.add(me, 100)
        val fragment = open()
        val b = binding(fragment)
        // unpaid: the recharge entry opens the recharge
        assertEquals(android.view.View.VISIBLE, b.rechargeInput.visibility)
        b.rechargeInput.performClick()
        val recharge = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals("com.syveza.app.mvp.view.dialog.RechargeDialogUI" to "from=ChatInput&toUserId=${peer.id}",
            recharge.component!!.className to recharge.getStringExtra("key_recharge_trace"))

        // The n-th click, counting from 0, must bring the successful text rows to n + 1. Each
        // quick text is therefore sent before the next click.
        for ((n, view) in listOf(b.tvQuickText1, b.tvQuickText2, b.tvQuickText3, b.tvQuickText4).withIndex()) {
            view.performClick()
            waitFor({ rows(fragment).map { it.content to it.status } }) { rows(fragment).count { it.msgType == MsgTypeEnum.text && it.status == MsgStatusEnum.success } == n + 1 }
        }
        // The peer receives the four strings R.string.cl, cm, cn and co, in click order.
        assertEquals(listOf(R.string.cl, R.string.cm, R.string.cn, R.string.co).map { fragment.getString(it) },
            standin.ChatRoutes.pushesFor(peer).map { it.getAsJsonObject("data").get("bodyString").asString })
    }

    @Test
    fun aChatKeptOnThePhoneStoresTheTextUnsentAndAnIntimacyPushReloadsThePrice() {
        ChatRoutes.imStatus = 2
        // The finally block puts goldCost back to 10 and clears the NIM/im/intimacy bus key, so
        // later tests see the default price and no leftover value.
        try {
            val fragment = open()
            sendText(fragment, "kept here")
            waitFor { rows(fragment).any { it.content == "kept here" } }
            app.cylatix.syveza.home.settle(500)
            // The row exists and the input was cleared, yet no push reached the peer.
            assertEquals(emptyList<Any>(), ChatRoutes.pushesFor(peer))
            assertEquals("", binding(fragment).editIMSend.text.toString())

            // the server's intimacy push: the chat's config is loaded again, with the price it has now
            waitFor { binding(fragment).editIMSend.hint == "Each message costs 10 coins" }
            // The price changes on the server before the push, so the hint can read 20 only if the
            // push makes the chat load its config again.
            ChatRoutes.goldCost = 20
            ChatRoutes.pushTo(me, com.google.gson.JsonParser.parseString(
                """{"type":"NIM/im/intimacy","data":{"fromUserId":${me.id},"toUserId":${peer.id},"value":1.2}}""").asJsonObject)
            (msg as com.netease.nimlib.sdk.msg.LocalMsgService).pullPushes()
            waitFor({ binding(fragment).editIMSend.hint }) { binding(fragment).editIMSend.hint == "Each message costs 20 coins" }
        } finally {
            ChatRoutes.goldCost = 10
            app.cylatix.syveza.home.clearBus("NIM/im/intimacy")
        }
    }

    @Test
    fun theLocationCardSharesThisPhonesPositionOnceLocationIsAllowed_andTheRoomsNextChatTakesNoPartOfTheAnswer() {
        standin.HomeRoutes.of(server).profile(me).hasPayment = true
        app.cylatix.syveza.home.postUserConfig { c -> waitFor(what = c) }
        // a location card of this chat, as the one-to-one chat stores the server's card
        val card = com.netease.nimlib.sdk.msg.MessageBuilder.createCustomMessage(peer.imUsername, com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.P2P, null).apply {
            direct = com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum.In
            fromAccount = peer.imUsername
            status = MsgStatusEnum.success
            localExtension = mapOf<String, Any>("distance" to -2.0, "displayName" to "")
        }
        msg.insertLocalMessage(card, peer.imUsername)
        // The finally block restores goldCost and clears the user config posted above.
        try {
            val fragment = open()
            fun allow() = app.cylatix.syveza.home.laidOutRows(binding(fragment).rvIM) { com.syveza.app.databinding.AdapterItemChatMapsBinding.bind(it) }
                .firstOrNull()?.btnMapsAllow
            waitFor { allow() != null }
            app.cylatix.syveza.home.settle(600)
            allow()!!.performClick()
            val host = fragment.requireActivity()
            val request = shadowOf(host).lastRequestedPermission
            val fine = android.Manifest.permission.ACCESS_FINE_LOCATION
            // The allow button asks for fine and coarse location together.
            assertEquals(setOf(fine, android.Manifest.permission.ACCESS_COARSE_LOCATION), request.requestedPermissions.toSet())
            // allowed: the phone's position goes to the server, whose answer reloads the chat's config (its price now)
            shadowOf(host.application).grantPermissions(fine)
            ChatRoutes.goldCost = 20
            // The results are 0 for fine and -1 for coarse, that is PERMISSION_GRANTED and
            // PERMISSION_DENIED: fine location alone is allowed.
            host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                request.requestedPermissions.map { if (it == fine) 0 else -1 }.toIntArray())
            val locations = host.getSystemService(android.location.LocationManager::class.java)
            // A network fix at 48.5, 2.25 must reach the server as the string 48.5,2.25.
            shadowOf(locations).simulateLocation(android.location.Location(android.location.LocationManager.NETWORK_PROVIDER).apply { latitude = 48.5; longitude = 2.25 })
            waitFor({ ChatRoutes.locationOf(me) }) { ChatRoutes.locationOf(me) == "48.5,2.25" }
            // goldCost was raised to 20 before the grant, so a hint of 20 shows that the server's
            // answer reloaded the chat's config.
            waitFor({ binding(fragment).editIMSend.hint }) { binding(fragment).editIMSend.hint == "Each message costs 20 coins" }
            // the room's next chat does not take that answer as its own (a second reload, a second cost tip)
            val screen = host as AppCompatActivity
            screen.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
            val other = ChatRoutes.newPeer(server, "Other")
            open(screen, other.imUsername)
            app.cylatix.syveza.home.settle(1500)
            // Exactly one tip in the other chat means it counted only its own opening and did not
            // also reload on the earlier location answer.
            assertEquals(1, costTips(other.imUsername))
        } finally {
            ChatRoutes.goldCost = 10
            app.cylatix.syveza.home.clearUserConfig()
        }
    }
}
