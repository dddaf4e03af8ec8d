/*
 * Shows a paged list of the users from FollowVM.loadFollows, using a view model held by the host
 * activity. The first lazy load or a pull to refresh asks for offset 0, and a load-more asks from
 * the row count already in the adapter. Answers come back through followData and go to
 * onFollowResult. That method uses page, still set from the request, to stop the right spinner and
 * to tell the adapter whether this is a first page.
 */
package app.cylatix.syveza.fm

import app.dialog.BaseBindingFragment
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.mvvm.vm.FollowVM
import app.cylatix.syveza.util.UserRouter as AppNavigator
import app.alsavik.tr.R
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.databinding.AdapterItemFollowBinding
import com.syveza.app.databinding.FmFollowBinding
import com.syveza.app.mvp.bean.MyLikeBean
import com.syveza.app.mvp.bean.UserBean
import adapter.FollowAdapter
import w7.BaseBindingAdapter

class FollowFm : BaseBindingFragment<FmFollowBinding>() {
    private val viewModel: FollowVM by activityViewModels()
    lateinit var mFollowAdapter: FollowAdapter
    /**
     * Offset of the latest request; a second request before the first answer arrives replaces it.
     */
    var page = 0
    /**
     * true means offset 0, false means the adapter's current size, so 15 shown rows give page 15;
     * null adapter data counts as 0.
     */
    private fun loadData(loadMore: Boolean = true) {
        if (loadMore) {
            page = 0
        } else {
            page = mFollowAdapter.getData()?.size ?: 0
        }
        viewModel.loadFollows(page)
    }

    private fun onFollowResult(its: DataResponse<*>) {
        if (its.isSuccess) {
            if (page == 0) {
                // A first page always calls finishRefresh and then also calls
                // finishLoadMoreWithNoMoreData when there is no more.
                viewBinding.smartRefreshLayout.finishRefresh()
                if ((its.data as MyLikeBean.DataBean?)?.hasMore != true) {
                    viewBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                }
            } else {
                // A later page ends the load-more, marking no more data unless hasMore is true; a
                // null hasMore counts as false.
                if ((its.data as MyLikeBean.DataBean?)?.hasMore == true) {
                    viewBinding.smartRefreshLayout.finishLoadMore()
                } else {
                    viewBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
            // A null list from the response is passed through as null; the flag is true only for
            // page 0.
            mFollowAdapter.setData(
                (its.data as MyLikeBean.DataBean?)?.list?.toList(),
                page == 0
            )
        } else {
            // A failed request still stops whichever spinner started it, then shows the server
            // message.
            if (page == 0)
                viewBinding.smartRefreshLayout.finishRefresh()
            else
                viewBinding.smartRefreshLayout.finishLoadMore()
            ToastUtils.showShort(its.msg)
        }
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        loadData(true)
    }

    override fun initData(view: View) {
        super.initData(view)
        // With this fragment as owner, results are delivered only while it is active.
        viewModel.followData.observe(this) { its -> onFollowResult(its) }
    }

    override fun initView(view: View) {
        super.initView(view)
        // The empty view is inflated with no parent and given to the adapter, whose return value
        // is cast back to FollowAdapter.
        mFollowAdapter = FollowAdapter().setEmptyView(
            layoutInflater.inflate(
                R.layout.eu,
                null
            )
        ) as FollowAdapter
        mFollowAdapter.setClickListener(object : BaseBindingAdapter.BindingClickListener<AdapterItemFollowBinding, UserBean> {
            override fun onItemClick(view: View, data: UserBean, pos: Int, binding: AdapterItemFollowBinding) {
                AppNavigator.openUserDetail(requireContext(), data.id.toString())
            }
        })
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.recyclerView.adapter = mFollowAdapter
        viewBinding.smartRefreshLayout.setOnRefreshListener { loadData(true) }
        viewBinding.smartRefreshLayout.setOnLoadMoreListener { loadData(false) }
    }
}
