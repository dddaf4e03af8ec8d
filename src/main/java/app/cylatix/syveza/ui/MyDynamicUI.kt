/*
 * Shows a paged list of one user's dynamics, whose id comes from the intent extra "key_id", with
 * pull-to-refresh and load-more requests going through MyDynamicVM. Each item tap is dispatched by
 * which view was hit: like or unlike, translate, the more menu (delete or profile), call or chat,
 * video preview and avatar. The view model sends results back keyed by item position. The
 * observers then update the adapter's bean and, if that row is on screen, its bound views
 * directly. itemCount is shared between a request and its response, so the response is read
 * against the latest request.
 */
package app.cylatix.syveza.ui

import android.graphics.Color
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.HomeDynamicAdapter
import app.cylatix.syveza.base.BaseTitle2UI
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.mvvm.vm.MyDynamicVM
import app.cylatix.syveza.util.UserRouter as AppNavigator
import app.alsavik.tr.R
import w7.BaseBindingAdapter
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.databinding.AdapterItemHomeDynamicBinding
import com.syveza.app.databinding.UiMyDynamicBinding
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.DynamicBean
import com.syveza.app.mvp.bean.TranslateBean
import com.syveza.app.mvp.view.dialog.MoreDialog
import widget.ItemDecorationBuilder
import util.DrawableUtils

class MyDynamicUI : BaseTitle2UI<UiMyDynamicBinding>() {

    private val viewModel: MyDynamicVM by viewModels()
    private var moreDialog: MoreDialog? = null
    private lateinit var homeDynamicAdapter: HomeDynamicAdapter
    /**
     * Offset sent with the latest list request, where 0 marks a refresh; it is set before the
     * request and read again when the response arrives.
     */
    private var itemCount = 0
    /**
     * Whose dynamics are listed; stays 0 if the intent has no "key_id" extra, and is compared with
     * the signed-in user to choose owner behaviour.
     */
    private var userId = 0L

    private fun requestDynamics(isRefresh: Boolean = true) {
        // A refresh starts at 0, and load-more starts after the loaded items: with 20 items the
        // next request asks from offset 20. A null or empty list also gives 0, so its response is
        // handled as a refresh.
        itemCount = if (isRefresh) 0 else homeDynamicAdapter.data?.takeIf { it.isNotEmpty() }?.size ?: 0
        viewModel.requestUserList(userId.toString(), itemCount)
    }

    /**
     * Decides whether the call button is hidden and whether the more menu deletes or opens a
     * profile.
     */
    private fun isCurrentUser(): Boolean = userId == MyApplication.getCurrentUser().id

    override fun loadData() {
        super.loadData()
        requestDynamics()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        bindViewModel(viewModel)
        observeViewModel(viewModel)
        viewModel.dynamicsLiveData().observe(this) { response ->
            if (response.isSuccess) {
                val data = response.data
                // A refresh response always ends the refresh animation. If data is null or hasMore
                // is false, load-more is also closed with "no more data".
                if (itemCount == 0) {
                    if (data != null && data.hasMore) {
                        binding.smartRefreshLayout.finishRefresh()
                    } else {
                        binding.smartRefreshLayout.finishRefresh()
                        binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                } else {
                    // A load-more response ends the load-more animation, or disables further
                    // loading when the server reports no more pages.
                    if (data != null && data.hasMore) {
                        binding.smartRefreshLayout.finishLoadMore()
                    } else {
                        binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
                // The list may be null; the second argument is true only for a response to a
                // refresh (offset 0).
                homeDynamicAdapter.setData(response.data?.list, itemCount == 0)
            } else {
                // On failure, the animation the request started is ended so the layout does not
                // keep spinning, then the server message is shown.
                if (itemCount == 0) {
                    binding.smartRefreshLayout.finishRefresh()
                } else {
                    binding.smartRefreshLayout.finishLoadMore()
                }
                ToastUtils.showShort(response.msg)
            }
        }
        // The translation result arrives as a map holding "key_position" and "key_data"; both
        // casts are unchecked and throw if a value has another type.
        viewModel.translateData().observe(this) { hashMap ->
            if (homeDynamicAdapter.data.isNullOrEmpty()) return@observe
            val position = hashMap["key_position"] as Int
            val response: DataResponse<TranslateBean.DataBean> = hashMap["key_data"] as DataResponse<TranslateBean.DataBean>
            // Returns null when the row is off screen, in which case only the bean below is
            // updated.
            val viewHolder = binding.recyclerView.findViewHolderForLayoutPosition(position)
            val bean = homeDynamicAdapter.data!![position]
            // Cleared on success and on failure, so the pending check in the translate click
            // allows a later tap to retry.
            bean.translateStatus = false
            if (response.isSuccess) {
                // Caches the translated text so the next tap shows it without another request.
                bean.post?.postTranslate = response.data?.text
                bean.isShowTranslate = true
            }
            if (viewHolder is BaseBindingAdapter.BindingViewHolder<*>) {
                if (viewHolder.binding is AdapterItemHomeDynamicBinding) {
                    val binding = viewHolder.binding as AdapterItemHomeDynamicBinding

                    binding.tvTranslate.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        DrawableUtils.getDrawable(this@MyDynamicUI, R.mipmap.gu), null, null, null)
                    binding.tvTranslate.setTextColor(Color.parseColor("#8D77FC"))

                    if (response.isSuccess) {
                        binding.tvTranslate.text = getString(R.string.hn)
                        binding.tvContent.text = bean.post?.postTranslate
                    } else {
                        binding.tvTranslate.text = getString(R.string.hm)
                    }
                }
            }
        }
        // Applies a successful like locally: liked becomes 1 and the count goes up by one, then
        // the visible row is patched instead of rebinding the list.
        viewModel.likeData().observe(this) { position ->
            if (!homeDynamicAdapter.data.isNullOrEmpty()) {
                val bean: DynamicBean = homeDynamicAdapter.data!![position]
                bean.liked = 1
                bean.post?.run { likeCount += 1 }

                val viewHolder = binding.recyclerView.findViewHolderForLayoutPosition(position)
                if (viewHolder is BaseBindingAdapter.BindingViewHolder<*>) {
                    if (viewHolder.binding is AdapterItemHomeDynamicBinding) {
                        (viewHolder.binding as AdapterItemHomeDynamicBinding).run {
                            ivLike.setImageResource(R.mipmap.gr)
                            tvLike.text = "${bean.post?.likeCount}"
                        }
                    }
                }
            }
        }
        // Reverses a like: liked becomes 0 and the count goes down by one.
        viewModel.unlikeData().observe(this) { position ->
            if (!homeDynamicAdapter.data.isNullOrEmpty()) {
                val bean: DynamicBean = homeDynamicAdapter.data!![position]
                bean.liked = 0
                bean.post?.run { likeCount -= 1 }
                val viewHolder = binding.recyclerView.findViewHolderForLayoutPosition(position)
                if (viewHolder is BaseBindingAdapter.BindingViewHolder<*>) {
                    if (viewHolder.binding is AdapterItemHomeDynamicBinding) {
                        (viewHolder.binding as AdapterItemHomeDynamicBinding).run {
                            ivLike.setImageResource(R.mipmap.gq)
                            val likeCount = bean.post?.likeCount ?: 0
                            // A count that falls to 0 (for example 1 to 0 after unliking) shows
                            // the string R.string.a4 instead of a number.
                            if (likeCount > 0) {
                                tvLike.text = "$likeCount"
                            } else {
                                tvLike.text = getString(R.string.a4)
                            }
                        }
                    }
                }
            }
        }
        viewModel.deleteData().observe(this) { position ->
            homeDynamicAdapter.removeAt(position)
            ToastUtils.showShort(getString(R.string.um))
        }
    }

    override fun initView() {
        super.initView()
        setTitle(getString(R.string.xu))
        titleBinding.setShowBack(true)

        userId = intent.getLongExtra("key_id", 0)

        // The inflated layout R.layout.es is used as the adapter's empty view.
        homeDynamicAdapter = HomeDynamicAdapter().setEmptyView(layoutInflater.inflate(R.layout.es, null)) as HomeDynamicAdapter
        // The call button is hidden when viewing your own dynamics.
        homeDynamicAdapter.hideCallButton = isCurrentUser()

        homeDynamicAdapter.setBindingClickListener(object : BaseBindingAdapter.BindingClickListener<AdapterItemHomeDynamicBinding, DynamicBean> {
            override fun onClick(view: View, data: DynamicBean, position: Int, binding: AdapterItemHomeDynamicBinding) {
                when (view) {
                    binding.ivMore -> {
                        // The dialog is created once and reused. Items and the click listener are
                        // set again on each tap so they capture this item's data and position.
                        if (moreDialog == null) moreDialog = MoreDialog(this@MyDynamicUI)
                        if (isCurrentUser()) {
                            moreDialog!!.setItems(listOf(getString(R.string.q)))
                        } else {
                            moreDialog!!.setItems(listOf(getString(R.string.vk)))
                        }
                        // The menu acts on the clicked dynamic item, not on the menu row
                        moreDialog?.setItemClickListener { _, _, _ ->
                            if (isCurrentUser()) {
                                // The menu's single item deletes the post for the owner; for
                                // anyone else it opens the poster's profile, using 0 when the user
                                // is missing.
                                viewModel.deleteDynamic(data.post?.id.toString(), position)
                            } else {
                                AppNavigator.openUserProfile(this@MyDynamicUI, data.user?.id ?: 0)
                            }
                        }
                        moreDialog?.show()
                    }
                    binding.btnCall -> {
                        data.user?.run {
                            // An active value of 1 opens the call dialog with source
                            // "Dynamic_Detail"; any other value opens IM chat with the user's
                            // imUsername.
                            if (active == 1) {
                                AppNavigator.openCallDialog(
                                    this@MyDynamicUI,
                                    userId = id.toString(), source = "Dynamic_Detail"
                                )
                            } else {
                                AppNavigator.openImChat(this@MyDynamicUI, imUsername)
                            }
                        }
                    }
                    binding.ivVideoPlay, binding.ivVideoCover -> {
                        // The video path is taken from the first image entry; an empty or null
                        // images list or a null path throws here.
                        AppNavigator.openVideoPreview(this@MyDynamicUI, data.images!![0].resourcePath!!)
                    }
                    binding.ivAvatar -> {
                        AppNavigator.openUserInfo(this@MyDynamicUI, data.user?.id.toString())
                    }
                    binding.btnLike -> {
                        // Any liked value other than 1 counts as not liked, so the tap sends a
                        // like.
                        if (data.liked != 1) {
                            viewModel.likeDynamic(data.post?.id.toString(), position)
                        } else {
                            viewModel.unlikeDynamic(data.post?.id.toString(), position)
                        }
                    }
                    // The translate toggle has three cases. If the translation is showing, it
                    // reverts to the original content. If a cached translation exists, it is shown
                    // without a request. Otherwise, unless a request is already pending, it shows
                    // the loading state and requests translation.
                    binding.tvTranslate -> {
                        if (!data.isShowTranslate) {
                            if (!data.post?.postTranslate.isNullOrEmpty()) {
                                binding.tvTranslate.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    DrawableUtils.getDrawable(this@MyDynamicUI, R.mipmap.gu), null, null, null)
                                binding.tvTranslate.setTextColor(Color.parseColor("#8D77FC"))
                                binding.tvTranslate.text = getString(R.string.hn)
                                data.isShowTranslate = true
                                binding.tvContent.text = data.post?.postTranslate
                                // return leaves onClick, so the request branch below is skipped.
                                return
                            }
                            if (!data.translateStatus) {
                                binding.tvTranslate.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    DrawableUtils.getDrawable(this@MyDynamicUI, R.mipmap.gv), null, null, null)
                                binding.tvTranslate.text = getString(R.string.ho)
                                binding.tvTranslate.setTextColor(Color.parseColor("#999999"))
                                // Marks the request as pending so repeated taps send no duplicate
                                // requests until the translate observer clears the flag.
                                data.translateStatus = true
                                // Throws if the post or its content is null.
                                viewModel.translateDynamic(data.post?.content!!, position)
                            }
                        } else {
                            binding.tvTranslate.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                DrawableUtils.getDrawable(this@MyDynamicUI, R.mipmap.gu), null, null, null)
                            binding.tvTranslate.setTextColor(Color.parseColor("#8D77FC"))
                            binding.tvTranslate.text = getString(R.string.hm)
                            data.isShowTranslate = false
                            binding.tvContent.text = data.post?.content
                        }
                    }
                }
            }
        })

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@MyDynamicUI)
            adapter = homeDynamicAdapter
            addItemDecoration(ItemDecorationBuilder().build(10f))
        }

        // Pull-to-refresh reloads from offset 0.
        binding.smartRefreshLayout.setOnRefreshListener { requestDynamics() }
        // Load-more requests the next page, starting after the current item count.
        binding.smartRefreshLayout.setOnLoadMoreListener { requestDynamics(false) }
    }
}
