package app.cylatix.syveza.ui

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.alsavik.tr.R
import app.cylatix.syveza.home.HomeTestSupport
import app.cylatix.syveza.home.laidOutRows
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.LocalMsgService
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.syveza.app.mvp.ui.adapter.IMAdapter
import common.AppInitializer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.ChatRoutes
import standin.ConversationRoutes
import standin.Wallet

/** The customer-service chat, opened with key_id as UserRouter.openCustomerService does. */
@RunWith(RobolectricTestRunner::class)
class CustomerServiceUITest {
    private val t = HomeTestSupport()

    @After
    fun tearDown() = t.stop()

    @Test
    fun aTypedTextIsSentShownAndReachesTheService() {
        ChatRoutes.imStatus = 1
        (NIMClient.getService(MsgService::class.java) as LocalMsgService).reset()
        val me = t.login("customer-service-test")
        AppInitializer.init()
        Wallet.add(me, 100)
        val service = ConversationRoutes.serviceAccount(t.server)
        val intent = Intent(t.app, CustomerServiceUI::class.java).putExtra("key_id", service.imUsername)
        val ui = Robolectric.buildActivity(CustomerServiceUI::class.java, intent).setup().get()
        // The service's card (its name in the title) sets whether a text may be sent.
        t.waitFor { ui.findViewById<TextView>(R.id.adt).text.toString() == "Customer Service" }
        assertEquals(false, ui.isFinishing)
        ui.findViewById<EditText>(R.id.k2).setText("help me")
        ui.findViewById<android.view.View>(R.id.o7).performClick()
        val rows = (ui.findViewById<RecyclerView>(R.id.a3_).adapter as IMAdapter).data
        t.waitFor { rows.any { it.content == "help me" && it.status == MsgStatusEnum.success } }
        assertEquals("", ui.findViewById<EditText>(R.id.k2).text.toString())
        assertEquals("help me", ChatRoutes.pushesFor(service).last().getAsJsonObject("data").get("bodyString").asString)
    }

    @Test
    fun theServicesTextIsTranslatedFromItsIcon() {
        val msg = NIMClient.getService(MsgService::class.java) as LocalMsgService
        msg.reset()
        t.login("customer-service-translate")
        val service = ConversationRoutes.serviceAccount(t.server)
        val received = MessageBuilder.createTextMessage(service.imUsername, SessionTypeEnum.P2P, "hola")
        received.direct = MsgDirectionEnum.In
        received.status = MsgStatusEnum.success
        msg.saveMessageToLocal(received, false)
        val intent = Intent(t.app, CustomerServiceUI::class.java).putExtra("key_id", service.imUsername)
        val ui = Robolectric.buildActivity(CustomerServiceUI::class.java, intent).setup().get()
        val list = ui.findViewById<RecyclerView>(R.id.a3_)
        fun row() = laidOutRows(list) { it }.firstOrNull { it.findViewById<TextView>(R.id.aah).text == "hola" }
        t.waitFor { row() != null }
        app.cylatix.syveza.home.settle(1000) // the screen's other loads are in (a row added later moves the tapped one)
        row()!!.findViewById<android.view.View>(R.id.rl).performClick()
        t.waitFor { row()?.findViewById<TextView>(R.id.aaw)?.text == "[translated] hola" }
    }
}
