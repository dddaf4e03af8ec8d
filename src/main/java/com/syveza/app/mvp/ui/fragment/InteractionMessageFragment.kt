/*
 * Shows one tab of interaction notifications as a paged list and lets each row be translated in
 * place. A network request goes out through the presenter with type code 1 when messageType
 * matches R.string.wq, or 3 when it matches R.string.wr. Its result returns through
 * onRequestResult into handleResponse. lastUpdatedAt is the paging cursor shared by every load
 * path: when it is empty the response replaces the list, otherwise it is appended. Translation
 * goes out through presenter.translate and returns in onTranslated, and each item's
 * translateStatus marks a request in flight between the two calls.
 */
package com.syveza.app.mvp.ui.fragment

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cylatix.syveza.util.UserRouter as AppNavigator
import app.alsavik.tr.R
import com.chad.library.adapter.base.BaseViewHolder
import com.syveza.app.databinding.FragmentOnlyRecycleviewBinding
import com.syveza.app.mvp.bean.NotificationBean
import com.syveza.app.mvp.bean.NotificationListBean
import com.syveza.app.mvp.bean.TranslateBean
import com.syveza.app.mvp.ui.adapter.IteractionIteraAdapter
import com.google.gson.Gson
import com.base.common.util.DimenUtil
import com.base.common.util.JsonUtils
import com.base.common.util.StringUtil
import util.DrawableUtils
import base.BaseFragment
import contract.InteractionMessageView
import presenter.InteractionMessagePresenter
import notification.NotificationItemType
import notification.NotificationUtils

/**
 * The presenter is built by createPresenter with this fragment as its view, so the presenter's
 * callbacks land in onRequestResult, onCountResult and onTranslated.
 */
class InteractionMessageFragment : BaseFragment<InteractionMessagePresenter>(),
    InteractionMessageView {

    private val messageAdapter = IteractionIteraAdapter()
    /**
     * Paging cursor. An empty value marks the next response as a first page or refresh. Otherwise
     * it holds the updatedAt of the last loaded item.
     */
    private var lastUpdatedAt = ""
    /**
     * Read from arguments in readArguments. If it matches neither R.string.wq nor R.string.wr,
     * none of the load paths sends a request.
     */
    private var messageType = ""

    //选中的页面下标
    private var selectPage = 0

    //是否已加载过数据
    private var hasLoaded = false
    /**
     * Assigned in createContentView, which has to run before initView or handleResponse touches
     * it.
     */
    lateinit var mViewBinding: FragmentOnlyRecycleviewBinding

    override fun createContentView(): View {
        mViewBinding = FragmentOnlyRecycleviewBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun onRequestResult(success: Boolean, response: String) {
        handleResponse(success, response)
    }

    override fun onCountResult(success: Boolean, count: Int, message: String) {
    }

    override fun createPresenter(): InteractionMessagePresenter {
        return InteractionMessagePresenter(this)
    }

    /**
     * Loads eagerly only when the page index and type agree: page 0 with R.string.wq gives code 1,
     * and page 1 with R.string.wr gives code 3. Setting hasLoaded stops setUserVisibleHint from
     * sending the same first-page request again.
     */
    override fun initEmptyView() {
        messageAdapter.setEmptyView(R.layout.ew)
        when (selectPage) {
            0 -> {
                if (messageType == DimenUtil.getString(context, R.string.wq)) {
                    hasLoaded = true
                    presenter.loadMessages(1, lastUpdatedAt)
                }
            }

            1 -> {
                if (messageType == DimenUtil.getString(context, R.string.wr)) {
                    hasLoaded = true
                    presenter.loadMessages(3, lastUpdatedAt)
                }
            }
        }
    }

    /**
     * Wires the list, row taps, load-more and pull-to-refresh, all of which act on
     * messageAdapter.data.
     */
    override fun initView(view: View?) {
        mViewBinding.rvCommRecom.layoutManager = LinearLayoutManager(activity)
        mViewBinding.rvCommRecom.adapter = messageAdapter

        //单项点击
        messageAdapter.setOnItemClickListener { adapter, view, position ->
            val bean: NotificationListBean =
                messageAdapter.data[position] as NotificationListBean
            when (bean.itemType) {
                NotificationItemType.TYPE_ONE -> {

                }
                NotificationItemType.TYPE_TWO -> {

                }
                NotificationItemType.TYPE_THREE -> {

                }
            }
        }
        //子项点击
        messageAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                // Opens the profile of the first user in the row's users list, passing that user's
                // id as a string.
                R.id.gl -> {
                    val users =
                        (messageAdapter.data[position] as NotificationListBean).users
                    // A user list that is missing or empty ignores the tap.
                    if (users.isNullOrEmpty()) {
                        return@setOnItemChildClickListener
                    } else {
                        AppNavigator.openUserProfile(requireContext(),(messageAdapter.data[position] as NotificationListBean).users?.get(0)?.id.toString())
                    }
                }

                // Opens a chat with the row's first user. The conversation id is that user's
                // imUsername, or "eve" followed by the user id when imUsername is empty.
                R.id.a2s -> {
                    val users =
                        (messageAdapter.data[position] as NotificationListBean).users
                    if (users.isNullOrEmpty()) {
                        return@setOnItemChildClickListener
                    } else {
                        val imUsername =
                            (messageAdapter.data[position] as NotificationListBean).users?.get(0)?.imUsername
                        val conversationIdL: String?
                        if (StringUtil.isNotEmpty(imUsername)) {
                            conversationIdL =
                                (messageAdapter.data[position] as NotificationListBean).users?.get(
                                    0
                                )?.imUsername
                        } else {
                            // 用用户id拼接成username
                            conversationIdL =
                                "eve" + (messageAdapter.data[position] as NotificationListBean).users?.get(0)?.id
                        }
                        AppNavigator.openImChat(requireContext(),conversationIdL)
                    }
                }

                // Toggles a row between original and translated text, with the label in R.id.ae2
                // and the body in R.id.ac3. A first tap with no cached postContent sends a
                // request. Later taps just swap between content and postContent.
                R.id.ae2 -> {
                    val bean: NotificationListBean =
                        messageAdapter.data[position] as NotificationListBean
                    val viewByPosition = messageAdapter.getViewByPosition(position, R.id.ae2) as
                            TextView
                    val viewByPosition1 = messageAdapter.getViewByPosition(position, R.id.ac3) as
                            TextView
                    // The translation is currently shown, so this restores the original content
                    // and the R.string.hm label.
                    if (bean.isShowTranslate) {
                        //当前为翻译内容
                        viewByPosition.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            DrawableUtils.getDrawable(
                                requireContext(),
                                R.mipmap.gu
                            ), null, null, null
                        )
                        viewByPosition.setTextColor(Color.parseColor("#8D77FC"))
                        viewByPosition.text = getString(R.string.hm)
                        bean.isShowTranslate = false
                        viewByPosition1.text = bean.content
                    } else {
                        //当前为原文
                        if (bean.postContent.isNullOrEmpty() && !bean.translateStatus) {
                            viewByPosition.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                requireContext().getDrawable(R.mipmap.gv),
                                null,
                                null,
                                null
                            )
                            viewByPosition.text = getString(R.string.ho)
                            viewByPosition.setTextColor(Color.parseColor("#999999"))
                            bean.translateStatus = true
                            presenter.translate(bean.content, position)
                        } else if (!bean.postContent.isNullOrEmpty()) {
                            viewByPosition.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                DrawableUtils.getDrawable(
                                    requireContext(),
                                    R.mipmap.gu
                                ), null, null, null
                            )
                            viewByPosition.setTextColor(Color.parseColor("#8D77FC"))
                            viewByPosition.text = getString(R.string.hn)
                            bean.isShowTranslate = true
                            viewByPosition1.text = bean.postContent
                        }
                    }
                }
            }
        }

        // Takes the cursor from the last item's updatedAt. For example, if the list holds 20
        // items, the cursor comes from item 19. An empty list ends load-more instead of
        // requesting.
        messageAdapter.setOnLoadMoreListener({
            if (messageAdapter.data.size != 0) {
                lastUpdatedAt =
                    (messageAdapter.data[messageAdapter.data.size - 1] as NotificationListBean).updatedAt.toString()
                when (messageType) {
                    DimenUtil.getString(context, R.string.wq) -> {
                        presenter.loadMessages(1, lastUpdatedAt)
                    }

                    DimenUtil.getString(context, R.string.wr) -> {
                        presenter.loadMessages(3, lastUpdatedAt)
                    }
                }
            } else {
                messageAdapter.loadMoreEnd(true)
            }
        }, mViewBinding.rvCommRecom)

        // Clearing the cursor makes handleResponse treat the result as a fresh first page and
        // replace the data.
        mViewBinding.srlCommRecom.setOnRefreshListener {
            lastUpdatedAt = ""
            when (messageType) {
                DimenUtil.getString(context, R.string.wq) -> {
                    presenter.loadMessages(1, lastUpdatedAt)
                }

                DimenUtil.getString(context, R.string.wr) -> {
                    presenter.loadMessages(3, lastUpdatedAt)
                }
            }
        }
    }

    /**
     * 网络请求后的响应处理
     */
    fun handleResponse(success: Boolean, response: String) {
        // The branches below are chosen by the cursor at the moment the response arrives, not by
        // the request that produced it.
        if (success) {
            val data = JsonUtils.fromJson(
                (response),
                NotificationBean::class.java
            )
            // First page or refresh: stops the refresh spinner and replaces the data. If the list
            // is empty, it shows the R.layout.eu empty view.
            if (lastUpdatedAt == "") {
                mViewBinding.srlCommRecom.finishRefresh(true)
                messageAdapter.setNewData(data.data?.list)
                if (messageAdapter.data.size == 0) {
                    messageAdapter.setEmptyView(R.layout.eu)
                }
            } else {
                // A later page is appended. A null list adds nothing but still reaches the hasMore
                // check.
                data.data?.list?.let { messageAdapter.addData(it) }
            }
            // A missing hasMore counts as false, so load-more is ended.
            if (data.data?.hasMore == true) {
                messageAdapter.loadMoreComplete()
            } else {
                messageAdapter.loadMoreEnd(true)
            }
        } else {
            // On failure the spinner is stopped for a first page, and the load-more footer is
            // marked failed for later pages.
            if (lastUpdatedAt == "") {
                mViewBinding.srlCommRecom.finishRefresh(false)
            } else {
                messageAdapter.loadMoreFail()
            }
            // With nothing to show, the empty view depends on whether notifications are enabled:
            // R.layout.ev when they are off, R.layout.eu when they are on.
            if (messageAdapter.data.size == 0) {
                if (!NotificationUtils.isNotificationEnabled(context)) {
                    messageAdapter.setEmptyView(R.layout.ev)
                } else {
                    messageAdapter.setEmptyView(R.layout.eu)
                }
            }
        }
    }

    override fun onToast(message: String?) {

    }

    /**
     * Both reads use !!. A missing arguments bundle throws NullPointerException, and so does a
     * missing "type_interactive_message" string. selectPage falls back to 0.
     */
    override fun readArguments(view: View?) {
        messageType = arguments?.getString("type_interactive_message")!!
        selectPage = arguments?.getInt("selectPage", 0)!!
    }

    /**
     * 当Fragment的可见状态发生变化时，会回调该方法。
     *
     * @param isVisibleToUser true表示当前Fragment可见；反之不可见。
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        //调用父类的实现
        super.setUserVisibleHint(isVisibleToUser)
        //判断是否对用户可见
        if (isVisibleToUser) {
            //判断视图是否已经初始化和是否已经加载过数据
            if (this.view != null && this.isAdded && !hasLoaded) {
                hasLoaded = true
                when (messageType) {
                    DimenUtil.getString(context, R.string.wq) -> {
                        presenter.loadMessages(1, lastUpdatedAt)
                    }

                    DimenUtil.getString(context, R.string.wr) -> {
                        presenter.loadMessages(3, lastUpdatedAt)
                    }
                }
            }
        }
    }

    /**
     * Handles the result of presenter.translate for the row at position. The item's state is
     * updated even when the row is off screen. The views change only if a bound holder exists at
     * that layout position.
     */
    override fun onTranslated(
        translateStatus: Boolean,
        response: String,
        position: Int
    ) {
        val data1 = messageAdapter.data
        if (data1 != null && !data1.isEmpty()) {
            val holderForLayoutPosition: RecyclerView.ViewHolder? =
                mViewBinding.rvCommRecom.findViewHolderForLayoutPosition(position)

            // If the position no longer holds a NotificationListBean, for example after the data
            // has changed, the result is dropped.
            val item = data1.getOrNull(position) as? NotificationListBean ?: return
            // A result for an item with no pending request is ignored, so a stale response cannot
            // overwrite the row.
            if (!item.translateStatus) {
                return
            }
            // Clears the pending flag so the row can be tapped again. On failure postContent stays
            // empty, and the next tap sends a new request.
            item.translateStatus = false
            // On success the translated text is cached in postContent, and the item is marked as
            // showing the translation.
            if (translateStatus) {
                val bean = Gson()
                    .fromJson(response, TranslateBean::class.java)
                item.postContent = bean?.data?.text
                item.isShowTranslate = true
            }
            // Rows not currently bound keep only the model change and show it when they are next
            // bound.
            if (holderForLayoutPosition !is BaseViewHolder) {
                return
            }
            val viewByPosition = holderForLayoutPosition.getView<TextView>(R.id.ae2)
            val viewByPosition1 = holderForLayoutPosition.getView<TextView>(R.id.ac3)
            viewByPosition.setCompoundDrawablesRelativeWithIntrinsicBounds(
                DrawableUtils.getDrawable(
                    requireContext(),
                    R.mipmap.gu
                ), null, null, null
            )
            viewByPosition.setTextColor(Color.parseColor("#8D77FC"))
            // On success the label and body switch to the translation. On failure only the label
            // returns to R.string.hm, and the original text stays.
            if (translateStatus) {
                viewByPosition.text = getString(R.string.hn)
                viewByPosition1.text = item.postContent
            } else {
                viewByPosition.text = getString(R.string.hm)
            }
        }
    }
}
