/*
 * Shows the user's block list as a paged list with pull-to-refresh and load-more, and lets a row
 * open a profile or be removed. loadData works out an item offset and asks BlackListVM for that
 * slice. The listResult observer stops the layout's refresh or load-more spinner and hands the
 * rows to BlackListAdapter. Row taps call removeUser with the row position, and removedResult then
 * tells the adapter which row to drop. The page field is written by the request and read back by
 * the observer to tell a first load from a continuation.
 */
package app.cylatix.syveza.ui

import adapter.BlackListAdapter
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.syveza.base.BaseTitle2UI
import app.cylatix.syveza.mvvm.vm.BlackListVM
import app.cylatix.syveza.util.UserRouter
import app.alsavik.tr.R
import w7.BaseBindingAdapter
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.databinding.AdapterItemBlackListBinding
import com.syveza.app.databinding.UiBlackListBinding
import com.syveza.app.mvp.bean.UserBean
import com.syveza.app.mvp.view.dialog.MoreDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout

class BlackListUI : BaseTitle2UI<UiBlackListBinding>() {
    val viewModel by viewModels<BlackListVM>()
    lateinit var mBlackListAdapter: BlackListAdapter
    /**
     * Holds the item offset of the last request, not a page number; 0 marks a refresh, and the
     * listResult observer reads it to choose refresh or load-more handling.
     */
    var page = 0
    /**
     * Built on the first row tap and kept for the life of the screen, so later taps only set its
     * click listener again.
     */
    var moreDialog: MoreDialog? = null

    override fun initData() {
        super.initData()
        loadData(true)
    }

    override fun bindViewModel() {
        super.bindViewModel()
        observeLoading(viewModel)
        observeError(viewModel)
        viewModel.listResult.observe(this) { response ->
            if (response.isSuccess) {
                if (page == 0) {
                    // On the offset-0 load, a result without more data also shows the no-more-data
                    // footer after finishRefresh.
                    if (response.data?.hasMore == true) {
                        binding.smartRefreshLayout.finishRefresh()
                    } else {
                        binding.smartRefreshLayout.finishRefresh()
                        binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                } else {
                    if (response.data?.hasMore == true) {
                        binding.smartRefreshLayout.finishLoadMore()
                    } else {
                        binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
                // The second argument is true only for the offset-0 load; if data or its list is
                // null, null is passed as the rows.
                mBlackListAdapter.setData(response.data?.list?.toList(), page == 0)
            } else {
                // On failure only the running spinner is stopped, the no-more-data state is not
                // set, and the response message is shown.
                if (page == 0) {
                    binding.smartRefreshLayout.finishRefresh()
                } else {
                    binding.smartRefreshLayout.finishLoadMore()
                }
                ToastUtils.showShort(response.msg)
            }
        }
        // Drops the row at the emitted position from the adapter without reloading the list.
        viewModel.removedResult.observe(this) { position ->
            mBlackListAdapter.removeItem(position!!)
        }
    }

    override fun initView() {
        super.initView()
        setTitleText(getString(R.string.ti))
        applyTitleStyle()
        mBlackListAdapter = BlackListAdapter().attach(layoutInflater.inflate(R.layout.eu, null)) as BlackListAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = mBlackListAdapter
        mBlackListAdapter.setBindingClickListener(object :
            BaseBindingAdapter.BindingClickListener<AdapterItemBlackListBinding, UserBean> {
            override fun onBindingClick(
                view: View,
                data: UserBean,
                pos: Int,
                binding: AdapterItemBlackListBinding
            ) {
                if (view == binding.root) {
                    // The options dialog is created once and reused
                    if (moreDialog == null) {
                        moreDialog = MoreDialog(this@BlackListUI)
                        val items: MutableList<String> = ArrayList()
                        items.add(getString(R.string.tk))
                        items.add(getString(R.string.tj))
                        moreDialog!!.setItems(items)
                    }
                    // The listener is set again on every tap, even when the dialog is reused, so
                    // its closure captures this row's data and pos rather than those of the row
                    // that first created the dialog.
                    moreDialog!!.setItemClickListener { adapter, itemView, position ->
                        when (position) {
                            // Option 0 opens the profile and option 1 removes the user; these
                            // indices follow the order in which the items were added above.
                            0 -> {
                                UserRouter.openUserProfile(
                                    this@BlackListUI,
                                    data.id.toString()
                                )
                            }

                            1 -> {
                                viewModel.removeUser(data.id.toString(), pos)
                            }
                        }
                    }
                    moreDialog!!.show()
                } else if (view == binding.ivDelete) {
                    // The delete icon removes the user directly, without the options dialog.
                    viewModel.removeUser(data.id.toString(), pos)
                }
            }
        })
        binding.smartRefreshLayout.setOnLoadMoreListener {
            onLoadMore(it)
        }
        binding.smartRefreshLayout.setOnRefreshListener {
            onRefresh(it)
        }
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        loadData(true)
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        loadData(false)
    }

    // A refresh starts at offset 0; loading more continues after the items already shown
    fun loadData(isRefresh: Boolean = true) {
        // For example, with 20 rows shown a load-more requests offset 20, and a null item list
        // counts as 0; a refresh never reads the adapter, so it works before any rows exist.
        page = if (isRefresh) 0 else (mBlackListAdapter.getItems()?.size ?: 0)
        viewModel.loadList(page)
    }
}
