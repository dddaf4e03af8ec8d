package sc

import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

/** The pages that registered themselves (held weakly), such as the old call end page. */
class FragmentRegistry private constructor() {
    private val fragments = ArrayList<WeakReference<Fragment>>()

    @Synchronized
    fun register(fragment: Fragment) {
        fragments.removeAll { it.get() == null || it.get() === fragment }
        fragments.add(WeakReference(fragment))
    }

    companion object {
        private val registry by lazy { FragmentRegistry() }

        @JvmStatic
        fun getInstance(): FragmentRegistry = registry
    }
}
