package com.base.common.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.fragment.app.FragmentManager

/**
 * One fragment per type in one container: the old call host's pages (1 ringing, 2 in call, 3 end).
 * Selecting a type shows its fragment and hides the others, which are held at STARTED so they pause
 * (the ringing page's ringtone stops); currentType is 0 until one is selected.
 */
class FragmentSwitcher(private val fragmentManager: FragmentManager, private val containerId: Int) {
    private val fragments = LinkedHashMap<Int, Fragment>()

    var currentType: Int = 0
        private set

    fun hasType(type: Int): Boolean = fragments.containsKey(type)

    /** Adds [fragment] (hidden) as the page of [type]; a null fragment adds nothing. */
    fun addFragment(fragment: Fragment?, type: Int) {
        if (fragment == null || hasType(type)) return
        fragments[type] = fragment
        commit { add(containerId, fragment, type.toString()).park(fragment) }
    }

    /** Hides the page of [type] (the page being left). */
    fun refresh(type: Int) {
        fragments[type]?.let { fragment -> commit { park(fragment) } }
    }

    /** Shows the page of [type] and hides every other one. */
    fun select(type: Int) {
        val selected = fragments[type] ?: return
        currentType = type
        commit {
            fragments.values.forEach { if (it !== selected) park(it) }
            show(selected).setMaxLifecycle(selected, Lifecycle.State.RESUMED)
        }
    }

    fun getCurrentFragment(): Fragment? = fragments[currentType]

    /** Hidden and held at STARTED, so the page pauses. */
    private fun androidx.fragment.app.FragmentTransaction.park(fragment: Fragment) =
        hide(fragment).setMaxLifecycle(fragment, Lifecycle.State.STARTED)

    private fun commit(block: androidx.fragment.app.FragmentTransaction.() -> Unit) {
        if (fragmentManager.isDestroyed) return
        fragmentManager.beginTransaction().apply(block).commitNowAllowingStateLoss()
    }
}
