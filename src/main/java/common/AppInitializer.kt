package common

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.syveza.app.mvp.application.MyApplication

/** What the main screen sets up once a user is logged in: the IM account of the stored login. */
object AppInitializer {
    @JvmStatic
    fun init() {
        val login = MyApplication.storedLogin() ?: return
        val account = login.data?.user?.imUsername ?: return
        NIMClient.getService(AuthService::class.java).login(LoginInfo(account, login.data?.info?.imLoginToken))
    }
}
