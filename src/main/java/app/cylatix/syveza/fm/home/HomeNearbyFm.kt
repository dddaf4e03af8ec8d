/*
 * Shows a scrollable, paged list of nearby users from an activity-scoped HomeVM and lets the user
 * open a profile or chat, or send a greeting. Loads start in loadPage, which passes an item offset
 * to loadNearby; the listLiveData observer hands each result to the adapter and, on the first
 * page, may auto-greet users not yet greeted. Greeting results come back through observers keyed
 * by adapter position, which set clickedHi, refresh that row, and then open a chat or a recharge
 * dialog. onPause detaches the adapter and saves the scroll spot, and onResume reattaches it and
 * scrolls back.
 */
package app.cylatix.syveza.fm.home

import app.home.adapter.HomeNearbyAdapter
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.HomeNearbyEntity
import app.cylatix.syveza.log.NSLogUtils
import app.cylatix.syveza.mvvm.vm.HomeVM
import app.cylatix.syveza.util.UserRouter as AppNavigator
import app.cylatix.syveza.util.RechargeDialogHelper
import app.alsavik.tr.R
import app.dialog.BaseBindingFragment
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.databinding.AdapterItemHomeNearbyBinding
import com.syveza.app.databinding.FmHomeNearbyBinding
import com.syveza.app.mvp.bean.UserConfigBean
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import widget.ItemDecorationBuilder
import math.MathUtils
import w7.BaseBindingAdapter

class HomeNearbyFm : BaseBindingFragment<FmHomeNearbyBinding>() {

    /**
     * activityViewModels gives every fragment in the same activity this one HomeVM instance, so
     * list and greeting results outlive this fragment's view.
     */
    private val viewModel: HomeVM by activityViewModels()
    private lateinit var adapter: HomeNearbyAdapter
    /**
     * First visible row and its top pixel offset, saved in onPause and restored in onResume; the
     * default 0 means the top of the list.
     */
    private var savedPosition = 0
    private var savedOffset = 0

    /**
     * Holds an item offset, not a page number: 0 for a refresh, otherwise the number of items
     * already loaded.
     */
    var pageIndex = 0

    override fun onBindView(view: View) {
        super.onBindView(view)

        // position is the adapter index given to sayHi; a null item list or an out-of-range index
        // throws inside the try and is ignored.
        viewModel.observeSayHiResult(this) { (position, result) ->
            if (result.isSuccess) {
                try {
                    val adapterItem = adapter.items!![position]
                    (adapterItem as HomeNearbyEntity).clickedHi = 1
                    adapter.notifyItemChanged(position)
                    // The row is marked greeted before the chat opens, and fromTag evaluates to
                    // "HomeNearbyFm".
                    AppNavigator.openChat(
                        requireActivity(),
                        adapterItem.imUsername,
                        fromTag = HomeNearbyFm::class.simpleName
                    )
                } catch (ex: Exception) {
                }
            } else {
                // Non-recharge failures only show the server message; recharge failures open a
                // dialog with the target's avatar and distance.
                if (!result.isRecharge) {
                    ToastUtils.showShort(result.msg)
                } else {
                    try {
                        val adapterItem = adapter.items!![position]
                        RechargeDialogHelper.showRechargeDialog(
                            requireContext(),
                            childFragmentManager,
                            1,
                            "from=HomeNearbyFm",
                            0,
                            adapterItem.avatar,
                            getString(R.string.c1, adapterItem.distance),
                            userId = adapterItem.id.toString()
                        )
                    } catch (ex: Exception) {
                    }
                }
            }
        }
        // Unlike a manual greeting, a successful mark only updates the row and never navigates.
        viewModel.observeMarkClickedHi(this) { (position, result) ->
            if (result.isSuccess) {
                try {
                    adapter.items!![position].clickedHi = 1
                    adapter.notifyItemChanged(position)
                } catch (ex: Exception) {
                }
            }
        }
        viewModel.listLiveData().observe(this) {
            if (it.isSuccess) {
                // The second argument is true only for an offset-0 load, which tells the adapter
                // this is the first page rather than an appended one.
                adapter.submitList(it.data?.list?.toMutableList(), pageIndex == 0)
                // Auto say hi to nearby users not greeted yet
                if (pageIndex == 0 && viewModel.isAutoSayHiPending()) {
                    // The pending flag is cleared before any greeting is sent, so later first-page
                    // reloads do not auto-greet again.
                    viewModel.setAutoSayHiPending(false)
                    // Missing config yields counts of 0, which skips auto-greeting.
                    val config = LiveDataBus.with("user_config", UserConfigBean::class.java).value
                    val available = config?.data?.clickHiAvailableCount ?: 0
                    val autoClickHiCount = config?.data?.autoClickHiCount ?: 0
                    val list = it.data?.list
                    if (available > 0 && autoClickHiCount > 0 && !list.isNullOrEmpty()) {
                        val maxCount = MathUtils.pickLimit(available, autoClickHiCount)
                        // count starts at 1 and rises after each send, so the loop stops once it
                        // passes maxCount. For example, maxCount 3 sends three greetings, then
                        // count reaches 4 and the loop breaks. Rows with clickedHi other than 0
                        // are skipped. List indices equal adapter positions only because this runs
                        // for offset 0.
                        var count = 1
                        var hasTriggered = false
                        for (index in list.indices) {
                            val item = list[index]
                            if (item.clickedHi == 0) {
                                viewModel.autoSayHi(index, item.id.toString())
                                hasTriggered = true
                                count++
                                if (count > maxCount) {
                                    break
                                }
                            }
                        }
                        // The animation plays only if at least one greeting was sent; if the asset
                        // fails to decode, the view is hidden again.
                        if (hasTriggered) {
                            binding.sayHiSvga.visibility = View.VISIBLE
                            val svgaParser = SVGAParser(requireContext())
                            svgaParser.decodeFromAssets("hi.svga", object :
                                SVGAParser.ParseCompletion {
                                override fun onComplete(videoItem: SVGAVideoEntity) {
                                    binding.sayHiSvga.setVideoItem(videoItem)
                                    binding.sayHiSvga.startAnimation()
                                }

                                override fun onError() {
                                    binding.sayHiSvga.visibility = View.GONE
                                }
                            })
                        }
                    }
                }
                // When hasMore is false, load-more is turned off and the no-more-data footer is
                // shown.
                if (it.data != null && !it.data!!.hasMore) {
                    binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
        }
    }

    override fun onInitView(view: View) {
        super.onInitView(view)
        binding.smartRefreshLayout.setOnRefreshListener {
            // The refresh indicator stops right away, before the request returns.
            it.finishRefresh()
            loadPage(true)
        }
        binding.smartRefreshLayout.setOnLoadMoreListener {
            it.finishLoadMore()
            loadPage(false)
        }
        // The adapter is lateinit, so every observer and loadPage rely on it being created here.
        adapter = HomeNearbyAdapter()
        adapter.setBindingClickListener(object :
            BaseBindingAdapter.BindingClickListener<AdapterItemHomeNearbyBinding, HomeNearbyEntity> {
            override fun onClick(
                view: View,
                data: HomeNearbyEntity,
                position: Int,
                binding: AdapterItemHomeNearbyBinding
            ) {
                // The clicked view is compared with the row's own child views; only the svga view
                // starts a greeting, passing the row position that later comes back to the sayHi
                // observer.
                when (view) {
                    binding.ivAvatar -> {
                        AppNavigator.openUserProfile(requireActivity(), data.id.toString())
                    }

                    binding.ivChat -> {
                        AppNavigator.openChat(
                            requireActivity(),
                            data.imUsername
                        )
                    }

                    binding.svga -> {
                        viewModel.sayHi(position, data.id.toString())
                    }
                }

            }
        })
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(ItemDecorationBuilder().build(20f))
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // Without isRefresh, the offset is the current item count, which is 0 for an empty or null
        // list.
        loadPage()
    }

    override fun onPause() {
        super.onPause()
        // Save the scroll position and detach the adapter
        try {
            val lm = binding.recyclerView.layoutManager as LinearLayoutManager
            // findFirstVisibleItemPosition returns NO_POSITION for an empty list; the old offset
            // is then kept, and the check in onResume skips the restore.
            savedPosition = lm.findFirstVisibleItemPosition()
            if (savedPosition != RecyclerView.NO_POSITION) {
                val v = lm.findViewByPosition(savedPosition)
                if (v != null) {
                    savedOffset = v.top
                }
            }
            // Detaching the adapter also acts as the marker that onResume uses to decide whether
            // to restore.
            binding.recyclerView.adapter = null
        } catch (ex: Exception) {
            NSLogUtils.logError(ex.message)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reattach the adapter and restore the saved scroll position
        try {
            // Restoring happens only when the adapter was detached, so a resume after a failed
            // onPause leaves the list as it is.
            if (binding.recyclerView.adapter == null) {
                binding.recyclerView.adapter = adapter
                val lm = binding.recyclerView.layoutManager as LinearLayoutManager
                if (savedPosition != RecyclerView.NO_POSITION) {
                    lm.scrollToPositionWithOffset(savedPosition, savedOffset)
                }
            }
        } catch (ex: Exception) {
            NSLogUtils.logError(ex.message)
        }
    }

    private fun loadPage(isRefresh: Boolean = false) {
        if (isRefresh) {
            pageIndex = 0
        } else {
            // When loading more, the offset equals the loaded item count; for example, 40 items
            // give loadNearby(40).
            pageIndex = adapter.items?.size ?: 0
        }
        viewModel.loadNearby(pageIndex)
    }
}
