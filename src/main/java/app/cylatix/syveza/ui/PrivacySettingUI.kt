/*
 * Privacy settings screen with one switch for showing social and gift info. Settings load once
 * listeners are set up. A tap records the target state and sends the change, and the switch moves
 * only when loaded user info or a successful update arrives.
 */
package app.cylatix.syveza.ui

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.activity.viewModels
import app.cylatix.syveza.base.BaseTitle2UI
import app.cylatix.syveza.mvvm.vm.PrivacySettingVM
import app.alsavik.tr.R
import com.syveza.app.databinding.UiPrivacySettingBinding

class PrivacySettingUI: BaseTitle2UI<UiPrivacySettingBinding>() {

    private val viewModel: PrivacySettingVM by viewModels()
    /**
     * Target state chosen by the last tap, applied only when the update succeeds.
     */
    private var requestedChecked = false

    override fun initView() {
        super.initView()
        setTitle(getString(R.string.z9))
        applyTitleStyle()

    }

    override fun initListeners() {
        super.initListeners()
        viewModel.loadSettings()

        // 单击时请求切换"显示社交和礼物信息"，开关状态在请求成功后才更新
        val gestureDetector = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                // With the switch off, the target becomes true and "showGiftBoard=1" is sent; with
                // it on, the target is false and 0 is sent.
                requestedChecked = !binding().sbShowSocialInfo.isChecked
                viewModel.sendSettingChange("showGiftBoard=${if (binding().sbShowSocialInfo.isChecked) 0 else 1}")
                return super.onSingleTapUp(e)
            }
        })
        // 消费全部触摸事件，阻止开关自行切换
        binding().sbShowSocialInfo.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event); true
        }
    }

    override fun observeData() {
        super.observeData()
        observeViewModel(viewModel); bindErrors(viewModel)
        // The switch is on only when showGiftBoard equals 1; a null user turns it off.
        viewModel.userInfo.observe(this) { user ->
            binding().sbShowSocialInfo.isChecked = user?.getInfo()?.getShowGiftBoard() == 1
        }
        // On success the stored target is applied; a failed update leaves the switch as it was.
        viewModel.updateResult.observe(this) { res ->
            if (res.isSuccess){binding().sbShowSocialInfo.isChecked = requestedChecked}
        }
    }
}
