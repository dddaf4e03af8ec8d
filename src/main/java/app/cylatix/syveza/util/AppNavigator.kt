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

    private fun open(context: Context, className: String, extras: Intent.() -> Unit = {}) {
        context.startActivity(Intent().setClassName(context, className).apply(extras))
    }

    fun openWebView(context: Context, title: String?, url: String?) =
        open(context, "com.syveza.app.mvp.ui.activity.WebActivity") { putExtra("title", title); putExtra("url", url) }

    fun openSettings(context: Context) = open(context, "app.cylatix.syveza.ui.SettingUI")

    fun openEditProfile(context: Context) = open(context, "com.syveza.app.mvp.ui.activity.EditInfoActivity")

    fun openBlackList(context: Context) = open(context, "app.cylatix.syveza.ui.BlackListUI")

    /** The follow lists (FollowUI): following first, or fans first when [fans]. */
    fun openFollowingList(context: Context) = openFollowerList(context, false)

    fun openFollowerList(context: Context, fans: Boolean) =
        open(context, "app.cylatix.syveza.ui.FollowUI") { putExtra("key_type", if (fans) 1 else 0) }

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
}
