/*
 * Shows the signed-in user's own profile tab, with the coin balance, profile counts, VIP state and
 * a set of entries that open other screens or dialogs. Data arrives two ways. MyVM's user-info and
 * wallet LiveData are observed in initData and bound to views, and LiveDataBus channels carry VIP
 * config and purchase events that switch between the regular and SVIP layouts. Each onResume asks
 * MyVM to reload both sources, so the observers refresh the tab. The bouncing finger and the
 * avatar frame image are cleared in onPause and restored on resume.
 */
package com.syveza.app.mvp.ui.fragment

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import app.dialog.BaseBindingFragment
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.mvvm.vm.MainVM
import app.cylatix.syveza.mvvm.vm.MyVM
import app.cylatix.syveza.util.UserRouter as AppNavigator
import app.cylatix.syveza.util.RechargeDialogHelper as DialogShower
import app.alsavik.tr.R

import click.setOnSingleClickListener

import com.base.common.util.SpanUtil
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.databinding.FmMyBinding
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.MyUserBean
import com.syveza.app.mvp.bean.UserBean
import com.syveza.app.mvp.bean.UserConfigBean

import util.DrawableUtils
import image.ImageLoader

class MyFragment : BaseBindingFragment<FmMyBinding>(), View.OnClickListener {

    val myVM: MyVM by viewModels()
    /**
     * Scoped to the host activity, so it is the same instance that other fragments of that
     * activity get from activityViewModels.
     */
    private val mainVM: MainVM by activityViewModels()

    override fun initData(view: View) {
        super.initData(view)

        // The coin text is written only when both the response and its wallet are non-null;
        // otherwise the previous text stays.
        myVM.walletData().observe(this) {
            if (it != null && it.wallet != null) {
                binding().tvCoins.text = "${getString(R.string.i9)} ${it.wallet?.gold}"
            }
        }

        myVM.userInfoData().observe(this) {
            try {
                // The payload is cast to MyUserBean.DataBean?. If the cast or binding throws, the
                // exception is dropped and the views keep their earlier values.
                bindUserInfo(it.data as MyUserBean.DataBean?)
            } catch (e: Exception) {
            }
        }
    }

    override fun initView(view: View) {
        super.initView(view)

        // 点击事件
        binding().ivEdit.setOnSingleClickListener(this)
        // Every listed view routes to onClick below, which tells them apart by comparing against
        // each binding field.
        binding().tvUserId.setOnSingleClickListener(this)
        binding().btnFollowing.setOnSingleClickListener(this)
        binding().btnFollowers.setOnSingleClickListener(this)
        binding().btnVisitor.setOnSingleClickListener(this)
        binding().itemWallet.setOnSingleClickListener(this)
        binding().itemBlackList.setOnSingleClickListener(this)
        binding().itemSetting.setOnSingleClickListener(this)
        binding().ivAvatar.setOnSingleClickListener(this)
        binding().avatarArrow.setOnSingleClickListener(this)
        binding().layoutVip.setOnSingleClickListener(this)
        binding().btnMoments.setOnSingleClickListener(this)
        binding().itemLevel.setOnSingleClickListener(this)
        binding().itemSvip.setOnSingleClickListener(this)
        binding().btnGetVip.setOnSingleClickListener(this)

        //VIP数据变更
        LiveDataBus.with("user_config", UserConfigBean::class.java)
            .observe(
                this
            ) { bean ->
                if (bean?.data?.vipType == 2) {
                    // vipType 2 swaps the wallet entry and VIP banner for the SVIP item and group,
                    // and starts the finger bounce. Any other value, including a null bean or
                    // data, restores the regular layout and stops the bounce.
                    binding().itemWallet.visibility = View.GONE
                    binding().layoutVip.visibility = View.GONE
                    binding().itemSvip.visibility = View.VISIBLE
                    binding().svipGroup.visibility = View.VISIBLE
                    startVipFingerAnimation()
                } else {
                    binding().itemWallet.visibility = View.VISIBLE
                    binding().layoutVip.visibility = View.VISIBLE
                    binding().itemSvip.visibility = View.GONE
                    binding().svipGroup.visibility = View.GONE
                    binding().ivVipFinger.clearAnimation()
                }
            }
        // A payment success resets to the non-SVIP layout without reloading user info. The
        // purchase channel below also calls loadUserInfo.
        LiveDataBus.with("NIM/payment/success")
            .observe(
                this
            ) {
                binding().itemWallet.visibility = View.VISIBLE
                binding().layoutVip.visibility = View.VISIBLE
                binding().itemSvip.visibility = View.GONE
                binding().svipGroup.visibility = View.GONE
                binding().ivVipFinger.clearAnimation()
            }
        //购买成功
        LiveDataBus.with("NIM/vip/purchase/success")
            .observe(
                this
            ) {
                // The reload fires the userInfoData observer, which rebinds the VIP tip and avatar
                // frame from the new state.
                myVM.loadUserInfo()
                binding().itemWallet.visibility = View.VISIBLE
                binding().layoutVip.visibility = View.VISIBLE
                binding().itemSvip.visibility = View.GONE
                binding().svipGroup.visibility = View.GONE
                binding().ivVipFinger.clearAnimation()
            }
    }

    override fun onClick(v: View) {
        // Branches compare by reference against binding views, and a click on a view not matched
        // here does nothing.
        if (v == binding().btnMoments) {
            // Posts to the bus instead of navigating, so whichever component observes
            // OPEN_MY_DYNAMIC handles the switch.
            LiveDataBus.with("OPEN_MY_DYNAMIC").postValue(true)
        } else if (v == binding().itemLevel) {
            AppNavigator.openWebView(
                requireContext(),
                getString(R.string.a3),
                "https://app.example/pages/wealthLevelM/index"
            )
        } else if (v == binding().itemSetting) {
            AppNavigator.openSettings(requireContext())
        } else if (v == binding().ivEdit) {
            AppNavigator.openEditProfile(requireContext())
        } else if (v == binding().itemWallet) {
            DialogShower.showWalletDialog(requireContext(), childFragmentManager, "from=myTab", null)
        } else if (v == binding().itemBlackList) {
            AppNavigator.openBlackList(requireContext())
        } else if (v == binding().btnFollowing) {
            AppNavigator.openFollowingList(requireContext())
        } else if (v == binding().btnFollowers) {
            AppNavigator.openFollowerList(requireContext(), false)
        } else if (v == binding().btnVisitor) {
            AppNavigator.openVisitorList(requireContext())
        } else if (v == binding().tvUserId) {
            // Copies the whole displayed text, including the "ID: " prefix that bindUserInfo
            // writes before cuteId.
            ClipboardUtils.copyText("user_id", binding().tvUserId.text.toString())
            ToastUtils.showShort(getString(R.string.n))
        } else if (v == binding().avatarArrow || v == binding().ivAvatar) {
            //点击头像
            AppNavigator.openUserProfile(requireContext(), MyApplication.getCurrentUser().id.toString())

        } else if (v == binding().btnGetVip || v == binding().itemSvip || v == binding().layoutVip) {
            //跳转VIP页面
            if (MyApplication.getCurrentUser().isVip) {
                // Members go straight to the VIP center. Others get the purchase dialog, tagged
                // with the same from=myTab source as the wallet dialog.
                AppNavigator.openVipCenter(requireContext())
            } else {
                DialogShower.showVipDialog(requireContext(), childFragmentManager, "from=myTab", null)

            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the bounce while paused. onResume restarts it under the same visibility check.
        if (binding().ivVipFinger.visibility == View.VISIBLE) {
            binding().ivVipFinger.clearAnimation()
        }

        // 移除头像框图片
        binding().ivAvatarFrame.setImageResource(0)
    }

    override fun onResume() {
        super.onResume()
        if (binding().ivVipFinger.visibility == View.VISIBLE) {
            startVipFingerAnimation()
        }
        // Reloading on every resume keeps counts, VIP state and balance current after returning
        // from screens this tab opens, such as edit profile or the wallet dialog.
        myVM.loadUserInfo()
        myVM.loadWallet()
    }

    /**
     * Tolerates a null bean or user. The text views then get null or empty text, tvAge becomes
     * empty and tvUserId shows just "ID: ".
     */
    fun bindUserInfo(it: MyUserBean.DataBean?) {
        val userBean: UserBean? = it?.user
        ImageLoader.loadImage(context, userBean?.avatar, binding().ivAvatar, R.mipmap.ct)
        ImageLoader.loadCover(userBean?.avatar, binding().avatarCover)
        binding().tvNickname.text = userBean?.nickname
        binding().tvAge.text = userBean?.age?.toString() ?: ""
        binding().tvUserId.text = "ID: ${userBean?.cuteId ?: ""}"

        userBean?.run {
            // The cast needs the fragment attached to a FragmentActivity, as activityViewModels
            // already does.
            val regionIv = this.getRegionIv(context as FragmentActivity)
            ImageLoader.loadResource(
                requireContext(),
                regionIv,
                binding().ivRegion
            )
        }

        // A missing user or wealth level passes 0.
        binding().wealthTagView.setData(it?.user?.wealthLevel ?: 0)

        binding().tvFollowingNum.text = userBean?.followingsCount
        binding().tvFollowersNum.text = userBean?.followersCount
        binding().tvVisitorNum.text = userBean?.visitorCount
        binding().tvMomentsNum.text = userBean?.postCount_2

        // Handles the VIP tip text and avatar frame from the same bean before the gender styling
        // below.
        updateVipInfo(it)

        // TextUtils.equals returns false for null, so a null or any value other than "F" gets the
        // else styling.
        if (TextUtils.equals(userBean?.gender, "F")) {
            binding().tvAge.setBackgroundResource(R.drawable.wh)
            binding().tvAge.setCompoundDrawablesRelativeWithIntrinsicBounds(
                DrawableUtils.getDrawable(requireContext(), R.mipmap.nh), null, null, null
            )
        } else {
            binding().tvAge.setBackgroundResource(R.drawable.ug)
            binding().tvAge.setCompoundDrawablesRelativeWithIntrinsicBounds(
                DrawableUtils.getDrawable(requireContext(), R.mipmap.ng), null, null, null
            )
        }
    }

    fun updateVipInfo(data: MyUserBean.DataBean?) {
        // For a VIP with a non-blank vipValidEnd, the tip shows the label and end date on two
        // lines. With a blank date the tip is hidden but keeps its space.
        if (data?.user?.isVip == true) {
            val validEnd = data?.info?.vipValidEnd
            if (!validEnd.isNullOrBlank()) {
                binding().tvTipTime.visibility = View.VISIBLE
                val vipText = getString(R.string.i3)
                val content = "$vipText\n$validEnd"
                val span = SpanUtil.builder().text(content)
                // The color is keyed by the label text, so with label L and end date E the content
                // is L, newline, E, and only L turns red.
                span.setForegroundColor(vipText, Color.parseColor("#FF4747"))
                span.into(binding().tvTipTime)
            } else {
                binding().tvTipTime.visibility = View.INVISIBLE
            }
            // The frame image loads only while resumed, matching onPause clearing it. The view is
            // still made visible, and the next onResume reload rebinds the image.
            if (isResumed) {
                ImageLoader.loadAvatarFrame(
                    requireContext(),
                    R.mipmap.pk,
                    binding().ivAvatarFrame
                )
            }
            binding().ivAvatarFrame.visibility = View.VISIBLE
        } else {
            binding().ivAvatarFrame.visibility = View.GONE
            // Non-VIP: the tip gets the bold prompt string followed by a space, and the frame is
            // hidden.
            val text = "${getString(R.string.ax)} "
            SpanUtils.with(binding().tvTipTime).append(text).setBold().create()
        }
    }

    private fun startVipFingerAnimation() {
        // Clearing first keeps repeated calls from stacking. Both the user_config observer and
        // onResume can call this.
        binding().ivVipFinger.clearAnimation()

        // Moves only vertically, from 10 px above to 20 px below the view's position. With
        // INFINITE and REVERSE it bounces down and up, 500 ms each way.
        val animation = TranslateAnimation(
            0f,
            0f,
            -10f,
            20f
        ).apply {
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
            duration = 500
        }
        binding().ivVipFinger.startAnimation(animation)
    }
}
