/*
 * Loads the region list and shows each region as a row of name and dial code. Tapping a row passes
 * that region to the listener set through setOnSelectListener, then closes the dialog. The dialog
 * is added under a fixed tag.
 */
package app.cylatix.syveza.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import region.RegionBean

/** Lists the regions (name and dial code); a tap hands the region to the listener and closes. */
class RegionPickerDialog : DialogFragment() {
    private var listener: ((RegionBean?) -> Unit)? = null

    fun setOnSelectListener(listener: (RegionBean?) -> Unit) {
        this.listener = listener
    }

    fun show(fragmentManager: FragmentManager) = show(fragmentManager, "RegionPickerDialog")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // load runs each time the view is built and always before regions() is read.
        RegionBean.load(requireContext())
        val regions = RegionBean.regions()
        return ListView(requireContext()).apply {
            // A row reads as the name, a space, a plus sign and the dial code, in the order
            // regions() returns.
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, regions.map { "${it.name} +${it.dialCode}" })
            // position indexes the same list the adapter was built from, so each row maps to its
            // own region, and the listener runs before dismiss.
            setOnItemClickListener { _, _, position, _ ->
                listener?.invoke(regions[position])
                dismiss()
            }
        }
    }
}
