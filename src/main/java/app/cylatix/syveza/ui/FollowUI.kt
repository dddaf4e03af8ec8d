/*
 * Sets up a two-page ViewPager2 with follows at position 0 and fans at position 1. Two tab labels
 * stay in step with the pager: selecting a page marks its tab, and clicking a tab jumps to its
 * page without animation.
 */
package app.cylatix.syveza.ui

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.cylatix.syveza.base.SyveZaBaseUI
import app.cylatix.syveza.fm.FansFm
import app.cylatix.syveza.fm.FollowFm
import com.syveza.app.databinding.UiFollowBinding

/**
 * The user's follows and fans, one tab each over a pager; "key_param" true (UserRouter.openFollow's
 * default) opens on the follows, false on the fans.
 */
class FollowUI : SyveZaBaseUI<UiFollowBinding>() {
    override fun initView() {
        binding.flTitleBack.setOnClickListener { finish() }
        binding.viewPage.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 2
            override fun createFragment(position: Int): Fragment = if (position == 0) FollowFm() else FansFm()
        }
        // This callback is registered before the final setCurrentItem, so a jump straight to the
        // fans page also marks its tab.
        binding.viewPage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.tvTab1.isSelected = position == 0
                binding.tvTab2.isSelected = position == 1
            }
        })
        binding.tvTab1.setOnClickListener { binding.viewPage.setCurrentItem(0, false) }
        binding.tvTab2.setOnClickListener { binding.viewPage.setCurrentItem(1, false) }
        // A missing extra defaults to true; for example, no "key_param" opens page 0, the follows.
        binding.viewPage.setCurrentItem(if (intent.getBooleanExtra("key_param", true)) 0 else 1, false)
    }
}
