package app.cylatix.syveza.util

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentManager

/** Opens the recharge page (RechargeDialogUI) from places that offer coins. */
object RechargeDialogHelper {
    fun showRechargeDialog(
        context: Context,
        fragmentManager: FragmentManager,
        requestCode: Int,
        rechargeTrace: String,
        title: String? = null,
        callback: ((Boolean) -> Unit)? = null,
    ) {
        context.startActivity(
            Intent().setClassName(context, "com.syveza.app.mvp.view.dialog.RechargeDialogUI")
                .putExtra("key_recharge_trace", rechargeTrace)
                .putExtra("key_request_code", requestCode)
                .putExtra("title", title)
        )
    }

    /** The recharge page as the gift and call screens open it. */
    fun show(
        context: Context,
        fragmentManager: FragmentManager,
        requestCode: Int,
        rechargeTrace: String,
        type: Int,
        callback: ((Boolean) -> Unit)?,
        title: String?,
        position: Int,
        from: String?,
    ) = showRechargeDialog(context, fragmentManager, requestCode, rechargeTrace, title, callback)

    /** The recharge page as the sign-in page opens it (renew). */
    fun show(context: Context, fragmentManager: FragmentManager, rechargeTrace: String, callback: ((Boolean) -> Unit)?) =
        showRechargeDialog(context, fragmentManager, 0, rechargeTrace, null, callback)

    /** The VIP purchase page (issue 10: the Me tab, visitors, home). */
    fun showVipDialog(context: Context, fragmentManager: FragmentManager, rechargeTrace: String, callback: ((Boolean) -> Unit)?) =
        showRechargeDialog(context, fragmentManager, 2, rechargeTrace, null, callback)

    /** The wallet's recharge page (issue 10: the Me tab). */
    fun showWalletDialog(context: Context, fragmentManager: FragmentManager, rechargeTrace: String, callback: ((Boolean) -> Unit)?) =
        showRechargeDialog(context, fragmentManager, 1, rechargeTrace, null, callback)

    /** The recharge page as the private pictures open it (issue 10). */
    fun showRechargeDialog(
        context: Context,
        fragmentManager: FragmentManager,
        requestCode: Int,
        rechargeTrace: String,
        type: Int,
        callback: ((Boolean) -> Unit)?,
        title: String?,
        position: Int,
        userId: String?,
    ) = showRechargeDialog(context, fragmentManager, requestCode, rechargeTrace, title, callback)

    /** The recharge page as the chat screen opens it (DialogShower): for the peer [userId]. */
    fun showRechargeDialog(
        context: Context,
        fragmentManager: FragmentManager,
        requestCode: Int,
        rechargeTrace: String,
        type: Int = 0,
        avatar: String? = null,
        title: String? = null,
        userId: String?,
    ) = showRechargeDialog(context, fragmentManager, requestCode, "$rechargeTrace&toUserId=$userId", title, null)

    /** The recharge page from the chat's gift panel. */
    fun showGiftPrompt(
        context: Context,
        fragmentManager: FragmentManager,
        requestCode: Int,
        rechargeTrace: String,
        type: Int,
        callback: ((Boolean) -> Unit)?,
        title: String?,
        position: Int,
        userId: String?,
    ) = showRechargeDialog(context, fragmentManager, requestCode, rechargeTrace, title, callback)

    /** The VIP offer (the chat's cost tip, for a user who is not VIP). */
    fun showUserDialog(activity: Context, fragmentManager: FragmentManager, userId: String?) {
        activity.startActivity(Intent().setClassName(activity, "app.cylatix.syveza.ui.VipUI").putExtra("userId", userId))
    }

    /** Location cards are for paying users: the recharge page. */
    fun showMapsAllowDialog(
        activity: Context,
        supportFragmentManager: FragmentManager,
        from: Int,
        source: String,
        content: String?,
        userId: String?,
    ) = showRechargeDialog(activity, supportFragmentManager, from, source, content, null)

    /** The recharge page when a random match finds no coins (the home tab's match). */
    fun showMatchDialog(
        context: Context,
        fragmentManager: FragmentManager,
        requestCode: Int,
        rechargeTrace: String,
        title: String? = null,
        callback: ((Boolean) -> Unit)? = null,
    ) = showRechargeDialog(context, fragmentManager, requestCode, rechargeTrace, title, callback)
}
