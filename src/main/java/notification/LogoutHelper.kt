package notification

import app.cylatix.syveza.util.UserRouter
import com.blankj.utilcode.util.ActivityUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService

/** Ends the session: the IM account, the stored login and the current user. */
class LogoutHelper {
    /** Clears a previous session where a login screen starts. */
    fun init() {
        NIMClient.getService(AuthService::class.java).logout()
        UserRouter.clearSession()
    }

    /** Logs out and shows the login screen alone. */
    fun logout() {
        NIMClient.getService(AuthService::class.java).logout()
        UserRouter.openLogin(ActivityUtils.getTopActivity())
    }
}
