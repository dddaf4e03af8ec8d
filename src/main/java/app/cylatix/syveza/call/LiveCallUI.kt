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
import app.cylatix.syveza.call.fm.VideoCallingFm
import app.cylatix.syveza.dialog.CommonDialog
import app.cylatix.syveza.entity.AppEventEntity
import app.cylatix.syveza.entity.CallEntity
import app.cylatix.syveza.entity.VideoStreamBean
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.fm.LiveCallFm
import app.cylatix.syveza.log.NSLogUtils
import app.cylatix.syveza.util.CameraManager
import app.cylatix.syveza.util.WindowStateUtils
import app.alsavik.tr.R

import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.databinding.FmFollowBinding
import com.syveza.app.mvp.application.MyApplication
import com.google.gson.Gson

class LiveCallUI : SyveZaBaseUI<FmFollowBinding>(), WindowStateUtils.WindowStateListener,
    OnApplyWindowInsetsListener {
    companion object

    /**
     * The by-viewModels delegate scopes the VideoCallVM to this activity, so the hosted fragments
     * can share the same page and call state through it.
     */
    val viewModel by viewModels<VideoCallVM>()
    /**
     * Set by a cost notice and read only when page 2 is built, so it must be true before the
     * switch to settlement to reach VideoCallEndFm.
     */
    private var showRecharge = false
    /**
     * Subscribes every ViewModel result and bus channel with this activity as lifecycle owner, so
     * the observers stop when the activity is destroyed.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        observeViewModel(viewModel)
        /*页面状态*/
        viewModel.observePageState(this){
            switchPage(it)
        }

        viewModel.observeCancelResult(this){
            finishOnEndResponse(it)
        }
        /*镜头切换*/
        viewModel.observeSwitchState(this){
            onToggleChanged(it)
        }
        // 余额不足
        LiveDataBus.with("NIM/call_eve/cost",String::class.java).observe(this){
            handleInsufficientCoinsNotice(it)
        }

        viewModel.observeRejectResult(this){
            finishOnSettleResponse(it)
        }
        /*直播关闭*/
        viewModel.observeLiveClosed(this){
            onForceCloseChanged(it)
        }

        /*接受通话结果*/
        viewModel.observeAcceptResult(this){
            onCallDataLoaded(it)
        }

        /*挂断通话结果*/
        viewModel.observeHangUpResult(this){
            onCallAcceptedResponse(it)
        }

        LiveDataBus.with("NIM/call_eve/cancel",String::class.java).observe(this){
            handleCancelNotice(it)
        }

        LiveDataBus.with("NIM/call_eve/reject",String::class.java).observe(this){
            handleRejectNotice(it)
        }

        LiveDataBus.with("NIM/call_eve/interrupt",String::class.java).observe(this){
            handleInterruptNotice(it)
        }
        LiveDataBus.with("NIM/call_eve/accept",String::class.java).observe(this){
            handleAcceptNotice(it)
        }

        LiveDataBus.with("NIM/call_eve/end",String::class.java).observe(this){
            handleEndNotice(it)
        }
    }

    override fun initFromIntent() {
        super.initFromIntent()
        // FLAG_SECURE keeps the call window out of screenshots, screen recordings and non-secure
        // displays.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        intent.getStringExtra("key_id")
        viewModel.pageSource = intent.getStringExtra("key_trace")
        // When no call type is passed, the type falls back to 3.
        viewModel.callType = intent.getIntExtra("key_type", 3)
        // From Android 13 the typed extra getters are used; on older versions the untyped getters
        // plus a safe cast give null instead of throwing on a wrong type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            viewModel.callEntity =
                intent.getSerializableExtra("key_data", CallEntity::class.java)

            viewModel.videoStream =
                intent.getParcelableExtra("key_param", VideoStreamBean::class.java)
        } else {
            //兼容旧版本
            viewModel.callEntity = intent.getSerializableExtra("key_data") as? CallEntity
            viewModel.videoStream = intent.getParcelableExtra<Parcelable>("key_param") as? VideoStreamBean

        }
        NSLogUtils.info("视频流电话")
        // If videoStream is null, the safe call yields null and toString turns it into the text
        // "null", so chatId is never a Kotlin null.
        viewModel.chatId = viewModel.videoStream?.userId.toString()
        // Starts on page 3, which switchPage maps to the calling fragment.
        viewModel.updatePage(3)
    }

    override fun onPostCreate() {

    }

    /**
     * Forwards the keyboard's bottom inset in pixels (0 when hidden) to setCallStatus; returning
     * CONSUMED leaves no insets for child views to apply.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        insets.getInsets(WindowInsetsCompat.Type.ime()).let {
            viewModel.setCallStatus(it.bottom)
        }
        return WindowInsetsCompat.CONSUMED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The insets listener is handed over before super.onCreate, so it is already set when the
        // base setup runs.
        setWindowInsetsListener(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Covers the case where the activity is destroyed without passing through onStop while
        // isFinishing is true.
        WindowStateUtils.instance.removeListener(this)
        super.onDestroy()
    }

    override fun getWindowType(): WindowStateUtils.WindowType  =
        WindowStateUtils.WindowType.Call


    override fun isCallBarVisible(): Boolean = false

    override fun onStart() {
        super.onStart()
        // Registered on every start but removed in onStop only when finishing, so the window-state
        // listener stays active while the call screen sits stopped in the background.
        WindowStateUtils.instance.addListener(this)
    }



    override fun onStop() {
        super.onStop()
        if (isFinishing){
            WindowStateUtils.instance.removeListener(this)
        }
    }

    /**
     * Overriding finish means every path that closes this screen also calls logoutRoom. This
     * includes the dialogs, the notices and the ViewModel results.
     */
    override fun finish() {
        super.finish()
        viewModel.logoutRoom()
    }

    /**
     * Unknown page numbers, including 0, match no branch and leave the current fragment in place.
     */
    private fun switchPage(page: Int) {
        NSLogUtils.info("当前页面:$page")
        when (page) {
            3 -> {
                //呼叫页面
                replaceFragment(LiveCallFm())
            }

            1 -> {
                //聊天页面
                replaceFragment(VideoCallingFm())
            }

            2 -> {
                //结算页面
                viewModel.logoutRoom()
                val fragment = VideoCallEndFm()
                val args = Bundle().apply {
                    // Captures showRecharge at creation time; a cost notice that arrives after
                    // this point does not reach the fragment already shown.
                    putBoolean("key_show_recharge",showRecharge)
                }
                fragment.arguments = args
                replaceFragment(fragment)
            }

        }

    }

    /*结算回调*/
    private fun finishOnSettleResponse(it: BaseResponse) {
        finish()
    }

    /*取消电话*/
    private fun finishOnEndResponse(it: BaseResponse) {
        finish()
    }

    /*切换镜头*/
    private fun onToggleChanged(boolean: Boolean) {
        val bars = WindowInsetsCompat.Type.ime()
        if (!boolean){
            statusBarController.hide(bars)
        }else{
            statusBarController.show(bars)
        }
    }

    /*直播被强制关闭*/
    private fun onForceCloseChanged(boolean: Boolean) {
        // A forced close is ignored on settlement (page 2) so the summary stays visible; on pages
        // 0, 1 or 3 it leaves the room and closes.
        if (boolean && viewModel.currentPage != 2){
            viewModel.logoutRoom()
            finish()
        }else{
            NSLogUtils.info("结算页面不能强制关闭",boolean,viewModel.currentPage)
        }
    }

    /*接受通话结果*/
    private fun onCallDataLoaded(it: DataResponse<CallEntity>) {
        if (it.isSuccess()) {
            viewModel.callEntity = it.data as CallEntity
            val engine = CameraManager.instance.engine
            engine.sendCustomCommand(viewModel.rtcRoomId,"Video chat connected",null,null)
            viewModel.updatePage(1)

        } else {
            // Error code 402 shows no dialog here; any other failure shows a one-button dialog
            // whose button closes the screen.
            if (it.code != 402) {
                val builder = CommonDialog.Builder()
                    .setTitle(getString(R.string.a09))
                    .setMessage(it.msg)
                    .setPositiveButton(getString(R.string.ag)) {
                        finish()
                    }
                builder.build().showDialog(supportFragmentManager)
            }
        }

    }

    /*挂断通话结果*/
    private fun onCallAcceptedResponse(it: DataResponse<CallEntity>) {
        if (it.isSuccess()) {
            viewModel.callEntity = it.data as CallEntity
            viewModel.updatePage(2)
        } else {
            ToastUtils.showShort(it.msg)
        }
    }

    /*通话取消通知*/
    private fun  handleCancelNotice(inf:String) {
        NSLogUtils.log("收到通话取消通知", viewModel.currentPage, viewModel.callEntity?.eveRecord?.id)
        NSLogUtils.log(inf)
        val callEntity = Gson().fromJson(inf, CallEntity::class.java)
        val eveEntity = AppEventEntity()
        eveEntity.name = "eve_im_receive"
        eveEntity.userId = MyApplication.getCurrentUser().id.toString()
        val mapq = HashMap<String, Any?>()
        mapq.put("id",callEntity?.eveRecord?.id)
        mapq.put("type","call_eve/cancel")
        mapq.put("createdAt",callEntity?.eveRecord?.createdAt)
        mapq.put("acceptTime",callEntity?.eveRecord?.acceptTime)
        mapq.put("finishTime",callEntity?.eveRecord?.finishTime)
        eveEntity.data = mapq
        viewModel.reportCallEvent(eveEntity)

        // 如果是正在呼叫的话
        if (viewModel.currentPage == 0
            || viewModel.currentPage == 3
        ) {
            if (callEntity.eveRecord.id == viewModel.callEntity?.eveRecord?.id) {
                finish()
            }
        }
    }

    /*通话拒绝通知*/
    private fun  handleRejectNotice(inf:String) {
        NSLogUtils.log("收到通话拒绝通知", viewModel.currentPage, viewModel.callEntity?.eveRecord?.id)
        NSLogUtils.log(inf)
        val callEntity = Gson().fromJson(inf, CallEntity::class.java)
        val eveEntity = AppEventEntity()
        eveEntity.name = "eve_im_receive"
        eveEntity.userId = MyApplication.getCurrentUser().id.toString()
        val mapq = HashMap<String, Any?>()
        mapq.put("id",callEntity?.eveRecord?.id)
        mapq.put("type","call_eve/reject")
        mapq.put("createdAt",callEntity?.eveRecord?.createdAt)
        mapq.put("acceptTime",callEntity?.eveRecord?.acceptTime)
        mapq.put("finishTime",callEntity?.eveRecord?.finishTime)
        eveEntity.data = mapq
        viewModel.reportCallEvent(eveEntity)

        // 如果是正在呼叫的话
        if (viewModel.currentPage == 0
            || viewModel.currentPage == 3
        ) {
            if (callEntity.eveRecord.id == viewModel.callEntity?.eveRecord?.id) {
                val dialog = CommonDialog.Builder()
                    .setTitle(getString(R.string.a09))
                    .setMessage(getString(R.string.yk))
                    .setPositiveButton(getString(R.string.ag)) {
                        finish()
                    }
                    .build()
                dialog.showDialog(supportFragmentManager)

            }
        }
    }

    /*通话中断通知*/
    private fun  handleInterruptNotice(inf:String) {
        NSLogUtils.log("收到通话中断通知", viewModel.currentPage, viewModel.callEntity?.eveRecord?.id)
        NSLogUtils.log(inf)
        val callEntity = Gson().fromJson(inf, CallEntity::class.java)
        val eveEntity = AppEventEntity()
        eveEntity.name = "eve_im_receive"
        eveEntity.userId = MyApplication.getCurrentUser().id.toString()
        val mapq = HashMap<String, Any?>()
        mapq.put("id",callEntity?.eveRecord?.id)
        mapq.put("type","call_eve/interrupt")
        mapq.put("createdAt",callEntity?.eveRecord?.createdAt)
        mapq.put("acceptTime",callEntity?.eveRecord?.acceptTime)
        mapq.put("finishTime",callEntity?.eveRecord?.finishTime)
        eveEntity.data = mapq
        viewModel.reportCallEvent(eveEntity)


        // 如果是正在呼叫的话
        if (viewModel.currentPage == 0
            || viewModel.currentPage == 3
        ) {
            if (callEntity.eveRecord.id == viewModel.callEntity?.eveRecord?.id) {
                NSLogUtils.info("关闭页面")
                finish()
            }
        } else if (viewModel.currentPage == 1) {
            if (callEntity.eveRecord.id == viewModel.callEntity?.eveRecord?.id) {
                viewModel.callEntity = callEntity
                viewModel.updatePage(2)
            }
        }
    }

    /*通话接通通知*/
    private fun  handleAcceptNotice(inf:String) {
        NSLogUtils.log("收到接受通话通知", viewModel.currentPage, viewModel.callEntity?.eveRecord?.id)
        NSLogUtils.log(inf)
        val callEntity = Gson().fromJson(inf, CallEntity::class.java)
        val eveEntity = AppEventEntity()
        eveEntity.name = "eve_im_receive"
        eveEntity.userId = MyApplication.getCurrentUser().id.toString()
        val mapq = HashMap<String, Any?>()
        mapq.put("id",callEntity?.eveRecord?.id)
        mapq.put("type","call_eve/accept")
        mapq.put("createdAt",callEntity?.eveRecord?.createdAt)
        mapq.put("acceptTime",callEntity?.eveRecord?.acceptTime)
        mapq.put("finishTime",callEntity?.eveRecord?.finishTime)
        eveEntity.data = mapq
        viewModel.reportCallEvent(eveEntity)

        // 如果是正在呼叫的话
        if (viewModel.currentPage == 0
            || viewModel.currentPage == 3
        ) {
            if (callEntity.eveRecord.id == viewModel.callEntity?.eveRecord?.id) {
                viewModel.callEntity = callEntity
                viewModel.updatePage(1)

            }
        }
    }

    /*通话结束通知*/
    private fun  handleEndNotice(inf:String) {
        NSLogUtils.log("收到通话结束通知", viewModel.currentPage, viewModel.callEntity?.eveRecord?.id)
        NSLogUtils.log(inf)
        val callEntity = Gson().fromJson(inf, CallEntity::class.java)
        val eveEntity = AppEventEntity()
        eveEntity.name = "eve_im_receive"
        eveEntity.userId = MyApplication.getCurrentUser().id.toString()
        val mapq = HashMap<String, Any?>()
        mapq.put("id",callEntity?.eveRecord?.id)
        mapq.put("type","call_eve/end")
        mapq.put("createdAt",callEntity?.eveRecord?.createdAt)
        mapq.put("acceptTime",callEntity?.eveRecord?.acceptTime)
        mapq.put("finishTime",callEntity?.eveRecord?.finishTime)
        eveEntity.data = mapq
        viewModel.reportCallEvent(eveEntity)


        // 如果是正在呼叫的话
        if (viewModel.currentPage == 0
            || viewModel.currentPage == 3
        ) {
            if (callEntity.eveRecord.id == viewModel.callEntity?.eveRecord?.id) {
                NSLogUtils.info("关闭页面")
                finish()
            }
        } else if (viewModel.currentPage == 1) {
            if (callEntity.eveRecord.id == viewModel.callEntity?.eveRecord?.id) {
                viewModel.callEntity = callEntity
                viewModel.updatePage(2)
            }
        }
    }

    /**
     * Only sets the recharge flag, and only when the parsed notice is non-null and nextStepStatus
     * is 2; any other status leaves an earlier true value unchanged.
     */
    private fun handleInsufficientCoinsNotice(inf:String){
        NSLogUtils.info("收到金币不足通知：$inf")
        val callEntity = Gson().fromJson(inf, CallEntity::class.java)
        if (callEntity!=null && callEntity.properties.nextStepStatus==2){
            showRecharge = true
        }
    }
}
