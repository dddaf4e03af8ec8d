/*
 * Shows users for one area in a two-column staggered grid, with pull-to-refresh and load-more.
 * loadData picks between the view model's user-list and area-recommend requests. Two observers
 * turn each result into adapter rows and close the refresh layout's pending state. The offset
 * field links the two sides: loadData sets it before each request, and the observers read it to
 * choose the finish call and the flag passed to updateItems. The first load runs in onLazyInit,
 * and a payment-success event forces a reload from offset 0.
 */
package app.cylatix.syveza.fm.home

import w7.BaseBindingAdapter
import android.os.Build
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.AreaListEntity
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.mvvm.vm.HomeAreaVM
import app.cylatix.syveza.util.UserRouter as AppNavigator
import app.cylatix.syveza.util.RechargeDialogHelper
import app.alsavik.tr.R
import app.dialog.BaseBindingFragment
import com.syveza.app.databinding.AdapterItemHomeRecommendBinding
import com.syveza.app.databinding.FmHomeAreaBinding
import com.syveza.app.mvp.bean.RecommendBean
import com.syveza.app.mvp.bean.UserConfigBean
import app.home.adapter.RecommendAdapter
import widget.SpaceDecorationBuilder
import click.clickThrottled

class HomeAreaFm : BaseBindingFragment<FmHomeAreaBinding>() {

    /**
     * Null when the arguments have no usable "key_data"; loadData then treats it the same as area
     * -9999.
     */
    private var area: AreaListEntity? = null
    /**
     * Start index of the latest request, where 0 means a refresh; both observers read it when a
     * result arrives.
     */
    private var offset = 0
    /**
     * Assigned in initView, so onResume and both observers must run only after initView or this
     * lateinit access throws.
     */
    private lateinit var mRecommendAdapter: RecommendAdapter
    private val decoration = SpaceDecorationBuilder().build(3f, 3f)
    private val viewModel by viewModels<HomeAreaVM>()
    override fun initView(view: View) {
        super.initView(view)

        // API 33 has a typed getSerializable overload; the older path uses a safe cast, so a wrong
        // type gives null instead of throwing.
        area = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getSerializable(
                "key_data",
                AreaListEntity::class.java
            )
        } else {
            (arguments?.getSerializable("key_data") as? AreaListEntity)
        }

        binding.smartRefreshLayout.run {
            setOnRefreshListener { loadData(true) }
            setOnLoadMoreListener { loadData(false) }
        }

        // The value returned by attach is cast back to RecommendAdapter, so the cast throws unless
        // attach returns that adapter type.
        mRecommendAdapter = RecommendAdapter().attach(layoutInflater.inflate(R.layout.eu, null)) as RecommendAdapter
        mRecommendAdapter.apply {
            setClickListener(object :
                BaseBindingAdapter.BindingClickListener<AdapterItemHomeRecommendBinding, RecommendBean.DataBean.ListBean> {
                override fun onItemClick(
                    view: View,
                    data: RecommendBean.DataBean.ListBean,
                    position: Int,
                    binding: AdapterItemHomeRecommendBinding
                ) {
                    // A row with no user gets no navigation; it triggers a full reload from offset
                    // 0 instead.
                    val user = data.user ?: run {
                        loadData(true)
                        return
                    }

                    // Each case compares the clicked view by identity with the row's buttons; a
                    // tap on any other view opens the profile.
                    when (view) {
                        binding.btnCall -> with(AppNavigator) {
                            requireActivity().startCall(
                                userId = user.id.toString(),
                                from = "Home_Recommend"
                            )
                        }

                        binding.btnChat -> with(AppNavigator) {
                            requireContext().openChat(user.imUsername)
                        }

                        else -> AppNavigator.openUserProfile(
                            requireContext(),
                            user.id.toString()
                        )
                    }
                }

            })
        }
        binding.recyclerView.run {
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            adapter = mRecommendAdapter
            addItemDecoration(decoration)
        }

        // Reads the bus's current value only; if no config has been posted, hasPayment is not true
        // and the area checks alone decide.
        val userConfigBean = LiveDataBus.with("user_config", UserConfigBean::class.java).value
        // Hidden for the user-list area (-9999), area -1, and users who have already paid
        binding.clSbLookWorn.visibility =
            if (area?.areaId == -9999 || area?.areaId == -1 || userConfigBean?.data?.hasPayment == true) View.GONE else View.VISIBLE
        binding.btnConfirm.clickThrottled {
            //弹框
            RechargeDialogHelper.showRechargeDialog(
                requireContext(),
                childFragmentManager,
                1,
                "from=ClickArea",
                title = getString(R.string.c2),
                callback = null
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every row each time the fragment resumes.
        mRecommendAdapter.notifyDataSetChanged()
    }

    private fun loadData(isRefresh: Boolean = true) {
        // For example, a load-more with 20 items already shown requests offset 20; a null item
        // list gives 0.
        offset = if (isRefresh) 0 else mRecommendAdapter.items?.size ?: 0

        // Without an area, or for area -9999, the user list is loaded instead of area recommendations
        val areaId = area?.areaId ?: -9999
        if (areaId == -9999) {
            viewModel.loadUserList(offset)
            return
        }
        viewModel.loadAreaRecommend(offset, false, areaId)

    }

    override fun observeData(view: View) {
        super.observeData(view)
        // A gold purchase only hides the banner, while a payment success reloads the list.
        LiveDataBus.with("NIM/rechargeGold/purchase/success").observe(this) {
            binding.clSbLookWorn.visibility = View.GONE
        }
        LiveDataBus.with("NIM/payment/success").observe(this) {
            loadData(true)
        }
        // User-list results apply to area -9999 and to no area, as loadData falls back to the user list for both.
        viewModel.observeUserList(this) {
            // For example, area 5 returns here; a null area or area -9999 goes on.
            if (area != null && area?.areaId != -9999) return@observeUserList
            if (it.isSuccess) {
                // The first page finishes the refresh, and also ends load-more when hasMore is not
                // true (null counts as no more); later pages close only load-more.
                if (offset == 0) {
                    binding.smartRefreshLayout.finishRefresh()
                    if (it.data?.hasMore != true) {
                        binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                } else {
                    if (it.data?.hasMore == true) {
                        binding.smartRefreshLayout.finishLoadMore()
                    } else {
                        binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
                val list = arrayListOf<RecommendBean.DataBean.ListBean>()
                // Each user is wrapped in a new ListBean with only user set, so these rows have
                // the same type as recommend rows.
                if (!it.data?.list.isNullOrEmpty()) {
                    it.data?.list?.forEach { item ->
                        list.add(RecommendBean.DataBean.ListBean().apply { user = item })
                    }
                }
                mRecommendAdapter.updateItems(list, offset == 0)

            } else {
                // On failure only the pending indicator is closed; the shown items stay as they
                // were.
                when (offset) {
                    0 -> binding.smartRefreshLayout.finishRefresh()
                    else -> binding.smartRefreshLayout.finishLoadMore()
                }
            }
        }
        viewModel.observeRecommend(this) {
            // The payload is a map keyed "result" and "areaId"; these unchecked casts throw if
            // either value has another type.
            val result = it["result"] as DataResponse<RecommendBean.DataBean>
            val areaId = it["areaId"] as Int
            // Drops results for any area other than the current one; with a null area, every Int
            // areaId fails this check.
            if (areaId != area?.areaId) {
                return@observeRecommend
            }
            val list = arrayListOf<RecommendBean.DataBean.ListBean>()
            // Null or empty data leaves the list empty, and updateItems is still called with it.
            if (result.isSuccess) {
                if (offset == 0) {
                    if (!result.data?.list.isNullOrEmpty()) {
                        list.addAll(result.data?.list ?: emptyList())
                    }
                    binding.smartRefreshLayout.finishRefresh()
                    if (result.data?.hasMore != true) {
                        binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                } else {
                    if (!result.data?.list.isNullOrEmpty()) {
                        list.addAll(result.data?.list ?: emptyList())
                    }
                    if (result.data?.hasMore == true) {
                        binding.smartRefreshLayout.finishLoadMore()
                    } else {
                        binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
                mRecommendAdapter.updateItems(list, offset == 0)
            } else {
                when (offset) {
                    0 -> binding.smartRefreshLayout.finishRefresh()
                    else -> binding.smartRefreshLayout.finishLoadMore()
                }
            }
        }
    }

    override fun onLazyInit() {
        super.onLazyInit()
        // The first request happens here rather than in initView.
        loadData(true)
    }
}
