/*
 * Hosts the home dynamic screen: a horizontal strip of followed users, a two-page ViewPager2 of
 * HomeDynamicTabFm pages, and a release menu for picking media to post. setupViews wires the list,
 * the pager, the click handlers and two LiveDataBus events. onViewCreatedObserveData feeds
 * followUsersLiveData results into the strip, and each onResume asks myDynamicVM to load followed
 * users again. Tab styling is driven only by the pager callback, while tab clicks and bus events
 * just set currentItem. The album, camera and video pickers all hand their results to
 * onMediaSelected, which starts RelDynActivity with the chosen media.
 */
package com.syveza.app.mvp.ui.fragment

import android.graphics.Color
import android.content.Intent
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import app.dialog.BaseBindingFragment
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.getData
import app.cylatix.syveza.fm.HomeDynamicTabFm
import app.cylatix.syveza.mvvm.vm.MyDynamicVM
import app.cylatix.syveza.util.UserRouter as AppNavigator
import app.cylatix.syveza.util.ImagePreviewer
import app.alsavik.tr.R

import widget.ItemDecorationBuilder
import ext.setClickListener

import com.syveza.app.databinding.AdapterItemFollowDynamicUserBinding
import com.syveza.app.databinding.FmHomeDynamicBinding
import com.syveza.app.mvp.bean.MyLikeBean
import com.syveza.app.mvp.bean.UserBean
import com.syveza.app.mvp.ui.activity.RelDynActivity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

import adapter.UserRouter

import image.ImageEngineFactory

import w7.BaseBindingAdapter

/**
 * 首页动态Tab Fragment
 */
class HomeDynamicFragment : BaseBindingFragment<FmHomeDynamicBinding>(), View.OnClickListener {

    /**
     * Fragment-scoped ViewModel. loadFollowUsers is triggered on every resume, and its result
     * arrives through followUsersLiveData.
     */
    private val myDynamicVM: MyDynamicVM by viewModels()

    /**
     * Index of the tab currently styled as selected, so selectTab knows which one to reset. It
     * starts at 0 to match the pager's first page.
     */
    private var currentTab = 0

    /**
     * Assigned in initFollowList, which setupViews runs, so it must be set before
     * onFollowDataLoaded touches it.
     */
    private lateinit var followDynamicUserAdapter: UserRouter

    override fun setupViews(view: View) {
        super.setupViews(view)
        initFollowList()
        initViewPager()
        initClickListeners()
        observeDynamicReleaseComplete()
        observeOpenMyDynamic()
    }

    override fun onViewCreatedObserveData(view: View) {
        super.onViewCreatedObserveData(view)
        myDynamicVM.followUsersLiveData().observe(this) { onFollowDataLoaded(it) }
    }

    private fun initFollowList() {
        followDynamicUserAdapter = UserRouter()
        // Tapping a followed user opens that user's detail page, passing the numeric id as a
        // string.
        followDynamicUserAdapter.setItemClickListener(object : BaseBindingAdapter.BindingClickListener<AdapterItemFollowDynamicUserBinding, UserBean> {
            override fun onItemClick(view: View, data: UserBean, position: Int, binding: AdapterItemFollowDynamicUserBinding) {
                AppNavigator.openUserDetail(requireContext(), data.id.toString())
            }
        })
        binding.followRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.followRecyclerView.adapter = followDynamicUserAdapter
        binding.followRecyclerView.addItemDecoration(ItemDecorationBuilder().build(8f))
    }

    /**
     * Failed responses are ignored, leaving the previous list and visibility as they were. On
     * success the list is copied into a mutable list for the adapter. The strip is hidden when the
     * list is null or empty, so zero followed users gives GONE.
     */
    private fun onFollowDataLoaded(it: DataResponse<MyLikeBean.DataBean>) {
        if (it.isSuccess()) {
            val data = it.getData()?.list?.toMutableList()
            followDynamicUserAdapter.setList(data)
            binding.followRecyclerView.visibility = if (it.getData()?.list.isNullOrEmpty()) View.GONE else View.VISIBLE

        }

    }


    private fun initViewPager() {
        // 使用 ViewPager2 初始化
        val pageAdapter = object : FragmentStateAdapter(this@HomeDynamicFragment) {
            // Fixed at two pages. Position 0 builds a type 1 tab and every other position builds a
            // type 2 tab, so page 1 is the type 2 list.
            override fun getItemCount(): Int = 2

            override fun createFragment(position: Int): Fragment {
                return if (position == 0) {
                    HomeDynamicTabFm().withType(1)
                } else {
                    HomeDynamicTabFm().withType(2)
                }
            }
        }

        binding.viewPage.adapter = pageAdapter
        // This callback is the only caller of selectTab, so the tab style follows the visible page
        // whether a swipe, a tab click or a bus event moved it.
        binding.viewPage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // 当ViewPager页面改变时，更新Tab状态
                selectTab(position)
            }
        })
    }

    private fun initClickListeners() {
        // Tab点击
        binding.tabHome.setClickListener(::onTabHomeClick)
        binding.tabPost.setClickListener(::onTabPostClick)

        // The release button is handled by this fragment's onClick, which toggles the menu.
        binding.ivRelease.setClickListener(this)

        // 菜单点击（使用 OnClickListener）
        binding.menuAlbum.setClickListener(menuClickListener)
        // All menu items share menuClickListener, and the dim touch area behind the menu only
        // closes it.
        binding.menuCamera.setClickListener(menuClickListener)
        binding.menuVideo.setClickListener(menuClickListener)
        binding.viewTouchArea.setClickListener(menuClickListener)
    }

    private fun observeDynamicReleaseComplete() {
        LiveDataBus.with("DYNAMIC_RELEASE_COMPLETE").observe(this) { onDynamicReleaseComplete(it) }
    }

    /**
     * This and onOpenMyDynamic both ignore the payload and jump to page 1, the type 2 tab.
     */
    private fun onDynamicReleaseComplete(it: Any?) {
        binding.viewPage.currentItem = 1
    }

    private fun observeOpenMyDynamic() {
        LiveDataBus.with("OPEN_MY_DYNAMIC").observe(this) { onOpenMyDynamic(it) }
    }

    private fun onOpenMyDynamic(it: Any?) {
        binding.viewPage.currentItem = 1
    }

    override fun onClick(v: View) {
        if (v.id == R.id.iv_release) {
            toggleReleaseMenu()
        }
    }

    /**
     * Hiding on pause means the menu is already closed whenever the fragment comes back to the
     * foreground.
     */
    override fun onPause() {
        super.onPause()
        // 隐藏发布菜单
        hideReleaseMenu()
    }

    /**
     * The strip is reloaded each time the fragment resumes, not only on first display.
     */
    override fun onResume() {
        super.onResume()
        refreshDynamicList()
    }

    override fun isLazyLoadEnabled(): Boolean = lazyLoadEnabled

    /**
     * Public entry point that loads followed users with argument 0. Results come back through
     * onFollowDataLoaded.
     */
    fun refreshDynamicList(init: Boolean = true) {
        myDynamicVM.loadFollowUsers(0)
    }

    /**
     * 选择Tab
     */
    private fun selectTab(index: Int) {
        // 重置之前选中的Tab
        resetTabStyle(currentTab)
        // The old tab is reset before the new index is stored, otherwise its style would never be
        // cleared. For example, moving from 0 to 1 greys tab 0 and then colours tab 1. Any index
        // other than 0 or 1 only clears the old tab.
        currentTab = index
        // 设置当前选中Tab的样式
        val selectedColor = Color.parseColor("#1F2232")
        when (index) {
            0 -> {
                binding.tvHome.setTextColor(selectedColor)
                binding.indicatorHome.visibility = View.VISIBLE
            }

            1 -> {
                binding.tvPost.setTextColor(selectedColor)
                binding.indicatorPost.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 重置Tab样式
     */
    private fun resetTabStyle(index: Int) {
        // Mirror of selectTab: it applies the grey unselected colour and hides the indicator.
        val unselectedColor = Color.parseColor("#8697AC")

        when (index) {
            0 -> {
                binding.tvHome.setTextColor(unselectedColor)
                binding.indicatorHome.visibility = View.GONE
            }

            1 -> {
                binding.tvPost.setTextColor(unselectedColor)
                binding.indicatorPost.visibility = View.GONE
            }
        }
    }

    /**
     * Value returned by isLazyLoadEnabled. Nothing in this class changes it from true.
     */
    private var lazyLoadEnabled = true

    /**
     * 菜单点击监听器
     */
    private val menuClickListener = View.OnClickListener {
        onMenuClick(it)
    }

    /**
     * Each picker is launched first and the menu hidden right after. Picker results arrive later
     * through their callbacks.
     */
    private fun onMenuClick(view: View) {
        when (view.id) {
            R.id.menu_album -> {
                openAlbum()
                hideReleaseMenu()
            }

            R.id.menu_camera -> {
                openCamera2()
                hideReleaseMenu()
            }

            R.id.menu_video -> {
                openVideoGallery()
                hideReleaseMenu()
            }

            R.id.view_touch_area -> {
                // 点击触摸区域，隐藏菜单
                hideReleaseMenu()
            }
        }
    }

    // ==================== 点击事件 ====================

    private fun onTabHomeClick(view: View) {
        binding.viewPage.currentItem = 0
    }

    private fun onTabPostClick(view: View) {
        binding.viewPage.currentItem = 1
    }

    /**
     * Show release menu
     */
    fun showReleaseMenu() {
        binding.releaseGroup.visibility = View.VISIBLE
        binding.viewTouchArea.visibility = View.VISIBLE
    }

    /**
     * Hide release menu
     */
    fun hideReleaseMenu() {
        binding.releaseGroup.visibility = View.GONE
        binding.viewTouchArea.visibility = View.GONE
    }

    /**
     * Toggle release menu visibility.
     * If menu is visible, hide it; if hidden, show it.
     */
    fun toggleReleaseMenu() {
        // Only releaseGroup is checked. This works because show and hide always change it together
        // with viewTouchArea.
        if (binding.releaseGroup.visibility == View.VISIBLE) {
            // Menu is visible, hide it
            hideReleaseMenu()
        } else {
            // Menu is hidden, show it
            showReleaseMenu()
        }
    }


    /**
     * Called when media files are selected (from image/video picker).
     */
    private fun onMediaSelected(localMedia: ArrayList<LocalMedia>) {
        openReleaseActivity(localMedia)
    }

    /**
     * Open release activity with selected media
     * @param localMediaList List of selected media
     */
    fun openReleaseActivity(localMediaList: ArrayList<LocalMedia>?) {
        // Null and empty lists both resolve to size 0 and return without starting anything. For
        // example, a null list gives 0 <= 0.
        if ((localMediaList?.size ?: 0) <= 0) {
            return
        }
        val intent = Intent(requireContext(), RelDynActivity::class.java)
        // RelDynActivity must read the media back under this same key.
        intent.putExtra("LocalMediaList", localMediaList)
        startActivity(intent)

    }

    /**
     * Open camera (PictureSelector), result callback to [onMediaSelected].
     */
    fun openCamera2() {
        // Image-only camera capture. The result list goes to onMediaSelected, and cancelling does
        // nothing.
        PictureSelector.create(requireContext())
            .openCamera(SelectMimeType.ofImage())
            .setLanguage(2)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                    onMediaSelected(result)
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * Open photo album, result callback to [onMediaSelected].
     */
    fun openAlbum() {
        // Multi-select image picker from ImagePreviewer. Its results take the same path to
        // onMediaSelected, and cancel is a no-op.
        ImagePreviewer.openMultiPicker(requireContext(), 9, false, 2).forResult(object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                onMediaSelected(result)
            }

            override fun onCancel() {
            }
        })
    }

    /**
     * Open video gallery (PictureSelector), result callback to [onMediaSelected].
     */
    fun openVideoGallery() {
        // Video-only gallery that sets an image engine built by ImageEngineFactory, then routes
        // the chosen videos to onMediaSelected like the other pickers.
        PictureSelector.create(context).openGallery(SelectMimeType.ofVideo()).setImageEngine(ImageEngineFactory.create()).setLanguage(2).forResult(object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                onMediaSelected(result)
            }

            override fun onCancel() {
            }
        })
    }
}
