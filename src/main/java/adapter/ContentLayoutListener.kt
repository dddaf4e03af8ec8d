package adapter

import android.view.ViewTreeObserver
import com.syveza.app.databinding.AdapterItemRechargeSignInBinding

/**
 * Waits for the first day cell's first layout, then has the check-in list bound again, so the
 * last (larger) cell takes its size once the grid has measured its rows.
 */
class ContentLayoutListener(
    private val binding: AdapterItemRechargeSignInBinding,
    private val adapter: RechargeSignInAdapter,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        binding.content.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val count = adapter.itemCount
        if (count > 0) binding.content.post { adapter.notifyItemChanged(count - 1) }
    }
}
