/*
 * Shows a monthly sign-in dialog with a four-column grid of daily entries and a progress bar
 * toward three milestone rewards. Config data comes from the activity-scoped MonthSignInVM. It is
 * requested on every resume and again after each successful sign-in, and each emission refreshes
 * the grid, milestone labels and bar. When the config allows signing today, a
 * MonthSignInRewardDialog is opened as a child that shares the view model, so its sign-in result
 * triggers the reload here.
 */
package app.cylatix.syveza.dialog

import adapter.MonthSignInAdapter
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.dialog.PermissionDialogFragment
import app.cylatix.syveza.base.BaseActivity
import app.cylatix.syveza.entity.MonthSignInConfigEntity
import app.cylatix.syveza.mvvm.vm.MonthSignInVM
import app.alsavik.tr.R
import extensions.submitList
import widget.SpaceDecorationBuilder
import click.setOnDebounceClickListener
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ScreenUtils
import com.syveza.app.databinding.DialogMonthSignInBinding
import com.example.common.base.ui.BaseUI

/**
 * 每月签到dialog
 */
class MonthSignInDialog : PermissionDialogFragment<DialogMonthSignInBinding>() {
    /**
     * Activity scope gives the child reward dialog this same instance, so both observe the same
     * config and result data.
     */
    val viewModel: MonthSignInVM by activityViewModels()

    private lateinit var adapter: MonthSignInAdapter

    private val screenWidth = SizeUtils.px2dp(ScreenUtils.getScreenWidth() * 1f)
    /**
     * Bar position with no milestone reached: half of the width left after subtracting 100, 135
     * and 80 dp. On a 400 dp screen that is 85 dp halved, about 42.5 dp, in pixels.
     */
    private val progressOffset = SizeUtils.dp2px(screenWidth - 100f - 135 - 80) / 2
    private val step = SizeUtils.dp2px(85f)
    /**
     * Full bar length in pixels, for example 300 dp on a 400 dp screen.
     */
    private val max = SizeUtils.dp2px(screenWidth - 100f)

    override fun getGravity() = Gravity.CENTER

    override fun getWindowHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onResume() {
        super.onResume()
        viewModel.loadSignInConfig()
    }

    override fun initView() {
        super.initView()
        viewBinding.ivClose.setOnDebounceClickListener({
            dismiss()
        })
        if (requireActivity() is BaseUI) {
            (requireActivity() as BaseUI).observeViewModel(viewModel)
        } else if (requireActivity() is BaseActivity<*>) {
            (requireActivity() as BaseActivity<*>).registerViewModel(viewModel)
        }

        adapter = MonthSignInAdapter()
        viewBinding.recyclerView.layoutManager =
            GridLayoutManager(requireContext(), 4)
        viewBinding.recyclerView.adapter = adapter

        viewBinding.recyclerView.addItemDecoration(
            SpaceDecorationBuilder().build(10f, 20f)
        )

        viewBinding.taskProgress.maxValue = max
        viewBinding.taskProgress.progress = progressOffset

        viewModel.getSignInConfigData().observe(this) {
            if (it.isSuccess) {
                val taskData = it.data as MonthSignInConfigEntity
                adapter.submitList(taskData.signTaskList?.toList())

                // Milestone labels and progress change only when exactly three milestones arrive;
                // any other count, or null, leaves them as they were.
                if (taskData.milestonesTaskList?.size == 3) {
                    val task1 = taskData.milestonesTaskList[0]
                    viewBinding.tvAward1.text = task1.rewardValue.toString()
                    viewBinding.tvMonth1.text = getString(R.string.a36, task1.signCount.toString())

                    val task2 = taskData.milestonesTaskList[1]
                    viewBinding.tvAward2.text = task2.rewardValue.toString()
                    viewBinding.tvMonth2.text = getString(R.string.a36, task2.signCount.toString())

                    val task3 = taskData.milestonesTaskList[2]
                    viewBinding.tvAward3.text = task3.rewardValue.toString()
                    viewBinding.tvMonth3.text = getString(R.string.a36, task3.signCount.toString())

                    // The highest milestone with status 1 decides the state: task2 at 1 and task3
                    // not gives state 2, whatever task1 holds.
                    var state = 0
                    if (task3.status == 1) {
                        state = 3
                    } else if (task2.status == 1) {
                        state = 2
                    } else if (task1.status == 1) {
                        state = 1
                    }
                    // The last milestone fills the bar instead of using the step formula. For
                    // state 2 on a 400 dp screen the bar sits at about 42.5 + 170 = 212.5 dp of
                    // 300.
                    if (state == 3) {
                        viewBinding.taskProgress.progress =
                            viewBinding.taskProgress.maxValue
                    } else {
                        viewBinding.taskProgress.progress =
                            progressOffset + state * step
                    }
                }

                val data = it.data
                // Null flags count as false. The fragment check stops a second reward dialog from
                // stacking when config reloads on resume or after sign-in.
                if (data?.canSign ?: false && data?.todayCanSign ?: false &&
                    childFragmentManager.fragments.none { f -> f is MonthSignInRewardDialog }
                ) {
                    // 今日可签到时显示签到奖励dialog
                    MonthSignInRewardDialog().showDialog(childFragmentManager)
                }

            } else {
                // A failed config load shows the message and closes the whole dialog.
                ToastUtils.showShort(it.msg)
                dismiss()
            }
        }

        //月签到
        viewModel.getSignInResultData().observe(this) {
            if (it.isSuccess) {
                // The sign-in is started from the child reward dialog; reloading refreshes the
                // grid, milestones and sign flags.
                viewModel.loadSignInConfig()
            }
        }
    }
}
