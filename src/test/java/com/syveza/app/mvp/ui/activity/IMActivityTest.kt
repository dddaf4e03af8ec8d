package com.syveza.app.mvp.ui.activity

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.alsavik.tr.R
import com.netease.nimlib.sdk.msg.LocalMsgService
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.syveza.app.mvp.bean.UserBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import standin.ChatRoutes
import standin.Wallet
import java.io.File

/** The one-to-one chat screen (IMActivity) against the IM stand-in and the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class IMActivityTest : ChatTestBase("im-activity-test") {
    private fun open(): ActivityController<IMActivity> {
        val intent = Intent(ApplicationProvider.getApplicationContext(), IMActivity::class.java)
            .putExtra("imUsername", peer.imUsername)
        val controller = Robolectric.buildActivity(IMActivity::class.java, intent).setup()
        waitFor { IMActivity::class.java.getDeclaredField("userCard").apply { isAccessible = true }.get(controller.get()) != null }
        return controller
    }

    private fun binding(activity: IMActivity) = bindingOf(activity)

    companion object {
        fun bindingOf(activity: IMActivity): com.syveza.app.databinding.ActivityImBinding =
            IMActivity::class.java.getDeclaredField("mViewBinding").apply { isAccessible = true }.get(activity) as com.syveza.app.databinding.ActivityImBinding
    }

    /** The chat's gift panel with its one gift, the Car (500), chosen. */
    private fun panelWithTheCarChosen(activity: IMActivity) = binding(activity).llGiftLayout.also {
        it.gvIM.bindGiftList(true, false, listOf(com.syveza.app.mvp.bean.GiftBean().apply { id = 3; name = "Car"; value = 500 }))
        it.gvIM.giftAdapters[0].selectedId = 3
    }

    private fun rows(activity: IMActivity): List<IMMessage> =
        (binding(activity).rvIM.adapter as c4.MessageAdapter).messages

    private fun stored(): List<IMMessage> {
        val list = ArrayList<IMMessage>()
        var done = false
        msg.queryMessageListEx(MessageBuilder.createEmptyMessage(peer.imUsername, SessionTypeEnum.P2P, 0),
            com.netease.nimlib.sdk.msg.model.QueryDirectionEnum.QUERY_OLD, 100, true)
            .setCallback(object : com.netease.nimlib.sdk.RequestCallback<List<IMMessage>> {
                override fun onSuccess(param: List<IMMessage>) { list.addAll(param); done = true }
                override fun onFailed(code: Int) { done = true }
                override fun onException(exception: Throwable?) { done = true }
            })
        waitFor { done }
        return list
    }

    private fun sendText(activity: IMActivity, text: String) {
        binding(activity).editIMSend.setText(text)
        activity.findViewById<android.view.View>(R.id.o7).performClick()
    }

    @Test
    fun sendTextShowsItInTheListSentAndPaid() {
        Wallet.add(me, 100)
        val activity = open().get()
        sendText(activity, "hello there")
        waitFor { rows(activity).any { it.content == "hello there" && it.status == MsgStatusEnum.success } }
        assertEquals("", binding(activity).editIMSend.text.toString())
        assertEquals(90, Wallet.gold(me))
        assertEquals("hello there", ChatRoutes.pushesFor(peer).last().getAsJsonObject("data").get("bodyString").asString)
        // the same chat opened again replaces this one
        val again = open().get()
        assertEquals(true to false, activity.isFinishing to again.isFinishing)
    }

    @Test
    fun aReceivedTextIsTranslatedFromItsIconAndAReusedRowTakesTapsAgain() {
        storeReceived(2)
        val activity = open().get()
        val list = binding(activity).rvIM
        fun row(text: String) = app.cylatix.syveza.home.laidOutRows(list) { com.syveza.app.databinding.AdapterItemChatTextInBinding.bind(it) }
            .firstOrNull { it.tvContent.text == text }
        // the profile card is in place above the history, so the rows keep their positions
        waitFor({ rows(activity).map { it.content } }) { rows(activity).size == 3 && row("old 0") != null && row("old 1") != null }
        // the card shows the peer's age from the profile
        assertEquals("24", app.cylatix.syveza.home.laidOutRows(list) { com.syveza.app.databinding.AdapterItemChatUserCardBinding.bind(it) }.single().tvAge.text.toString())
        row("old 0")!!.ivTranslate.performClick()
        waitFor({ row("old 0")?.tvTranslate?.text }) { row("old 0")?.tvTranslate?.text == "[translated] old 0" }
        // the list reuses the translated row for the other text: its icon takes taps again
        val holder = list.getChildViewHolder(row("old 0")!!.root)
        val other = list.getChildViewHolder(row("old 1")!!.root).bindingAdapterPosition
        @Suppress("UNCHECKED_CAST")
        (list.adapter as androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>).bindViewHolder(holder, other)
        assertTrue(com.syveza.app.databinding.AdapterItemChatTextInBinding.bind(holder.itemView).ivTranslate.isEnabled)
    }

    @Test
    fun imStatusTwoKeepsTheTextOnThePhoneAndThreeShowsThePrompt() {
        ChatRoutes.imStatus = 2
        var activity = open().get()
        sendText(activity, "kept here")
        waitFor { stored().any { it.content == "kept here" } }
        assertTrue(ChatRoutes.pushesFor(peer).none { it.toString().contains("kept here") })

        ChatRoutes.imStatus = 3
        activity = open().get()
        sendText(activity, "refused")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ChatRoutes.imPrompt, app.cylatix.syveza.home.toast())
        assertTrue(stored().none { it.content == "refused" })
        assertTrue(ChatRoutes.pushesFor(peer).none { it.toString().contains("refused") })
    }

    @Test
    fun aRefusedSendMarksTheRowFailedAndNoGoldOpensRecharge() {
        val activity = open().get()
        sendText(activity, "no coins")
        waitFor { rows(activity).any { it.content == "no coins" && it.status == MsgStatusEnum.fail } }
        waitFor { shadowOf(activity).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() != null }

        // With coins, the failed row's icon sends it again.
        Wallet.add(me, 100)
        app.cylatix.syveza.home.laidOutRows(binding(activity).rvIM) { com.syveza.app.databinding.AdapterItemChatTextOutBinding.bind(it) }
            .first { it.tvContent.text == "no coins" }.ivIMSend.performClick()
        waitFor({ rows(activity).map { it.content to it.status } }) { rows(activity).single { it.content == "no coins" }.status == MsgStatusEnum.success }

        // Any other refusal shows the server's reason in a prompt.
        peer.blocked.add(me.id.toLong())
        sendText(activity, "blocked")
        waitFor { (ShadowDialog.getLatestDialog() as? com.syveza.app.mvp.view.dialog.PromptDialog)?.isShowing == true }
        assertEquals("You have been blocked", ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(R.id.a_k).text.toString())
    }

    @Test
    fun anUnpaidUsersRechargeIconSlidesAfterThreeSecondsThenHides() {
        val activity = open().get()
        assertEquals(android.view.View.VISIBLE, binding(activity).rechargeInput.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2500))
        assertEquals(android.view.View.VISIBLE, binding(activity).ivRechargeAnim.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500))
        assertEquals(android.view.View.GONE, binding(activity).ivRechargeAnim.visibility)
    }

    @Test
    fun aPushedMessageFromThePeerAppearsInTheList() {
        val activity = open().get()
        ChatRoutes.pushTo(me, ChatRoutes.textPush(peer, me, "pushed hello"))
        (msg as LocalMsgService).pullPushes()
        waitFor { rows(activity).any { it.content == "pushed hello" && it.direct == MsgDirectionEnum.In } }
        // no bottom panel is open, so back leaves the chat
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anIntimacyUpdateThatReachesOneReloadsThePeersCard() {
        val activity = open().get()
        fun field(name: String) = IMActivity::class.java.getDeclaredField(name).apply { isAccessible = true }.get(activity)
        waitFor { field("intimacy") != null } // the intimacy the chat opened with
        peer.nickname = "Renamed"
        app.cylatix.syveza.bus.LiveDataBus.with("NIM/im/intimacy", String::class.java).value =
            """{"data":{"fromUserId":${me.id},"toUserId":${peer.id},"value":1.2}}"""
        app.cylatix.syveza.home.clearBus("NIM/im/intimacy")
        waitFor { (field("userCard") as app.cylatix.syveza.entity.IMUserCardEntity).data?.user?.nickname == "Renamed" }
    }

    @Test
    fun pullingLoadsOlderHistory() {
        storeReceived(45)
        val activity = open().get()
        waitFor { rows(activity).count { it.content.startsWith("old ") } >= 20 }
        val first = rows(activity).count { it.content.startsWith("old ") }
        // the pull, a finger dragged down over the list's top: the layout refreshes, the older page comes, and the pull ends
        val srl = binding(activity).srlIM
        binding(activity).rvIM.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        app.cylatix.syveza.home.drag(srl, 10f, 410f)
        waitFor({ rows(activity).size }) { rows(activity).count { it.content.startsWith("old ") } > first }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals(com.scwang.smart.refresh.layout.constant.RefreshState.None, srl.state)
    }

    @Test
    fun aRecordedVoiceClipIsSentPlayingMarksItReadAndBackStopsTheRecording() {
        Wallet.add(me, 100)
        val activity = open().get()
        // the profile card, the one row of a chat with no history, is in place: a card put in front later shifts the rows
        waitFor { rows(activity).size == 1 }
        val clip = File(activity.cacheDir, "clip.aac").apply { writeBytes(ByteArray(64)) }
        binding(activity).rbtnImVoice.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<app.cylatix.syveza.dialog.AudioRecordDialog>().single()
        dialog.callback!!.invoke(clip, 3000L)
        waitFor({ rows(activity).map { "${it.msgType}/${it.status}/${it.content}" } }) { rows(activity).any { it.msgType == MsgTypeEnum.audio && it.status == MsgStatusEnum.success } }

        val incoming = MessageBuilder.createAudioMessage(peer.imUsername, SessionTypeEnum.P2P, clip, 2000)
        incoming.direct = MsgDirectionEnum.In
        incoming.status = MsgStatusEnum.unread
        msg.insertLocalMessage(incoming, peer.imUsername)
        waitFor { rows(activity).any { it.uuid == incoming.uuid } }
        shadowOf(Looper.getMainLooper()).idle() // the sent clip may still move to the end
        val rv = binding(activity).rvIM
        val position = rows(activity).indexOfFirst { it.uuid == incoming.uuid }
        rv.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        val holder = rv.findViewHolderForAdapterPosition(position) as c4.MessageAdapter.AudioInViewHolder
        holder.binding.content.performClick()
        waitFor { rows(activity).first { it.uuid == incoming.uuid }.status == MsgStatusEnum.read }

        // a sheet closed with the back key stops the microphone
        Thread.sleep(500) // the voice button takes one tap per half second
        binding(activity).rbtnImVoice.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<app.cylatix.syveza.dialog.AudioRecordDialog>().last()
        val recorder = app.cylatix.syveza.dialog.AudioRecordDialog::class.java.getDeclaredField("recorder").apply { isAccessible = true }
            .get(sheet) as com.netease.nimlib.sdk.media.record.AudioRecorder
        assertTrue(recorder.isRecording)
        sheet.dialog!!.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!recorder.isRecording)
    }

    /** A gallery picture as the picker returns it, with the smaller copy it made when [compressed]. */
    private fun picture(name: String, compressed: Boolean = false) = com.luck.picture.lib.entity.LocalMedia().apply {
        val dir = ApplicationProvider.getApplicationContext<android.content.Context>().cacheDir
        realPath = File(dir, name).apply { writeBytes(ByteArray(32)) }.path
        if (compressed) {
            isCompressed = true
            compressPath = File(dir, "small-$name").apply { writeBytes(ByteArray(8)) }.path
        }
    }

    @Test
    fun picturesFromTheAlbumAndATextFromTheKeyboardsSendKeyAreSent() {
        Wallet.add(me, 100)
        val activity = open().get()
        app.cylatix.syveza.home.allowPickerTap()
        binding(activity).btnAlbum.performClick()
        assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        val plain = picture("a.jpg")
        val compressed = picture("b.jpg", compressed = true)
        com.luck.picture.lib.config.SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(plain, compressed))
        waitFor({ rows(activity).map { "${it.msgType}/${it.status}" } }) { rows(activity).count { it.msgType == MsgTypeEnum.image && it.status == MsgStatusEnum.success } == 2 }
        // the peer gets each picture, the picker's smaller copy where it made one
        assertEquals(listOf("image" to plain.realPath, "image" to compressed.compressPath), ChatRoutes.pushesFor(peer).map { it.getAsJsonObject("data") }
            .map { it.get("type").asString to com.google.gson.JsonParser.parseString(it.get("bodyString").asString).asJsonObject.get("path").asString })

        val input = binding(activity).editIMSend
        input.setText("from the keyboard")
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND)
        waitFor { rows(activity).any { it.content == "from the keyboard" && it.status == MsgStatusEnum.success } }
        assertEquals("", input.text.toString())
    }

    @Test
    fun aReceivedVoiceClipPlaysAnimatedThenTheNextUnreadOnePlays() {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0) }
        val activity = open().get()
        app.cylatix.syveza.home.settle(1000) // the opening's loads are in (a later reload rebinds the rows)
        receivedClipsPlayInTurn(binding(activity).rvIM) { rows(activity) }
    }

    @Test
    fun aMessageThePeerRevokesLeavesTheChat() {
        storeReceived(2)
        val activity = open().get()
        waitFor { rows(activity).count { it.content?.startsWith("old ") == true } == 2 }
        // the IM connection's notice that "old 0" was taken back (the stand-in raises it for a revoked message)
        msg.revokeMessage(stored().first { it.content == "old 0" })
        fun shown() = app.cylatix.syveza.home.laidOutRows(binding(activity).rvIM) { com.syveza.app.databinding.AdapterItemChatTextInBinding.bind(it) }.map { it.tvContent.text.toString() }
        waitFor({ shown() }) { shown() == listOf("old 1") }
    }

    @Test
    fun aTextSentWithoutAConnectionShowsTheFailedIcon() {
        val activity = open().get()
        app.cylatix.syveza.home.settle(500) // the opening's replies are in
        server.stop()
        sendText(activity, "offline")
        fun row() = app.cylatix.syveza.home.laidOutRows(binding(activity).rvIM) { com.syveza.app.databinding.AdapterItemChatTextOutBinding.bind(it) }
            .firstOrNull { it.tvContent.text == "offline" }
        waitFor({ rows(activity).map { it.content to it.status } }) { row()?.ivIMSend?.visibility == android.view.View.VISIBLE }
    }

    @Test
    fun theCallButtonAsksForCameraAndMicrophoneToCall() {
        val activity = open().get()
        activity.findViewById<android.view.View>(R.id.btnCall).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // UserRouter.startCall asks for the camera and the microphone before the call screen opens
        val asked = shadowOf(activity).lastRequestedPermission
        assertNotNull(asked)
        assertTrue(asked.requestedPermissions.toList().containsAll(listOf(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)))
        // refused: the camera's dialog offers the app's settings page
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { android.content.pm.PackageManager.PERMISSION_DENIED })
        shadowOf(Looper.getMainLooper()).idle()
        val refused = activity.supportFragmentManager.fragments.filterIsInstance<app.cylatix.syveza.dialog.ConfirmDialog>().single()
        assertEquals(activity.getString(R.string.a0b), refused.message)
        (refused.dialog as androidx.appcompat.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        // granted: the call screen opens for the peer
        shadowOf(activity.application).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)
        Thread.sleep(600)
        activity.findViewById<android.view.View>(R.id.btnCall).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val call = shadowOf(activity).nextStartedActivity
        assertEquals("app.cylatix.syveza.call.VideoCallUI" to peer.id, call.component!!.className to call.getStringExtra("key_id"))
    }

    @Test
    fun detailsOpenForTheEveSessionWithThePeer() {
        val activity = open().get()
        activity.findViewById<android.view.View>(R.id.ms).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ImDetailsActivity::class.java.name, started.component!!.className)
        assertEquals(peer.id.toLong(), (started.getSerializableExtra("otherUserBean") as UserBean).id)
    }

    @Test
    fun aPanelGiftWithoutEnoughGoldOpensRecharge() {
        // enough for 11 cars, and 33 picked after 11: the last count picked is the one sent
        Wallet.add(me, 11 * 500)
        val activity = open().get()
        val panel = panelWithTheCarChosen(activity)
        panel.rbtnGift11.performClick()
        panel.rbtnGift33.performClick()
        activity.findViewById<android.view.View>(R.id.f9).performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("com.syveza.app.mvp.view.dialog.RechargeDialogUI", shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(11 * 500L, Wallet.gold(me))
    }

    @Test
    fun aPanelGiftComesBackIntoTheChat() {
        Wallet.add(me, 500)
        val activity = open().get()
        panelWithTheCarChosen(activity)
        activity.findViewById<android.view.View>(R.id.f9).performClick()
        waitFor({ Wallet.gold(me) }) { Wallet.gold(me) == 0L }
        // the server's push of the gift, the sender's copy
        (msg as LocalMsgService).pullPushes()
        waitFor { rows(activity).any { it.msgType == MsgTypeEnum.custom && it.direct == MsgDirectionEnum.Out } }
    }

    @Test
    fun theGiftSheetSendsTheChosenGiftIntoTheChat() {
        Wallet.add(me, 100)
        val activity = open().get()
        activity.findViewById<android.view.View>(R.id.eh).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("IMGiftDialog") as app.cylatix.syveza.dialog.IMGiftDialog
        waitFor { sheet.adapter.itemCount == 4 }
        val list = sheet.viewBinding.recyclerView
        list.measure(0, 0); list.layout(0, 0, 1080, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // R.id.f8: the send view's button
        sheet.viewBinding.sendView.findViewById<android.view.View>(R.id.f8).performClick()
        waitFor({ Wallet.gold(me) }) { Wallet.gold(me) == 90L }
        waitFor { stored().any { it.msgType == MsgTypeEnum.custom } }
        waitFor { rows(activity).any { it.msgType == MsgTypeEnum.custom && it.direct == MsgDirectionEnum.Out } }
    }

    @Test
    fun aChatClosedBeforeThePeersCardComes_orClosedOnAPayment_takesNoCard() {
        // closed before the peer's card comes (its answer waits on the main thread): the card is not drawn into it
        Robolectric.buildActivity(IMActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), IMActivity::class.java)
            .putExtra("imUsername", peer.imUsername)).create().destroy()
        app.cylatix.syveza.home.settle(1000)

        val controller = open()
        app.cylatix.syveza.home.settle(1000) // the opening's replies are in
        controller.pause().stop().destroy()
        try {
            app.cylatix.syveza.bus.LiveDataBus.with("NIM/payment/success").postValue(true)
            // a closed chat still listening reloaded the peer's card into its destroyed screen, and Glide threw
            app.cylatix.syveza.home.settle(2000)
        } finally {
            app.cylatix.syveza.home.clearBus("NIM/payment/success")
        }
    }

    @Test
    fun theDetailsClearHistoryResultEmptiesTheList() {
        msg.insertLocalMessage(MessageBuilder.createTextMessage(peer.imUsername, SessionTypeEnum.P2P, "from peer").apply {
            direct = MsgDirectionEnum.In
        }, peer.imUsername)
        val activity = open().get()
        waitFor { rows(activity).any { it.content == "from peer" } }
        activity.findViewById<android.view.View>(R.id.ms).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(started.intent, 5002, null)
        assertTrue(rows(activity).none { it.content == "from peer" })
    }

    /** A message the server pushes from [from] to [to]: [type] ("image", "custom", "maps") with [body] as its JSON, as ChatRoutes.textPush lays it out. */
    private fun push(from: standin.StandInServer.Account, to: standin.StandInServer.Account, type: String, body: Any, subType: Int = 0) =
        ChatRoutes.textPush(from, to, com.google.gson.Gson().toJson(body)).also {
            it.getAsJsonObject("data").addProperty("type", type)
            it.getAsJsonObject("data").addProperty("subType", subType)
        }

    /** The IM connection takes [pushes] for this device. */
    private fun receive(vararg pushes: com.google.gson.JsonObject) {
        pushes.forEach { ChatRoutes.pushTo(me, it) }
        (msg as LocalMsgService).pullPushes()
    }

    /** The laid-out rows whose holder is a [H], bound as [bind]. */
    private inline fun <reified H, B : Any> rowsOf(activity: IMActivity, crossinline bind: (android.view.View) -> B): List<B> {
        val list = binding(activity).rvIM
        return app.cylatix.syveza.home.laidOutRows(list) { v -> if (list.getChildViewHolder(v) is H) bind(v) else null }
    }

    /** The screen started last, and the id it was given (a profile's key_id). */
    private fun opened(activity: IMActivity) = shadowOf(activity).nextStartedActivity.let { it.component!!.className to it.getStringExtra("key_id") }

    private val profile = "app.cylatix.syveza.ui.PersonalInfoUI"

    /** A picture the peer sent (pushed by the server) fits the row and opens full screen. */
    @Test
    fun aReceivedPictureShowsAtItsSizeAndOpensFullScreen() {
        val activity = open().get()
        app.cylatix.syveza.home.settle(500) // the opening's loads are in
        val small = "${server.url()}small.jpg"
        receive(push(peer, me, "image", mapOf("url" to small, "w" to 100, "h" to 50, "name" to "small", "ext" to "jpg")),
            push(peer, me, "image", mapOf("url" to "${server.url()}big.jpg", "w" to 1200, "h" to 1600, "name" to "big", "ext" to "jpg")))
        waitFor { rows(activity).count { it.msgType == MsgTypeEnum.image } == 2 }
        val pictures = rowsOf<c4.MessageAdapter.ImageInViewHolder, _>(activity) { com.syveza.app.databinding.AdapterItemChatImageInBinding.bind(it) }
        // a small picture keeps its pixels; a large one takes three fifths of the screen's width, its height in proportion
        val widest = com.blankj.utilcode.util.ScreenUtils.getScreenWidth() * 3 / 5
        assertEquals(setOf(100 to 50, widest to widest * 4 / 3), pictures.map { it.image.layoutParams.width to it.image.layoutParams.height }.toSet())

        app.cylatix.syveza.home.allowPickerTap()
        pictures.first { it.image.layoutParams.width == 100 }.image.performClick()
        assertEquals("com.luck.picture.lib.basic.PictureSelectorTransparentActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(listOf(small), com.luck.picture.lib.config.SelectorProviders.getInstance().selectorConfig.selectedPreviewResult.map { it.path })
        // the sender's avatar opens their profile
        pictures[0].ivAvatar.performClick()
        assertEquals(profile to peer.id, opened(activity))
    }

    /** The call records the server puts in the chat, both ways. */
    @Test
    fun callRecordsSayHowTheCallEndedAndOpenThePeersProfile() {
        val activity = open().get()
        app.cylatix.syveza.home.settle(500)
        // the peer's call that lasted 65 s, and this user's call the peer turned down
        receive(push(peer, me, "custom", mapOf("type" to 2, "data" to mapOf("call" to mapOf("status" to 3, "duration" to 65))), 2),
            push(me, peer, "custom", mapOf("type" to 2, "data" to mapOf("call" to mapOf("status" to -1, "hangUpType" to -2))), 2))
        waitFor { rows(activity).count { (it.attachment as? com.syveza.app.im.custom.GiftAttachment)?.type == 2 } == 2 }
        val incoming = rowsOf<c4.MessageAdapter.CallInViewHolder, _>(activity) { com.syveza.app.databinding.AdapterItemChatCallInBinding.bind(it) }.single()
        val outgoing = rowsOf<c4.MessageAdapter.CallOutViewHolder, _>(activity) { com.syveza.app.databinding.AdapterItemChatCallOutBinding.bind(it) }.single()
        assertEquals(activity.getString(R.string.vn, "01:05"), incoming.tvDesc.text.toString())
        assertEquals(activity.getString(R.string.wn), outgoing.tvDesc.text.toString())
        // a tap on either record, or on the caller's avatar, opens the peer's profile
        incoming.content.performClick()
        assertEquals(profile to peer.id, opened(activity))
        incoming.ivAvatar.performClick()
        assertEquals(profile to peer.id, opened(activity))
        outgoing.content.performClick()
        assertEquals(profile to peer.id, opened(activity))
    }

    /** The peer's call invitation and greeting rows. */
    @Test
    fun aCallInvitationAndAGreetingPlayTheirAnimations() {
        val activity = open().get()
        app.cylatix.syveza.home.settle(500)
        receive(push(peer, me, "custom", mapOf("type" to 3, "data" to mapOf("user" to mapOf("portrait" to ""))), 3),
            push(peer, me, "custom", mapOf("type" to 100000)))
        waitFor { rows(activity).count { (it.attachment as? com.syveza.app.im.custom.GiftAttachment)?.type in listOf(3, 100000) } == 2 }
        shadowOf(Looper.getMainLooper()).idle() // the animations are decoded
        val invite = rowsOf<c4.MessageAdapter.InviteCallViewHolder, _>(activity) { com.syveza.app.databinding.AdapterItemChatInviteCallBinding.bind(it) }.single()
        val hi = rowsOf<c4.MessageAdapter.SayHiViewHolder, _>(activity) { com.syveza.app.databinding.AdapterItemChatSayHiBinding.bind(it) }.single()
        assertTrue(invite.svga.isAnimating)
        assertTrue(hi.svga.isAnimating)
        // the invitation's animation opens the peer's profile
        invite.svga.performClick()
        assertEquals(profile to peer.id, opened(activity))
    }

    /** A gift record (type 1) the server sent without its data, in the history, shows as a tip row. */
    @Test
    fun aGiftRecordWithoutDataInTheHistoryShowsAsATipRow() {
        fun gift(list: List<IMMessage>) = list.any { (it.attachment as? com.syveza.app.im.custom.GiftAttachment)?.type == 1 }
        receive(push(peer, me, "custom", mapOf("type" to 1)))
        waitFor { gift(stored()) }
        val activity = open().get()
        waitFor { gift(rows(activity)) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, rowsOf<c4.MessageAdapter.TipsViewHolder, _>(activity) { it }.size)
    }

    /** The ready-made phrases above the input. */
    @Test
    fun theQuickPhrasesAreSentAsTheyRead() {
        Wallet.add(me, 100)
        val activity = open().get()
        val b = binding(activity)
        listOf(b.tvQuickText1, b.tvQuickText2, b.tvQuickText3, b.tvQuickText4).forEach { it.performClick() }
        val phrases = listOf(R.string.cl, R.string.cm, R.string.cn, R.string.co).map { activity.getString(it) }
        waitFor({ rows(activity).map { it.content to it.status } }) { rows(activity).count { it.content in phrases && it.status == MsgStatusEnum.success } == 4 }
        assertEquals(phrases.toSet(), ChatRoutes.pushesFor(peer).map { it.getAsJsonObject("data").get("bodyString").asString }.toSet())
    }

    /** The recharge entry beside the input, the recharge guide the user config turns on, and the entry gone after a payment. */
    @Test
    fun theRechargeEntryOpensRechargeForThePeerAndTheConfigShowsTheGuide_aPaymentHidesTheEntry() {
        app.cylatix.syveza.home.clearUserConfig()
        try {
            val activity = open().get()
            binding(activity).rechargeInput.performClick()
            val recharge = shadowOf(activity).nextStartedActivity
            assertEquals("com.syveza.app.mvp.view.dialog.RechargeDialogUI" to "from=ChatInput&toUserId=${peer.id}",
                recharge.component!!.className to recharge.getStringExtra("key_recharge_trace"))
            assertEquals(android.view.View.GONE, binding(activity).clSvipGuide.visibility)
            // a config offering the recharge guide to this unpaid user: the guide shows, the list ends above it
            standin.HomeRoutes.of(server).profile(me).imRechargeGuideInterval = 60
            app.cylatix.syveza.home.postUserConfig { done -> waitFor(what = done) }
            assertEquals(android.view.View.VISIBLE, binding(activity).clSvipGuide.visibility)
            assertEquals(com.blankj.utilcode.util.SizeUtils.dp2px(60f), (binding(activity).rvIM.layoutParams as android.view.ViewGroup.MarginLayoutParams).bottomMargin)
            // the payment's push: the entry goes
            app.cylatix.syveza.bus.LiveDataBus.with("NIM/payment/success").value = true
            app.cylatix.syveza.home.clearBus("NIM/payment/success")
            assertEquals(android.view.View.GONE, binding(activity).rechargeInput.visibility)
        } finally {
            app.cylatix.syveza.home.clearUserConfig()
        }
    }

    /** The server's income notice (NIM/diamond/income) for a chat message shows the reward. */
    @Test
    fun anIncomeNoticeForAMessageShowsTheReward() {
        val activity = open().get()
        fun notice(type: String, amount: Double) = com.google.gson.JsonObject().apply {
            addProperty("type", "NIM/diamond/income")
            add("data", com.google.gson.JsonObject().apply { addProperty("type", type); addProperty("amount", amount) })
        }
        try {
            // income from a call is not the chat's
            receive(notice("call", 3.0))
            app.cylatix.syveza.home.settle(300)
            assertEquals(null, org.robolectric.shadows.ShadowToast.getLatestToast())
            receive(notice("im", 2.5))
            waitFor { org.robolectric.shadows.ShadowToast.getLatestToast() != null }
            val shown = org.robolectric.shadows.ShadowToast.getLatestToast()
            assertEquals("+2.50", shown.view!!.findViewById<android.widget.TextView>(R.id.a9w).text.toString())
        } finally {
            app.cylatix.syveza.home.clearBus("NIM/diamond/income")
        }
    }

    /** A tap outside the input closes the keyboard. */
    @Test
    fun aTapOutsideTheInputPutsTheKeyboardAway() {
        val activity = open().get()
        val input = binding(activity).editIMSend
        val keyboard = activity.getSystemService(android.view.inputmethod.InputMethodManager::class.java)
        input.requestFocus()
        shadowOf(activity).setCurrentFocus(input) // the window's focus, which Robolectric keeps apart from the view's
        keyboard.showSoftInput(input, 0)
        fun tap(x: Float, y: Float) = android.view.MotionEvent.obtain(0, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_DOWN, x, y, 0)
            .also { activity.dispatchTouchEvent(it); it.recycle() }
        val at = IntArray(2).also { input.getLocationOnScreen(it) }
        tap(at[0] + input.width + 50f, at[1] + input.height + 300f)
        assertTrue(!shadowOf(keyboard).isSoftInputVisible)
    }

    /** The camera button sends the picture taken. */
    @Test
    fun aPictureTakenWithTheCameraIsSent() {
        Wallet.add(me, 100)
        val activity = open().get()
        app.cylatix.syveza.home.allowPickerTap()
        binding(activity).btnPicture.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("PictureOnlyCameraFragment"))
        val shot = picture("shot.jpg")
        com.luck.picture.lib.config.SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(shot))
        waitFor { rows(activity).any { it.msgType == MsgTypeEnum.image && it.status == MsgStatusEnum.success } }
        assertEquals(listOf(shot.realPath), ChatRoutes.pushesFor(peer).map { com.google.gson.JsonParser.parseString(it.getAsJsonObject("data").get("bodyString").asString).asJsonObject.get("path").asString })
    }

    /** The peer's location cards: recharge for an unpaid user; a paid one shares the phone's location (in the chat opened again, which replaced the first). */
    @Test
    fun aLocationCardSendsAnUnpaidUserToRechargeAndAPaidOneSharesTheLocation() {
        app.cylatix.syveza.home.clearUserConfig()
        try {
            open()
            val activity = open().get()
            app.cylatix.syveza.home.settle(500)
            fun cards() = rowsOf<c4.MessageAdapter.MapsViewHolder, _>(activity) { com.syveza.app.databinding.AdapterItemChatMapsBinding.bind(it) }
            // the peer asks where this user is
            receive(push(peer, me, "maps", mapOf("staticMapsUri" to "", "distance" to -1)))
            waitFor { cards().size == 1 }
            val ask = cards().single()
            assertEquals(activity.getString(R.string.a2c) to activity.getString(R.string.ao), ask.tvMapsTips.text.toString() to ask.btnMapsAllow.text.toString())
            assertTrue((ask.tvMapsTips.animation as android.view.animation.AlphaAnimation).repeatCount == android.view.animation.Animation.INFINITE)
            ask.btnMapsAllow.performClick()
            assertEquals("com.syveza.app.mvp.view.dialog.RechargeDialogUI", shadowOf(activity).nextStartedActivity.component!!.className)

            // a paid user is told to wait for the card that asks to share
            standin.HomeRoutes.of(server).profile(me).hasPayment = true
            app.cylatix.syveza.home.postUserConfig { done -> waitFor(what = done) }
            Thread.sleep(500) // the button takes one tap per half second
            ask.btnMapsAllow.performClick()
            assertEquals(activity.getString(R.string.a2b), app.cylatix.syveza.home.toast())

            receive(push(peer, me, "maps", mapOf("staticMapsUri" to "", "distance" to -2)))
            waitFor { cards().size == 2 }
            val share = cards().first { it.btnMapsAllow.text.toString() == activity.getString(R.string.d) }
            assertEquals(activity.getString(R.string.a2d), share.tvMapsTips.text.toString())
            share.btnMapsAllow.performClick()
            val asked = shadowOf(activity).lastRequestedPermission
            assertEquals(setOf(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION), asked.requestedPermissions.toSet())
            // coarse location is enough: the phone's next fix goes to the server
            shadowOf(activity.application).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION)
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                asked.requestedPermissions.map { if (it == android.Manifest.permission.ACCESS_COARSE_LOCATION) 0 else -1 }.toIntArray())
            val locations = shadowOf(activity.getSystemService(android.location.LocationManager::class.java))
            fun fix(latitude: Double, longitude: Double) = locations.simulateLocation(android.location.Location(android.location.LocationManager.NETWORK_PROVIDER).apply {
                this.latitude = latitude
                this.longitude = longitude
            })
            fix(48.5, 2.25)
            waitFor({ ChatRoutes.locationOf(me) }) { ChatRoutes.locationOf(me) == "48.5,2.25" }
            // taken: the chat reloads the peer's card and config, its hint and the cost of a message
            waitFor { binding(activity).editIMSend.hint == "Each message costs 10 coins" }
            fun tips() = rowsOf<c4.MessageAdapter.TipsViewHolder, _>(activity) { com.syveza.app.databinding.AdapterItemChatTipsBinding.bind(it) }
            waitFor { tips().any { it.tvContent.text.startsWith(activity.getString(R.string.cr, "10")) } }
            // the tip offers this user, not a VIP, the VIP page
            tips().first { it.tvContent.text.startsWith(activity.getString(R.string.cr, "10")) }.tvContent.performClick()
            assertEquals(app.cylatix.syveza.ui.VipUI::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

            // without a connection the fix is not taken: a toast says so
            server.stop()
            Thread.sleep(500)
            share.btnMapsAllow.performClick()
            fix(1.5, 1.5)
            waitFor({ app.cylatix.syveza.home.toast() }) { app.cylatix.syveza.home.toast() == activity.getString(R.string.v2) }
        } finally {
            app.cylatix.syveza.home.clearUserConfig()
        }
    }

    /** The profile card on top of the chat: the ID copied, the album's pictures shown 10dp apart. */
    @Test
    fun theProfileCardCopiesThePeersIdAndShowsTheirPictures() {
        val album = standin.HomeRoutes.of(server).profile(peer).album
        album[1L] = "${server.url()}one.jpg"
        album[2L] = "${server.url()}two.jpg"
        val activity = open().get()
        fun card() = rowsOf<c4.MessageAdapter.UserCardViewHolder, _>(activity) { com.syveza.app.databinding.AdapterItemChatUserCardBinding.bind(it) }.singleOrNull()
        waitFor { card()?.rvPersonMoment?.adapter?.itemCount == 2 }
        // the pictures keep one 10dp gap, also once the card is drawn again (a read receipt redraws every row)
        fun gap() = card()!!.rvPersonMoment.run { getChildAt(1).left - getChildAt(0).right }
        (msg as LocalMsgService).receiptFrom(peer.imUsername, System.currentTimeMillis())
        app.cylatix.syveza.home.settle(300)
        assertEquals(com.blankj.utilcode.util.SizeUtils.dp2px(10f), gap())
        card()!!.tvUserId.performClick()
        val clipboard = activity.getSystemService(android.content.ClipboardManager::class.java)
        assertEquals("ID ${peer.id}", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(activity.getString(R.string.n), app.cylatix.syveza.home.toast())
        // a tap on the card's second picture shows it full screen
        app.cylatix.syveza.home.allowPickerTap()
        card()!!.rvPersonMoment.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("com.luck.picture.lib.basic.PictureSelectorTransparentActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(listOf(album[2L]), com.luck.picture.lib.config.SelectorProviders.getInstance().selectorConfig.selectedPreviewResult.map { it.path })
    }

    /** The peer's read receipt turns the sent tick into the read one. */
    @Test
    fun aSentTextShowsReadOnceThePeerReadsIt() {
        Wallet.add(me, 100)
        val activity = open().get()
        app.cylatix.syveza.home.settle(500) // the opening's loads are in
        sendText(activity, "read me")
        fun tick() = rowsOf<c4.MessageAdapter.TextOutViewHolder, _>(activity) { com.syveza.app.databinding.AdapterItemChatTextOutBinding.bind(it) }
            .firstOrNull { it.tvContent.text == "read me" }?.ivRead?.takeIf { it.visibility == android.view.View.VISIBLE }
        waitFor { tick() != null }
        app.cylatix.syveza.home.settle(300) // the sent row settles
        assertEquals(R.mipmap.ho, shadowOf(tick()!!.drawable).createdFromResId)
        (msg as LocalMsgService).receiptFrom(peer.imUsername, System.currentTimeMillis())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.mipmap.hp, shadowOf(tick()!!.drawable).createdFromResId)
    }

    /** A chat opened from the Nearby tab's greeting plays the greeting first. */
    @Test
    fun aChatOpenedFromNearbyGreetsBeforeTheHistory() {
        storeReceived(1)
        val intent = Intent(ApplicationProvider.getApplicationContext(), IMActivity::class.java)
            .putExtra("imUsername", peer.imUsername).putExtra("key_source", "HomeNearbyFm")
        val activity = Robolectric.buildActivity(IMActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(rows(activity).none { it.content == "old 0" })
        assertTrue(binding(activity).sayHiSvga.isAnimating)
        // the greeting plays once, then the history shows
        waitFor({ rows(activity).map { it.content } }) { rows(activity).any { it.content == "old 0" } }
    }
}
