/*
 * Shows a two-column grid of live rooms below a four-column strip of game shortcuts, and fills
 * both from one LiveListVM response. Paging works by item offset: a refresh requests offset 0 and
 * replaces the rooms, while load-more requests the current item count and appends. onPause saves
 * the scroll anchor and detaches the adapter; onResume reattaches it, restores the position and
 * reloads the first page. Tapping a game opens WebActivity with the response's game token, and
 * tapping a room hands all loaded rooms to UserRouter.
 */
package app.cylatix.syveza.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cylatix.syveza.base.SyveZaBaseUI
import app.cylatix.syveza.entity.GameEntity
import app.cylatix.syveza.entity.LiveConfigEntity
import app.cylatix.syveza.entity.LiveList
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.log.NSLogUtils
import app.cylatix.syveza.mvvm.vm.LiveListVM
import app.cylatix.syveza.util.UserRouter
import app.alsavik.tr.R
import widget.SpaceDecorationBuilder
import click.setDebouncedClickListener
import com.syveza.app.databinding.AdapterItemLiveGameListBinding
import com.syveza.app.databinding.AdapterItemLiveListBinding
import com.syveza.app.databinding.UiLiveListBinding
import com.syveza.app.mvp.ui.activity.WebActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import adapter.LiveGameListAdapter
import adapter.LiveListAdapter
import w7.BaseBindingAdapter
import kotlinx.coroutines.Job

class LiveListUI : SyveZaBaseUI<UiLiveListBinding>(), OnApplyWindowInsetsListener {
    private val viewModel: LiveListVM by viewModels()

    /**
     * Adapter index of the first visible room, saved in onPause so onResume can scroll back to it.
     */
    private var firstVisiblePosition = 0
    /**
     * Pixel top of that first item's view, negative when it is partly scrolled off, which
     * scrollToPositionWithOffset reuses.
     */
    private var scrollOffset = 0

    /**
     * pageNo is an item offset, not a page index: with 20 rooms loaded, load-more sends 20.
     */
    private var pageNo: Int = 0  //已加载条数，作为分页偏移

    private var loadJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setInsetsListener(this)
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        try {
            // The cast works because GridLayoutManager extends LinearLayoutManager.
            val layoutManager = getBinding().recyclerView.layoutManager as LinearLayoutManager
            firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            if (firstVisiblePosition != RecyclerView.NO_POSITION) {
                val firstView = layoutManager.findViewByPosition(firstVisiblePosition)
                if (firstView != null) {
                    scrollOffset = firstView.top
                }
            }
            // Detaching leaves the adapter null, and onResume uses that null as the signal to
            // reattach and restore the scroll position.
            getBinding().recyclerView.adapter = null
        }catch (ex: Exception) {
            NSLogUtils.log(ex.message)
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            if (getBinding().recyclerView.adapter == null) {
                getBinding().recyclerView.adapter = mLiveListAdapter
                val layoutManager = getBinding().recyclerView.layoutManager as LinearLayoutManager
                // An empty list gives NO_POSITION in onPause, so no restore is attempted.
                if (firstVisiblePosition != RecyclerView.NO_POSITION) {
                    layoutManager.scrollToPositionWithOffset(firstVisiblePosition, scrollOffset)
                }
            }
        }catch (ex: Exception) {
            NSLogUtils.log(ex.message)
        }
        // This runs on every resume, including the first, so it supplies the initial load; each
        // resume also reloads and replaces the first page.
        requestPage()
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val titleView = getBinding().viewTitleBar.root
        val titleParams = titleView.layoutParams as ViewGroup.MarginLayoutParams
        // The title bar is pushed below the system bars; returning CONSUMED stops the insets from
        // reaching child views.
        titleParams.topMargin = statusInsets.top
        titleView.layoutParams = titleParams
        return WindowInsetsCompat.CONSUMED
    }

    private fun requestPage(refreshing: Boolean = true) {
        // A load-more is dropped while any load is in flight. A refresh instead cancels the
        // running job and starts over.
        if (!refreshing && loadJob?.isActive == true) return
        loadJob?.cancel()
        // With no items (getItems null) the load-more offset falls back to 0.
        pageNo =if (refreshing) 0 else mLiveListAdapter.getItems()?.size ?: 0
        loadJob = viewModel.loadLiveList(pageNo)
    }

    private lateinit var mLiveListAdapter: LiveListAdapter

    private lateinit var liveGameListAdapter: LiveGameListAdapter

    override fun initViews() {
        super.initViews()
        getScreenConfig().setEdgeToEdge(true)
        //标题
        getBinding().viewTitleBar.btnTitleBack.setDebouncedClickListener(onClickListener = ::onBackClick)
        getBinding().viewTitleBar.tvTitle.text = getString(R.string.a2y)
        getBinding().viewTitleBar.tvTitle.isVisible = true

        liveGameListAdapter = LiveGameListAdapter()
        liveGameListAdapter.setOnItemClickListener(object : BaseBindingAdapter.BindingClickListener<AdapterItemLiveGameListBinding, GameEntity> {
            override fun onItemClick(
                view: View,
                data: GameEntity,
                position: Int,
                binding: AdapterItemLiveGameListBinding
            ) {
                // Placeholder games have an empty url, so taps on them do nothing.
                if (!data.url.isNullOrEmpty()) {
                    // The token comes from the latest response held by the view model and may be
                    // null.
                    val gameToken = viewModel.getLiveListData().value?.data?.gameToken
                    val bundle = Bundle()
                    bundle.putString("url", data.url)
                    bundle.putString("title", data.name)
                    bundle.putString("token", gameToken)
                    val intent = Intent(this@LiveListUI, WebActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
        })

        getBinding().gameRecyclerView.layoutManager = GridLayoutManager(this, 4)
        getBinding().gameRecyclerView.adapter = liveGameListAdapter
        getBinding().gameRecyclerView.addItemDecoration(SpaceDecorationBuilder().spacingPx(1, 1))

        val view = layoutInflater.inflate(R.layout.eu, null)
        // withFooterView returns the base adapter type, so the result is cast back to
        // LiveListAdapter.
        mLiveListAdapter = LiveListAdapter().withFooterView(view) as LiveListAdapter
        mLiveListAdapter.setOnItemClickListener(object : BaseBindingAdapter.BindingClickListener<AdapterItemLiveListBinding, LiveConfigEntity> {
            override fun onItemClick(
                view: View,
                data: LiveConfigEntity,
                position: Int,
                binding: AdapterItemLiveListBinding
            ) {
                // Copies the loaded rooms into a new list so the router gets a snapshot of them,
                // with the tap position indexing into it.
                val items = arrayListOf<LiveConfigEntity>()
                items.addAll(mLiveListAdapter.getItems()!!)
                UserRouter.openLiveRoom(this@LiveListUI, items, position)
            }
        })
        getBinding().recyclerView.layoutManager = GridLayoutManager(this, 2)
        getBinding().recyclerView.adapter = mLiveListAdapter
        getBinding().recyclerView.addItemDecoration(SpaceDecorationBuilder().build(3f, 3f))

        getBinding().smartRefreshLayout.setOnRefreshListener { onRefresh(it) }
        getBinding().smartRefreshLayout.setOnLoadMoreListener { onLoadMore(it) }
    }

    override fun initObservers() {
        super.initObservers()
        viewModel.getLiveListData().observe(this, Observer { onLiveListResponse(it) })
    }

    private fun onLiveListResponse(response: DataResponse<LiveList>) {
        if (response.isSuccess) {
            // The game strip is rebuilt only for first-page responses; load-more responses touch
            // only the room list.
            if (pageNo == 0) {
                liveGameListAdapter.replaceItems(response.data?.gameList?.toList())
                val count = liveGameListAdapter.itemCount
                // Pads the strip to one full row: with 1 game, 3 blank entries are added; with 0
                // games, 4; with 4 or more, none.
                if (count < 4) {
                    val gameItems = arrayListOf<GameEntity>()
                    for (i in 1..4 - count) {
                        gameItems.add(GameEntity("", "", "", ""))
                    }
                    liveGameListAdapter.addItems(gameItems, false)
                }
            }
            // The second argument is true only for the first page, so a refresh replaces the rooms
            // and load-more appends them. A failed response changes neither list.
            mLiveListAdapter.addItems(response.data?.list?.toList(), pageNo == 0)
        }
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        // The spinner closes at once, before the request returns.
        refreshLayout.finishRefresh()
        requestPage()
    }

    private fun onLoadMore(refreshLayout: RefreshLayout){
        refreshLayout.finishLoadMore()
        requestPage(false)
    }

    private fun onBackClick(view: View){
        finish()
    }



}
