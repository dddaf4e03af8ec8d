/*
 * Shows a live room's contribution ranking with three period tabs, load-more paging, and a bottom
 * bar for the owner entry of the response. Every fetch goes through requestRankList, which works
 * out the offset and period and calls LiveRankVM. The observer registered in onViewCreated passes
 * each successful response to the adapter and fills the bottom bar from resp.data.owner.
 * loadedCount is the shared state: it is set just before each request and read when the response
 * arrives. The adapter is assigned in initView, and the observer, the tab clicks and
 * requestRankList all assume that has already happened.
 */
package app.cylatix.syveza.live.fm

import android.graphics.Color
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.syveza.live.dialog.LiveGiftDialog
import app.cylatix.syveza.live.dialog.LiveUserInfoDialog
import app.cylatix.syveza.live.entity.LiveRankListEntity
import app.cylatix.syveza.live.vm.LiveRankVM
import app.cylatix.syveza.live.vm.LiveVM
import app.alsavik.tr.R
import app.dialog.BaseBindingFragment
import com.syveza.app.databinding.AdapterItemLiveContributionRankBinding
import com.syveza.app.databinding.FmLiveContributionRankBinding
import com.example.common.base.ui.BaseUI
import image.ImageLoader
import live.rank.ContributionRankItem
import w7.BaseBindingAdapter
import widget.SpaceDecorationBuilder as ItemDecorationBuilder
import click.setOnSingleClick as setOnSingleClickListener
import java.text.DecimalFormat

/**
 * 贡献榜
 * 功能：每日/每周/总榜 三Tab、加载更多
 */
class LiveContributionRankFm : BaseBindingFragment<FmLiveContributionRankBinding>() {

    private val liveVM: LiveVM by activityViewModels()
    val rankVM: LiveRankVM by viewModels()
    private lateinit var adapter: ContributionRankItem
    /**
     * Index of the selected tab (0, 1 or 2). selectTab writes it and requestRankList reads it to
     * pick the period.
     */
    private var currentTab = 0
    /**
     * Offset sent with the latest request. It is 0 for a first-page request and the current row
     * count for load-more.
     */
    private var loadedCount = 0

    override fun onVisible() {
        super.onVisible()
        // Refetches the first page every time the fragment becomes visible.
        requestRankList()
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        // The ViewModel is bound only when the host activity is a BaseUI.
        if (requireActivity() is BaseUI) {
            (requireActivity() as BaseUI).bindViewModel(rankVM)
        }

        rankVM.observeRankList(this) { resp ->
            if (resp.isSuccess) {
                // The flag is true only for a first-page request. For example, a load-more with 20
                // rows already shown sends offset 20 and passes false.
                adapter.dirty(resp.data?.list?.toList(), loadedCount == 0)
                // If owner is null, the bottom bar is left as it was.
                resp.data?.owner?.let { rankData ->
                    // Rank display: top 3 show an image, others show the number
                    val rankStr = rankData.rank
                    // The rank is compared as a string. Only "1", "2" and "3" pick an image; any
                    // other value, including a non-numeric one, is shown as text.
                    if (rankStr == "1") {
                        requireBinding().ivRank.setImageResource(R.mipmap.ic)
                        requireBinding().tvRank.setVisibility(View.GONE)
                        requireBinding().ivRank.setVisibility(View.VISIBLE)
                    } else if (rankStr == "2") {
                        requireBinding().ivRank.setImageResource(R.mipmap.id)
                        requireBinding().tvRank.setVisibility(View.GONE)
                        requireBinding().ivRank.setVisibility(View.VISIBLE)
                    } else if (rankStr == "3") {
                        requireBinding().ivRank.setImageResource(R.mipmap.ie)
                        requireBinding().tvRank.setVisibility(View.GONE)
                        requireBinding().ivRank.setVisibility(View.VISIBLE)
                    } else {
                        requireBinding().tvRank.setText(rankStr.toString())
                        requireBinding().tvRank.setVisibility(View.VISIBLE)
                        requireBinding().ivRank.setVisibility(View.GONE)
                    }
                    ImageLoader.loadImage(
                        requireContext(),
                        rankData.userCard?.user?.icon,
                        requireBinding().ivAvatar
                    )
                    // Avatar frame
                    rankData.userCard?.activateCard?.headwear.let { imgUrl ->
                        if (!imgUrl.isNullOrEmpty()) {
                            // The suffix check is case-sensitive, so ".WEBP" goes through
                            // loadImage.
                            if (imgUrl.endsWith(".webp")) {
                                ImageLoader.loadWebp(
                                    requireContext(),
                                    imgUrl,
                                    requireBinding().ivAvatarFrame
                                )
                            } else {
                                ImageLoader.loadImage(
                                    requireContext(),
                                    imgUrl,
                                    requireBinding().ivAvatarFrame
                                )
                            }
                        }
                    }
                    requireBinding().tvNickName.setText(rankData.userCard?.user?.nickname)
                    // Score above 1000 is shown in K
                    val df = DecimalFormat("0.#")
                    // The check is strictly greater than 1000, so 1000 shows as "1000". With
                    // pattern "0.#", 1500 gives "1.5K" and 12345 gives 12.345, shown as "12.3K".
                    if (rankData.score > 1000.0) {
                        requireBinding().tvScore.setText(df.format(rankData.score / 1000) + "K")
                    } else {
                        requireBinding().tvScore.setText(df.format(rankData.score).toString())
                    }
                    requireBinding().bottomView.setVisibility(View.VISIBLE)
                }
            }
        }
    }

    override fun initView(view: View) {
        super.initView(view)

        // The spinner is stopped right away, before the new data arrives.
        requireBinding().smartRefreshLayout.setOnRefreshListener { l ->
            l.finishRefresh()
            requestRankList()
        }
        requireBinding().smartRefreshLayout.setOnLoadMoreListener { l ->
            l.finishLoadMore()
            // With updateList false, the request offset becomes the number of rows already in the
            // adapter.
            requestRankList(updateList = false)
        }

        // Tab switching
        requireBinding().tabDaily.setOnSingleClickListener {
            // Clicking the tab that is already active does nothing. A switch first clears the rows
            // so the old period's list is not shown, then requests the first page with loading
            // shown.
            if (currentTab != 0) {
                selectTab(0)
                adapter.replaceData(null)
                adapter.notifyDataSetChanged()
                requestRankList(showLoading = true)
            }
        }
        requireBinding().tabWeekly.setOnSingleClickListener {
            if (currentTab != 1) {
                selectTab(1)
                adapter.replaceData(null)
                adapter.notifyDataSetChanged()
                requestRankList(showLoading = true)
            }
        }
        requireBinding().tabOverall.setOnSingleClickListener {
            if (currentTab != 2) {
                selectTab(2)
                adapter.replaceData(null)
                adapter.notifyDataSetChanged()
                requestRankList(showLoading = true)
            }
        }

        // The empty view is inflated without a parent. The result of withEmptyView is cast back so
        // that ContributionRankItem methods stay available.
        adapter = ContributionRankItem().withEmptyView(layoutInflater.inflate(R.layout.eu, null)) as ContributionRankItem
        adapter.setOnItemClickListener(object :
            BaseBindingAdapter.BindingClickListener<AdapterItemLiveContributionRankBinding, LiveRankListEntity.Data> {
            override fun onItemClick(
                v: View,
                t: LiveRankListEntity.Data,
                position: Int,
                binding: AdapterItemLiveContributionRankBinding
            ) {
                LiveUserInfoDialog().withUserId(t.userCard?.user?.id.toString())
                    .showDialog(childFragmentManager)
            }
        })
        requireBinding().recyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
        requireBinding().recyclerView.setAdapter(adapter)
        requireBinding().recyclerView.addItemDecoration(ItemDecorationBuilder().build(10f, 10f))

        // Opens the gift dialog
        requireBinding().btnGet.setOnSingleClickListener {
            LiveGiftDialog().showDialog(childFragmentManager)
        }

        // currentTab starts at 0, so this resets tab 0 to gray and then colors it dark again.
        selectTab(0)
    }

    /** Reset old tab color to gray, then color the selected one */
    private fun selectTab(tab: Int) {
        // This must run before currentTab is overwritten, because it uses the old index.
        resetTabColor(currentTab)
        currentTab = tab
        val black = Color.parseColor("#333333")
        when (tab) {
            0 -> requireBinding().tabDaily.setTextColor(black)
            1 -> requireBinding().tabWeekly.setTextColor(black)
            2 -> requireBinding().tabOverall.setTextColor(black)
        }
    }

    /** Returns tab text to gray */
    private fun resetTabColor(tab: Int) {
        val gray = Color.parseColor("#C7C4CC")
        when (tab) {
            0 -> requireBinding().tabDaily.setTextColor(gray)
            1 -> requireBinding().tabWeekly.setTextColor(gray)
            2 -> requireBinding().tabOverall.setTextColor(gray)
        }
    }

    fun requestRankList(updateList: Boolean = true, showLoading: Boolean = false) {
        // For example, a refresh gives 0. A load-more with 30 rows already shown gives 30, and if
        // the adapter has no data it gives 0.
        loadedCount = if (updateList) 0 else (adapter.currentData()?.size ?: 0)
        val period =
            when (currentTab) { 0 -> "day"; 1 -> "week"; else -> "month" }
        rankVM.loadRankList(liveVM.liveId().toString(), period, loadedCount, showLoading)
    }
}
