package navigation

import androidx.fragment.app.Fragment

/** Shows [fragment] in [containerId] over what is there, under [tag] (found again by findFragmentByTag); its own back removes it. */
fun Fragment.showFragment(fragment: Fragment, containerId: Int, tag: String) {
    childFragmentManager.beginTransaction()
        .add(containerId, fragment, tag)
        .commit()
}
