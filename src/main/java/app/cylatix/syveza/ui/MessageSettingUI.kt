/*
 * Shows four notification switches whose checked state is loaded from the view model and changed
 * only by server replies. Touches on each switch go through onTouch into one shared
 * GestureDetector. Before the event is fed in, the touched view's id is recorded in the tap
 * listener. A single tap asks the view model to store the inverted value and records that value in
 * pendingChecked. The update observer then applies it for the id echoed back. onInitView must run
 * before any touch, since the lateinit listener and detector are created there.
 */
package app.cylatix.syveza.ui

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import androidx.activity.viewModels

import app.cylatix.syveza.base.BaseTitle2UI
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.mvvm.vm.MessageSettingVM
import app.alsavik.tr.R

import com.syveza.app.databinding.UiMessageSettingBinding
import com.syveza.app.mvp.bean.MessageSettingBean

class MessageSettingUI : BaseTitle2UI<UiMessageSettingBinding>(), View.OnTouchListener {
    private val viewModel by viewModels<MessageSettingVM>()    //消息设置相关的viewModel
    private lateinit var mySimpleOnGestureListener: TapGestureListener
    private lateinit var mGestureDetector: GestureDetector
    private val pendingChecked = mutableMapOf<Int, Boolean>()    //每个开关最近一次请求的值

    /**
     * Returning true consumes every event, so the switch's own touch handling never runs and it
     * cannot toggle itself; only the reply observer changes its state.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // All four switches share one listener, so the touched id has to be set before the
        // detector can call onSingleTapUp.
        mySimpleOnGestureListener.setTargetId(v.id)
        mGestureDetector.onTouchEvent(event)

        return true
    }

    override fun onLoadData() {
        super.onLoadData()
        // The loaded values arrive through the messageSettingLiveData observer registered in
        // onObserveData.
        viewModel.loadMessageSetting()
    }

    override fun onObserveData() {
        super.onObserveData()
        registerViewModel(viewModel)
        observeViewModel(viewModel)
        //获取消息设置
        viewModel.messageSettingLiveData().observe(this) { dataBean: MessageSettingBean.DataBean ->
            getBinding().sbPostLike.isChecked = dataBean.notifPostLike
            getBinding().sbUserFollow.isChecked = dataBean.notifUserFollow
            getBinding().sbSystemMessage.isChecked = dataBean.notifSystemMessage
            getBinding().sbImMessage.isChecked = dataBean.notifImMessage
        }
        //更改消息通知设置
        viewModel.updateResultLiveData().observe(this) { map ->
            if ((map["key_data"] as BaseResponse).isSuccess()) {
                // key_id is the switch id sent with the request. That switch is set to the requested
                // value only when the response succeeds, so a failed update leaves the old value showing.
                val id = map["key_id"]
                if (id == getBinding().sbPostLike.id) {
                    // The fallback flips the shown state only when no tap value was recorded. For
                    // example, if the switch shows off, a tap stores true, and a successful reply
                    // sets it checked.
                    getBinding().sbPostLike.isChecked = pendingChecked[getBinding().sbPostLike.id] ?: !getBinding().sbPostLike.isChecked
                } else if (id == getBinding().sbUserFollow.id) {
                    getBinding().sbUserFollow.isChecked = pendingChecked[getBinding().sbUserFollow.id] ?: !getBinding().sbUserFollow.isChecked
                } else if (id == getBinding().sbSystemMessage.id) {
                    getBinding().sbSystemMessage.isChecked = pendingChecked[getBinding().sbSystemMessage.id] ?: !getBinding().sbSystemMessage.isChecked
                } else if (id == getBinding().sbImMessage.id) {
                    getBinding().sbImMessage.isChecked = pendingChecked[getBinding().sbImMessage.id] ?: !getBinding().sbImMessage.isChecked
                }
            }
        }
    }

    override fun onInitView() {
        super.onInitView()
        setTitleText(getString(R.string.xl))
        setTitleStyle()
        mySimpleOnGestureListener = TapGestureListener()
        // The detector keeps gesture state across events, so one instance is reused for every
        // switch rather than one per touch.
        mGestureDetector = GestureDetector(this, mySimpleOnGestureListener)

        getBinding().sbPostLike.setOnTouchListener(this)
        getBinding().sbUserFollow.setOnTouchListener(this)
        getBinding().sbSystemMessage.setOnTouchListener(this)
        getBinding().sbImMessage.setOnTouchListener(this)
    }

    inner class TapGestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Holds the id of the switch most recently touched and is overwritten on every touch
         * event.
         */
        private var targetId = 0

        fun setTargetId(targetId: Int) {
            this.targetId = targetId
        }

        /**
         * Requests the opposite of the shown state without changing the switch. The
         * updateResultLiveData observer sets it to the requested value once the reply succeeds.
         */
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val id = targetId
            if (id == getBinding().sbPostLike.id) {
                // also() records the requested value before the request is sent. A second tap
                // before the reply overwrites it, and whichever reply succeeds then applies the
                // latest recorded value.
                viewModel.updatePostLikeNotify(targetId, (!getBinding().sbPostLike.isChecked).also { pendingChecked[id] = it })
            } else if (id == getBinding().sbUserFollow.id) {
                viewModel.updateUserFollowNotify(targetId, (!getBinding().sbUserFollow.isChecked).also { pendingChecked[id] = it })
            } else if (id == getBinding().sbSystemMessage.id) {
                viewModel.updateSystemMessageNotify(targetId, (!getBinding().sbSystemMessage.isChecked).also { pendingChecked[id] = it })
            } else if (id == getBinding().sbImMessage.id) {
                viewModel.updateImMessageNotify(targetId, (!getBinding().sbImMessage.isChecked).also { pendingChecked[id] = it })
            }
            // The result is ignored, because onTouch returns true whatever the detector reports.
            return super.onSingleTapUp(e)
        }
    }
}
