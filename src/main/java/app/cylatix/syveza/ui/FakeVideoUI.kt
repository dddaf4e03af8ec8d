/*
 * Runs an incoming video call screen whose content follows the view model's call state: state 0
 * shows FakeVideoCallFm, state 1 shows FakeVideoCallingFm. The call data comes from the "key_data"
 * intent extra and is read in initViews. Accept, hang-up and recharge outcomes, plus the payment
 * and VIP success bus events, all lead to finish(). The activity registers with WindowStateUtils'
 * manager on start and unregisters when it stops while finishing, or when it is destroyed.
 */
package app.cylatix.syveza.ui

import android.os.Build
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import app.cylatix.syveza.base.SyveZaBaseUI
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.RechargeDialogResultEntity
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.fm.FakeVideoCallFm
import app.cylatix.syveza.fm.FakeVideoCallingFm
import app.cylatix.syveza.log.NSLogUtils
import app.cylatix.syveza.mvvm.vm.FakeVideoCallVM
import app.cylatix.syveza.util.RechargeDialogHelper
import app.cylatix.syveza.util.WindowStateUtils
import app.alsavik.tr.R
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.databinding.FmFollowBinding
import com.syveza.app.mvp.bean.CallDialBean
import com.syveza.app.mvp.ui.activity.IMActivity

class FakeVideoUI : SyveZaBaseUI<FmFollowBinding>(), WindowStateUtils.WindowStateListener {

    private val viewModel: FakeVideoCallVM by viewModels()

    override fun getWindowType() =
        WindowStateUtils.WindowType.Call


    /**
     * Every exit path (hang-up, payment, failed accept) goes through here, so the view model is
     * released and the caller's chat is opened before the screen closes, once: a payment's push and
     * the recharge page's result both finish.
     */
    override fun finish() {
        // Only the first finish() call releases the view model and opens the chat; later calls
        // skip straight to super.finish().
        if (!isFinishing) {
            viewModel.release()
            // When no call data was set, the chained lookup passes null as the username.
            IMActivity.start(this, viewModel.callDial?.data?.fromUser?.imUsername)
        }
        super.finish()
    }

    override fun isDismissible() = false


    override fun initObservers() {
        super.initObservers()
        registerViewModel(viewModel)
        viewModel.observeCallState(this) { showCallFragment(it) }
        viewModel.observeAcceptResult(this){ onAcceptResponse(it) }
        // The recharge result arrives on a shared bus key, so onRechargeResult marks each entity
        // consumed and only the first observer acts on it.
        LiveDataBus.with("recharge_dialog_result", RechargeDialogResultEntity::class.java).observe(this, Observer { onRechargeResult(it) })
        viewModel.observeHangUpResult(this){ onCallEndResponse(it) }

        // 监听付费/VIP支付成功通知
        LiveDataBus.with("NIM/payment/success").observe(this, Observer {
            NSLogUtils.log("付费成功通知")
            finish()
        })

        LiveDataBus.with("NIM/vip/purchase/success").observe(this, Observer {
            NSLogUtils.log("VIP购买成功通知")
            finish()
        })
    }


    override fun initListeners() {
    }

    override fun onStart() {
        super.onStart()
        WindowStateUtils.WindowStateManager.getInstance().addWindow(this)
    }

    override fun onStop() {
        super.onStop()
        // While not finishing, the window stays registered in the background; onDestroy removes it
        // in every case.
        if (isFinishing){
            WindowStateUtils.WindowStateManager.getInstance().removeWindow(this)
        }
    }

    override fun onDestroy() {
        WindowStateUtils.WindowStateManager.getInstance().removeWindow(this)
        super.onDestroy()
    }


    /**
     * 根据通话状态切换界面
     */
    private fun showCallFragment(state: Int) {
        when (state) {
            0 -> showFragment(FakeVideoCallFm())
            1 -> showFragment(FakeVideoCallingFm())
            else -> {}
        }
    }

    /**
     * Success sets state 1, and the call-state observer then swaps in FakeVideoCallingFm. A
     * recharge failure opens the dialog and keeps the screen open. Any other failure shows a toast
     * and closes.
     */
    private fun onAcceptResponse(response: BaseResponse) {
        if (response.isSuccess) {
            viewModel.setCallState(1)
        } else if (response.isRecharge) {
            RechargeDialogHelper.showRechargeDialog(this, supportFragmentManager, 1,
                "from=FakeVideoUI-Accept", 0,
                viewModel.callDial?.data?.fromUser?.avatar, getString(R.string.c4)!!,
                isBusy = viewModel.isBusy())
        } else {
            ToastUtils.showShort(response.msg)
            finish()
        }
    }

    private fun onRechargeResult(entity: RechargeDialogResultEntity) {
        if (entity.isConsume) return
        entity.isConsume = true
        // After a failed accept the state is still 0, so a recharge result closes the screen;
        // during an active call (state 1) the screen stays open.
        if (viewModel.getCallState() != 1) {
            finish()
        }
    }

    private fun onCallEndResponse(response:BaseResponse) {
        finish()
    }

    override fun initViews() {
        super.initViews()
        // FLAG_SECURE stops screenshots and screen recording of this window.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // API 33 and up uses the typed getSerializableExtra; older versions cast the untyped
        // result, which needs "key_data" to hold a CallDialBean.
        viewModel.setCallData(if (Build.VERSION.SDK_INT >= 33) intent.getSerializableExtra("key_data", CallDialBean::class.java) else intent.getSerializableExtra("key_data") as CallDialBean)
    }

}
