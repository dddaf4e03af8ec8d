/*
 * Runs one video call screen through three fragment stages: dialing, connected and ended. The
 * launch intent picks the start path, and presenter callbacks, pushed pick-up and hang-up
 * messages, recharge results and app events move the screen between stages. The parsed beans are
 * stored in fields that the fragment factories copy into arguments, so each bean has to be set
 * before its stage is first built. Most handlers read fragmentUtil.getCurrentType() to decide
 * whether to ignore an event, change stage or finish. The companion launchers request microphone
 * and, for type 1, camera permission before starting the activity.
 */
package com.alsavik.app.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import app.alsavik.tr.R
import base.BaseFragment
import binding.ActivityVideoCallBinding
import com.base.common.base.BaseActivity
import com.base.common.util.event.Event
import com.alsavik.app.bus.LiveDataBus
import com.alsavik.app.chatroom.manager.ChatRoomManager
import com.alsavik.app.entity.RechargeDialogResultEntity
import com.alsavik.app.entity.VideoStreamBean
import com.alsavik.app.entity.base.BaseResponse
import com.alsavik.app.mvp.application.MyApplication
import com.alsavik.app.mvp.bean.BaseBean
import com.alsavik.app.mvp.bean.CallDialBean
import com.alsavik.app.mvp.bean.CallGiftBean
import com.alsavik.app.mvp.bean.CallHangUpBean
import com.alsavik.app.mvp.bean.CallPickUpBean
import com.alsavik.app.mvp.bean.UserBean
import com.alsavik.app.mvp.presenter.ConversationPresenter
import com.alsavik.app.mvp.ui.fragment.VideoCallEndFragment
import com.alsavik.app.mvp.ui.fragment.VideoCallFragment
import com.alsavik.app.mvp.ui.fragment.VideoCallingFragment
import com.alsavik.app.mvp.view.dialog.MessageDialog
import com.alsavik.app.util.RechargeHelper
import com.alsavik.app.zego.ZegoEffectsUtils
import com.google.gson.Gson
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import contract.CallView
import dialogs.DialogUtils
import permission.PermissionGrantedCallback
import permission.PermissionUtils
import ringtone.RingtoneManager
import tools.AnalyticsManager
import tools.EventRegister
import tools.LoadingUtils
import tools.TimeUtils
import util.FragmentUtil
import util.JsonUtils
import util.KeyboardUtils
import util.ToastUtils

// 页面类型：1 拨号中，2 通话中，3 通话结束
class VideoCallActivity : BaseActivity<ConversationPresenter>(), CallView {
    /**
     * Holds the dial response. Its call id is matched against hang-up pushes and passed to hangUp
     * and startCall. It is set from the intent on the incoming path, or by a successful
     * onCallDialResult.
     */
    private var callDialBean: CallDialBean? = null
    /**
     * Stays 0 when the intent has no "toUserId". Without a videoStreamBean, that sends initView to
     * the incoming-call branch.
     */
    private var toUserId: Long = 0
    /**
     * Set by onPickUpResult and copied into the arguments of the connected and ended fragments
     * when they are first created. It is still null if the call ends before pick-up.
     */
    private var pickUpBean: CallPickUpBean? = null
    private var hangUpBean: CallHangUpBean? = null
    private var userBean: UserBean? = null
    private var toCallPosition: String? = null
    /**
     * Read from the "type" extra and reused by redial. In the launchers, type 1 also adds the
     * CAMERA permission.
     */
    private var callType = 1

    /**
     * When non-null, onCallDialResult does not push the dial bean into VideoCallFragment.
     */
    private var videoStreamBean: VideoStreamBean? = null

    private lateinit var mViewBinding: ActivityVideoCallBinding
    /**
     * Created first in initView. Every handler that checks the current stage depends on it, so it
     * must not be touched before initView runs.
     */
    lateinit var fragmentUtil: FragmentUtil

    public override fun createPresenter(): ConversationPresenter {
        return ConversationPresenter(this)
    }

    public override fun initImmersionBar() {
        ImmersionBar.with(this).grthrth(false)
            .c().hideBar(BarHide.FLAG_HIDE_BAR)
            .pfiqjewf(true).bfthjtyjty(true)
            .htyjyuiu()
    }

    public override fun createContentView(): View {
        mViewBinding = ActivityVideoCallBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    public override fun initView(savedInstanceState: Bundle?) {
        fragmentUtil = FragmentUtil(supportFragmentManager, R.id.nu)
      
        toUserId = intent.getLongExtra("toUserId", 0)

        // Stream path: the extra is read twice and the second read is cast to VideoStreamBean.
        if (intent.getSerializableExtra("videoStreamBean") != null) {
            val longExtra = intent.getSerializableExtra("videoStreamBean")
            videoStreamBean = longExtra as VideoStreamBean
            toCallPosition = intent.getStringExtra("toCallPosition")


            // The dial fragment takes its arguments at this moment, so on this path it gets
            // videoStreamBean and null user and dial beans.
            switchFragment(1)
            callType = intent.getIntExtra("type", 1)

            // A null or false isBeCall both lead to a dial. Only an explicit true skips it and
            // waits for the other side.
            if (videoStreamBean?.isBeCall() != true) {
                presenter.callDial(
                    toUserId,
                    callType,
                    MyApplication.getInstance().videoCodec,
                    MyApplication.getInstance().videoCodecAlt
                )
            }
        } else if (toUserId != 0L) {
            //用户主动拨打
            toCallPosition = intent.getStringExtra("toCallPosition")
            // userBean is assigned only when the extra really is a UserBean; otherwise the dial
            // fragment receives null.
            val longExtra = intent.getSerializableExtra("userBean")
            if (longExtra is UserBean) {
                userBean = longExtra
            }

            // Switching after userBean is set is what puts the user into the dial fragment's
            // arguments.
            switchFragment(1)
            callType = intent.getIntExtra("type", 1)
            presenter.callDial(
                toUserId,
                callType,
                MyApplication.getInstance().videoCodec,
                MyApplication.getInstance().videoCodecAlt
            )
        } else {
            // Incoming-call path. No dial request is sent here, and a missing extra leaves
            // callDialBean null.
            callDialBean = intent.getSerializableExtra("callDialBean") as CallDialBean?
            switchFragment(1)
        }

        LiveDataBus.with<RechargeDialogResultEntity>("recharge_dialog_result", RechargeDialogResultEntity::class.java)
            .observe(this, { result: RechargeDialogResultEntity ->
                // 通话中不处理充值结果
                if (fragmentUtil.getCurrentType() == 2) {
                    return@observe
                }

                // 处理支付结果事件
                if (!result.isConsume()) {
                    // Marking the result consumed means the same result object, if delivered to
                    // this observer again, does not trigger a second redial or recharge prompt.
                    result.setConsume(true)
                    if (result.isPaySuccess()) {
                        //充值成功后，重新发起通话
                        redial()
                    } else {
                        //充值未成功时再次提示充值，未能弹出则结束页面
                        if (!RechargeHelper.showRechargeIfNeeded(
                                supportFragmentManager
                            ) { finish() }
                        ) {
                            // Reached when showRechargeIfNeeded returns false. The trailing lambda
                            // separately hands finish to the helper for its own use.
                            finish()
                        }
                    }

                }
            })

        //监听长链接消息
        LiveDataBus.with<String>("NIM/call/pickUp", String::class.java)
            .observe(this) { data: String -> onPickUpResult(true, data) }
        // A hang-up pushed over the long connection applies only to the call this page dialed or
        // received.
        LiveDataBus.with<String>("NIM/call/hangUp", String::class.java)
            .observe(this) { data: String ->
                val bean = JsonUtils.fromJson(
                    data,
                    CallHangUpBean::class.java
                )
                // Ids are compared with ==. While callDialBean is still null, the left side must
                // also be null to match.
                if (bean.data?.call?.id == callDialBean?.data?.call?.id) {
                    // The ended stage is already showing, so a repeated hang-up push is ignored.
                    if (fragmentUtil.getCurrentType() == 3) return@observe
                    hangUpBean = bean
                    userBean = null
                    // A hang-up while still dialing closes the page instead of showing the end
                    // stage. Any later stage switches to the end fragment, which reads the
                    // hangUpBean stored above.
                    if (fragmentUtil.getCurrentType() != 1) {
                        switchFragment(3)
                    } else {
                        finish()
                    }
                }
            }

        setEventEnabled(true)
    }

    public override fun initListener() {
    }

    public override fun initData(savedInstanceState: Bundle?) {
    }

    /**
     * A fragment is created only the first time its index is used. Later switches reuse it with
     * the arguments captured back then, which is why onCallDialResult pushes the dial bean in
     * through setCallDialBean.
     */
    private fun switchFragment(index: Int) {
        if (!fragmentUtil.contains(index)) {
            fragmentUtil.add(createFragment(index), index)
        }
        fragmentUtil.show(fragmentUtil.getCurrentType())
        fragmentUtil.change(index)
    }

    /**
     * Any index other than 1 to 3 returns null, and switchFragment passes that null to
     * fragmentUtil.add.
     */
    fun createFragment(index: Int): BaseFragment<*>? {
        when (index) {
            1 -> return createVideoCallFragment()
            2 -> return createCallingFragment()
            3 -> {
                // The ringtone is stopped only when the end fragment is first created, because
                // switchFragment calls the factory only for indexes not yet added.
                RingtoneManager.getInstance().stopRingtone(this)
                return createCallEndFragment()
            }
        }
        return null
    }

    /**
     * The arguments are a snapshot of userBean, callDialBean and videoStreamBean at creation.
     * Fields set later do not reach this fragment through them.
     */
    fun createVideoCallFragment(): VideoCallFragment {
        val bundle = Bundle()
        bundle.putSerializable("UserBean", userBean)
        bundle.putSerializable("CallDialBean", callDialBean)
        bundle.putSerializable("videoStreamBean", videoStreamBean)
        val fragment = VideoCallFragment()
        fragment.setArguments(bundle)
        return fragment
    }

    fun createCallingFragment(): VideoCallingFragment {
        val bundle = Bundle()
        bundle.putSerializable("CallPickUpBean", pickUpBean)
        val fragment = VideoCallingFragment()
        fragment.setArguments(bundle)
        return fragment
    }

    fun createCallEndFragment(): BaseFragment<*> {
        val bundle = Bundle()
        bundle.putSerializable("CallPickUpBean", pickUpBean)
        bundle.putSerializable("CallHangUpBean", hangUpBean)
        val fragment = VideoCallEndFragment()
        fragment.setArguments(bundle)
        return fragment
    }

    /**
     * 发起通话时异常处理
     *
     * @param type  errorType
     * @param error errorMsg
     */
    override fun onCallDialError(type: Int, error: String?) {
        // Type 100000 offers a retry dialog. Any other type treats error as BaseResponse JSON:
        // code 402 opens recharge, and other codes show the server message and finish on confirm.
        try {
            if (type == 100000) {
                DialogUtils.showCallDialog(
                    supportFragmentManager,
                    R.string.de,
                    R.string.dd,
                    false
                ) {
                    redial()
                }
            } else {
                // A null error makes Gson return null, so reading code throws. That exception is
                // caught below and ends in the same retry dialog as unparsable JSON.
                val baseResponse = Gson().fromJson(
                    error,
                    BaseResponse::class.java
                )
                if (baseResponse.code == 402) {
                    //not GOLD
                    RechargeHelper.showRecharge(
                        this,
                        supportFragmentManager,
                        1,
                        "from=videoCall&toUserId=$toUserId&position=recharge&direction=out"
                    )
                } else {
                    DialogUtils.showMessageDialog(
                        supportFragmentManager,
                        baseResponse.msg,
                        getString(R.string.af),
                        false
                    ) {
                        finish()
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception while parsing or showing dialogs falls back to the retry dialog.
            DialogUtils.showCallDialog(
                supportFragmentManager,
                R.string.de,
                R.string.dd,
                false
            ) { redial() }
        }
    }


    /**
     * 重拨
     */
    fun redial() {
        // Repeats the original request with the stored toUserId and callType and the application's
        // current codec values.
        presenter.callDial(
            toUserId,
            callType,
            MyApplication.getInstance().videoCodec,
            MyApplication.getInstance().videoCodecAlt
        )
    }

    /**
     * callPageFinished is set on every call. The isFinishing guard means beforeFinish, presenter
     * release and task removal run at most once, while the zero transition is applied every time.
     */
    override fun finish() {
        MyApplication.getInstance().callPageFinished = true
        if (!isFinishing) {
            beforeFinish()
            if (presenter != null) {
                (presenter as ConversationPresenter).release()
            }
            // Removes the task only when this page is its root, as with launches made with
            // FLAG_ACTIVITY_NEW_TASK; otherwise the screens below it stay.
            if (isTaskRoot) {
                finishAndRemoveTask()
            } else {
                super.finish()
            }
        }
        overridePendingTransition(0, 0)
    }

    /**
     * Also fed by the pushed "NIM/call/pickUp" message with isSuccess true. msg is parsed before
     * the success check, so failures also store their bean.
     */
    override fun onPickUpResult(isSuccess: Boolean, msg: String) {
        LoadingUtils.dismiss(getContext())
        pickUpBean = JsonUtils.fromJson(msg, CallPickUpBean::class.java)
        if (isSuccess) {
            // When already in the connected stage, a repeated pick-up does not switch again.
            if (fragmentUtil.getCurrentType() != 2) {
                switchFragment(2)
            }
        } else {
            // A null pickUpBean gives code 0 to isNoGold.
            if (BaseBean.isNoGold(pickUpBean?.code ?: 0)) {
                val call = callDialBean?.data?.call
                // Chooses the other party. For example, fromUserId 5, current user 5 and toUserId
                // 9 gives 9, while a call from 9 to 5 gives 9 as well. With no callDialBean the id
                // is null and the query string contains "null".
                val otherUserId = if (call != null && call.fromUserId.toLong() == MyApplication.getCurrentUser().id) {
                    call.toUserId
                } else {
                    call?.fromUserId
                }

                RechargeHelper.showRecharge(
                    this, supportFragmentManager, 1,
                    "from=videoCall&toUserId=$otherUserId&position=recharge&direction=in"
                )
            } else {
                val msgDialog = MessageDialog(
                getContext(), -1, pickUpBean?.msg
            )
            // Unlike a failed dial, which finishes on dismiss, this dialog finishes only when
            // confirmed.
            msgDialog.setOnConfirm{ finish() }
            msgDialog.show()
            }
        }
    }

    override fun onHangUpResult(msg: String, isSuccess: Boolean) {
        LoadingUtils.dismiss(getContext())
        // The room is left before the result is checked, so both success and failure log out.
        ZegoEffectsUtils.getEngine().logoutRoom()
        if (isSuccess) {
            finish()
        } else {
            // On failure, the end stage is shown only if it is not already current and the parsed
            // bean contains a call; otherwise the page stays as it is.
            if (fragmentUtil.getCurrentType() != 3) {
                hangUpBean = JsonUtils.fromJson(msg, CallHangUpBean::class.java)
                if (hangUpBean?.data?.call != null) {
                    switchFragment(3)
                }
            }
        }
    }


    override fun onCallDialResult(isSuccess: Boolean, msg: String) {
        // Late dial results after the page has started closing are dropped before any parsing or
        // fragment work.
        if (isFinishing || isDestroyed) return
        val beanResult =
            JsonUtils.fromJson(msg, CallDialBean::class.java)
        if (isSuccess) {
            callDialBean = beanResult
            if (fragmentUtil.getCurrentType() != 1) {
                switchFragment(1)
            }
            // Without a stream bean the dial fragment was built before the dial response existed.
            // After the switch above the current fragment is the type 1 VideoCallFragment, so the
            // bean is pushed into it directly.
            if (videoStreamBean == null) {
                val videoCallFragment = fragmentUtil.getCurrentFragment() as VideoCallFragment
                videoCallFragment.setCallDialBean(callDialBean!!)
            }

            // Analytics record the dial: a missing price is sent as 0 and a missing callee id as
            // 0.
            val bundle = Bundle()
            bundle.putString("source_page", toCallPosition)
            bundle.putLong("Male_userid", MyApplication.getCurrentUser().id)
            bundle.putInt(
                "video_Price",
                beanResult?.data?.call?.goldPrice ?: 0
            )
            bundle.putLong("Female_userid", beanResult.data?.toUser?.id ?: 0L)
            bundle.putString("VideoCall_time", TimeUtils.getNowTime())
            AnalyticsManager.getInstance().track("VideoCall", bundle)
        } else {
            if (BaseBean.isNoGold(beanResult.code)) {
                //not GOLD
                RechargeHelper.showRecharge(
                    this,
                    supportFragmentManager,
                    1,
                    "from=videoCall&toUserId=$toUserId&position=recharge&direction=out"
                )
            } else {
                val messageDialog = MessageDialog(getContext(), -1, beanResult.msg)
                // Any other dial failure shows the server message and closes the page when the
                // dialog is dismissed.
                messageDialog.setOnDismissListener { finish() }
                messageDialog.show()
            }
        }
    }


    override fun receiverEvent(event: Event<*>) {
        when (event.getAction()) {
            "conversation_type" -> {
                when (event.getData() as String) {
                    "end" -> {
                        // If extras are present but lack "reason", calling toString on the null
                        // lookup gives the text "null".
                        var reason: String? = null
                        if (!event.getExtras().isNullOrEmpty()) {
                            reason = event.getExtras()["reason"].toString()
                        }
                        // "end" requests a hang-up with false only when a dial bean exists;
                        // otherwise the event does nothing.
                        if (callDialBean != null) {
                            presenter.hangUp(
                                callDialBean?.data?.call?.id ?: 0L,
                                reason,
                                false
                            )
                        }
                    }

                    "start" -> {
                        // An unknown call id is sent as 0.
                        presenter.startCall(
                            callDialBean?.data?.call?.id ?: 0L,
                            MyApplication.getInstance().videoCodec,
                            MyApplication.getInstance().videoCodecAlt
                        )
                    }

                    "close" -> {
                        var reason: String? = null
                        if (!event.getExtras().isNullOrEmpty()) {
                            reason = event.getExtras()["reason"].toString()
                        }
                        // "close" hangs up with true only in the dial stage with dial data
                        // present. Every other case finishes at once without a hang-up request.
                        if (fragmentUtil.getCurrentType() == 1) {
                            if (callDialBean != null && callDialBean?.data != null) {
                                presenter.hangUp(
                                    callDialBean?.data?.call?.id ?: 0L,
                                    reason,
                                    true
                                )
                            } else {
                                finish()
                            }
                        } else {
                            finish()
                        }
                    }
                }
            }

            "ws/call/gift" -> {
                val rawData = event.getData() as String
                val callGiftBean =
                    JsonUtils.fromJson(rawData, CallGiftBean::class.java)
                // Gifts are shown only in the connected stage, for calls of type 1. The as? cast
                // yields null for any other fragment, which skips the gift.
                if (fragmentUtil.getCurrentType() == 2) {
                    val call = callGiftBean.data?.call
                    val currentFragment = fragmentUtil.getCurrentFragment() as? VideoCallingFragment
                    if (call?.type == 1 && currentFragment != null) {
                        currentFragment.showGift(callGiftBean)
                    }
                }
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // On ACTION_DOWN, the keyboard is hidden only when the touch is outside both the pd and pe
        // views and KeyboardUtils agrees for the focused view. The event is then dispatched
        // normally.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val view: View? = findViewById(R.id.pd)
            if (isTouchOutside(view, ev) && isTouchOutside(findViewById(R.id.pe), ev)) {
                val v = currentFocus
                if (v != null && KeyboardUtils.isShouldHideInput(v, ev)) {
                    KeyboardUtils.hideInput(getActivity())
                }
            }
            return super.dispatchTouchEvent(ev)
        } else {
            // Other actions go straight to the window and fall back to onTouchEvent when it does
            // not consume them.
            if (window != null &&  window.superDispatchTouchEvent(ev)) {
                return true
            }
        }
        return onTouchEvent(ev)
    }

    /**
     * A null view counts as not outside, so a missing pd or pe view stops the keyboard from being
     * hidden. For a view at (100, 200) sized 300 by 50, x 50 is outside, and x 150 with y 220 is
     * inside; points on the edges count as inside.
     */
    fun isTouchOutside(view: View?, event: MotionEvent): Boolean {
        if (view == null) return false
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        return (event.x < left
                || event.x > left + view.width
                || event.y < top
                || event.y > top + view.height)
    }

    /**
     * Back presses are consumed without calling super, so the call can only be left through the
     * page's own controls or events.
     */
    public override fun onBackPressed() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Leaves any chat room on creation. FLAG_SECURE blocks screenshots and display on
        // non-secure screens for this window.
        ChatRoomManager.getInstance().exitRoom()
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onDestroy() {
        super.onDestroy()
        userBean = null
        LoadingUtils.dismiss(getContext())
    }



    override fun onResume() {
        super.onResume()
        // Cleared on each resume and set again by finish, so the flag reflects whether the call
        // page was last resumed or finished.
        MyApplication.getInstance().callPageFinished = false
        // Registration here and deregistration in onStop mean receiverEvent is wired only between
        // resume and stop.
        EventRegister.register(getActivity(), true)
    }


    override fun onStop() {
        super.onStop()
        EventRegister.register(getActivity(), false)
    }


    companion object {
        /**
         * 拨打视频电话
         *
         * @param activity
         * @param toUserId
         * @param videoStreamBean
         * @param type
         */
        fun startVideoCall(
            activity: Activity, toUserId: Long,
            videoStreamBean: VideoStreamBean?, type: Int
        ) {
            val list: MutableList<String> = java.util.ArrayList()
            list.add("android.permission.RECORD_AUDIO")
            if (type == 1) {
                list.add("android.permission.CAMERA")
            }
            PermissionUtils.with(activity).permissions(list)
                .request(object : PermissionGrantedCallback() {
                    override fun onAllGranted() {
                        activity.startActivity(
                            Intent(activity,
                                VideoCallActivity::class.java
                            ).apply {
                                putExtra("toUserId", toUserId)
                                // A null stream bean makes getSerializableExtra return null in
                                // initView, so the launch takes the toUserId dialing branch.
                                putExtra("videoStreamBean", videoStreamBean)
                                putExtra("type", type)
                            })
                    }
                })
        }

        /**
         * 拨打视频电话，并记录发起位置
         */
        fun startVideoCallWithPosition(
            activity: Activity,
            toUserId: Long,
            userBean: UserBean,
            type: Int,
            callPosition: String
        ) {
            // When the target's gender equals the current user's, only a toast is shown and no
            // permission request or launch happens.
            if (userBean.gender.equals(MyApplication.getCurrentUser().gender)) {
                ToastUtils.showToast(activity, R.string.a58)
                return
            }

            val list: MutableList<String> = java.util.ArrayList()
            list.add("android.permission.RECORD_AUDIO")
            if (type == 1) list.add("android.permission.CAMERA")

            PermissionUtils.with(activity).permissions(list)
                .request(object : PermissionGrantedCallback() {
                    /**
                     * 授予权限成功回调方法
                     */
                    override fun onAllGranted() {
                        activity.startActivity(
                            Intent(activity, VideoCallActivity::class.java).apply {
                                putExtra("toUserId", toUserId)
                                putExtra("userBean", userBean)
                                putExtra("type", type)
                                putExtra("toCallPosition", callPosition)
                            }
                        )
                    }
                })
        }

        /**
         * 拨打视频电话
         *
         * @param activity
         * @param toUserId
         * @param type
         */
        fun startVideoCall(activity: Activity, toUserId: Long, userBean: UserBean, type: Int) {
            // The caller's simple class name is recorded as the call position.
            startVideoCallWithPosition(activity, toUserId, userBean, type, activity.javaClass.simpleName)
        }

        fun launchCallDial(activity: Activity, callDialBean: CallDialBean) {
            com.blankj.utilcode.util.dadwdwq_2.dwdwdw(
                VideoCallActivity::class.java
            )
            // No toUserId is put here, so initView takes the incoming branch and shows the dial
            // stage without dialing.
            Intent(activity, VideoCallActivity::class.java).apply {
                putExtra("callDialBean", (callDialBean))
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(this)
            }
            //淡入淡出的跳转动画
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }


    }
}
