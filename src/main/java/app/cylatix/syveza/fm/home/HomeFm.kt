/*
 * Drives the home screen: a one-page pager hosting HomeRecommendFm, a match button with price and
 * coupon labels, and VIP, rank and sign-in entries whose visibility follows the user config.
 * observeViewModel subscribes to the match result, page, price-data and price-visibility streams
 * of the two view models and to two LiveDataBus keys, and each callback rewrites parts of the
 * binding. The price and visibility handlers read the latest "user_config" value straight from the
 * bus, so their output depends on whether a config was posted before they run. HomeVM is shared
 * with the activity, while MatchVM belongs to this fragment alone.
 */
package app.cylatix.syveza.fm.home

import android.graphics.Color
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.dialog.BaseBindingFragment
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.dialog.SignInDialog
import app.cylatix.syveza.entity.MatchConfigEntity
import app.cylatix.syveza.entity.MatchEntity
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.mvvm.vm.HomeVM
import app.cylatix.syveza.mvvm.vm.MatchVM
import app.cylatix.syveza.util.UserRouter as AppNavigator
import app.cylatix.syveza.util.RechargeDialogHelper
import app.alsavik.tr.R
import click.clickWithTrigger
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.databinding.FmHomeBinding
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.BaseBean
import com.syveza.app.mvp.bean.UserConfigBean
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class HomeFm : BaseBindingFragment<FmHomeBinding>() {

    /**
     * Index of the pager page last selected; written only by setPageAndNotify, which the pager's
     * page-change callback calls.
     */
    private var currentPage = 0
    /**
     * Returned by isSwipeEnabled; nothing in this class reassigns it, so it stays true.
     */
    private var swipeEnabled = true
    /**
     * Scoped to the hosting activity, so other fragments of that activity share this HomeVM and
     * its page and price data.
     */
    private val homeVmDelegate = activityViewModels<HomeVM>()
    /**
     * Scoped to this fragment, so its match results reach only this screen.
     */
    private val matchVmDelegate = viewModels<MatchVM>()

    override fun isSwipeEnabled(): Boolean = swipeEnabled

    override fun observeViewModel(view: View) {
        super.observeViewModel(view)
        // A match started by startMatch finishes here, either opening the matching screen or
        // showing a recharge dialog or toast.
        getMatchVm().matchResult().observe(this) { response ->
            onMatchResponse(response)
        }
        getHomeVm().observePage(this) { page ->
            setFatePage(page)
        }
        getHomeVm().couponAndPriceData().observe(this) { data ->
            updateCouponAndPrice(data)
        }
        getHomeVm().observePriceVisibility(this) { type ->
            updatePriceVisibility(type)
        }
        // The same key is also read synchronously through .value in updatePriceVisibility and
        // updateCouponAndPrice.
        LiveDataBus.with("user_config", UserConfigBean::class.java).observe(this) { config ->
            onUserConfigChanged(config)
        }
        LiveDataBus.with("NIM/vip/purchase/success").observe(this) {
            onVipPurchaseSuccess(it)
        }
    }

    /**
     * Stops the VIP box animation and hides the VIP button. It then asks HomeVM to reload, so
     * fresh coupon and price data come back through couponAndPriceData, and shows the price group.
     */
    private fun onVipPurchaseSuccess(it: Any?) {
        binding.vipBoxSvga.stopAnimation(true)
        binding.btnVip.visibility = View.GONE
        getHomeVm().refresh()
        binding.priceGroup.visibility = View.VISIBLE
    }

    override fun initViews(view: View) {
        super.initViews(view)
        // The adapter reports one item, so onPageSelected can only report position 0.
        binding.vpFate.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 1
            override fun createFragment(position: Int): Fragment {
                return HomeRecommendFm()
            }
        }
        binding.vpFate.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // currentPage is passed before setPageAndNotify overwrites it, so onPageChanged
                // receives the earlier index.
                setPageAndNotify(position, currentPage)
            }
        })
        binding.btnVip.clickWithTrigger({
            onVipClick(it)
        })
        binding.ivRank.clickWithTrigger({
            onRankClick(it)
        })
        binding.priceGroup.clickWithTrigger({
            onPriceGroupClick(it)
        })
        // The camera animation is decoded once per view setup; onResume and onPause then only
        // restart and pause it.
        SVGAParser(requireContext()).decodeFromAssets("call_no_bg.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem)
                binding.svgCamera.setImageDrawable(drawable)
                binding.svgCamera.startAnimation()
            }

            override fun onError() {
            }
        })

        binding.boxSvga.clickWithTrigger({
            onSignInClick(it)
        })
    }

    override fun onPause() {
        super.onPause()
        binding.svgCamera.pauseAnimation()
    }

    override fun onResume() {
        super.onResume()
        binding.svgCamera.startAnimation()
        // Reloading on every resume keeps the coupon count and match price current after the user
        // returns from other screens.
        getHomeVm().refresh()
    }

    private fun onSignInClick(view: View) {
        val dialogFragment = SignInDialog()
        dialogFragment.showDialog(requireActivity().supportFragmentManager)
    }

    private fun onPriceGroupClick(view: View) {
        startMatch()
    }

    private fun onVipClick(it: View) {
        RechargeDialogHelper.showVipDialog(
            requireContext(),
            childFragmentManager,
            "from=HomeFm-VIP",
            null
        )
    }

    private fun onRankClick(view: View) {
        AppNavigator.openChatRoomWeb(
            requireContext(),
            getString(R.string.an),
            "https://webapp.example/pages/wealthList/index"
        )
    }

    val accentColor = Color.parseColor("#9490C4")
    private val titleTextSize = 18F


    private fun onPageChanged(position: Int) {

    }

    /**
     * The arguments 2 and true go unchanged to MatchVM.start; the result arrives later in
     * onMatchResponse.
     */
    private fun startMatch() {
        getMatchVm().start(2, true)
    }

    private fun setFatePage(page: Int) {
        binding.vpFate.currentItem = page
    }

    /**
     * Records the new page first, then hands the previous one on. Example: a call with (1, 0) sets
     * currentPage to 1 and passes 0 to onPageChanged.
     */
    fun setPageAndNotify(centerPosition: Int, lastCenterPosition: Int) {
        currentPage = centerPosition
        onPageChanged(lastCenterPosition)
    }

    /**
     * A value of 0 reloads data and forces the price group visible. Any other value defers to
     * hasPayment in the cached user config. When that flag is false, or no config is cached, both
     * the price group and the coupon group are hidden.
     */
    private fun updatePriceVisibility(hasPayment: Int) {
        if (hasPayment == 0) {
            getHomeVm().refresh()
            binding.priceGroup.visibility = View.VISIBLE
        } else {
            val userCfg = LiveDataBus.with("user_config", UserConfigBean::class.java).value
            if (userCfg?.data?.hasPayment != true) {
                binding.priceGroup.visibility = View.GONE
                binding.couponGroup.visibility = View.GONE
            } else {
                binding.priceGroup.visibility = View.VISIBLE
            }
        }
    }

    private fun updateCouponAndPrice(data: MatchConfigEntity) {
        // Example: a count of 3 shows "X3" and the coupon group, while 0 or a negative count hides
        // the group.
        val couponCount = data.freeCouponCount
        if (couponCount > 0) {
            binding.tvCouponNum.text = "X${couponCount}"
            binding.couponGroup.visibility = View.VISIBLE
        } else {
            binding.couponGroup.visibility = View.GONE
        }
        val userCfg = LiveDataBus.with("user_config", UserConfigBean::class.java).value
        // There are three label layouts. level1 with vipType 2 shows no price and the plain label.
        // level1 with any other vipType shows randomMatchPrice followed by a slash and the label.
        // Without level1, or with no cached config, only the plain label is shown.
        if (userCfg?.data?.level1 == true) {
            if (userCfg?.data?.vipType == 2) {
                binding.tvMatchPrice.text = ""
                binding.tvMatch.text = "${getString(R.string.lv)}"
            } else {
                binding.tvMatchPrice.text = "${data.randomMatchPrice}"
                binding.tvMatch.text = "/${getString(R.string.lv)}"
            }
        } else {
            binding.tvMatchPrice.text = ""
            binding.tvMatch.text = getString(R.string.lv)
        }
    }

    fun getHomeVm() = homeVmDelegate.value
    private fun getMatchVm() = matchVmDelegate.value

    private fun onMatchResponse(response: DataResponse<MatchEntity>) {
        // On success, opens the matching screen with waitTimeMs, or with 3 when the response has
        // no data or no wait time.
        if (response.isSuccess) {
            AppNavigator.openNewMatching(
                requireContext(),
                response.data?.waitTimeMs ?: 3L,
            )
        } else {
            // Failure codes accepted by BaseBean.isNoGold open the recharge match dialog; every
            // other failure shows the server message as a toast.
            if (BaseBean.isNoGold(response.code)) {
                RechargeDialogHelper.showMatchDialog(
                    requireActivity(),
                    childFragmentManager,
                    1,
                    "from=match&position=start_dialog",
                    title = getString(R.string.c2),
                    callback = null
                )
            } else {
                ToastUtils.showShort(response.msg)
            }
        }
    }

    private fun onUserConfigChanged(config: UserConfigBean) {
        // The VIP button is only made visible here, for level1 users with vipType 2 who are not
        // currently VIP. This method never hides it again; onVipPurchaseSuccess does that.
        if (config.data!!.level1 && config.data!!.vipType == 2 && !MyApplication.getCurrentUser().isVip()) {
            SVGAParser(requireContext()).decodeFromAssets(
                "vip_box.svga",
                VipBoxSvgaCallback(),
            )
            binding.btnVip.visibility = View.VISIBLE
        }
        // The rank entry is re-evaluated on every config update, shown for level1 users and hidden
        // otherwise.
        binding.ivRank.visibility = if (config.data!!.level1) View.VISIBLE else View.GONE
        // The sign-in box is offered to users who can check in and are not of VIP type 2
        val coin =
            config?.data?.canPayCheckIn == true && config?.data?.vipType != 2
        // When the box is not offered, its animation is stopped before the view is hidden below.
        if (coin) {
            showSignBox()
        } else {
            binding.boxSvga.stopAnimation(true)
        }
        binding.boxSvga.visibility = if (coin) View.VISIBLE else View.GONE
    }

    /**
     * Each call decodes the asset again and replaces the box drawable only once decoding
     * completes.
     */
    fun showSignBox() {
        SVGAParser(requireContext()).decodeFromAssets(
            "sign_box.svga",
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    binding.boxSvga.setImageDrawable(SVGADrawable(videoItem))
                    binding.boxSvga.startAnimation()
                }

                override fun onError() {
                }
            },
        )
    }

    /**
     * Declared inner so it can reach the fragment's binding; it fills and starts the VIP box
     * animation once vip_box.svga is decoded.
     */
    inner class VipBoxSvgaCallback : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            binding.vipBoxSvga.setImageDrawable(SVGADrawable(videoItem))
            binding.vipBoxSvga.startAnimation()
        }

        override fun onError() {
        }
    }
}
