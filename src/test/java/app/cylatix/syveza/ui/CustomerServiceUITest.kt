/*
 * Drives CustomerServiceUI under Robolectric against the server routes in ChatRoutes and
 * ConversationRoutes. Each test signs in, opens the chat with the service account's IM username
 * under key_id, and acts on the real views. It then checks the rows in the IMAdapter list, the
 * pushes recorded for the service, or the wallet. open() fixes the setup order the chat tests rely
 * on: the IM status and local message store are reset, the account logs in and gets its price
 * flag, AppInitializer runs, and coins are added. The screen is returned only once its title and
 * priceInfo have loaded.
 */
package app.cylatix.syveza.ui

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.alsavik.tr.R
import app.cylatix.syveza.home.HomeTestSupport
import app.cylatix.syveza.home.laidOutRows
import app.cylatix.syveza.home.settle
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.LocalMsgService
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.syveza.app.databinding.UiCustomerServiceBinding
import com.syveza.app.mvp.ui.adapter.IMAdapter
import common.AppInitializer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.ChatRoutes
import standin.ConversationRoutes
import standin.StandInServer
import standin.Wallet
import java.io.File
import java.time.Duration

/** The customer-service chat, opened with key_id as UserRouter.openCustomerService does. */
@RunWith(RobolectricTestRunner::class)
class CustomerServiceUITest {
    private val t = HomeTestSupport()

    @After
    fun tearDown() = t.stop()

    /**
     * Holds what a test may need after open(); tests destructure it and drop unused parts with an
     * underscore.
     */
    private data class Opened(val me: StandInServer.Account, val service: StandInServer.Account, val intent: Intent, val ui: CustomerServiceUI, val b: UiCustomerServiceBinding)

    /**
     * viewBinding is a private field of CustomerServiceUI, so it is read by reflection.
     * getDeclaredField throws NoSuchFieldException if the field is renamed, and the cast fails if
     * it holds another binding type.
     */
    private fun binding(ui: CustomerServiceUI) =
        CustomerServiceUI::class.java.getDeclaredField("viewBinding").apply { isAccessible = true }.get(ui) as UiCustomerServiceBinding

    /** Signed in as [name] with [coins] coins, the service's chat opened as UserRouter.openCustomerService does, once the service's card (its name in the title) and the price check ([priceAllowed]) are in. */
    private fun open(name: String, coins: Long = 100, priceAllowed: Boolean = true): Opened {
        ChatRoutes.imStatus = 1
        (NIMClient.getService(MsgService::class.java) as LocalMsgService).reset()
        val me = t.login(name)
        // The price flag belongs to the account, so it can only be set after login returns the
        // account, and it must be set before the screen starts.
        ConversationRoutes.state(me).priceAllowed = priceAllowed
        AppInitializer.init()
        // The gift test relies on the default 100 coins, and the reward test passes 0.
        Wallet.add(me, coins)
        val service = ConversationRoutes.serviceAccount(t.server)
        // key_id carries the service's IM username, not its numeric id.
        val intent = Intent(t.app, CustomerServiceUI::class.java).putExtra("key_id", service.imUsername)
        // setup() takes the activity through create, start and resume before returning.
        val ui = Robolectric.buildActivity(CustomerServiceUI::class.java, intent).setup().get()
        val b = binding(ui)
        // Returning only after priceInfo is set means a send in a test meets a finished price
        // check rather than racing it.
        t.waitFor { b.tvTitle.text.toString() == "Customer Service" && ui.priceInfo != null }
        return Opened(me, service, intent, ui, b)
    }

    @Test
    fun aTypedTextIsSentShownAndReachesTheService() {
        // The service's card (its name in the title) sets whether a text may be sent.
        val (_, service, intent, ui, _) = open("customer-service-test")
        assertEquals(false, ui.isFinishing)
        ui.findViewById<EditText>(R.id.k2).setText("help me")
        ui.findViewById<android.view.View>(R.id.o7).performClick()
        val rows = (ui.findViewById<RecyclerView>(R.id.a3_).adapter as IMAdapter).data
        // rows is the adapter's live list, so each poll sees rows added since; the send counts
        // only once the row's status is success.
        t.waitFor { rows.any { it.content == "help me" && it.status == MsgStatusEnum.success } }
        // The input box is emptied after a send.
        assertEquals("", ui.findViewById<EditText>(R.id.k2).text.toString())
        // The last push for the service carries the sent text in data.bodyString.
        assertEquals("help me", ChatRoutes.pushesFor(service).last().getAsJsonObject("data").get("bodyString").asString)
        // opened again on the same session: the new screen replaces this one
        val again = Robolectric.buildActivity(CustomerServiceUI::class.java, intent).setup().get()
        // The pair checks both screens at once: the first is finishing and the new one is not.
        assertEquals(true to false, ui.isFinishing to again.isFinishing)
    }

    @Test
    fun aTextThePriceCheckRefusesIsNotSentAndTheServersReasonShows() {
        val (_, service, _, ui, _) = open("customer-service-refused", priceAllowed = false)
        // The media test shows that pushesFor returns only pushes not yet read, so this read
        // empties the list, and the isEmpty check below sees only what this send produced.
        ChatRoutes.pushesFor(service)
        ui.findViewById<EditText>(R.id.k2).setText("help me")
        ui.findViewById<View>(R.id.o7).performClick()
        // The refusal shows in a dialog whose text comes from the server.
        assertEquals("Recharge to chat", org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.a_k).text.toString())
        // The 500 ms gives any send time to land, so the two checks below would catch a text sent
        // despite the refusal.
        settle(500)
        assertTrue((ui.findViewById<RecyclerView>(R.id.a3_).adapter as IMAdapter).data.none { it.content == "help me" })
        assertTrue(ChatRoutes.pushesFor(service).isEmpty())
    }

    @Test
    fun theServicesTextIsTranslatedFromItsIcon() {
        val msg = NIMClient.getService(MsgService::class.java) as LocalMsgService
        msg.reset()
        t.login("customer-service-translate")
        val service = ConversationRoutes.serviceAccount(t.server)
        // The message is stored as incoming and successful before the screen is built, so it is
        // already in the local store when the screen opens.
        val received = MessageBuilder.createTextMessage(service.imUsername, SessionTypeEnum.P2P, "hola")
        received.direct = MsgDirectionEnum.In
        received.status = MsgStatusEnum.success
        msg.saveMessageToLocal(received, false)
        val intent = Intent(t.app, CustomerServiceUI::class.java).putExtra("key_id", service.imUsername)
        val ui = Robolectric.buildActivity(CustomerServiceUI::class.java, intent).setup().get()
        val list = ui.findViewById<RecyclerView>(R.id.a3_)
        // The row is looked up again on every call, because laid-out rows are rebound and can move
        // as rows arrive.
        fun row() = laidOutRows(list) { it }.firstOrNull { it.findViewById<TextView>(R.id.aah).text == "hola" }
        t.waitFor { row() != null }
        app.cylatix.syveza.home.settle(1000) // the screen's other loads are in (a row added later moves the tapped one)
        row()!!.findViewById<android.view.View>(R.id.rl).performClick()
        // The translation shows in a second text view of the same row, with the server's prefix.
        t.waitFor { row()?.findViewById<TextView>(R.id.aaw)?.text == "[translated] hola" }
    }

    @Test
    fun picturesAHeldVoiceRecordingAndTheKeyboardsSendKeyReachTheService() {
        val (_, service, intent, ui, b) = open("customer-service-media")
        val rows = (b.rvIM.adapter as IMAdapter).data
        fun sent() = ChatRoutes.pushesFor(service).map { it.getAsJsonObject("data") }
        // bodyString of a media push is itself JSON, so it is parsed a second time to read path or
        // duration.
        fun attached(push: com.google.gson.JsonObject) = com.google.gson.JsonParser.parseString(push.get("bodyString").asString).asJsonObject

        app.cylatix.syveza.home.allowPickerTap()
        b.btnAlbum.performClick()
        assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity", shadowOf(ui).nextStartedActivity.component!!.className)
        // The files are written so their paths exist; the sizes of 32 and 8 bytes only make the
        // compressed copy the smaller one.
        val plain = LocalMedia().apply { realPath = File(ui.cacheDir, "a.jpg").apply { writeBytes(ByteArray(32)) }.path }
        val compressed = LocalMedia().apply {
            realPath = File(ui.cacheDir, "b.jpg").apply { writeBytes(ByteArray(32)) }.path
            isCompressed = true
            compressPath = File(ui.cacheDir, "small-b.jpg").apply { writeBytes(ByteArray(8)) }.path
        }
        // Calls the picker's result listener directly, as the picker would on return, with one
        // plain and one compressed pick.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(plain, compressed))
        // Waiting for both image rows to reach success ensures both sends are done before sent()
        // is read.
        t.waitFor { rows.count { it.msgType == MsgTypeEnum.image && it.status == MsgStatusEnum.success } == 2 }
        // the service gets each picture, the picker's smaller copy where it made one
        assertEquals(listOf("image" to plain.realPath, "image" to compressed.compressPath), sent().map { it.get("type").asString to attached(it).get("path").asString })

        // a picture taken with the camera button is sent as well
        app.cylatix.syveza.home.allowPickerTap()
        b.btnPicture.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The camera button adds a fragment rather than starting an activity, so the check looks
        // it up by tag.
        assertNotNull(ui.supportFragmentManager.findFragmentByTag("PictureOnlyCameraFragment"))
        val shot = LocalMedia().apply { realPath = File(ui.cacheDir, "shot.jpg").apply { writeBytes(ByteArray(32)) }.path }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(shot))
        t.waitFor { rows.count { it.msgType == MsgTypeEnum.image && it.status == MsgStatusEnum.success } == 3 }
        // Only the shot appears, because the two earlier pushes were already read by sent().
        assertEquals(listOf("image" to shot.realPath), sent().map { it.get("type").asString to attached(it).get("path").asString })

        // the voice button, held for three seconds and let go, sends the clip
        b.btnImVoiceSwitch.performClick()
        // Down and up use the same point, so the finger never leaves the button, and each event is
        // recycled after dispatch.
        fun touch(action: Int) = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10f, 10f, 0).also { b.rbtnImVoice.dispatchTouchEvent(it); it.recycle() }
        touch(MotionEvent.ACTION_DOWN)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // The record overlay stays visible while the button is held.
        assertEquals(View.VISIBLE, b.vImRecordBg.visibility)
        touch(MotionEvent.ACTION_UP)
        t.waitFor { rows.any { it.msgType == MsgTypeEnum.audio && it.status == MsgStatusEnum.success } }
        assertEquals(View.GONE, b.vImRecordBg.visibility)
        // single() also proves that the earlier image pushes were all read before this one.
        val voice = sent().single()
        // The main looper's clock, not real time, was advanced by 3 s, and integer division by
        // 1000 means a duration of 3400 ms would also pass as 3.
        assertEquals("audio" to 3L, voice.get("type").asString to attached(voice).get("duration").asLong / 1000) // a three-second clip

        b.editIMSend.setText("from the keyboard")
        // The keyboard's send action sends the text as the button does, and then clears the box.
        b.editIMSend.onEditorAction(EditorInfo.IME_ACTION_SEND)
        t.waitFor { rows.any { it.content == "from the keyboard" && it.status == MsgStatusEnum.success } }
        assertEquals("", b.editIMSend.text.toString())
    }

    @Test
    fun theGiftPanelSendsAGiftClosesOnATouchOutsideOrBackAndKeepsItsGiftsForLater() {
        val (me, service, intent, ui, b) = open("customer-service-gifts")
        val gifts = b.llGiftLayout.gvIM
        // the gift button opens the panel with the server's gifts and the wallet's balance
        b.btnIMGift.performClick()
        // The panel is ready once its gift pages are filled and the balance shows the 100 coins
        // from open().
        t.waitFor { gifts.giftAdapters.orEmpty().isNotEmpty() && b.llGiftLayout.tvYueXiaBalance.text.toString() == "100" }
        assertEquals(View.VISIBLE, b.rlIMBottomLayout.visibility)
        // sent with no gift picked: a toast asks for one
        b.llGiftLayout.btnSendGift.performClick()
        assertEquals(ui.getString(R.string.gift_select_tip), app.cylatix.syveza.home.toast())
        // a rose (10 coins) picked and sent: the balance the server answers
        shadowOf(Looper.getMainLooper()).idle()
        // Walks the panel's views to collect the RecyclerView pages of the gift grid.
        fun pages(v: View): List<RecyclerView> = if (v is RecyclerView) listOf(v) else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { pages(g.getChildAt(it)) } }.orEmpty()
        // Picks the first laid-out gift on the first page; at 10 coins it takes the balance from
        // 100 to 90.
        laidOutRows(pages(gifts).first()) { it }[0].performClick()
        b.llGiftLayout.btnSendGift.performClick()
        t.waitFor { b.llGiftLayout.tvYueXiaBalance.text.toString() == "90" }
        // The panel's balance and the server's wallet must agree.
        assertEquals(90L, Wallet.gold(me))
        // The success text may come from either toast source, so the check falls back to
        // ShadowToast.
        assertEquals(ui.getString(R.string.gift_send_success), app.cylatix.syveza.home.toast() ?: org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // the panel's recharge entry: the recharge page for this chat
        b.llGiftLayout.llGiftRecharge.performClick()
        val recharge = shadowOf(ui).nextStartedActivity
        // The trace names the entry point, the chat partner's id and the panel as the position.
        assertEquals("com.syveza.app.mvp.view.dialog.RechargeDialogUI" to "from=im&toUserId=${service.id}&position=giftDialog",
            recharge.component!!.className to recharge.getStringExtra("key_recharge_trace"))

        // a touch on the chat above closes the panel
        val screen = ui.window.decorView
        // Dispatched to the activity itself; the point at width-1 and height-1 stays just inside
        // the window.
        MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, screen.width - 1f, screen.height - 1f, 0).also { ui.dispatchTouchEvent(it); it.recycle() }
        assertEquals(View.GONE, b.rlIMBottomLayout.visibility)
        // opened again, back closes only the panel, the next back leaves
        b.btnIMGift.performClick()
        assertEquals(View.VISIBLE, b.rlIMBottomLayout.visibility)
        // The first back press only hides the panel, and the activity does not finish.
        ui.onBackPressed()
        assertEquals(View.GONE, b.rlIMBottomLayout.visibility)
        assertEquals(false, ui.isFinishing)
        ui.onBackPressed()
        assertEquals(true, ui.isFinishing)

        // offline, the chat opened again still shows the gifts it got last time
        t.server.stop()
        // With the server stopped, this new screen can only show gifts kept from the earlier load.
        val again = Robolectric.buildActivity(CustomerServiceUI::class.java, intent).setup().get()
        val b2 = binding(again)
        b2.btnIMGift.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The gift count is summed across every page of the grid.
        assertEquals(4, b2.llGiftLayout.gvIM.giftAdapters.orEmpty().sumOf { it.data.size })
    }

    @Test
    fun aDiamondIncomeForTheChatShowsTheReward() {
        val (me, _, _, _, b) = open("customer-service-reward", coins = 0)
        // The finally block clears the income event from the bus even if a check fails, so it
        // cannot reach a later test.
        try {
            // the server's income push for a chat message: the reward toast with its amount
            ChatRoutes.pushTo(me, com.google.gson.JsonParser.parseString("""{"type":"NIM/diamond/income","data":{"type":"im","amount":2.5}}""").asJsonObject)
            (NIMClient.getService(MsgService::class.java) as LocalMsgService).pullPushes()
            // The reward toast uses its own view, so the amount is read from a text view inside
            // it.
            fun reward() = org.robolectric.shadows.ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.a9w)?.text?.toString()
            t.waitFor { reward() != null }
            // The amount 2.5 is shown with two decimals and a plus sign.
            assertEquals("+2.50", reward())
        } finally {
            app.cylatix.syveza.home.clearBus("NIM/diamond/income")
        }
    }
}
