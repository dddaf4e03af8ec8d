package app.cylatix.syveza.util

import android.content.Context
import androidx.fragment.app.FragmentManager

/** The recharge page under the matching screen's names (RechargeDialogHelper under another name). */
object DialogShower {
    fun showRechargeDialog(context: Context, fragmentManager: FragmentManager, dialogType: Int, positionInfo: String, title: String?) =
        RechargeDialogHelper.show(context, fragmentManager, dialogType, positionInfo, title = title)
}
