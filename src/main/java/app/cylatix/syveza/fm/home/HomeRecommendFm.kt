/*
 * Shows a home screen with a row of area tabs tied to a ViewPager2 of HomeAreaFm pages, plus an
 * auto-looping banner. Data comes from the activity-scoped HomeVM. onLazyInit asks for the area
 * list and the banner, and LiveData observers pass each response to showAreaList or setupBanner.
 * showAreaList installs a new pager adapter, then a TabLayoutMediator that inflates one custom
 * view per tab, then posts a reset to the first page. Selecting a tab restyles every custom tab
 * view and reports the index to the view model, and the empty view retries by running onLazyInit
 * again.
 */
package app.cylatix.syveza.fm.home

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter

import app.dialog.BaseBindingFragment
import app.cylatix.syveza.entity.AreaListEntity
import app.cylatix.syveza.entity.BannerEntity
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse
import app.cylatix.syveza.log.NSLogUtils
import app.cylatix.syveza.mvvm.vm.HomeVM
import app.cylatix.syveza.util.UserRouter as AppNavigator
import app.alsavik.tr.R

import com.syveza.app.databinding.AdapterItemAreaListBinding
import com.syveza.app.databinding.FmHomeRecommendBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.youth.banner.indicator.CircleIndicator

import click.setOnSingleClick
import image.ImageLoader

class HomeRecommendFm : BaseBindingFragment<FmHomeRecommendBinding>() {
    /**
     * Scoped to the host activity, so an area list fetched earlier is still held when this
     * fragment's view is rebuilt; loadAreaList relies on that.
     */
    private val viewModel by activityViewModels<HomeVM>()
    /**
     * Kept so the previous mediator can be detached before a new one is attached on each rebuild.
     */
    private var tabMediator: TabLayoutMediator? = null

    override fun observeData(view: View) {
        super.observeData(view)
        // Every emission lands here, including failures; a failure shows the empty view but leaves
        // existing tabs in place.
        viewModel.getAreaListData().observe(this) {
            onAreaListResponse(it)
        }
        // banner 数据观察
        viewModel.observeBanner(this) { response ->
            setupBanner(response)
        }
    }

    override fun initView(view: View) {
        super.initView(view)
        // 设置空视图点击事件
        binding.emptyView.root.setOnSingleClick({
            onEmptyClick(it)
        })

        // 设置 tab 点击事件
        binding.areaRecyclerView.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Tab positions match pager positions because the mediator keeps them in sync, so the
            // same index serves for styling and for selectArea.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let { tab ->
                    onTabSelectedPosition(tab.position)
                    viewModel.selectArea(tab.position)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // no-op
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // no-op
            }
        })
    }

    override fun onLazyInit() {
        super.onLazyInit()
        loadAreaList()
        viewModel.fetchBanner()
    }

    /**
     * With a cached non-empty list, it rebuilds only when the TabLayout has no tabs or some tab
     * lacks its custom view; for example, three tabs that all have custom views cause no work at
     * all. With no cached list it fetches from the network.
     */
    private fun loadAreaList(refresh: Boolean = true) {
        // 如果已存在数据且已经初始化了视图，则不重新加载
        val currentList = viewModel.getAreaListData().value?.data?.list
        if (!currentList.isNullOrEmpty()) {
            // 检查是否需要重新设置视图
            if (binding.areaRecyclerView.tabCount == 0) {
                showAreaList(currentList)
            } else {
                (0 until binding.areaRecyclerView.tabCount).forEach { i ->
                    val tab = binding.areaRecyclerView.getTabAt(i)
                    if (tab?.customView == null) {
                        showAreaList(currentList)
                        // This return leaves loadAreaList itself, not just the forEach lambda, so
                        // at most one rebuild happens.
                        return
                    }
                }
            }
        } else {
            // 从API获取数据
            viewModel.fetchAreaList()
        }
    }

    fun showAreaList(list: List<AreaListEntity>?) {
        // A null or empty input becomes an empty list, so the pager gets zero pages while the tab
        // row is still shown and the empty view hidden.
        val result = mutableListOf<AreaListEntity>().apply {
            if (!list.isNullOrEmpty()) addAll(list)
        }
        setupAreaList(result)
        binding.areaRecyclerView.isVisible = true
        binding.emptyView.root.isGone = true
    }

    fun setupAreaList(list: List<AreaListEntity>) {
        // 设置 ViewPager 适配器
        setupPagerAdapter(list)

        // 使用 TabLayoutMediator 连接 TabLayout 和 ViewPager2
        setupTabMediator(list)

        // 确保在视图更新后重置选中状态
        binding.root.post {
            // Posting defers the reset until after the mediator has populated the tabs, so the
            // first tab gets the selected style once its custom view exists.
            resetTabSelection()
        }
    }

    fun setupPagerAdapter(list: List<AreaListEntity>) {
        // A new adapter is made on each call; passing this fragment puts the page fragments under
        // its child fragment manager and lifecycle.
        val adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int) = HomeAreaFm().apply {
                arguments = Bundle().apply {
                    // Each page receives its AreaListEntity under "key_data", so the entity must
                    // be Serializable.
                    putSerializable("key_data", list[position])
                }
            }

            override fun getItemCount() = list.size
        }
        binding.vpList.adapter = adapter
    }

    fun setupTabMediator(list: List<AreaListEntity>) {
        tabMediator?.detach()
        // Once attached, the mediator calls bindTabView for each position, and again whenever the
        // adapter's data changes.
        tabMediator = TabLayoutMediator(
            binding.areaRecyclerView,
            binding.vpList,
        ) { tab, position ->
            bindTabView(list, tab, position)
        }.apply {
            // 确保移除所有现有的监听器
            detach()
            // 重新连接
            attach()
        }
    }

    private fun bindTabView(list: List<AreaListEntity>, tab: TabLayout.Tab, position: Int) {
        val item = list[position]
        // A fresh custom view is inflated every time the mediator repopulates the tabs, and each
        // one starts unselected until resetTabSelection or a tab click styles it.
        val bind = AdapterItemAreaListBinding.inflate(layoutInflater).apply {
            root.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
            )
        }
        updateTabStyle(bind.text, bind.root, bind.indicator, item, false)

        // Tabs with a null or empty icon hide the image view entirely.
        if (item.icon.isNullOrEmpty()) {
            bind.icon.isGone = true
        } else {
            ImageLoader.load(requireContext(), item.icon, bind.icon)
            bind.icon.isVisible = true
        }

        // 设置自定义布局
        tab.customView = bind.root
    }

    private fun resetTabSelection() {
        // Passing false jumps to page 0 without a smooth-scroll animation.
        binding.vpList.setCurrentItem(0, false)
        updateTabTextColors(0)
    }

    /**
     * A null item leaves the text unchanged and updates only the color and the indicator;
     * updateTabTextColors relies on this.
     */
    fun updateTabStyle(view: TextView, tabRoot: View, indicator: View, item: AreaListEntity?, isSelected: Boolean) {
        item?.let {
            view.text = it.name
        }
        if (isSelected) {
            view.setTextColor(Color.parseColor("#1F2232"))
            indicator.isVisible = true
        } else {
            view.setTextColor(Color.parseColor("#8697AC"))
            indicator.isGone = true
        }
    }

    /**
     * Rerunning onLazyInit either rebuilds from the cached list or refetches, and it always
     * refetches the banner.
     */
    private fun onEmptyClick(it: View) {
        onLazyInit()
    }

    private fun onAreaListResponse(response: DataResponse<ListResponse<AreaListEntity>>) {
        // A success with null data still goes through showAreaList and produces an empty tab row.
        if (response.isSuccess) {
            showAreaList(response.data?.list)
        } else {
            binding.emptyView.root.isVisible = true
        }
    }

    private fun setupBanner(response: DataResponse<ListResponse<BannerEntity>>) {
        // On failure or an empty list the banner is left in its current state rather than hidden.
        if (response.isSuccess && !response.data?.list.isNullOrEmpty()) {
            val adapter = BannerPagerAdapter(
                this,
                response.data?.list,
            )

            // Pages advance every 5000 ms, and the lifecycle observer lets the banner follow the
            // fragment's lifecycle.
            binding.banner
                .isAutoLoop(true)
                .setLoopTime(5000L)
                .setIndicator(CircleIndicator(requireContext()), true)
                .setIndicatorGravity(1)
                .addBannerLifecycleObserver(this)  // 确保 Banner 生命周期管理
                .setAdapter(adapter)

            binding.banner.isVisible = true
        }
    }

    fun openBannerLink(banner: BannerEntity?) {
        val link = banner?.link
        // Only links starting with http are opened; anything else is silently ignored.
        if (link.isNullOrEmpty() || !(link.startsWith("https") || link.startsWith("http"))) {
            return
        }

        // Link types other than "browser" and "webview" do nothing.
        when (banner?.linkType) {
            "browser" -> {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    // Pinning the package makes startActivity throw when that browser is missing,
                    // which falls through to the unpinned retry below.
                    intent.setPackage("com.android.chrome")
                    startActivity(intent)
                } catch (e: Exception) {
                    NSLogUtils.error(e.message)
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        startActivity(intent)
                    } catch (e: Exception) {
                        NSLogUtils.error(e.message)
                    }
                }
            }
            "webview" -> {
                AppNavigator.openChatRoomWeb(requireContext(), getString(R.string.bs), link)
            }
        }
    }

    private fun onTabSelectedPosition(p0: Int) {
        updateTabTextColors(p0)
    }

    /**
     * Every tab with a custom view is first set to unselected and then only the matching index is
     * set to selected. For example, with four tabs and selectedPosition 2, tabs 0, 1 and 3 are
     * unselected and tab 2 is selected; an out-of-range index leaves all four unselected.
     */
    fun updateTabTextColors(selectedPosition: Int) {
        for (i in 0 until binding.areaRecyclerView.tabCount) {
            val tab = binding.areaRecyclerView.getTabAt(i)
            // Tabs that have no custom view yet are skipped, since they have nothing to restyle.
            if (tab?.customView == null) {
                continue
            }

            try {
                // 查找自定义视图中的TextView
                val textView = tab.customView!!.findViewById<TextView>(R.id.a7j)
                val indicator = tab.customView!!.findViewById<View>(R.id.oz)

                if (textView != null && indicator != null) {
                    updateTabStyle(textView, tab.customView!!, indicator, null, isSelected = false)
                    if (i == selectedPosition) {
                        updateTabStyle(textView, tab.customView!!, indicator, null, isSelected = true)
                    }
                }
            } catch (e: Exception) {
                NSLogUtils.warn("updateTabTextColors: ${e.message}")
            }
        }
    }
}
