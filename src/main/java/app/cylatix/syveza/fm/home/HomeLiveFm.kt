/*
 * Shows a five-column row of games above a two-column grid of live streams, both filled from one
 * LiveListVM request. Refresh and resume reload from offset zero, while load-more asks from the
 * current list size. loadLiveList stores that offset in liveListSize before the request, and the
 * observer reads it to tell a first page from a later one. Taps on either list check the
 * "user_config" payment flag from LiveDataBus and open a recharge dialog when it is not true.
 */
package app.cylatix.syveza.fm.home

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager

import app.dialog.BaseBindingFragment
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.GameEntity
import app.cylatix.syveza.entity.LiveConfigEntity
import app.cylatix.syveza.mvvm.vm.LiveListVM
import app.cylatix.syveza.util.UserRouter as AppNavigator
import app.cylatix.syveza.util.RechargeDialogHelper
import app.alsavik.tr.R

import com.syveza.app.databinding.AdapterItemLiveGameListBinding
import com.syveza.app.databinding.AdapterItemLiveListBinding
import com.syveza.app.databinding.FmHomeLiveBinding
import com.syveza.app.mvp.bean.UserConfigBean
import com.syveza.app.mvp.ui.activity.WebActivity

import adapter.LiveGameListAdapter
import adapter.LiveListAdapter
import w7.BaseBindingAdapter
import widget.SpaceDecorationBuilder
import kotlinx.coroutines.Job

class HomeLiveFm : BaseBindingFragment<FmHomeLiveBinding>() {

    /**
     * Offset sent with the latest request; zero marks a first page, which also rebuilds the game
     * row.
     */
    private var liveListSize = 0
    /**
     * Request in flight, kept so a newer load can cancel it.
     */
    private var loadJob: Job? = null

    private lateinit var liveListAdapter: LiveListAdapter
    private lateinit var liveGameListAdapter: LiveGameListAdapter
    override fun isLazyLoad(): Boolean = true

    private val viewModel: LiveListVM by viewModels()

    override fun initData(view: View) {
        super.initData(view)
        viewModel.liveList.observe(this) {
            // Later pages leave the game row untouched and only extend the stream grid.
            if (liveListSize == 0) {
                liveGameListAdapter.setData(it.data?.gameList?.toList())

                // Pad the game row to five cells with empty entries
                if (liveGameListAdapter.itemCount < 5) {
                    val emptyGameList = mutableListOf<GameEntity>()

                    // With 3 games this runs for 1..2 and adds two blanks, giving 5; with no games
                    // it adds five.
                    for (indexJ in 1..(5 - liveGameListAdapter.itemCount)) {
                        emptyGameList.add(GameEntity("", "", "", ""))
                    }
                    liveGameListAdapter.addData(emptyGameList, false)
                }
            }

            // The flag is true only for a first page, so the adapter can tell a reload from an
            // appended page.
            liveListAdapter.addData(it?.data?.list?.toList(), liveListSize == 0)
        }
    }

    override fun initView(view: View) {
        super.initView(view)


        liveGameListAdapter = LiveGameListAdapter().apply {
            setOnItemClick(object :
                BaseBindingAdapter.BindingClickListener<AdapterItemLiveGameListBinding, GameEntity> {
                override fun onItemClick(
                    v: View,
                    data: GameEntity,
                    position: Int,
                    viewBinding: AdapterItemLiveGameListBinding,
                ) {

                    // A missing config or a null flag fails this check too, so an unknown state
                    // shows the recharge dialog.
                    if (LiveDataBus.with(
                            "user_config",
                            UserConfigBean::class.java
                        ).value?.data?.hasPayment != true
                    ) {
                        RechargeDialogHelper.showRechargeDialog(
                            requireContext(),
                            childFragmentManager,
                            1,
                            "from=HomeLiveFm",
                            title = getString(R.string.c2),
                            liveId = null
                        )
                        return
                    }

                    // Padding cells have an empty url, so tapping one does nothing once the
                    // payment check passes.
                    if (!data.url.isNullOrEmpty()) {

                        // The token comes from the latest response at tap time and may be null.
                        val token = viewModel.liveList.value?.data?.gameToken

                        Bundle().apply {
                            putString("url", data.url)
                            putString("title", data.name)
                            putString("token", token)
                        }.also {
                            Intent(requireContext(), WebActivity::class.java).apply {
                                putExtras(it)
                            }.also { startActivity(it) }
                        }
                    }
                }
            })
        }

        // Five columns match the five cells the observer pads the game row to.
        binding.gameRecyclerView.layoutManager = GridLayoutManager(requireContext(), 5)
        binding.gameRecyclerView.adapter = liveGameListAdapter

        binding.gameRecyclerView.addItemDecoration(SpaceDecorationBuilder().spacingPx(1, 1))

        liveListAdapter = LiveListAdapter().setEmptyView(
            layoutInflater.inflate(R.layout.eu, null)
        ) as LiveListAdapter

        liveListAdapter.setOnItemClick(object :
            BaseBindingAdapter.BindingClickListener<AdapterItemLiveListBinding, LiveConfigEntity> {
            override fun onItemClick(
                v: View,
                data: LiveConfigEntity,
                position: Int,
                viewBinding: AdapterItemLiveListBinding,
            ) {

                if (LiveDataBus.with(
                        "user_config",
                        UserConfigBean::class.java
                    ).value?.data?.hasPayment == true
                ) {
                    val list = mutableListOf<LiveConfigEntity>()
                    // The whole loaded list is copied so the stream screen starts at the tapped
                    // position.
                    list.addAll(liveListAdapter.dataList!!)

                    AppNavigator.openLiveStreamList(requireActivity(), list, position)
                } else {
                    RechargeDialogHelper.showRechargeDialog(
                        requireContext(),
                        childFragmentManager,
                        1,
                        "from=HomeLiveFm",
                        0,
                        avatar = data.portrait,
                        title = getString(R.string.c7),
                        liveId = "${data.id}"
                    )
                }
            }
        })
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.recyclerView.adapter = liveListAdapter

        binding.recyclerView.addItemDecoration(SpaceDecorationBuilder().build(8f, 15f))

        // The spinner is closed at once, before any data arrives.
        binding.smartRefreshLayout.setOnRefreshListener {
            it.finishRefresh()
            loadLiveList()
        }

        binding.smartRefreshLayout.setOnLoadMoreListener {
            it.finishLoadMore()
            loadLiveList(false)
        }
    }

    private fun loadLiveList(first: Boolean = true) {
        // A load-more is dropped while a request is still active, but a first-page load always
        // cancels it and starts again.
        if (!first && loadJob?.isActive == true) return
        loadJob?.cancel()
        if (first) {
            liveListSize = 0
        } else {
            // With 20 streams shown, the next request asks from offset 20.
            liveListSize = liveListAdapter.dataList?.size ?: 0
        }
        loadJob = viewModel.loadLiveList(liveListSize)
    }

    override fun onPause() {
        super.onPause()
        // The stream adapter is detached while paused and restored in onResume.
        binding.recyclerView.adapter = null
    }

    override fun onResume() {
        super.onResume()
        if (binding.recyclerView.adapter == null) {
            binding.recyclerView.adapter = liveListAdapter
        }
        // Each resume reloads from the first page.
        loadLiveList()
    }
}
