/*
 * Drives two dialogs that report to the pay test server: GooglePayFeedbackDialog, which sends the
 * chosen reason and typed text as a pay event, and RatingDialog, which submits the star count.
 * Each test logs in through PayTestSupport and hosts the dialog in a bare AppCompatActivity. It
 * clicks through the dialog's binding, then waits until t.pay records payEvents or ratings. The
 * confirm listener is set on both rating tests, but only the five-star one expects it to fire.
 */
package app.cylatix.syveza.pay

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.cylatix.syveza.dialog.GooglePayFeedbackDialog
import app.cylatix.syveza.entity.PayEventEntity
import com.blankj.utilcode.util.SPUtils
import com.google.android.play.core.review.ReviewManagerFactory
import com.syveza.app.databinding.DialogGooglePayFeedbackBinding
import com.syveza.app.mvp.view.dialog.RatingDialog
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.SharedPrefsHolder

@RunWith(RobolectricTestRunner::class)
class FeedbackAndRatingTest {
    private val t = PayTestSupport()

    @After
    fun tearDown() = t.stop()

    @Test
    fun whyUnpaidAnswerGoesToTheServerWithTheTypedText() {
        t.login()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = GooglePayFeedbackDialog()
        dialog.setPayEvent(PayEventEntity().apply { name = "pay"; productId = "coins_1"; status = 0 })
        dialog.showDialog(host.supportFragmentManager)
        // Idling the main looper runs the pending fragment transaction, so the dialog's view
        // exists before requireView.
        shadowOf(Looper.getMainLooper()).idle()
        // Binding to the view the dialog already inflated gives access to its real widgets rather
        // than new ones.
        val b = DialogGooglePayFeedbackBinding.bind(dialog.requireView())
        b.tvReason7.performClick()
        b.editContent.setText("too slow")
        b.btnConfirm.performClick()
        t.waitFor { t.pay.payEvents.isNotEmpty() }
        // The event's "data" field is itself a JSON string, so it is parsed a second time.
        val data = JSONObject(t.pay.payEvents[0].get("data").asString)
        // The seventh reason maps to type 7 with the option text "Other".
        assertEquals(7, data.getInt("type"))
        assertEquals("Other", data.getString("option"))
        assertEquals("too slow", data.getString("message"))
    }

    @Test
    fun fiveStarsSubmitTheRatingAndAskForTheReviewWhichPlayCannotGiveHere() {
        t.login()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var reviewAsked = false
        // reviewShown starts true, so the later assertFalse holds only if the completion listener
        // actually ran and reported failure.
        var reviewShown = true
        val dialog = RatingDialog(host).setConfirmListener {
            reviewAsked = true
            // what the main screen does on a five-star OK (requestInAppReview)
            ReviewManagerFactory.create(host).requestReviewFlow().addOnCompleteListener { reviewShown = it.isSuccessful }
        }
        dialog.show()
        dialog.binding.ivStar5.performClick()
        dialog.binding.btnOK.performClick()
        t.waitFor { t.pay.ratings.isNotEmpty() }
        assertEquals(listOf(5), t.pay.ratings)
        assertTrue(reviewAsked)
        // Under Robolectric the review flow does not succeed, so isSuccessful comes back false.
        assertFalse(reviewShown)
        assertFalse(dialog.isShowing)
        // rating_count is read from the prefs file named by SharedPrefsHolder.prefsName(), not
        // from SPUtils' default file.
        assertEquals(4, SPUtils.getInstance(SharedPrefsHolder.prefsName()).getInt("rating_count"))
    }

    @Test
    fun fewerStarsSubmitWithoutAReview() {
        t.login()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var reviewAsked = false
        // The listener only sets a flag, so reviewAsked staying false shows a three-star confirm
        // never calls it.
        val dialog = RatingDialog(host).setConfirmListener { reviewAsked = true }
        dialog.show()
        dialog.binding.ivStar3.performClick()
        dialog.binding.btnOK.performClick()
        t.waitFor { t.pay.ratings.isNotEmpty() }
        assertEquals(listOf(3), t.pay.ratings)
        assertFalse(reviewAsked)
        assertFalse(dialog.isShowing)
    }
}
