package common

import com.base.common.util.JsonUtils
import com.base.common.util.LogUtil
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.syveza.app.mvp.bean.LoginBean

/** What the main screen sets up once a user is logged in: the IM account of the stored login. */
object AppInitializer {
    @JvmStatic
    fun init() {
        val login = JsonUtils.fromJson(LogUtil.getString("login_user_token"), LoginBean::class.java) ?: return
        val account = login.data?.user?.imUsername ?: return
        NIMClient.getService(AuthService::class.java).login(LoginInfo(account, login.data?.info?.imLoginToken))
    }
}
