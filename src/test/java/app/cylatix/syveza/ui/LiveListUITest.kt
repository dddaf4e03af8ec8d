package app.cylatix.syveza.ui

import adapter.LiveGameListAdapter
import adapter.LiveListAdapter
import app.cylatix.syveza.entity.LiveConfigEntity
import app.cylatix.syveza.pay.PayTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.LiveRoutes

/** The stand-alone live list: the rooms, the game row padded to four cells, a card opens the live screen at that room. */
@RunWith(RobolectricTestRunner::class)
class LiveListUITest {
    private val t = PayTestSupport().login()

    @After
    fun tearDown() = t.stop()

    @Test
    fun listsRooms_andACardOpensTheLiveScreen() {
        LiveRoutes.open(t.server, "First")
        LiveRoutes.open(t.server, "Second")
        val ui = Robolectric.buildActivity(LiveListUI::class.java).setup().get()
        val list = ui.getBinding().recyclerView.adapter as LiveListAdapter
        val games = ui.getBinding().gameRecyclerView.adapter as LiveGameListAdapter
        t.waitFor { list.getItems().size == 2 }
        assertEquals(listOf("First", "Second"), list.getItems().map { it.nickname })
        assertEquals(4, games.itemCount) // "Dice" and three blank cells
        assertEquals("Dice", games.getItems()[0].name)

        val grid = ui.getBinding().recyclerView
        grid.measure(0, 0); grid.layout(0, 0, 1080, 2000)
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val live = shadowOf(ui).nextStartedActivity
        assertEquals("app.cylatix.syveza.live.LiveUI", live.component!!.className)
        assertEquals(1, live.getIntExtra("key_position", -1))
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        assertEquals("Second", (live.getSerializableExtra("key_data") as ArrayList<LiveConfigEntity>)[1].nickname)
    }
}
