/*
 * Shows a paged list of visit records and opens a user's detail screen when an item is tapped.
 * Pull-to-refresh and load-more both go through updateItemCount, which stores the request offset
 * in itemCount and asks VisitListVM to load. The visitListData observer reads that same itemCount
 * to decide whether the response closes a refresh or a load-more, and whether the adapter replaces
 * or appends items. A banner is shown only to users whose vipLevel is 0 or below. Its button opens
 * the VIP dialog, and a "vip_buy_success" bus event hides it.
 */
package app.cylatix.syveza.ui

import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.syveza.base.BaseTitle2UI
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.mvvm.vm.VisitListVM
import app.cylatix.syveza.util.UserRouter as AppNavigator
import app.cylatix.syveza.util.RechargeDialogHelper
import app.alsavik.tr.R
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.databinding.AdapterItemVisitListBinding
import com.syveza.app.databinding.UiVisitListBinding
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.ViewedLogBean
import adapter.VisitListAdapter
import click.setOnViewClickListener
import w7.BaseBindingAdapter

class VisitListUI : BaseTitle2UI<UiVisitListBinding>() {

    /**
     * Created lazily by the viewModels delegate on first access and kept for the activity's
     * lifetime.
     */
    private val viewModel by viewModels<VisitListVM>()

    private lateinit var mVisitListAdapter: VisitListAdapter
    /**
     * Offset of the latest request. The observer treats 0 as a refresh and anything else as a
     * load-more, so it must be set before loadVisitList is called.
     */
    private var itemCount = 0

    override fun initData() {
        super.initData()

        updateItemCount()
    }

    // A refresh starts again at offset 0; loading more continues after the items already shown
    private fun updateItemCount(isFresh: Boolean = true) {
        // Example: with 20 items shown, loading more requests offset 20. A null item list gives 0,
        // so that response is handled like a refresh.
        itemCount = if (isFresh) 0 else mVisitListAdapter.getItems()?.size ?: 0
        viewModel.loadVisitList(itemCount)
    }

    override fun initObservers() {
        super.initObservers()

        observeLoading(viewModel)

        observeViewModel(viewModel)

        viewModel.apply {
            // Uses mVisitListAdapter, so initView must have assigned it before the first response
            // arrives.
            visitListData().observe(this@VisitListUI) { response ->
                if (response.isSuccess()) {
                    if (itemCount == 0) {
                        if (response.data?.hasMore == true) {
                            mViewBinding.smartRefreshLayout.finishRefresh()
                        } else {
                            // When a refresh returns the last page, the footer is also marked as
                            // having no more data, so load-more stops firing.
                            mViewBinding.smartRefreshLayout.finishRefresh()
                            mViewBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    } else {
                        if (response.data?.hasMore == true) {
                            mViewBinding.smartRefreshLayout.finishLoadMore()
                        } else {
                            mViewBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }

                    // Passing true on a refresh replaces the shown list; otherwise the page is
                    // appended. A null list is passed through as null.
                    mVisitListAdapter.submitData(response.data?.list?.toList(), itemCount == 0)
                } else {
                    // On failure, only the indicator that was started is closed, then the server
                    // message is shown.
                    if (itemCount == 0) {
                        mViewBinding.smartRefreshLayout.finishRefresh()
                    } else {
                        mViewBinding.smartRefreshLayout.finishLoadMore()
                    }

                    ToastUtils.showShort(response.msg)
                }
            }

        }
    }

    override fun initView() {
        super.initView()

        setTitleText(getString(R.string.zi))
        applyTitleStyle()

        // The banner is hidden only when vipLevel is above 0.
        if (MyApplication.getCurrentUser().vipLevel > 0) {
            mViewBinding.clSbLookWorn.visibility = View.GONE
        } else {
            mViewBinding.clSbLookWorn.visibility = View.VISIBLE
        }

        // The inflated layout, with no parent, becomes the adapter's empty view. The result of
        // setEmptyView is cast back to VisitListAdapter.
        mVisitListAdapter = VisitListAdapter().setEmptyView(layoutInflater.inflate(R.layout.eu, null)) as VisitListAdapter
        mVisitListAdapter.setOnItemClickListener(object :
            BaseBindingAdapter.BindingClickListener<AdapterItemVisitListBinding, ViewedLogBean.DataBean.ListBean> {
            override fun onItemClick(view: View,
                data: ViewedLogBean.DataBean.ListBean,
                position: Int,
                binding: AdapterItemVisitListBinding) {
                // The user id is sent to the detail screen as a string.
                AppNavigator.openUserDetail(this@VisitListUI, "${data.user?.id}")
            }
        })
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mViewBinding.recyclerView.adapter = mVisitListAdapter

        mViewBinding.smartRefreshLayout.setOnRefreshListener {
            updateItemCount()
        }
        mViewBinding.smartRefreshLayout.setOnLoadMoreListener {
            updateItemCount(false)
        }

        mViewBinding.btnConfirm.setOnViewClickListener {
            RechargeDialogHelper.showVipDialog(this, supportFragmentManager, "from=visitor", null)
        }

        // Tied to the activity's lifecycle. A true value hides the banner if it is still visible.
        LiveDataBus.with("vip_buy_success", Boolean::class.java).observe(this) {
            if (it && mViewBinding.clSbLookWorn.visibility == View.VISIBLE) {
                mViewBinding.clSbLookWorn.visibility = View.GONE
            }
        }
    }
}
