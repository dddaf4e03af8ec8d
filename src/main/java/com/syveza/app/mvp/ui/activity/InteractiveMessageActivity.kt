/*
 * Shows two InteractionMessageFragment pages in a ViewPager, with two text tabs kept in step with
 * it. initViews builds both fragments up front, each given its category string and the same
 * selectPage extra, then wires the pager, tabs and back button and opens the requested page.
 * selectTab colors the tab labels, running from the page change listener and once directly at
 * start.
 */
package com.syveza.app.mvp.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.alsavik.tr.R
import app.cylatix.syveza.base.BaseActivity
import com.syveza.app.databinding.ActivityInteractiveMessageBinding
import com.syveza.app.mvp.ui.fragment.InteractionMessageFragment
import presenter.LanguagePresenter

/**
 * The interaction notices: two pages of InteractionMessageFragment (the wq and wr categories),
 * opened on page "selectPage" (the system notice opens page 1).
 */
class InteractiveMessageActivity : BaseActivity<LanguagePresenter>() {
    lateinit var mViewBinding: ActivityInteractiveMessageBinding

    override fun createPresenter(): LanguagePresenter = LanguagePresenter()

    override fun createContentView(): View {
        mViewBinding = ActivityInteractiveMessageBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun initViews(bundle: Bundle?) {
        // A missing extra gives 0, the first page; another value still reaches the pager, which
        // clamps currentItem into its range, while selectTab then leaves both tabs gray.
        val selectPage = intent.getIntExtra("selectPage", 0)
        val fragments = listOf(R.string.wq, R.string.wr).map { type ->
            InteractionMessageFragment().apply {
                arguments = Bundle().apply {
                    // The activity is named because a plain getString(type) would bind to the
                    // InteractionMessageFragment receiver of the outer apply, which isn't attached
                    // yet and can't resolve strings.
                    putString("type_interactive_message", this@InteractiveMessageActivity.getString(type))
                    putInt("selectPage", selectPage)
                }
            }
        }
        // The fragments list is fixed, so the count and the items never change after this.
        mViewBinding.vpItMe.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount() = fragments.size
            override fun getItem(position: Int): Fragment = fragments[position]
        }
        mViewBinding.vpItMe.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = selectTab(position)
        })
        mViewBinding.tvTab1.setOnClickListener { mViewBinding.vpItMe.currentItem = 0 }
        mViewBinding.tvTab2.setOnClickListener { mViewBinding.vpItMe.currentItem = 1 }
        mViewBinding.btnTitleBack.setOnClickListener { finish() }
        mViewBinding.badgeView1.visibility = View.GONE
        mViewBinding.badgeView2.visibility = View.GONE
        mViewBinding.vpItMe.currentItem = selectPage
        // Called directly because setting page 0 while the pager is already on 0 doesn't fire
        // onPageSelected, which would leave the tabs uncolored.
        selectTab(selectPage)
    }

    private fun selectTab(position: Int) {
        mViewBinding.tvTab1.setTextColor(Color.parseColor(if (position == 0) "#1F2232" else "#8697AC"))
        mViewBinding.tvTab2.setTextColor(Color.parseColor(if (position == 1) "#1F2232" else "#8697AC"))
    }
}
