/*
 * Shows a centered check-in dialog that asks its view model for the sign-in config and fills a
 * four-column grid of daily awards and a three-milestone progress bar from it. When today's
 * check-in is open, it checks in by itself. When the check-in result arrives, it stores the time,
 * opens the award dialog and closes. Both observers are registered before the config load starts,
 * so neither response can be missed.
 */
package app.cylatix.syveza.dialog

import adapter.RechargeSignInAdapter
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.cylatix.syveza.mvvm.vm.RechargeSignInVM
import app.cylatix.syveza.util.RechargeDialogHelper
import app.alsavik.tr.R
import app.dialog.PermissionDialogFragment
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SPUtils
import com.syveza.app.databinding.DialogSignInBinding
import prefs.SharedPrefsHolder
import widget.SpaceDecorationBuilder
import click.onSingleClick

class SignInDialog : PermissionDialogFragment<DialogSignInBinding>() {

    private val viewModel by viewModels<RechargeSignInVM>()

    /**
     * The bar starts at half of 87dp, the middle of the first segment, and each reached milestone
     * adds one 85dp step; one milestone gives about 43.5 + 85 = 128.5dp.
     */
    private val progressStart = SizeUtils.dp2px(87f) / 2
    private val progressStep = SizeUtils.dp2px(85f)
    private val progressMax = SizeUtils.dp2px(302f)
    private lateinit var mAdapter: RechargeSignInAdapter

    override fun getGravity(): Int = Gravity.CENTER

    override fun getWindowHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun initView() {
        super.initView()
        // Clears the stored check-in prompt flag each time the dialog opens.
        SPUtils.getInstance(SharedPrefsHolder.prefsName()).put("recharge_check_in_prompt", false)
        viewBinding.ivClose.onSingleClick({
            dismiss()
        })

        mAdapter = RechargeSignInAdapter()
        val layoutManager = GridLayoutManager(requireContext(), 4)
        viewBinding.recyclerView.layoutManager = layoutManager
        viewBinding.recyclerView.adapter = mAdapter
        layoutManager.setSpanSizeLookup(SignInSpanSizeLookup())
        viewBinding.recyclerView.addItemDecoration(SpaceDecorationBuilder().build(6f, 6f))

        viewBinding.btnRecharge.onSingleClick({
            RechargeDialogHelper.showRechargeDialog(
                requireContext(),
                requireActivity().supportFragmentManager,
                0,
                "from=payCheckIn",
                title = getString(R.string.c2),
                callback = null
            )
            dismiss()
        })

        viewModel.signInConfig().observe(this) { response ->
            var todayIndex = response!!.todayIndex
            // Clamps the index so subList stays in range; a todayIndex of 9 with 7 entries becomes
            // 7.
            if (response.todayIndex >= response.checkInList!!.size) {
                todayIndex = response.checkInList!!.size
            }
            mAdapter.signedDays = response.checkInList!!.subList(0, todayIndex).toMutableList()
            // When canCheckIn is true but todayCanCheckIn is false, a 1 is appended to the signed
            // days, and the list is created if it was null or empty.
            if (response.canCheckIn && !response.todayCanCheckIn) {
                if (mAdapter.signedDays.isNullOrEmpty()) {
                    mAdapter.signedDays = mutableListOf(1)
                } else {
                    mAdapter.signedDays!!.add(1)
                }
            }
            mAdapter.setList(response.dailyAwardList?.toMutableList())
            val milestoneAwardSize = response.milestoneAwardList.size
            // With any other count, the milestone labels are not set and the bar keeps its start
            // value.
            if (milestoneAwardSize == 3) {
                val award1 = response.milestoneAwardList[0]
                viewBinding.tvAward1.text = award1.awardAmount
                val award2 = response.milestoneAwardList[1]
                viewBinding.tvAward2.text = award2.awardAmount
                val award3 = response.milestoneAwardList[2]
                viewBinding.tvAward3.text = award3.awardAmount
                // Number of milestones reached by the current check-in day count
                val result =
                    when {
                        // Thresholds are tested from the highest down, so the first match is the
                        // count reached; with days 3, 7 and 15 and a count of 8, the result is 2.
                        response.checkInDayCount >= award3.day -> {
                            3
                        }
                        response.checkInDayCount >= award2.day -> {
                            2
                        }
                        response.checkInDayCount >= award1.day -> {
                            1
                        }
                        else -> {
                            0
                        }
                    }
                // Start plus three steps would reach only about 298.5dp, short of the 302dp
                // maximum, so the bar is filled to the maximum instead.
                if (result == 3) {
                    viewBinding.taskProgress.setProgress(viewBinding.taskProgress.getMaxValue())
                } else {
                    viewBinding.taskProgress.setProgress(progressStart + result * progressStep)
                }
            }
            // The recharge area is shown only when check-in is not possible.
            viewBinding.rechargeView.setVisibility(if (response.canCheckIn) View.GONE else View.VISIBLE)
            // The check-in result comes back through the signInResult observer below.
            if (response.canCheckIn && response.todayCanCheckIn) {
                viewModel.checkIn()
            }
        }

        // The bar shows the start position until the config arrives.
        viewBinding.taskProgress.setMaxValue(progressMax)
        viewBinding.taskProgress.setProgress(progressStart)

        viewModel.signInResult().observe(this) { response ->
            SPUtils.getInstance(SharedPrefsHolder.prefsName())
                .put("recharge_check_in_time", System.currentTimeMillis())
            RechargeSignInAwardDialog().setSignInInfo(response!!)
                .showDialog(requireActivity().supportFragmentManager)
            dismiss()
        }
        // Called last so that both observers above are already in place.
        viewModel.loadSignInConfig()
    }
}
