/*
 * Shows paged wallet records using the same offset scheme as the visit list. updateItemCount
 * stores the offset in itemCount before calling loadWalletRecords, and the walletRecordData
 * observer uses it to tell a refresh from a load-more. It also uses it to choose between replacing
 * and appending adapter data. No loading observer or item click is set up here.
 */
package app.cylatix.syveza.ui

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.syveza.base.BaseTitle2UI
import app.cylatix.syveza.mvvm.vm.WalletVM
import app.alsavik.tr.R
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.databinding.UiWalletRecordBinding
import adapter.WalletRecordAdapter

class WalletRecordUI : BaseTitle2UI<UiWalletRecordBinding>() {

    private val viewModel by viewModels<WalletVM>()

    private lateinit var mWalletRecordAdapter: WalletRecordAdapter
    /**
     * Offset of the latest request; 0 marks a refresh for the observer, so it is assigned before
     * the load call.
     */
    private var itemCount = 0

    override fun initData() {
        super.initData()

        updateItemCount()
    }

    // A refresh starts again at offset 0; loading more continues after the items already shown
    private fun updateItemCount(isFresh: Boolean = true) {
        // Example: 15 records shown gives offset 15 on load-more; a refresh always sends 0.
        itemCount = if (isFresh) 0 else mWalletRecordAdapter.getItems()?.size ?: 0
        viewModel.loadWalletRecords(itemCount)
    }

    override fun initObservers() {
        super.initObservers()

        observeViewModel(viewModel)

        viewModel.apply {
            walletRecordData().observe(this@WalletRecordUI) { response ->
                if (response.isSuccess()) {
                    // A zero offset means this response answers a refresh.
                    if (itemCount == 0) {
                        if (response.data?.hasMore == true) {
                            mViewBinding.smartRefreshLayout.finishRefresh()
                        } else {
                            mViewBinding.smartRefreshLayout.finishRefresh()
                            // A refresh with no further pages also closes load-more, so the footer
                            // shows the end of the data.
                            mViewBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    } else {
                        if (response.data?.hasMore == true) {
                            mViewBinding.smartRefreshLayout.finishLoadMore()
                        } else {
                            mViewBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }

                    // Replaces the list on a refresh and appends otherwise.
                    mWalletRecordAdapter.submitData(response.data?.list?.toList(), itemCount == 0)
                } else {
                    // On failure, the matching indicator is closed and the message is shown.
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

        setTitleText(getString(R.string.a1d))
        applyTitleStyle()

        // The inflated layout becomes the empty view; the adapter is cast back because
        // setEmptyView's result is used.
        mWalletRecordAdapter = WalletRecordAdapter().setEmptyView(layoutInflater.inflate(R.layout.eu, null)) as WalletRecordAdapter
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mViewBinding.recyclerView.adapter = mWalletRecordAdapter

        mViewBinding.smartRefreshLayout.setOnRefreshListener {
            updateItemCount()
        }
        mViewBinding.smartRefreshLayout.setOnLoadMoreListener {
            updateItemCount(false)
        }
    }
}
