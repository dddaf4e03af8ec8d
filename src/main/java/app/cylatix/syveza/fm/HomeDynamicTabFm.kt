/*
 * Shows a feed of posts in a RecyclerView with pull-to-refresh and load-more, either the general
 * list (type 1) or the current user's own posts (type 2), chosen through an argument set by
 * withType. Taps on row views start like, unlike, translate, delete, call or navigation actions
 * through MyDynamicVM. The view model's LiveData results then update the DynamicBean in the
 * adapter's list and, when that row is on screen, its bound views directly. The page field is
 * shared between loadData and the result observers: it decides whether a result replaces the list
 * and ends a refresh, or appends rows and ends a load-more. onPause saves the scroll position and
 * detaches the adapter; onResume reattaches the adapter and restores the position.
 */
package app.cylatix.syveza.fm

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.BaseBindingFragment
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.log.NSLogUtils
import app.cylatix.syveza.mvvm.vm.MyDynamicVM
import app.cylatix.syveza.util.UserRouter as AppNavigator
import util.DrawableUtils
import app.alsavik.tr.R
import adapter.HomeDynamicAdapter
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.databinding.AdapterItemHomeDynamicBinding
import com.syveza.app.databinding.FmHomeDynamicTabBinding
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.DynamicBean
import com.syveza.app.mvp.bean.MyDynamicBean
import com.syveza.app.mvp.bean.TranslateBean
import com.syveza.app.mvp.view.dialog.MoreDialog
import w7.BaseBindingAdapter
import widget.ItemDecorationBuilder

/**
 * 主页动态列表Fragment
 * dynamicType=1: 全部动态
 * dynamicType=2: 自己的动态
 */
class HomeDynamicTabFm : BaseBindingFragment<FmHomeDynamicTabBinding>() {

    /**
     * Set in initView; the observers and loadData read it, so touching it before initView runs
     * throws for an uninitialized lateinit.
     */
    private lateinit var dynamicAdapter: HomeDynamicAdapter
    /**
     * Despite its name this is an item offset, not a page index: loadData sets it to 0 on refresh,
     * or to the adapter's current row count (e.g. 20 after two loads of 10 rows) on load-more.
     * Observers test page == 0 to tell a refresh from a load-more.
     */
    private var page: Int = 0
    /**
     * Created on the first ivMore tap and reused afterwards; its items and click listener are
     * reset on every tap, so the listener always acts on the row tapped last.
     */
    private var moreDialog: MoreDialog? = null
    /**
     * 1 by default and 2 for self mode; initView reads it from the arguments.
     */
    private var dynamicType: Int = 1
    /**
     * Pixel top of the first visible row, saved in onPause and passed back to
     * scrollToPositionWithOffset in onResume.
     */
    private var savedOffset: Int = 0
    /**
     * -1 (no visible item) makes onResume skip the scroll restore.
     */
    private var firstVisiblePosition: Int = 0

    /**
     * Scoped to this fragment instance, so each tab holds its own list and request state.
     */
    private val viewModel: MyDynamicVM by viewModels()

    /**
     * 构造设置动态类型
     */
    fun withType(type: Int): HomeDynamicTabFm {
        // Replaces the whole arguments bundle with the type stored under "key_type"; it must be
        // called before initView reads it. It returns this so it can be chained after the
        // constructor.
        val bundle = Bundle().apply {
            putInt("key_type", type)
        }
        arguments = bundle
        return this
    }

    /**
     * Registers every result observer with this fragment as lifecycle owner. Row positions that
     * come back from the view model index straight into the adapter's list.
     */
    override fun initObserver(view: View) {
        super.initObserver(view)
        getBaseUi()?.bindViewModel(viewModel)

        // Only the own-posts tab listens for a finished release, and it reloads from offset 0 so
        // the new post shows up.
        if (isSelfMode()) {
            LiveDataBus.with("DYNAMIC_RELEASE_COMPLETE").observe(this) {
                loadData(true)
            }
        }

        // On success a refresh (page 0) always stops the refresh spinner, and also marks no more
        // data when hasMore is false or null. A load-more either finishes normally or marks no
        // more data. The rows then replace the list when page is 0 and otherwise are appended.
        viewModel.dynamicData().observe(this) { result ->
            if (result.isSuccess()) {
                if (page == 0) {
                    val data = result.data as MyDynamicBean.DataBean?
                    if (data?.hasMore == true) {
                        binding.smartRefreshLayout.finishRefresh()
                    } else {
                        binding.smartRefreshLayout.finishRefresh()
                        binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                } else {
                    val data = result.data as MyDynamicBean.DataBean?
                    if (data?.hasMore == true) {
                        binding.smartRefreshLayout.finishLoadMore()
                    } else {
                        binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
                val data = result.data as MyDynamicBean.DataBean?
                dynamicAdapter.updateData(data?.list, page == 0)
            } else {
                // On failure only the running indicator is stopped; the list stays as it was and
                // the server message is toasted.
                if (page == 0) {
                    binding.smartRefreshLayout.finishRefresh()
                } else {
                    binding.smartRefreshLayout.finishLoadMore()
                }
                ToastUtils.showShort(result.msg)
            }
        }

        // Results delivered through observeListResult get the same handling as the dynamicData
        // observer above.
        viewModel.observeListResult(this) { result ->
            if (result.isSuccess()) {
                if (page == 0) {
                    val data = result.data as MyDynamicBean.DataBean?
                    if (data?.hasMore == true) {
                        binding.smartRefreshLayout.finishRefresh()
                    } else {
                        binding.smartRefreshLayout.finishRefresh()
                        binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                } else {
                    val data = result.data as MyDynamicBean.DataBean?
                    if (data?.hasMore == true) {
                        binding.smartRefreshLayout.finishLoadMore()
                    } else {
                        binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
                val data = result.data as MyDynamicBean.DataBean?
                dynamicAdapter.updateData(data?.list, page == 0)
            } else {
                if (page == 0) {
                    binding.smartRefreshLayout.finishRefresh()
                } else {
                    binding.smartRefreshLayout.finishLoadMore()
                }
                ToastUtils.showShort(result.msg)
            }
        }

        // The params map carries the row index under "key_position" and the DataResponse under
        // "key_data". The only guard is a non-empty list, so the index must still be valid.
        viewModel.translateData().observe(this) { params ->
            val data = dynamicAdapter.getData()
            if (data?.isNotEmpty() == true) {
                val position = params["key_position"] as Int
                val result = params["key_data"] as DataResponse<TranslateBean.DataBean>
                // This is null when the row at position is not laid out. In that case none of the
                // view updates below run; the post keeps the translation for its next bind.
                val holder = binding.recyclerView.findViewHolderForLayoutPosition(position)
                // Cleared whatever the outcome, so a later tap on tvTranslate can send a new
                // request after a failure.
                data[position].translateStatus = false
                if (result.isSuccess()) {
                    // Stored on the post, so a later toggle can show the translation again without
                    // a new request.
                    data[position].post?.postTranslate = result.data?.text
                    data[position].isShowTranslate = true
                }
                // The view is only restyled when the row is laid out and bound with the home item
                // binding.
                if (holder is BaseBindingAdapter.BindingViewHolder<*>) {
                    if (holder.binding() is AdapterItemHomeDynamicBinding) {
                        val binding =
                            holder.binding() as AdapterItemHomeDynamicBinding
                        binding.tvTranslate.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            DrawableUtils.getDrawable(
                                requireContext(), R.mipmap.gu
                            ), null, null, null
                        )
                        binding.tvTranslate.setTextColor(Color.parseColor("#8D77FC"))
                        if (result.isSuccess()) {
                            // Success shows the translation with the label that means "showing
                            // translation"; failure shows R.string.hm, the same label set when a
                            // translation is hidden.
                            binding.tvTranslate.text = getString(R.string.hn)
                            binding.tvContent.text =
                                data[position].post?.postTranslate
                        } else {
                            binding.tvTranslate.text = getString(R.string.hm)
                        }
                    }
                }
            }
        }

        // Sets liked to 1 and adds one to likeCount, starting from 0 when it is null (null -> 1).
        // The on-screen row's icon and count are then updated in place.
        viewModel.likeData().observe(this) { position ->
            val data = dynamicAdapter.getData()
            if (data?.isNotEmpty() == true) {
                data[position].liked = 1
                if (data[position].post != null) {
                    data[position].post?.likeCount =
                        (data[position].post?.likeCount ?: 0) + 1
                }

                val holder = binding.recyclerView.findViewHolderForLayoutPosition(position)
                if (holder is BaseBindingAdapter.BindingViewHolder<*>) {
                    if (holder.binding() is AdapterItemHomeDynamicBinding) {
                        val binding =
                            holder.binding() as AdapterItemHomeDynamicBinding
                        binding.ivLike.setImageResource(R.mipmap.gr)
                        binding.tvLike.text = data[position].post?.likeCount.toString()
                    }
                }
            }
        }

        // Sets liked to 0 and subtracts one from likeCount (e.g. 1 -> 0).
        viewModel.unlikeData().observe(this) { position ->
            val data = dynamicAdapter.getData()
            if (data?.isNotEmpty() == true) {
                data[position].liked = 0
                if (data[position].post != null) {
                    data[position].post?.likeCount =
                        (data[position].post?.likeCount ?: 0) - 1
                }

                val holder = binding.recyclerView.findViewHolderForLayoutPosition(position)
                if (holder is BaseBindingAdapter.BindingViewHolder<*>) {
                    if (holder.binding() is AdapterItemHomeDynamicBinding) {
                        val binding =
                            holder.binding() as AdapterItemHomeDynamicBinding
                        binding.ivLike.setImageResource(R.mipmap.gq)
                        val likeCount = data[position].post?.likeCount ?: 0
                        // A count of zero or below shows R.string.a4 instead of a number.
                        if (likeCount > 0) {
                            binding.tvLike.text = likeCount.toString()
                        } else {
                            binding.tvLike.text = getString(R.string.a4)
                        }
                    }
                }
            }
        }

        // The position is the one passed to deleteDynamic, so the deleted row is removed at that
        // index.
        viewModel.deleteData().observe(this) { position ->
            dynamicAdapter.removeAt(position)
            ToastUtils.showShort(getString(R.string.um))
        }
    }

    override fun initData(view: View) {
        super.initData(view)
        // First load always starts from offset 0.
        loadData(true)
    }

    override fun initView(view: View) {
        super.initView(view)
        // Falls back to 1 when there are no arguments or the key is absent.
        dynamicType = if (arguments != null) {
            arguments?.getInt("key_type", 1) ?: 1
        } else {
            1
        }

        dynamicAdapter = HomeDynamicAdapter().attach(layoutInflater.inflate(R.layout.es, null)) as HomeDynamicAdapter
        // Own posts hide the call button in every row.
        dynamicAdapter.hideCallButton = isSelfMode()
        dynamicAdapter.setBindingClickListener(object :
            BaseBindingAdapter.BindingClickListener<AdapterItemHomeDynamicBinding, DynamicBean> {
            override fun onClick(
                view: View,
                data: DynamicBean,
                position: Int,
                binding: AdapterItemHomeDynamicBinding
            ) {
                // The tapped view decides the action; taps on any other view are ignored.
                if (view == binding.ivAvatar) {
                    AppNavigator.openUserHome(requireContext(), data.user?.id.toString())
                } else if (view == binding.ivMore) {
                    if (moreDialog == null) {
                        moreDialog = MoreDialog(requireContext())
                    }
                    // The menu has a single entry that depends on the mode. Its handler deletes
                    // the post in self mode and otherwise opens the poster's profile, with 0 as
                    // the id when the user is null.
                    if (isSelfMode()) {
                        moreDialog!!.setItems(listOf(getString(R.string.q)))
                    } else {
                        moreDialog!!.setItems(listOf(getString(R.string.vk)))
                    }
                    moreDialog?.apply {
                        setItemClickListener { _, _, _ ->
                            if (isSelfMode()) {
                                val post = data.post
                                // The position goes along so the deleteData observer can remove
                                // this row.
                                viewModel.deleteDynamic(post?.id?.toString() ?: "null", position)
                            } else {
                                val user = data.user
                                val id = user?.id ?: 0L
                                AppNavigator.openUserProfile(requireContext(), id)
                            }
                        }
                    }
                    moreDialog?.show()
                } else if (view == binding.btnCall) {
                    // An active user (active == 1) gets a call screen and anyone else an IM chat;
                    // nothing happens when user is null.
                    if (data.user != null) {
                        if (data.user?.active == 1) {
                            AppNavigator.openCallWithSource(
                                requireActivity(),
                                0,
                                null,
                                data.user?.id?.toString(),
                                "Dynamic_Detail",
                                null
                            )
                        } else {
                            AppNavigator.openImChat(requireContext(), data.user?.imUsername)
                        }
                    }
                } else if (view == binding.ivVideoPlay || view == binding.ivVideoCover) {
                    // Video rows are expected to hold the video as the first image entry with a
                    // non-null resourcePath.
                    val image = data.images!![0]
                    AppNavigator.openVideoPreview(requireContext(), image.resourcePath!!)
                } else if (view == binding.btnLike) {
                    // Any liked value other than 1 counts as not liked, so the tap sends a like.
                    if (data.liked != 1) {
                        val post = data.post
                        viewModel.likeDynamic(post?.id?.toString() ?: "null", position)
                    } else {
                        val post = data.post
                        viewModel.unlikeDynamic(post?.id?.toString() ?: "null", position)
                    }
                } else if (view == binding.tvTranslate) {
                    // The button has three states: a shown translation switches back to the
                    // original content; a cached translation is shown with no request; otherwise a
                    // request is sent unless one is already pending.
                    if (!data.isShowTranslate) {
                        if (!data.post?.postTranslate.isNullOrEmpty()) {
                            binding.tvTranslate
                                .setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    DrawableUtils.getDrawable(
                                        requireContext(), R.mipmap.gu
                                    ), null, null, null
                                )
                            binding.tvTranslate.setTextColor(Color.parseColor("#8D77FC"))
                            binding.tvTranslate.text = getString(R.string.hn)
                            data.isShowTranslate = true
                            binding.tvContent.text = data.post.postTranslate
                        } else {
                            if (!data.translateStatus) {
                                binding.tvTranslate
                                    .setCompoundDrawablesRelativeWithIntrinsicBounds(
                                        DrawableUtils.getDrawable(
                                            requireContext(),
                                            R.mipmap.gv
                                        ),
                                        null,
                                        null,
                                        null
                                    )
                                binding.tvTranslate.text = getString(R.string.ho)
                                binding.tvTranslate.setTextColor(Color.parseColor("#999999"))
                                // Marks the request as pending so repeated taps send nothing more
                                // until the translateData observer clears the flag.
                                data.translateStatus = true

                                // The post's content must be non-null here.
                                viewModel.translateDynamic(
                                    data.post?.content!!,
                                    position
                                )
                            }
                        }
                    } else {
                        binding.tvTranslate
                            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                                DrawableUtils.getDrawable(
                                    requireContext(),
                                    R.mipmap.gu
                                ),
                                null,
                                null,
                                null
                            )
                        binding.tvTranslate.setTextColor(Color.parseColor("#8D77FC"))
                        binding.tvTranslate.text = getString(R.string.hm)
                        data.isShowTranslate = false
                        binding.tvContent.text = data.post?.content
                    }
                }
            }
        })

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = dynamicAdapter
        // Adds a 10.0f-sized decoration between rows.
        binding.recyclerView.addItemDecoration(ItemDecorationBuilder().build(10.0f))

        binding.smartRefreshLayout.setOnRefreshListener {
            // Pull-to-refresh reloads from offset 0, replacing the list.
            loadData(true)
        }
        binding.smartRefreshLayout.setOnLoadMoreListener {
            // Load-more requests from the current row count and appends.
            loadData(false)
        }
    }

    override fun onPause() {
        super.onPause()
        // Saves the first visible position and its top offset, then detaches the adapter; any
        // exception is logged, not thrown.
        try {
            // 记录第一个可见项及其偏移，并解绑适配器
            val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
            firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            if (firstVisiblePosition != -1) {
                val firstVisibleView = layoutManager.findViewByPosition(firstVisiblePosition)
                if (firstVisibleView != null) {
                    savedOffset = firstVisibleView.top
                }
            }
            binding.recyclerView.adapter = null
        } catch (e: Exception) {
            NSLogUtils.error(e.message)
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // Reattaches only when onPause detached the adapter. For example, position 5 with a
            // saved offset of -120 puts row 5's top 120 px above the list's top.
            if (binding.recyclerView.adapter == null) {
                binding.recyclerView.adapter = dynamicAdapter
                val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
                if (firstVisiblePosition != -1) {
                    layoutManager.scrollToPositionWithOffset(firstVisiblePosition, savedOffset)
                }
            }
        } catch (e: Exception) {
            NSLogUtils.error(e.message)
        }
    }

    private fun isSelfMode(): Boolean {
        // Any value other than 2, including the default 1, means the general feed.
        return dynamicType == 2
    }

    private fun loadData(refresh: Boolean = true) {
        // Refresh uses offset 0; load-more uses the row count, or 0 when the adapter holds no
        // data.
        page = if (refresh) 0 else dynamicAdapter.getData()?.size ?: 0
        if (isSelfMode()) {
            // Self mode requests the list for the signed-in user's id at this offset.
            viewModel.requestUserList(MyApplication.getCurrentUser().id.toString(), page)
        } else {
            viewModel.requestList(page)
        }
    }
}
