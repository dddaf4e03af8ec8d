package app.cylatix.syveza.call

import android.Manifest
import android.app.Activity
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import app.alsavik.tr.R
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.dialog.ConfirmDialog
import app.cylatix.syveza.home.HomeTestSupport
import app.cylatix.syveza.home.clearBus
import app.cylatix.syveza.home.clearUserConfig
import app.cylatix.syveza.util.WindowStateUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.LocalMsgService
import com.netease.nimlib.sdk.msg.MsgService
import com.syveza.app.mvp.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.CallRoutes
import standin.ChatRoutes

/**
 * The call pushes the main screen opens a call screen for (NIM/call_eve/request: VideoCallUI; NIM/live/call: LiveCallUI)
 * ask for the camera and the microphone first (UserRouter); refused, a dialog says which one and offers the app's settings.
 */
@RunWith(RobolectricTestRunner::class)
class CallPermissionRefusedTest {
    private val t = HomeTestSupport()
    private var main: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        // Another page stays on top, so the main screen's destroy doesn't end the app.
        Robolectric.buildActivity(Activity::class.java).setup()
        main?.pause()?.stop()?.destroy()
        WindowStateUtils.reset()
        clearUserConfig()
        clearBus("NIM/call_eve/request", "NIM/live/call")
        t.stop()
    }

    /** [push] reaches the bus as the IM push observer posts it; the system answers the permission request with what the app
     * holds. Returns the refusal's dialog. */
    private fun refused(activity: MainActivity, key: String, push: String): ConfirmDialog {
        LiveDataBus.with(key, String::class.java).value = push
        t.waitFor { activity.supportFragmentManager.findFragmentByTag("XXPermissions.request") != null }
        activity.supportFragmentManager.findFragmentByTag("XXPermissions.request")!!.onRequestPermissionsResult(0x5850,
            arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA), intArrayOf(-1, -1))
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single()
    }

    private fun confirmOpensTheSettings(activity: MainActivity, dialog: ConfirmDialog) {
        (dialog.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity?.action)
    }

    @Test
    fun callPushesWithAPermissionRefused_sayWhichOne_andOpenTheSettings() {
        val me = t.login()
        val peer = t.otherAccount("caller")
        clearBus("NIM/call_eve/request", "NIM/live/call")
        WindowStateUtils.reset()
        (NIMClient.getService(MsgService::class.java) as LocalMsgService).reset()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { main = it }.get()
        while (shadowOf(activity).nextStartedActivity != null) Unit
        val permissions = shadowOf(t.app)

        // a call rings with the microphone refused (the camera allowed): the microphone's reason
        permissions.grantPermissions(Manifest.permission.CAMERA)
        permissions.denyPermissions(Manifest.permission.RECORD_AUDIO)
        CallRoutes.incoming(peer, me)
        val call = refused(activity, "NIM/call_eve/request", ChatRoutes.pushesFor(me).last().toString())
        assertEquals(activity.getString(R.string.a0d), call.message)
        confirmOpensTheSettings(activity, call)

        // a live anchor's invite with both refused: the camera's reason; with the microphone alone refused: the microphone's
        permissions.denyPermissions(Manifest.permission.CAMERA)
        val live = refused(activity, "NIM/live/call", """{"data":{"id":${peer.id},"userId":${peer.id}}}""")
        assertEquals(activity.getString(R.string.a0b), live.message)
        confirmOpensTheSettings(activity, live)
        permissions.grantPermissions(Manifest.permission.CAMERA)
        val mic = refused(activity, "NIM/live/call", """{"data":{"id":${peer.id},"userId":${peer.id}}}""")
        assertEquals(activity.getString(R.string.a0d), mic.message)
        confirmOpensTheSettings(activity, mic)
    }
}
