/*
 * Hosts a ViewPager2 of LiveRoomFm pages, one for each LiveConfigEntity in the launching intent,
 * and opens at the given position. If the list is missing or empty, the activity finishes. At
 * setup it starts ChatRoomManager, keeps the screen on and puts one shared LiveGameView in LiveVM.
 * It listens to WindowStateUtils while started and sends the keyboard inset to the view model.
 */
package app.cylatix.syveza.live

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.activity.viewModels
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import app.cylatix.syveza.base.SyveZaBaseUI
import app.cylatix.syveza.chatroom.manager.ChatRoomManager
import app.cylatix.syveza.entity.LiveConfigEntity
import app.cylatix.syveza.fm.LiveRoomFm
import app.cylatix.syveza.live.vm.LiveVM
import app.cylatix.syveza.util.WindowStateUtils
import app.cylatix.syveza.view.LiveGameView
import app.alsavik.tr.R

import com.syveza.app.databinding.UiLiveBinding

class LiveUI : SyveZaBaseUI<UiLiveBinding>(), WindowStateUtils.WindowStateListener, OnApplyWindowInsetsListener {

    val viewModel by viewModels<LiveVM>()

    override fun getWindowType(): WindowStateUtils.WindowType = WindowStateUtils.WindowType.Live

    /**
     * The exit animation is applied after super.finish(). API 34 and up use
     * overrideActivityTransition for the close transition, and older versions use
     * overridePendingTransition. Both give no enter animation and R.anim.b4 on exit.
     */
    override fun finish() {
        super.finish()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_CLOSE, 0, R.anim.b4
            )
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(0, R.anim.b4)
        }
    }

    override fun canSwipeBack() = false
    override fun onStart() {
        super.onStart()
        WindowStateUtils.instance.addListener(this)
    }

    override fun onStop() {
        super.onStop()
        // Removed here only when finishing, so a backgrounded activity stays registered until
        // onDestroy; onStart adds it again on each start.
        if (isFinishing) {
            WindowStateUtils.instance.removeListener(this)
        }
    }

    override fun onDestroy() {
        // This also covers destruction without finishing, such as a configuration change, where
        // onStop left the listener registered.
        WindowStateUtils.instance.removeListener(this)
        super.onDestroy()
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel.run {
            observeViewModel(this)
        }
    }


    override fun initUi() {
        super.initUi()
        ChatRoomManager.instance.init()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The typed getSerializableExtra on API 33 and up checks only the ArrayList class, so the
        // element type is an unchecked cast. The as? gives null when the extra is absent or not an
        // ArrayList, and that leads to finish() below.
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        val dataList = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("key_data", ArrayList::class.java)
        } else {
            intent.getSerializableExtra("key_data")
        }) as? ArrayList<LiveConfigEntity>
        // Each initUi call creates the game view and stores it in the view model, sized to fill
        // its parent.
        viewModel.gameView = LiveGameView(this)
        viewModel.gameView!!.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The position defaults to 0. With three entries and position 2, setCurrentItem(…, false)
        // opens the last page at once, without a smooth-scroll animation.
        val dataPosition = intent.getIntExtra("key_position", 0)
        if (!dataList.isNullOrEmpty()) {
            viewBinding.vp.adapter = object : FragmentStateAdapter(this) {
                override fun getItemCount() = dataList.size
                // Each page gets a new LiveRoomFm carrying the entry at that index under
                // "key_data". FragmentStateAdapter may destroy and recreate these pages as the
                // user swipes.
                override fun createFragment(position: Int): Fragment {
                    val data = dataList[position]
                    return LiveRoomFm().apply {
                        arguments = Bundle().apply { putSerializable("key_data", data) }
                    }
                }
            }
            viewBinding.vp.setCurrentItem(dataPosition, false)
        } else {
            finish()
        }
        viewModel.loadData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initSystemBars(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * Only the IME bottom inset is read, for example 0 while the keyboard is hidden, and it is
     * passed to the view model. Returning CONSUMED stops these insets from reaching child views.
     */
    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
        viewModel.updateInsets(insets.bottom)
        return WindowInsetsCompat.CONSUMED
    }

}
