/*
 * Shows the room's rankings as a bottom dialog 70% of the screen tall. It holds a two-page pager,
 * and its tabs switch pages when clicked.
 */
package app.cylatix.syveza.live.fm

import android.view.Gravity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.dialog.PermissionDialogFragment
import com.blankj.utilcode.util.ScreenUtils
import com.syveza.app.databinding.FmLiveRankBinding

/** The room's rankings: the contribution tab (LiveContributionRankFm) and the viewers tab (LiveOnlineUserFm). */
class LiveRankDialog : PermissionDialogFragment<FmLiveRankBinding>() {

    override fun getGravity(): Int = Gravity.BOTTOM

    /**
     * For example, a 2000-pixel-tall screen gives 1400; toInt truncates any fraction.
     */
    override fun getWindowHeight(): Int = (ScreenUtils.getScreenHeight() * 0.7).toInt()

    override fun initView() {
        super.initView()
        viewBinding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 2
            // Position 0 is the contribution list, and every other position (here only 1) is the
            // viewers list.
            override fun createFragment(position: Int): Fragment =
                if (position == 0) LiveContributionRankFm() else LiveOnlineUserFm()
        }
        viewBinding.tabContribution.setOnClickListener { viewBinding.viewPager.currentItem = 0 }
        viewBinding.tabViewers.setOnClickListener { viewBinding.viewPager.currentItem = 1 }
        // dismissAllowingStateLoss lets the close button work even after the dialog's state has
        // been saved.
        viewBinding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
    }
}
