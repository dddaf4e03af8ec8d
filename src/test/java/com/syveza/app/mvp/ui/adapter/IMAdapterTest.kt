/*
 * Lays out an IMAdapter in a real RecyclerView under a Robolectric activity with three NIM
 * messages: incoming text, failed outgoing text and a tip. It then reads each row's views, clicks
 * the failed row's child view, and queries the view type of a position beyond the data.
 */
package com.syveza.app.mvp.ui.adapter

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alsavik.tr.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The customer-service chat's list (IMAdapter): rows by direction, a failed row's tap. */
@RunWith(RobolectricTestRunner::class)
class IMAdapterTest {
    @Test
    fun rowsShowByDirectionAndAFailedRowsTapReachesTheListener() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The rows inflate from the list's context, so that context is wrapped in AppTheme.
        val list = RecyclerView(ContextThemeWrapper(activity, R.style.AppTheme))
        list.layoutManager = LinearLayoutManager(activity)
        val adapter = IMAdapter()
        list.adapter = adapter
        val incoming = MessageBuilder.createTextMessage("eve9", SessionTypeEnum.P2P, "hello").apply {
            // The direction is set explicitly so this row uses the incoming layout.
            direct = MsgDirectionEnum.In
            fromAccount = "eve9"
        }
        val failed = MessageBuilder.createTextMessage("eve9", SessionTypeEnum.P2P, "not sent").apply {
            direct = MsgDirectionEnum.Out
            // The fail status is what makes the row's child view visible, as asserted below.
            status = MsgStatusEnum.fail
        }
        // This tip message supplies the third row, which must also produce a laid-out child.
        val tip = MessageBuilder.createTipMessage("eve9", SessionTypeEnum.P2P).apply {
            content = "10"
            subtype = 99999
        }
        // The value -1 marks "no tap": any real position, including 0, overwrites it.
        var tapped = -1
        adapter.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { _, _, position -> tapped = position })
        adapter.setNewData(mutableListOf(incoming, failed, tip))
        // The row layouts are tall: room for all three.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        // Layout at the measured size creates and binds view holders for positions 0 to 2, so none
        // of the lookups below return null.
        list.layout(0, 0, 1080, 20000)

        val row0 = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("hello", row0.findViewById<TextView>(R.id.aah).text.toString())
        val row1 = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("not sent", row1.findViewById<TextView>(R.id.aal).text.toString())
        assertEquals(View.VISIBLE, row1.findViewById<View>(R.id.rj).visibility)
        row1.findViewById<View>(R.id.rj).performClick()
        // The child-click listener receives the adapter position of the failed row.
        assertEquals(1, tapped)

        // Three children confirm that every item, the tip included, was bound.
        assertEquals(3, list.childCount)

        // A position past the data is no longer read before the bounds check.
        assertTrue(adapter.getItemViewType(5) >= 0)
    }
}
