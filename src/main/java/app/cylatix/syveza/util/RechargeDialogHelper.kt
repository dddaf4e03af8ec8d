package app.cylatix.syveza.util

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.dialog.SVipDialog
import app.cylatix.syveza.dialog.VipDialog
import com.syveza.app.mvp.bean.UserConfigBean

/**
 * Opens the recharge page from places that offer coins (UserRouter.showRechargeDialog: RechargeDialogUI,
 * or the gems dialog where the IM recharge guide applies), and the VIP purchase dialog (VipDialog or SVipDialog).
 */
object RechargeDialogHelper {
    fun showRechargeDialog(
        context: Context,
        fragmentManager: FragmentManager,
        requestCode: Int,
        rechargeTrace: String,
        title: String? = null,
        callback: ((Boolean) -> Unit)? = null,
    ) = UserRouter.showRechargeDialog(context, requestCode, rechargeTrace = rechargeTrace, traceId = null)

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

    /**
     * The VIP purchase dialog (the Me tab, visitors, home): VipDialog, or SVipDialog where the user config sells
     * SVIP (vipType 2, when the Me tab and home show their SVIP entries). Neither reports a result (every caller
     * passes no [callback]).
     */
    fun showVipDialog(context: Context, fragmentManager: FragmentManager, rechargeTrace: String, callback: ((Boolean) -> Unit)?) =
        (if (LiveDataBus.with("user_config", UserConfigBean::class.java).value?.data?.vipType == 2) SVipDialog(rechargeTrace)
        else VipDialog(rechargeTrace)).showDialog(fragmentManager)

    /** The wallet (WalletUI: balance, price grid, records), the Me tab's wallet entry. */
    fun showWalletDialog(context: Context, fragmentManager: FragmentManager, rechargeTrace: String, callback: ((Boolean) -> Unit)?) =
        UserRouter.openWallet(context, rechargeTrace, null)

    /** The recharge page as the private pictures open it. */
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

    /** The recharge page as the chat screen opens it (DialogShower): for the peer [userId], unless the trace names one already; the customer-service gift panel names it [subtitle]. */
    fun showRechargeDialog(
        context: Context,
        fragmentManager: FragmentManager,
        requestCode: Int,
        rechargeTrace: String,
        type: Int = 0,
        avatar: String? = null,
        title: String? = null,
        userId: String?,
        subtitle: String? = null,
    ) = showRechargeDialog(context, fragmentManager, requestCode,
        if (userId == null || "toUserId=" in rechargeTrace) rechargeTrace else "$rechargeTrace&toUserId=$userId", title ?: subtitle, null)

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
    fun showUserDialog(activity: Context, fragmentManager: FragmentManager, userId: String?) =
        UserRouter.openVip(activity, userId?.let { "toUserId=$it" }.orEmpty(), null)

    /** Location cards are for paying users: the recharge page. */
    fun showMapsAllowDialog(
        activity: Context,
        supportFragmentManager: FragmentManager,
        from: Int,
        source: String,
        content: String?,
        userId: String?,
    ) = showRechargeDialog(activity, supportFragmentManager, from, source, content, null)

    /** The recharge page from the call screens (ringing, end page, gift panel, old call host): for the call or peer. */
    fun show(
        context: Context,
        childFragmentManager: FragmentManager,
        rechargeType: Int = 1,
        eventParams: String = "",
        type: Int = 0,
        avatar: String? = null,
        title: String? = null,
        message: String? = null,
        callId: String? = null,
        orderId: String? = null,
        toUserId: String? = null,
    ): Unit = showRechargeDialog(context, childFragmentManager, rechargeType, eventParams + (callId ?: orderId)?.let { "&callId=$it" }.orEmpty() + toUserId?.let { "&toUserId=$it" }.orEmpty(), title ?: message, null)

    /** The same as the free trial call's end opens it. */
    fun show(context: Context, activity: FragmentManager, type: Int, from: String, giftId: Int, targetUserAvatar: String?, targetUserName: String?, callId: String?): Unit =
        show(context, activity, type, from, giftId, avatar = targetUserAvatar, title = targetUserName, callId = callId)

    /** The recharge page from the in-call gift row, the live invite, the free trial call and the match guide. */
    fun showRechargeDialog(
        context: Context,
        fragmentManager: FragmentManager,
        requestCode: Int,
        rechargeTrace: String,
        type: Int = 0,
        avatar: String? = null,
        signature: String? = null,
        content: String? = null,
        keyword: String? = null,
        video_call_id: String? = null,
        extra: String? = null,
        isBusy: Boolean = false,
        targetUserId: String? = null,
    ): Unit = show(context, fragmentManager, requestCode, rechargeTrace + extra.orEmpty(), type, avatar, signature ?: content ?: keyword, callId = video_call_id, toUserId = targetUserId)

    /** The recharge page from the game page, the live gift panel and the message list (they pass no listener). */
    fun showRechargeDialog(context: Context, fragmentManager: FragmentManager, requestCode: Int, rechargeTrace: String, title: String?, listener: Any?): Unit =
        showRechargeDialog(context, fragmentManager, requestCode, rechargeTrace, title, null)

    /** The coins page from the live room (a gift short of coins, the side game): [source] names the room. */
    fun showDiamondDialog(
        context: Context,
        fragmentManager: FragmentManager,
        requestCode: Int,
        rechargeTrace: String,
        title: String? = null,
        source: String?,
    ) = showRechargeDialog(context, fragmentManager, requestCode, if (source == null) rechargeTrace else "$rechargeTrace&$source", title, null)

    /** The VIP purchase dialog from the live room's chat (402). */
    fun showVipDialog(context: Context, fragmentManager: FragmentManager, rechargeTrace: String, source: String) =
        VipDialog("$rechargeTrace&$source").showDialog(fragmentManager)

    /** The coins page from the live list, for the room [liveId]. */
    @JvmName("showLiveRechargeDialog")
    fun showRechargeDialog(
        context: Context,
        fragmentManager: FragmentManager,
        requestCode: Int,
        rechargeTrace: String,
        type: Int = 0,
        avatar: String? = null,
        title: String? = null,
        liveId: CharSequence?,
    ) = showRechargeDialog(context, fragmentManager, requestCode, if (liveId == null) rechargeTrace else "$rechargeTrace&liveId=$liveId", title, null)

    /** The recharge page when a random match finds no coins (the home tab's match). */
    fun showMatchDialog(
        context: Context,
        fragmentManager: FragmentManager,
        requestCode: Int,
        rechargeTrace: String,
        title: String? = null,
        callback: ((Boolean) -> Unit)? = null,
    ) = showRechargeDialog(context, fragmentManager, requestCode, rechargeTrace, title, callback)

    /** The coins page from the chat's gift sheet (IMGiftDialog): for the peer [userId]. */
    fun showDialog(context: Context, fragmentManager: FragmentManager, requestCode: Int, rechargeTrace: String, title: String? = null, userId: String?) =
        showRechargeDialog(context, fragmentManager, requestCode, rechargeTrace, title = title, userId = userId)

    /** The VIP purchase dialog from the customer-service chat's cost tip, for a user who is not VIP: for the peer [userId]. */
    fun showVipDialog(context: Context, fragmentManager: FragmentManager, userId: String?) =
        VipDialog(userId?.let { "toUserId=$it" }.orEmpty()).showDialog(fragmentManager)

    /**
     * A further offer once the recharge page closed unpaid (the match start screen asks): the program
     * has none, so nothing is shown and false tells the caller to close; [onClosed] would run when a
     * shown offer closed.
     */
    fun tryShowRechargeDialog(fragmentManager: FragmentManager, onClosed: () -> Unit): Boolean = false
}
