/*
 * Drives the live list screen under Robolectric against the local server that a logged-in
 * PayTestSupport runs. Each test builds the activity, waits for the adapters to fill from the
 * server, and lays out the recycler views so there are view holders to click. The first test
 * follows a room card to the live screen's intent extras. The second follows the game cell into
 * WebActivity and calls the page bridge's methods by reflection, as a page script would. tearDown
 * stops the support object after each test.
 */
package app.cylatix.syveza.ui

import adapter.LiveGameListAdapter
import adapter.LiveListAdapter
import app.cylatix.syveza.entity.LiveConfigEntity
import app.cylatix.syveza.pay.PayTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.LiveRoutes

/** The stand-alone live list: the rooms, the game row padded to four cells, a card opens the live screen at that room. */
@RunWith(RobolectricTestRunner::class)
class LiveListUITest {
    /**
     * JUnit makes a new instance for each test method, so each test logs in once and gets its own
     * session, which tearDown stops.
     */
    private val t = PayTestSupport().login()

    @After
    fun tearDown() = t.stop()

    @Test
    fun listsRooms_andACardOpensTheLiveScreen() {
        // The rooms are opened in this order, and the assertion below compares the nicknames as an
        // ordered list.
        LiveRoutes.open(t.server, "First")
        LiveRoutes.open(t.server, "Second")
        val ui = Robolectric.buildActivity(LiveListUI::class.java).setup().get()
        val list = ui.getBinding().recyclerView.adapter as LiveListAdapter
        val games = ui.getBinding().gameRecyclerView.adapter as LiveGameListAdapter
        // The list loads from the server asynchronously, so the test polls until both rooms arrive
        // before it reads the adapters.
        t.waitFor { list.getItems().size == 2 }
        assertEquals(listOf("First", "Second"), list.getItems().map { it.nickname })
        assertEquals(4, games.itemCount) // "Dice" and three blank cells
        assertEquals("Dice", games.getItems()[0].name)

        val grid = ui.getBinding().recyclerView
        // A RecyclerView creates no view holders until it is measured and laid out. Without this
        // step, findViewHolderForAdapterPosition returns null and the !! throws.
        grid.measure(0, 0); grid.layout(0, 0, 1080, 2000)
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val live = shadowOf(ui).nextStartedActivity
        assertEquals("app.cylatix.syveza.live.LiveUI", live.component!!.className)
        // Position 1 is the clicked card, the second room. The whole room list goes out as
        // key_data, so index 1 of that list is Second.
        assertEquals(1, live.getIntExtra("key_position", -1))
        // getSerializableExtra(String) is deprecated on newer SDKs, and the cast to a generic list
        // cannot be checked at run time.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        assertEquals("Second", (live.getSerializableExtra("key_data") as ArrayList<LiveConfigEntity>)[1].nickname)
    }

    @Test
    fun aGamesPageGetsItsTokenTheUserAndThePayloadFromTheBridgeAndClosesOnIt() {
        val ui = Robolectric.buildActivity(LiveListUI::class.java).setup().get()
        val games = ui.getBinding().gameRecyclerView
        // Waits for the game row to reach its four cells before laying it out, so position 0 holds
        // the real game, Dice.
        t.waitFor { games.adapter!!.itemCount == 4 }
        games.measure(0, 0); games.layout(0, 0, 1080, 400)
        games.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = shadowOf(ui).nextStartedActivity
        assertEquals(com.syveza.app.mvp.ui.activity.WebActivity::class.java.name, intent.component!!.className)
        // The captured intent is replayed into a new WebActivity, so it starts just as the list
        // started it. The controller is kept for destroy at the end.
        val controller = Robolectric.buildActivity(com.syveza.app.mvp.ui.activity.WebActivity::class.java, intent).setup()
        val web = controller.get()
        val webView = web.findViewById<android.view.ViewGroup>(android.R.id.content).findViewById<android.webkit.WebView>(app.alsavik.tr.R.id.mWebView)
        assertEquals(t.server.url() + "game/dice", shadowOf(webView).lastLoadedUrl)
        // the page calls the bridge's methods by name, as its script does
        val bridge = shadowOf(webView).getJavascriptInterface("SyvezaBridge")!!
        // Looks the bridge method up by name with no parameters. It fails unless the method
        // carries @JavascriptInterface, since a WebView exposes only annotated methods to page
        // script.
        fun js(name: String) = bridge.javaClass.getMethod(name)
            .also { assertTrue(it.isAnnotationPresent(android.webkit.JavascriptInterface::class.java)) }.invoke(bridge)
        assertEquals("game-token", js("getToken")) // the list's game token
        assertEquals(t.account.id, org.json.JSONObject(js("getUser") as String).get("id").toString())
        // Parses the payload as a query string: each pair splits at its first '=' and the value is
        // URL-decoded. For example, deviceId=a%2Fb&platform=1 gives deviceId to a/b and platform
        // to 1.
        val payload = (js("getPayload") as String).split("&").associate { it.substringBefore("=") to java.net.URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        assertEquals(listOf(com.syveza.app.mvp.application.MyApplication.getDeviceId(), "1"), listOf(payload["deviceId"], payload["platform"]))
        // the page's recharge and wallet buttons open the recharge page
        js("recharge")
        assertEquals("com.syveza.app.mvp.view.dialog.RechargeDialogUI", shadowOf(web).nextStartedActivity?.component?.className)
        js("startWallet")
        assertEquals("com.syveza.app.mvp.view.dialog.RechargeDialogUI", shadowOf(web).nextStartedActivity?.component?.className)
        // once the page has gone to another site, the bridge gives it no token, user or payload
        shadowOf(webView).webViewClient.onPageStarted(webView, "https://elsewhere.example/", null)
        // getUser answers with the text "null", while getToken and getPayload return a real null.
        assertEquals(listOf(null, "null", null), listOf(js("getToken"), js("getUser"), js("getPayload")))
        js("finishForJs")
        assertTrue(web.isFinishing)
        // Takes the web activity through its destroy lifecycle before tearDown stops the session.
        controller.destroy()
    }
}
