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
}
