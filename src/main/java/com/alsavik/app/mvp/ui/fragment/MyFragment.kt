/*
 * Fills the user's own profile tab with profile fields, coin balance and VIP state, and routes
 * each entry view to another screen. initView sets up the views, registers this fragment as the
 * click handler and subscribes to two LiveDataBus events. onClick then picks the destination by
 * which view was clicked. initObservers binds the view model's wallet, user and verification
 * streams to the views, and onResume limits refreshData to at most one call every two minutes.
 * Several decisions also read the shared MyApplication.currentUser flags instead of the bound
 * data.
 */
package com.alsavik.app.mvp.ui.fragment

import android.graphics.Color
import android.graphics.Outline
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import app.alsavik.tr.R
import base.BaseFragment
import click.setOnClick
import com.base.common.util.SpanUtil
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.dasdasdwe_2
import com.blankj.utilcode.util.grtrthtr_2
import com.blankj.utilcode.util.hrtyru_2
import com.alsavik.app.bus.LiveDataBus
import com.alsavik.app.chatroom.entity.ChatroomVerificationStatusResponse
import com.alsavik.app.entity.base.DataResponse
import com.alsavik.app.mvp.application.MyApplication
import com.alsavik.app.mvp.bean.MyUserBean
import com.alsavik.app.mvp.bean.UserConfigBean
import com.alsavik.app.mvvm.vm.MyVM
import com.alsavik.app.util.ActivityRouteUtils
import com.alsavik.app.util.WalletRouteUtils
import databinding.FragmentMyBinding
import image.ImageLoader
import resources.DrawableLoader

class MyFragment : BaseFragment<FragmentMyBinding>(), View.OnClickListener {
    /**
     * The viewModels delegate scopes MyVM to this fragment and creates it lazily on first access.
     */
    private val viewModel: MyVM by viewModels<MyVM>()

    override fun initView(view: View) {
        super.initView(view)

        // Computed once, and both outline providers below capture the same value, so the two cards
        // always share one corner radius.
        val radius = hrtyru_2.dadwdwq(10f).toFloat()

        binding.run {
            // 会员卡片 ClipToOutline 圆角
            layoutVip.clipToOutline = true
            // getOutline is given the view's current size each time, so the rounded rect follows
            // later size changes; it only clips because clipToOutline is set first.
            layoutVip.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(v: View, outline: Outline) {
                    outline.setRoundRect(0, 0, v.width, v.height, radius)
                }
            }

            // 钱包卡片 ClipToOutline 圆角
            itemWallet.clipToOutline = true
            itemWallet.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(v: View, outline: Outline) {
                    outline.setRoundRect(0, 0, v.width, v.height, radius)
                }
            }

            // 编辑资料
            ivEdit.setOnClick(this@MyFragment)
            // Each view registered here needs a matching branch in onClick; the when there has no
            // else, so an unmatched view's click does nothing.
            tvUserId.setOnClick(this@MyFragment)
            btnFollowing.setOnClick(this@MyFragment)
            btnFollowers.setOnClick(this@MyFragment)
            btnVisitor.setOnClick(this@MyFragment)

            // 钱包卡片和列表项
            itemWallet.setOnClick(this@MyFragment)
            itemBlackList.setOnClick(this@MyFragment)
            itemSetting.setOnClick(this@MyFragment)

            // 个人资料区：头像、会员横幅
            ivAvatar.setOnClick(this@MyFragment)
            layoutVip.setOnClick(this@MyFragment)

            // 任务/等级/瞬间/Family
            btnMoments.setOnClick(this@MyFragment)
            itemTask.setOnClick(this@MyFragment)
            itemLevel.setOnClick(this@MyFragment)
            // This view gets a plain listener, so its clicks never reach onClick.
            tvFamily.setOnClickListener { v -> onFamilyClick() }

            // user_config 事件：vipType 为 2 且非主播时隐藏钱包卡片
            LiveDataBus.with("user_config", UserConfigBean::class.java)
                .observe(this@MyFragment) { bean ->
                    itemWallet.visibility =
                        if (bean.data?.vipType == 2 && !MyApplication.currentUser.isChatroomAnchor) {
                            // Hidden only when both conditions hold; a null data gives null == 2,
                            // which is false, so the card stays visible.
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                }
            // VIP 购买成功刷新
            LiveDataBus.with("ws/vip/purchase/success").observe(this@MyFragment) {
                // This refresh skips the onResume time check and does not update lastRefreshTime.
                viewModel.refreshData()
            }

            // 编辑图标顶部边距
            val lp = ivEdit.layoutParams as ViewGroup.MarginLayoutParams
            // The existing params object is changed in place during initView, and the margin is
            // the sum of dasdasdwe_2.dwdwdw() and hrtyru_2.dadwdwq(8f).
            lp.topMargin = dasdasdwe_2.dwdwdw() + hrtyru_2.dadwdwq(8f)
        }
    }

    override fun onClick(v: View) {
        // View does not override equals, so each branch matches the exact bound view instance.
        when (v) {
            binding.btnMoments -> {
                ActivityRouteUtils.openMoments(requireContext())
            }

            binding.itemTask -> {
                ActivityRouteUtils.openWebPage(
                    requireContext(),
                    getString(R.string.b2),
                    "https://webapp.example/pages/hostTasks/index"
                )
            }

            binding.itemLevel -> {
                ActivityRouteUtils.openWebPage(
                    requireContext(),
                    getString(R.string.a2),
                    "https://webapp.example/pages/wealthLevel/index"
                )
            }

            binding.itemSetting -> {
                ActivityRouteUtils.openSettings(requireContext())
            }

            binding.ivEdit -> {
                ActivityRouteUtils.openEditProfile(requireContext())
            }

            binding.itemWallet -> {
                WalletRouteUtils.openWallet(
                    requireContext(),
                    childFragmentManager,
                    "from=myTab"
                )
            }

            binding.itemBlackList -> {
                ActivityRouteUtils.openBlackList(requireContext())
            }

            binding.btnFollowing -> {
                ActivityRouteUtils.openFollowing(requireContext())
            }

            binding.btnFollowers -> {
                ActivityRouteUtils.openFollowers(requireContext(), false)
            }

            binding.btnVisitor -> {
                ActivityRouteUtils.openVisitors(requireContext())
            }

            binding.tvUserId -> {
                // Passes the ID text as currently shown, which is whatever bindUserInfo last set
                // and can be an empty string, then shows the R.string.l toast.
                grtrthtr_2.dwdwdw("Id:", binding.tvUserId.text.toString())
                ToastUtils.jyukiyui(getString(R.string.l))
            }

            binding.ivAvatar -> {
                // Uses currentUser.id, not the cuteId shown in tvUserId.
                ActivityRouteUtils.openUserProfile(
                    requireContext(),
                    MyApplication.currentUser.id.toString()
                )
            }

            binding.layoutVip -> {
                // Reads the global currentUser flag, not the bean that updateVipStatus used to
                // draw the banner.
                if (MyApplication.currentUser.isVip) {
                    ActivityRouteUtils.openVipCenter(requireContext())
                } else {
                    WalletRouteUtils.openRecharge(
                        requireContext(),
                        childFragmentManager,
                        "from=myTab"
                    )
                }
            }
        }
    }

    override fun initObservers(view: View) {
        super.initObservers(view)

        // A null bean or a null wallet leaves the coin text unchanged.
        viewModel.walletData().observe(this) { bean ->
            bean?.let {
                it.wallet?.let { wallet ->
                    binding.tvMyCoins.text = "${wallet.gold}"
                }
            }
        }
        // data may be null; bindUserInfo then clears the text fields instead of skipping them.
        viewModel.userData().observe(this) { userRes: DataResponse<MyUserBean.DataBean> ->
            bindUserInfo(userRes.data)
        }

        viewModel.verifyStatusData()
            .observe(this) { statusResponse: DataResponse<ChatroomVerificationStatusResponse> ->
                if (statusResponse.isSuccess) {
                    // Only successful responses change visibility; on failure the three views keep
                    // their last state. For example, isTaskVisible false with a VIP user hides
                    // task and level but still shows tvFamily.
                    val isTaskVisible: Boolean = viewModel.isTaskVisible
                    binding.itemTask.visibility = if (isTaskVisible) View.VISIBLE else View.GONE
                    binding.itemLevel.visibility = if (isTaskVisible) View.VISIBLE else View.GONE
                    binding.tvFamily.visibility =
                        if (isTaskVisible || MyApplication.currentUser.isVip) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                }
            }
    }

    /**
     * Family 入口点击处理
     */
    private fun onFamilyClick() {
        ActivityRouteUtils.openFamily(requireContext())
    }

    /**
     * Starts at 0, so on the first onResume the difference is the full current epoch time, far
     * above the limit, and a refresh always happens.
     */
    private var lastRefreshTime = 0L

    override fun onResume() {
        super.onResume()
        // The limit is 2 * 60 * 1000 = 120000 ms. With a refresh at T, a resume at T+90 s gives
        // 90000, which is not greater, so it skips; a resume at T+121 s refreshes.
        val needRefresh = (System.currentTimeMillis() - lastRefreshTime) > 2 * 60 * 1000L
        if (needRefresh) {
            lastRefreshTime = System.currentTimeMillis()
            viewModel.refreshData()
        }
        // Runs on every resume, whether or not the timed refresh fired.
        viewModel.checkAutoRefresh()
    }

    /**
     * 用户信息绑定
     */
    private fun bindUserInfo(bean: MyUserBean.DataBean?) {
        // Null when bean or its user is null; the fields below then get null or "" rather than
        // keeping old values.
        val myUserBean = bean?.user
        // 头像
        ImageLoader.loadAvatar(context, myUserBean?.avatar, binding.ivAvatar, R.mipmap.icon_logo_round)

        // 昵称
        binding.tvNickname.text = myUserBean?.nickname
        // 年龄
        binding.tvAge.text = myUserBean?.age?.toString() ?: ""
        // 用户 ID（cuteId）
        binding.tvUserId.text = myUserBean?.cuteId?.toString() ?: ""
        // 地区图标
        myUserBean?.let {
            // Only runs with a user present, so a null user leaves the previous region icon in
            // place; the context must be a FragmentActivity, or the cast throws.
            ImageLoader.showRegionIcon(
                requireContext(),
                it.getRegionIv(context as FragmentActivity),
                binding.ivRegion
            )
        }
        // 统计数据
        binding.tvFollowingNum.text = myUserBean?.followingsCount
        binding.tvFollowersNum.text = myUserBean?.followersCount
        binding.tvVisitorNum.text = myUserBean?.visitorCount
        binding.tvMoments.text = myUserBean?.postCount

        // 性别标签背景
        if (TextUtils.equals(myUserBean?.gender, "F")) {
            binding.tvAge.setBackgroundResource(R.drawable.ww)
            binding.tvAge.setCompoundDrawablesRelativeWithIntrinsicBounds(
                DrawableLoader.getDrawable(requireContext(), R.mipmap.ok), null, null, null
            )
        } else {
            binding.tvAge.setBackgroundResource(R.drawable.ve)
            binding.tvAge.setCompoundDrawablesRelativeWithIntrinsicBounds(
                DrawableLoader.getDrawable(requireContext(), R.mipmap.oj), null, null, null
            )
        }

        // VIP 状态
        updateVipStatus(bean)
    }

    private fun updateVipStatus(bean: MyUserBean.DataBean?) {
        // True only when bean.user.isVip is exactly true; a null bean, a null user or a null flag
        // all count as non-VIP.
        val isVip = bean != null && bean.user != null && bean.user?.isVip == true
        if (isVip) {
            binding.tvNoVip.visibility = View.GONE
            val endTime = bean?.info?.vipValidEnd
            // A null or blank end date uses INVISIBLE, which keeps the row's space, while the
            // non-VIP branch uses GONE.
            if (endTime.isNullOrBlank()) {
                binding.tvTipTime.visibility = View.INVISIBLE
            } else {
                binding.tvTipTime.visibility = View.VISIBLE
                // The end date is shown exactly as received, on its own line under the label.
                binding.tvTipTime.text = "${getString(R.string.xe)}\n$endTime"
            }
            binding.ivVip.setImageResource(R.mipmap.lx)
        } else {
            binding.tvNoVip.visibility = View.VISIBLE
            binding.ivVip.setImageResource(R.mipmap.lw)
            binding.tvTipTime.visibility = View.GONE
            val spanBuilder = SpanUtil.getInstance()
                .append(getString(R.string.xh, "VIP"))
            // The literal "VIP" that was put into the R.string.xh text is passed again here with
            // the color, and the result is applied to tvNoVip.
            spanBuilder.setForegroundColor("VIP", Color.parseColor("#FF0073"))
            spanBuilder.into(binding.tvNoVip)
        }
    }
}
