package app.cylatix.syveza.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.compose.activity.LoginActivity
import app.net.interceptor.HeaderInterceptor
import com.base.common.util.LogUtil
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.UserBean

object AppNavigator {
    fun openPersonalInfo(context: Context, id: String?) {
        context.startActivity(Intent().setClassName(context, "app.cylatix.syveza.ui.PersonalInfoUI").putExtra("key_id", id))
    }

    fun clearSession() {
        LogUtil.putString("login_user_token", null)
        HeaderInterceptor.token = null
        MyApplication.currentUser = UserBean()
    }

    fun openDeleteAccount(context: Context) {
        context.startActivity(Intent().setClassName(context, "app.cylatix.syveza.ui.DeleteAccountUI"))
    }

    /** The session is over (logout, HTTP 401): forget the login and show the login screen alone. */
    fun openLogin(activity: Activity?) {
        clearSession()
        val context = activity ?: MyApplication.getInstance()
        context.startActivity(
            Intent(context, LoginActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }

    fun openWalletRecord(context: Context) {
        context.startActivity(Intent().setClassName(context, "app.cylatix.syveza.ui.WalletRecordUI"))
    }

    private fun open(context: Context, className: String, extras: Intent.() -> Unit = {}) {
        context.startActivity(Intent().setClassName(context, className).apply(extras))
    }

    fun openWebView(context: Context, title: String?, url: String?) =
        open(context, "com.syveza.app.mvp.ui.activity.WebActivity") { putExtra("title", title); putExtra("url", url) }

    fun openSettings(context: Context) = open(context, "app.cylatix.syveza.ui.SettingUI")

    fun openEditProfile(context: Context) = open(context, "com.syveza.app.mvp.ui.activity.EditInfoActivity")

    fun openBlackList(context: Context) = open(context, "app.cylatix.syveza.ui.BlackListUI")

    /** The follow lists (FollowUI, as UserRouter.openFollow opens it): following first, or fans first when [fans]. */
    fun openFollowingList(context: Context) = openFollowerList(context, false)

    fun openFollowerList(context: Context, fans: Boolean) =
        open(context, "app.cylatix.syveza.ui.FollowUI") { putExtra("key_param", !fans) }

    fun openVisitorList(context: Context) = open(context, "app.cylatix.syveza.ui.VisitListUI")

    fun openUserProfile(context: Context, id: String?) = openPersonalInfo(context, id)

    fun openVipCenter(context: Context) = open(context, "app.cylatix.syveza.ui.VipCenterUI")

    /** A user's profile page (from the chat rows). */
    fun openUserProfile(context: Context, id: Long?) = openPersonalInfo(context, id?.toString())

    /** The user's card from a call or invite row in chat (interim: the profile page). */
    fun openUserCard(context: Context, type: Int, data: Any?, id: String?, trace: String?) = openPersonalInfo(context, id)

    /** The recharge page for the chat with user [userId]. */
    fun Context.openRecharge(userId: String?) {
        startActivity(
            Intent().setClassName(this, "com.syveza.app.mvp.view.dialog.RechargeDialogUI")
                .putExtra("key_recharge_trace", "from=IMActivity&toUserId=$userId")
        )
    }

    /** Random matching (NewMatchingUI), e.g. "next" at the end of a call's free time. */
    fun openNewMatchingDefault(context: Context) = open(context, "app.cylatix.syveza.ui.NewMatchingUI")

    /** The user card of a live-stream invite's host ([sourceId] the user id). */
    fun Context.openUserCard(sourceId: String?, source: String?) = openUserCard(this, 0, null, sourceId, source)

    /** The live screen (LiveUI) on the rooms of [list], at [position]. */
    fun openLiveStreamList(context: Context, list: List<app.cylatix.syveza.entity.LiveConfigEntity>, position: Int) =
        open(context, "app.cylatix.syveza.live.LiveUI") {
            putExtra("key_data", ArrayList(list))
            putExtra("key_position", position)
        }

    fun openUserInfo(context: Context, id: String?) = openPersonalInfo(context, id)

    /** The anchor's profile from a live room (the call button). */
    fun openUserProfileWithLive(context: Context, type: Int, data: Any?, id: String?, trace: String?, callback: Any?) =
        openPersonalInfo(context, id)

    fun openMessageSetting(context: Context) = open(context, "app.cylatix.syveza.ui.MessageSettingUI")

    /** The one-to-one chat with IM account [id] (IMActivity). */
    fun openImChat(context: Context, id: String?) {
        if (id.isNullOrEmpty()) return
        open(context, "com.syveza.app.mvp.ui.activity.IMActivity") { putExtra("imUsername", id) }
    }

    /** As UserRouter.openImChat: the trader flag and trace don't change which screen opens. */
    fun openImChat(context: Context, id: String?, demoUser: Boolean?, traceId: String?) {
        if (id.isNullOrEmpty()) return
        open(context, "com.syveza.app.mvp.ui.activity.IMActivity") { putExtra("imUsername", id); putExtra("key_source", traceId) }
    }

    /** The customer-service chat (CustomerServiceUI) with IM account [id]. */
    fun openCustomerService(context: Context, id: String?) =
        open(context, "app.cylatix.syveza.ui.CustomerServiceUI") { putExtra("key_id", id) }

    /** The interaction notices (InteractiveMessageActivity) on page [selectPage]. */
    fun openInteractiveMessage(context: Context, selectPage: Int) =
        open(context, "com.syveza.app.mvp.ui.activity.InteractiveMessageActivity") { putExtra("selectPage", selectPage) }

    /** The recharge page (from the message list's live header, once the user has paid). */
    fun openRecharge(context: Context) = context.openRecharge(null)

    /** The IM recharge guide: the gems dialog (BuyGemsDialogUI) instead of the recharge page. */
    fun showRechargeGuide(context: Context) = open(context, "com.syveza.app.mvp.view.dialog.BuyGemsDialogUI") {
        putExtra("key_recharge_trace", "from=ImRechargeGuide")
    }

    fun openUserDetail(context: Context, id: String?) = openPersonalInfo(context, id)

    /** A video call to that user (the call screen dials it). */
    @JvmName("startCallFrom")
    fun Activity.startCall(userId: String?, from: String?) = startCall(this, from, userId)

    fun startCall(activity: Activity, fromType: String?, userId: String?) =
        open(activity, "app.cylatix.syveza.call.VideoCallUI") { putExtra("key_id", userId); putExtra("key_trace", fromType); putExtra("key_type", 1) }

    /** The chat with that IM user. */
    fun Context.openChat(imUsername: String?) = openChat(this, imUsername)

    fun openChat(context: Context, imUsername: String?, fromTag: String? = null) =
        open(context, "com.syveza.app.mvp.ui.activity.IMActivity") { putExtra("imUsername", imUsername); putExtra("key_source", fromTag) }

    fun openChatRoomWeb(context: Context, title: String?, url: String) =
        open(context, "app.cylatix.syveza.ui.ChatRoomWebUI") { putExtra("key_title", title); putExtra("key_url", url) }

    fun openNewMatching(context: Context, param: Long? = null) =
        open(context, "app.cylatix.syveza.ui.NewMatchingUI") { putExtra("key_param", param) }

    /** Plays a video full screen (VideoPreviewUI; the chat's profile card album). */
    fun playVideo(context: Context, path: String) = open(context, "app.cylatix.syveza.ui.VideoPreviewUI") {
        putExtra("key_url", path)
    }

    /** A post author's profile (the post rows' avatar). */
    fun openUserHome(context: Context, id: String?) = openPersonalInfo(context, id)

    /** As UserRouter.startCall: a video call to [userId] from [source]; the call data and callback don't change the screen. */
    fun openCallWithSource(activity: Activity, type: Int, data: Any?, userId: String?, source: String?, callback: Any?) =
        startCall(activity, source, userId)

    /** A video call to [userId] from [source] (the post rows' call button). */
    fun openCallDialog(context: Context, userId: String?, source: String?) =
        open(context, "app.cylatix.syveza.call.VideoCallUI") { putExtra("key_id", userId); putExtra("key_trace", source); putExtra("key_type", 1) }

    /** Plays a post's video full screen (VideoPreviewUI). */
    fun openVideoPreview(context: Context, path: String) = playVideo(context, path)

    fun openPrivacySetting(context: Context) = open(context, "app.cylatix.syveza.ui.PrivacySettingUI")
}
