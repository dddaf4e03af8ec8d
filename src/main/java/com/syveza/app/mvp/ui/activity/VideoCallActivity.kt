/*
 * Runs a single video call screen through three fragment stages: 1 (VideoCallFragment, dialling or
 * ringing), 2 (VideoCallingFragment, in call) and 3 (VideoCallEndFragment, summary), switched by a
 * FragmentSwitcher. initData picks the entry path from the intent extras, can ask the presenter to
 * dial, and subscribes to LiveDataBus channels for pick-up, hang-up and recharge results. The
 * presenter callbacks and bus observers parse JSON into bean fields, and the fragment factories
 * read those fields when they build a stage, so a bean has to be stored before switching to the
 * stage that shows it. Fragments report back through "conversation_type" events, and finish()
 * tears down streaming and the presenter.
 */
package com.syveza.app.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

import app.cylatix.syveza.base.BaseActivity
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.chatroom.manager.ChatRoomManager
import app.cylatix.syveza.entity.RechargeDialogResultEntity
import app.cylatix.syveza.entity.VideoStreamBean
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.util.CameraManager
import app.cylatix.syveza.util.RechargeDialogHelper
import app.cylatix.syveza.util.WindowStateUtils
import app.alsavik.tr.R

import com.base.common.util.FragmentSwitcher
import com.base.common.util.JsonUtils
import com.base.common.util.ViewUtils
import com.base.common.util.event.Event
import com.blankj.utilcode.util.ActivityUtils
import com.syveza.app.databinding.ActivityConversationBinding
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.BaseBean
import com.syveza.app.mvp.bean.CallDialBean
import com.syveza.app.mvp.bean.CallHangUpBean
import com.syveza.app.mvp.bean.CallPickUpBean
import com.syveza.app.mvp.bean.UserBean
import com.syveza.app.mvp.ui.fragment.VideoCallEndFragment
import com.syveza.app.mvp.ui.fragment.VideoCallFragment
import com.syveza.app.mvp.ui.fragment.VideoCallingFragment
import com.syveza.app.mvp.view.dialog.PromptDialog
import com.google.gson.Gson

import calling.CallManager
import dialogs.ErrorDialogHelper
import base.BaseFragment
import notification.NotificationHelper
import notification.NotificationStateHelper
import presenters.VideoCallPresenter
import views.VideoCallView

/**
 * Acts as the presenter's VideoCallView and as a window-state listener, registered in onStart and
 * unregistered in onStop (when finishing) and in onDestroy.
 */
class VideoCallActivity : BaseActivity<VideoCallPresenter>(), VideoCallView,
    WindowStateUtils.WindowStateListener {
    /**
     * Created in initData; its currentType holds the visible stage (1–3), and every callback
     * checks it to decide whether to switch stage or ignore the event.
     */
    lateinit var fragmentUtil: FragmentSwitcher
    private var videoStreamBean: VideoStreamBean? = null
    /**
     * Stays 0 for incoming calls; requestLive relies on this to choose between answering and
     * dialling again.
     */
    private var toUserId: Long = 0
    private var userBean: UserBean? = null
    private var traceKey: String? = null
    private lateinit var mViewBinding: ActivityConversationBinding


    /**
     * These three beans are filled by the callbacks and copied into fragment arguments only when a
     * stage's fragment is first created, because switchFragment never rebuilds an existing type.
     */
    private var callHangUpBean: CallHangUpBean? = null
    private var callPickUpBean: CallPickUpBean? = null
    private var callDialBean: CallDialBean? = null
    /**
     * Read from the "type" extra only on the stream and outgoing paths; an incoming call keeps 1.
     */
    private var callType: Int=1

    override fun onCreate(saveInstanceState: Bundle?) {
        super.onCreate(saveInstanceState)
        // 初始化 ChatRoomManager
        ChatRoomManager.instance().init()
        // FLAG_SECURE keeps the call window out of screenshots, screen recordings and non-secure
        // displays.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // stopLiveStream later stops preview, publishing and the room through this same
        // CameraManager SDK.
        CameraManager.instance().initialize()
    }

    override fun onDestroy() {
        super.onDestroy()
        userBean=null
        // Clears any leftover call notification even when the page closes without a pick-up or
        // hang-up callback.
        NotificationHelper.cancelSystemNotification(context)
        WindowStateUtils.instance().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Set back to false in onStop, so the flag follows the visible period of this page.
        NotificationStateHelper.setActive(getActivity(), true)
    }


    override fun initData(bundle: Bundle?) {
        // Fragments for all stages are hosted in the R.id.mo container.
        fragmentUtil = FragmentSwitcher(supportFragmentManager, R.id.mo)
        traceKey = intent.getStringExtra("key_trace")
        toUserId = intent.getLongExtra("toUserId", 0)
        // Three entry paths: a stream bean alone, a non-zero toUserId (outgoing, dialled now), or
        // neither (incoming, reading callDialBean). All start on stage 1. For example, toUserId=42
        // without a stream bean calls livelive(42, type, traceKey or "").
        if (intent.getSerializableExtra("videoStreamBean") != null) {
            videoStreamBean =
                intent.getSerializableExtra("videoStreamBean") as VideoStreamBean
            switchFragment(1)
            callType = intent.getIntExtra("type", 1)
        } else if (toUserId != 0L) {
            // 拨打视频电话
            (intent.getSerializableExtra("userBean") as? UserBean)?.let {
                userBean = it
            }
            switchFragment(1)
            callType = intent.getIntExtra("type", 1)
            presenter.livelive(toUserId, callType, traceKey?:"")
        }
        else {
            // 接听视频电话
            callDialBean=
                intent.getSerializableExtra("callDialBean") as CallDialBean?
            switchFragment(1)
        }

        // Only acts outside the in-call stage and on results not yet consumed, and it marks the
        // result consumed before handling it. A successful payment retries the call through
        // requestLive; any other outcome closes the page.
        LiveDataBus.with("recharge_dialog_result", RechargeDialogResultEntity::class.java)
            .observe(this){ it: RechargeDialogResultEntity ->
                if (fragmentUtil.currentType!=2&&!it.isConsume){
                    it.setConsume(true)
                    if (it.isPaySuccess){
                        requestLive()
                    }else{
                        finish()
                    }
                }
            }
        // A pushed pick-up goes through the same handler as a presenter result, always as a
        // success.
        LiveDataBus.with("NIM/call/pickUp", String::class.java)
            .observe(this) { s: String? ->
                onCallPickUpResult(true, s!!)
            }
        LiveDataBus.with("NIM/call/hangUp", String::class.java)
            .observe(
                this
            ) { s: String? ->
                val bean =
                    JsonUtils.fromJson(s, CallHangUpBean::class.java)
                // The push applies only to the call whose id matches callDialBean and only before
                // the end stage, so an unrelated call's hang-up or a repeated one is ignored.
                if (bean.data?.call?.id == callDialBean?.data?.call?.id&&fragmentUtil.currentType!=3) {
                    callHangUpBean=bean
                    userBean=null
                    // Hanging up while still ringing closes the page with no summary; from any
                    // later stage the end fragment is shown with the stored hang-up bean.
                    when (fragmentUtil.currentType) {
                        1 -> {
                            finish()
                        }

                        2 -> {
                            switchFragment(3)
                        }

                        else -> switchFragment(3)
                    }
                }
            }
        setLoading(true)
    }

    /**
     * Shared by the recharge-success observer and the retry dialogs in onError; an incoming call
     * falls back to call id 0 when no dial bean is stored.
     */
    fun requestLive() {
        // An incoming call (no toUserId) is answered again; an outgoing one is dialled again.
        if (toUserId == 0L) presenter.startCall(callDialBean?.data?.call?.id ?: 0L)
        else presenter.livelive(toUserId, callType, traceKey?:"")
    }

    /**
     * Adds a type's fragment only the first time, refreshes the current stage, then selects the
     * target. For example, switching from 1 to 2 adds VideoCallingFragment if it is missing,
     * refreshes type 1 and shows type 2.
     */
    fun switchFragment(type: Int) {
        if (!fragmentUtil.hasType(type)) {
            fragmentUtil.addFragment(createFragment(type), type)
        }
        fragmentUtil.refresh(fragmentUtil.currentType)
        fragmentUtil.select(type)
    }

    /**
     * Stage 3 also sets this page as CallManager's callingActivity before building the end
     * fragment; an unknown type yields null.
     */
    fun createFragment(type: Int): BaseFragment<*>? {
        when (type) {
            1 -> return createCallDialFragment()
            2 -> return createCallingFragment()
            3 -> {
                CallManager.instance().callingActivity = this
                return createCallEndFragment()
            }

            else -> return null
        }
    }


    override fun createContentView(): View {
        mViewBinding = ActivityConversationBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun createPresenter(): VideoCallPresenter {
        return VideoCallPresenter(this)
    }

    override fun getWindowType(): WindowStateUtils.WindowType {
        return WindowStateUtils.WindowType.Call
    }

    /**
     * Both beans may still be null here, for example when the end stage follows a hang-up without
     * any earlier pick-up.
     */
    fun createCallEndFragment(): BaseFragment<*> {
        val arguments = Bundle()
        arguments.putSerializable("CallPickUpBean", callPickUpBean)
        arguments.putSerializable("CallHangUpBean", callHangUpBean)
        val fragment = VideoCallEndFragment()
        fragment.setArguments(arguments)
        return fragment
    }

    fun createCallDialFragment(): VideoCallFragment {
        val arguments = Bundle()
        // The caller's UserBean exists only on the outgoing path; incoming calls pass it as null.
        arguments.putSerializable("UserBean", userBean)
        arguments.putSerializable("CallDialBean", callDialBean)
        val fragment = VideoCallFragment()
        fragment.arguments=arguments
        return fragment
    }

    fun createCallingFragment(): VideoCallingFragment {
        val arguments = Bundle()
        arguments.putSerializable("CallPickUpBean", callPickUpBean)
        val fragment = VideoCallingFragment()
        fragment.setArguments(arguments)
        return fragment
    }

    /**
     * Ignores results once the page is finishing. On success it stores the bean, makes sure stage
     * 1 is shown, and, except on the stream path, binds the call to that stage's fragment, which
     * the cast requires to be the current one. On failure a no-gold code opens recharge, whose
     * outcome comes back through the recharge_dialog_result observer, and any other error shows a
     * prompt that closes the page when dismissed.
     */
    public override fun onCallDialResult(success: Boolean, response: String) {
        if (isFinishing || isDestroyed) return

        val bean =
            JsonUtils.fromJson(response, CallDialBean::class.java)
        if (success) {
            callDialBean=bean
            if (fragmentUtil.currentType!= 1) {
                switchFragment(1)
            }
            if (videoStreamBean==null) {
                val callingFragment = fragmentUtil.getCurrentFragment()
                (callingFragment as VideoCallFragment).bindCallInfo(callDialBean!!)
            }
        }
        else {
            if (BaseBean.isNoGold(bean.code)) {
                RechargeDialogHelper.show(this,supportFragmentManager, 1,
                    "from=videoCall&toUserId=$toUserId&position=recharge&direction=out",
                    title = getString(R.string.c2), toUserId = toUserId.toString())
            }
            else {
                val dialog = PromptDialog(
                    context,
                    -1, bean.msg
                )
                dialog.setOnDismissListener { finish() }
                dialog.show()
            }
        }
    }

    public override fun onCallPickUpResult(success: Boolean, response: String) {
        NotificationHelper.cancelSystemNotification(context)
        // Parsed before the success check, so the in-call and end fragments created afterwards
        // receive this bean.
        callPickUpBean = JsonUtils.fromJson(
            response,
            CallPickUpBean::class.java
        )
        if (success) {
            if (fragmentUtil.currentType!= 2) {
                switchFragment(2)
            }
        }
        else {
            val noGold = BaseBean.isNoGold(callPickUpBean?.code?:0)
            if (noGold) {
                // 进入充值页面
                val userBean=if (callDialBean?.data?.call?.fromUserId?.equals(MyApplication.getCurrentUser().id) == true){
                    callDialBean?.data?.toUser
                }else{
                    callDialBean?.data?.fromUser
                }
                RechargeDialogHelper.show(this,supportFragmentManager, 1,
                    "from=videoCall&toUserId=${userBean?.id}&position=recharge&direction=out",0,userBean?.avatar,
                    title = getString(R.string.c4), toUserId = (userBean?.id ?: toUserId).toString())
            }
            else {
                val dialog = PromptDialog(
                    context,
                    -1, callPickUpBean?.msg
                )
                // Unlike the dial failure prompt, this one closes the page only through its
                // confirm action.
                dialog.setConfirmListener { finish() }
                dialog.show()
            }
        }
    }

    /**
     * Code 100000 offers a retry through requestLive. Other codes are parsed as a BaseResponse
     * JSON error: 402 opens recharge, and anything else shows the message and closes on confirm.
     * If parsing or reading the response throws, the retry dialog is shown instead.
     */
    override fun onError(code: Int, error: String?) {
        try {
            if (code == 100000) {
                ErrorDialogHelper.showRetryDialog(
                    supportFragmentManager,
                    R.string.e7, R.string.e6, false
                ) { requestLive() }
            } else {
                val baseResponse =
                    Gson().fromJson(error, BaseResponse::class.java)
                if (baseResponse.code == 402) {
                    RechargeDialogHelper.show(this,supportFragmentManager, 1,
                        "from=videoCall&toUserId=$toUserId&position=recharge&direction=out",
                        title = getString(R.string.c2), toUserId = toUserId.toString())
                } else {
                    ErrorDialogHelper.showErrorDialog(
                        supportFragmentManager,
                        baseResponse.msg,
                        this.getString(R.string.ag),
                        false
                    ) { finish() }
                }
            }
        } catch (e: Exception) {
            ErrorDialogHelper.showRetryDialog(
                supportFragmentManager,
                R.string.e7, R.string.e6, false
            ) { requestLive() }
        }
    }

    /**
     * The parameters come in the order response, then success. On success the page closes; on
     * failure the end stage is shown only if it is not already visible and the parsed response
     * carries call data.
     */
    public override fun onCallHangUpResult(
        response: String,
        success: Boolean
    ) {
        NotificationHelper.cancelSystemNotification(context)
        if (success) {
            finish()
        } else {
            if (fragmentUtil.currentType!= 3) {
                callHangUpBean = JsonUtils.fromJson(
                    response,
                    CallHangUpBean::class.java
                )
                callHangUpBean?.let{bean->
                    bean.data?.call?.let {
                        switchFragment(3)
                    }
                }
            }
        }
    }

    override fun receiverEvent(e: Event<*>) {
        // Handles "start" by answering the stored call id, "end" by hanging up with false when a
        // dial bean exists, and "close" by hanging up with true while ringing with call data. In
        // every other "close" case the page simply finishes. An optional "reason" is passed on
        // from the extras.
        if (e.name.equals("conversation_type")) {
            when (e.data as String) {
                "start" -> {
                    presenter.startCall(callDialBean?.data?.call?.id ?: 0L)
                }
                "end" -> {
                    var reason:String?=null
                    if (e.extras?.isNotEmpty()==true){
                        reason=e.extras!!["reason"].toString()
                    }
                    if (callDialBean != null) {
                        presenter.hangUp(callDialBean?.data?.call?.id ?: 0L,reason,false)
                    }
                }

                "close" -> {
                    var reason:String?=null
                    if (e.extras?.isNotEmpty()==true){
                        reason=e.extras!!["reason"].toString()
                    }
                    if (fragmentUtil.currentType== 1&&callDialBean?.data!=null) {
                        presenter.hangUp(callDialBean?.data?.call?.id ?: 0L,reason,true)
                    }  else {
                        finish()
                    }
                }
            }
        }
    }

    override fun initView(bundle: Bundle?) {
    }

    override fun initListener() {
    }

    override fun getPageTag(): String {
        return super.getPageTag()
    }

    override fun getPageName(): String {
        return super<BaseActivity>.getPageName()
    }

    /**
     * Back presses are swallowed, so the call page closes only through the finish paths above.
     */
    override fun onBackPressed() {

    }

    override fun finish() {
        // The guard keeps streams, resources and the presenter from being released twice when
        // several handlers call finish; the empty transition still runs on every call.
        if (!this.isFinishing()) {
            // Streaming is stopped before releaseResources() and the presenter release. The task
            // is removed only when this page is its root, as with launches made with
            // FLAG_ACTIVITY_NEW_TASK; otherwise the screens below it stay.
            stopLiveStream()
            releaseResources()
            presenter?.release()
            if (isTaskRoot) {
                finishAndRemoveTask()
            } else {
                super.finish()
            }
        }
        overridePendingTransition(0, 0)
    }

    /**
     * Preview, publishing and room login are stopped in that order on the shared SDK instance.
     */
    fun stopLiveStream() {
        CameraManager.instance().sdk().stopPreview()
        CameraManager.instance().sdk().stopPublishingStream()
        CameraManager.instance().sdk().logoutRoom()
    }

    override fun onStart() {
        super.onStart()
        WindowStateUtils.instance().register(this)
    }

    override fun onStop() {
        super.onStop()
        // Unregisters early only when closing; a page that is just hidden stays registered until
        // onStart registers again or onDestroy unregisters.
        if (isFinishing) {
            WindowStateUtils.instance().unregister(this)
        }
        NotificationStateHelper.setActive(getActivity(), false)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // A press outside R.id.o9 hides the keyboard when the focused view qualifies, and the
        // event is then dispatched normally. Other actions go to the window first and fall back to
        // onTouchEvent.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            //点击的是非输入区域，所有非输入区域都直接响应关闭软键盘的功能。
            if (isTouchOutside(findViewById(R.id.o9), ev)) {
                val v = currentFocus
                if (v != null && ViewUtils.isShouldHideInput(v, ev)) {
                    ViewUtils.hideKeyboard(getActivity())
                }
            }
            return super.dispatchTouchEvent(ev)
        }
        if (window != null && window.superDispatchTouchEvent(ev)) {
            return true
        }
        return onTouchEvent(ev)
    }


    override fun isSwipeEnabled(): Boolean {
        return false
    }

    /**
     * Compares the event's x and y against the view's on-screen bounds. For example, a view at
     * (0,100) sized 300×200 spans x 0–300 and y 100–300, so a touch at y=350 counts as outside. A
     * null view never counts as outside.
     */
    fun isTouchOutside(v: View?, ev: MotionEvent): Boolean {
        if (v == null) {
            return false
        }
        val location = IntArray(2)
        v.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        val right = left + v.getWidth()
        val bottom = top + v.getHeight()
        return ev.x < left || ev.x > right || ev.y < top || ev.y > bottom
    }

    companion object {
        fun start(aty: Activity, callDialBean: CallDialBean) {
            // Closes any open instance first, so a new incoming call replaces the current call
            // screen. Under FLAG_ACTIVITY_NEW_TASK the page can become its task's root, in which
            // case finish() removes the whole task.
            ActivityUtils.finishActivity(VideoCallActivity::class.java)
            val intent = Intent(aty, VideoCallActivity::class.java)
            intent.putExtra("callDialBean", callDialBean)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            aty.startActivity(intent)
            aty.overridePendingTransition(android.R.anim.fade_in , android.R.anim.fade_out)
        }
    }

    override fun getPageId(): String = super<BaseActivity>.getPageId()
}
