/*
 * Runs one call screen as a set of page states held by the view model. initData reads the call
 * extras from the launching intent and picks the first state. The page-state observer then swaps
 * in the fragment for that state. Accept and hang-up results from the view model, along with call
 * events that arrive on the LiveDataBus as JSON strings, move the state forward or close the
 * screen. Bus events act only when their record id matches the current call. Both finishing and
 * entering state 2 log out of the room through the view model.
 */
package app.cylatix.syveza.call

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.cylatix.syveza.base.SyveZaBaseUI
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.call.fm.VideoCallEndFm
import app.cylatix.syveza.call.fm.VideoCallFm
import app.cylatix.syveza.call.fm.VideoCallingFm
import app.cylatix.syveza.dialog.CommonDialog
import app.cylatix.syveza.entity.AppEventEntity
import app.cylatix.syveza.entity.CallEntity
import app.cylatix.syveza.entity.VideoStreamBean
import app.cylatix.syveza.fm.LiveCallFm
import app.cylatix.syveza.log.NSLogUtils
import app.cylatix.syveza.util.CameraManager
import app.cylatix.syveza.util.WindowStateUtils
import app.alsavik.tr.R
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.databinding.FmFollowBinding
import com.syveza.app.mvp.application.MyApplication
import com.google.gson.Gson

class VideoCallUI : SyveZaBaseUI<FmFollowBinding>(), WindowStateUtils.WindowStateListener,
    OnApplyWindowInsetsListener {

    companion object

    /**
     * Set by the cost event when nextStepStatus is 2 and never cleared here. It is read only when
     * state 2 builds the end fragment, so a cost notice that arrives after that point does not
     * change the fragment already shown.
     */
    private var showRecharge = false
    private val vm by viewModels<VideoCallVM>()

    override fun getWindowType(): WindowStateUtils.WindowType = WindowStateUtils.WindowType.Call

    /**
     * Every exit path in this class calls finish, so the room logout here runs however the screen
     * closes. In state 2 it follows the logout already made on entering that state.
     */
    override fun finish() {
        super.finish()
        vm.logoutRoom()
    }

    override fun isFullscreen(): Boolean {
        return false
    }

    /**
     * Only the IME inset is read, so setCallStatus receives the keyboard height in pixels, which
     * is 0 while the keyboard is hidden. Returning CONSUMED stops these insets from being passed
     * on to child views.
     */
    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val bar = insets.getInsets(WindowInsetsCompat.Type.ime())
        vm.setCallStatus(bar.bottom)
        return WindowInsetsCompat.CONSUMED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        registerBase(this)
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        WindowStateUtils.get().addListener(this)
    }

    override fun onStop() {
        super.onStop()
        // Removal happens only when the activity is finishing, so a screen that is merely in the
        // background stays registered. The onDestroy removal covers the remaining case.
        if (isFinishing) WindowStateUtils.get().removeListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Finished while stopped (the next call's screen replaces it), onStop has not removed it.
        WindowStateUtils.get().removeListener(this)
    }

    override fun observeLiveData() {
        super.observeLiveData()
        bindViewModel(vm)

        // 观察页面状态
        vm.observePageState(this) { state ->
            NSLogUtils.log("当前页面:$state")
            // Each state maps to one fragment: 0 is VideoCallFm, 1 is VideoCallingFm, 2 is
            // VideoCallEndFm and 3 is LiveCallFm. Any other value leaves the current fragment in
            // place.
            when (state) {
                0 -> replaceFragment(VideoCallFm())
                1 -> replaceFragment(VideoCallingFm())
                2 -> {
                    // The room is left before the end fragment is created. showRecharge is copied
                    // into the fragment's arguments at this moment, so the cost event must already
                    // have set it.
                    vm.logoutRoom()
                    replaceFragment(VideoCallEndFm().apply {
                        arguments = Bundle().apply {
                            putBoolean("key_show_recharge", showRecharge)
                        }
                    })
                }

                3 -> replaceFragment(LiveCallFm())
                else -> {}
            }
        }
        // 观察结束通话结果
        vm.observeCancelResult(this) {
            finish()
        }
        // 观察切换状态栏显示
        vm.observeSwitchState(this) { isShowBar ->
            if (isShowBar) {
                statusBarController.show(WindowInsetsCompat.Type.ime())
            } else {
                statusBarController.hide(WindowInsetsCompat.Type.ime())
            }
        }
        // A cost notice sets the recharge flag only when nextStepStatus is 2. For example, a
        // payload with nextStepStatus 1 is logged and otherwise ignored. Safe calls let a null
        // parse result pass without effect.
        LiveDataBus.with("NIM/call_eve/cost", String::class.java).observe(this, {
            NSLogUtils.log("收到金币不足通知：$it")
            val callEntity = Gson().fromJson(it, CallEntity::class.java)
            if (callEntity?.properties?.nextStepStatus == 2) {
                showRecharge = true
            }
        })
        // 观察拒绝结果
        vm.observeRejectResult(this) {
            finish()
        }
        // 强制关闭直播间
        vm.observeLiveClosed(this) {
            // Closes only when the flag is true and the end page (state 2) is not showing. A false
            // value, or any value while in state 2, is only logged, so the end page stays visible.
            if (it && vm.pageState != 2) {
                vm.logoutRoom()
                finish()
            } else {
                NSLogUtils.log("结算页面不能强制关闭", it, vm.pageState)
            }
        }
        vm.observeAcceptResult(this) {
            if (it.isSuccess) {
                vm.callEntity = it.data
                // On success the returned entity replaces the current one, a custom command is
                // sent on the camera engine for this room, and state 1 is set last.
                CameraManager.get().getEngine().sendCustomCommand(vm.roomId, "Video chat connected", null, null)
                vm.setPageStateValue(1)
            } else {
                // A failure with any code other than 402 shows a dialog whose button finishes the
                // screen. A 402 failure shows nothing here and leaves the current state unchanged.
                if (it.code != 402) {
                    CommonDialog.Builder()
                        .setTitle(getString(R.string.a09))
                        .setMessage(it.msg)
                        .setPositiveButton(getString(R.string.ag)) {
                            finish()
                        }
                        .build()
                        .showDialog(supportFragmentManager)
                }
            }
        }
        // A successful hang-up stores the returned entity, and state 2 then logs out and shows the
        // end page. A failed hang-up only shows the message and keeps the call running.
        vm.observeHangUpResult(this) {
            if (it.isSuccess) {
                vm.callEntity = it.data
                vm.setPageStateValue(2)
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
        // Each call-event handler parses the JSON and reports an eve_im_receive event tagged with
        // its type and record times. It checks the state only after that, so the event is reported
        // even when it concerns another call. The id check ignores notices for other records: a
        // cancel for record A while record B is current does nothing.
        LiveDataBus.with("NIM/call_eve/cancel", String::class.java).observe(this, {
            NSLogUtils.logIm("收到通话取消通知", vm.pageState, vm.callEntity?.eveRecord?.id)
            NSLogUtils.logIm(it)
            val callEvent = Gson().fromJson(it, CallEntity::class.java)
            val event = AppEventEntity().apply {
                name = "eve_im_receive"
                userId = MyApplication.currentUser.id.toString()
                val properties = HashMap<String, String?>()
                properties["id"] = callEvent?.eveRecord?.id
                properties["type"] = "call_eve/cancel"
                properties["createdAt"] = callEvent?.eveRecord?.createdAt
                properties["acceptTime"] = callEvent?.eveRecord?.acceptTime
                properties["finishTime"] = callEvent?.eveRecord?.finishTime
                data = properties
            }
            vm.reportCallEvent(event)
            // Cancel closes the screen only before connection, in state 0 or 3. In states 1 and 2
            // the event is reported and otherwise ignored.
            if (vm.pageState == 0 || vm.pageState == 3) {
                if (callEvent.eveRecord.id == vm.callEntity?.eveRecord?.id) {
                    finish()
                }
            }
        })
        LiveDataBus.with("NIM/call_eve/reject", String::class.java).observe(this, {
            NSLogUtils.logIm("收到通话拒绝通知", vm.pageState, vm.callEntity?.eveRecord?.id)
            NSLogUtils.logIm(it)
            val callEvent = Gson().fromJson(it, CallEntity::class.java)
            val event = AppEventEntity().apply {
                name = "eve_im_receive"
                userId = MyApplication.currentUser.id.toString()
                val properties = HashMap<String, String?>()
                properties["id"] = callEvent?.eveRecord?.id
                properties["type"] = "call_eve/reject"
                properties["createdAt"] = callEvent?.eveRecord?.createdAt
                properties["acceptTime"] = callEvent?.eveRecord?.acceptTime
                properties["finishTime"] = callEvent?.eveRecord?.finishTime
                data = properties
            }
            vm.reportCallEvent(event)
            // A matching reject in state 0 or 3 shows a dialog, and the screen stays open until
            // the dialog's button calls finish.
            if (vm.pageState == 0 || vm.pageState == 3) {
                if (callEvent.eveRecord.id == vm.callEntity?.eveRecord?.id) {
                    CommonDialog.Builder()
                        .setTitle(getString(R.string.a09))
                        .setMessage(getString(R.string.yk))
                        .setPositiveButton(getString(R.string.ag)) {
                            finish()
                        }
                        .build()
                        .showDialog(supportFragmentManager)
                }
            }
        })
        LiveDataBus.with("NIM/call_eve/interrupt", String::class.java).observe(this, {
            NSLogUtils.logIm("收到通话中断通知", vm.pageState, vm.callEntity?.eveRecord?.id)
            NSLogUtils.logIm(it)
            val callEvent = Gson().fromJson(it, CallEntity::class.java)
            val event = AppEventEntity().apply {
                name = "eve_im_receive"
                userId = MyApplication.currentUser.id.toString()
                val properties = HashMap<String, String?>()
                properties["id"] = callEvent?.eveRecord?.id
                properties["type"] = "call_eve/interrupt"
                properties["createdAt"] = callEvent?.eveRecord?.createdAt
                properties["acceptTime"] = callEvent?.eveRecord?.acceptTime
                properties["finishTime"] = callEvent?.eveRecord?.finishTime
                data = properties
            }
            vm.reportCallEvent(event)
            // Before connection, a matching interrupt closes the screen. In state 1, the event's
            // entity replaces the current one and state 2 shows the end page. In state 2 nothing
            // more happens.
            if (vm.pageState == 0 || vm.pageState == 3) {
                if (callEvent.eveRecord.id == vm.callEntity?.eveRecord?.id) {
                    NSLogUtils.log("关闭页面")
                    finish()
                }
            } else if (vm.pageState == 1) {
                if (callEvent.eveRecord.id == vm.callEntity?.eveRecord?.id) {
                    vm.callEntity = callEvent
                    vm.setPageStateValue(2)
                }
            }
        })
        LiveDataBus.with("NIM/call_eve/accept", String::class.java).observe(this, {
            NSLogUtils.logIm("收到接受通话通知", vm.pageState, vm.callEntity?.eveRecord?.id)
            NSLogUtils.logIm(it)
            val callEvent = Gson().fromJson(it, CallEntity::class.java)
            val event = AppEventEntity().apply {
                name = "eve_im_receive"
                userId = MyApplication.currentUser.id.toString()
                val properties = HashMap<String, String?>()
                properties["id"] = callEvent?.eveRecord?.id
                properties["type"] = "call_eve/accept"
                properties["createdAt"] = callEvent?.eveRecord?.createdAt
                properties["acceptTime"] = callEvent?.eveRecord?.acceptTime
                properties["finishTime"] = callEvent?.eveRecord?.finishTime
                data = properties
            }
            vm.reportCallEvent(event)

            // A remote accept moves a screen that has not yet connected (state 0 or 3) to state 1.
            // The event's entity is stored before the state change triggers the fragment swap.
            if (vm.pageState == 0 || vm.pageState == 3) {
                if (callEvent.eveRecord.id == vm.callEntity?.eveRecord?.id) {
                    vm.callEntity = callEvent
                    vm.setPageStateValue(1)
                }
            }
        })

        LiveDataBus.with("NIM/call_eve/end", String::class.java).observe(this, {
            NSLogUtils.logIm("收到通话结束通知", vm.pageState, vm.callEntity?.eveRecord?.id)
            NSLogUtils.logIm(it)
            val callEvent = Gson().fromJson(it, CallEntity::class.java)
            val event = AppEventEntity().apply {
                name = "eve_im_receive"
                userId = MyApplication.currentUser.id.toString()
                val properties = HashMap<String, String?>()
                properties["id"] = callEvent?.eveRecord?.id
                properties["type"] = "call_eve/end"
                properties["createdAt"] = callEvent?.eveRecord?.createdAt
                properties["acceptTime"] = callEvent?.eveRecord?.acceptTime
                properties["finishTime"] = callEvent?.eveRecord?.finishTime
                data = properties
            }
            vm.reportCallEvent(event)

            // Uses the same branches as the interrupt handler: close before connection, or move to
            // the end page from state 1.
            if (vm.pageState == 0 || vm.pageState == 3) {
                if (callEvent.eveRecord.id == vm.callEntity?.eveRecord?.id) {
                    NSLogUtils.log("关闭页面")
                    finish()
                }
            } else if (vm.pageState == 1) {
                if (callEvent.eveRecord.id == vm.callEntity?.eveRecord?.id) {
                    vm.callEntity = callEvent
                    vm.setPageStateValue(2)
                }
            }
        })
    }

    override fun initData() {
        super.initData()
        // FLAG_SECURE treats the window content as secure, which keeps it out of screenshots and
        // off non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        val chatId = intent.getStringExtra("key_id")
        vm.pageSource = intent.getStringExtra("key_trace")
        // A missing type extra defaults to 1. Like any value other than 3 or 4, that falls into
        // the ordinary-call branch below.
        vm.callType = intent.getIntExtra("key_type", 1)
        // From API 33 the class-typed getters are used. Older versions use the untyped getters
        // with safe casts, so a value of the wrong type becomes null instead of throwing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            vm.callEntity = intent.getSerializableExtra("key_data", CallEntity::class.java)
            vm.videoStream = intent.getParcelableExtra("key_param", VideoStreamBean::class.java)
        } else {
            vm.callEntity = intent.getSerializableExtra("key_data") as? CallEntity
            vm.videoStream =
                intent.getParcelableExtra<Parcelable>("key_param") as? VideoStreamBean
        }
        // Type 3 takes the chat id from the stream's user id and starts in state 3. Type 4 applies
        // the entity's RTC config, logs into the room and prepares the stream, in that order, then
        // goes straight to state 1 without passing through state 0.
        if (vm.callType == 3) { // 视频流电话
            NSLogUtils.log("视频流电话")
            vm.chatId = vm.videoStream?.userId.toString()
            vm.setPageStateValue(3)
        } else if (vm.callType == 4) {
            CameraManager.get().setRtcConfig(vm.callEntity?.rtcConfig)
            vm.loginRoom()
            vm.prepareStream()
            vm.setPageStateValue(1)
        } else {
            NSLogUtils.log("普通电话")
            vm.chatId = chatId
            vm.setPageStateValue(0)
        }
    }

    override fun initView() {}
}
