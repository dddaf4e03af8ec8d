/*
 * Logs in by device, by Google, or by phone and password. Each entry point builds its params and
 * goes through the private login, which shows loading and posts to the endpoint. On either outcome
 * it hides loading and posts one LoginBean. The Google client is built here, while
 * prepareGoogleLogin and onGoogleLoginFailed bracket the loading around the sign-in step that runs
 * before googleLogin.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import api.endpoints.ApiEndpoints
import app.alsavik.tr.R
import com.base.common.util.JsonUtils
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.LoginBean
import config.ApiUrlBuilder
import http.HttpClientFactory

/** Device and Google logins; the result (success or the server's refusal) goes to getLoginResult(). */
class LoginVM : BaseViewModel() {
    private val loginResult = MutableLiveData<LoginBean>()

    fun getLoginResult(): LiveData<LoginBean> = loginResult

    fun quickLogin() {
        login(ApiEndpoints.loginDevice, hashMapOf(
            "deviceId" to MyApplication.getDeviceId(),
            "platform" to 1,
            "channel" to MyApplication.getChannel(),
            "appVersion" to MyApplication.getInstance().getAppVersion(),
        ))
    }

    fun googleLogin(map: Map<String, Any>) = login(ApiEndpoints.loginGoogle, map)

    /** Phone and password (PhoneLoginUI). */
    fun login(regionCode: String, phone: String, password: String) =
        login(ApiEndpoints.loginPassword, mapOf("regionCode" to regionCode, "phone" to phone, "password" to password))

    fun prepareGoogleLogin() = showLoading()

    fun onGoogleLoginFailed() = hideLoading()

    fun getGoogleSignInClient(): GoogleSignInClient {
        val app = MyApplication.getInstance()
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken(app.getString(R.string.google_login_token))
            .build()
        return GoogleSignIn.getClient(app, gso)
    }

    private fun login(path: String, params: Map<String, Any>) {
        showLoading()
        HttpClientFactory.newRequest()
            .url(ApiUrlBuilder.buildUrl(path))
            .params(params)
            .showErrorToast(false)
            .success { json ->
                hideLoading()
                // An unreadable reply still yields an empty LoginBean, so the observer always
                // hears an answer.
                loginResult.value = JsonUtils.fromJson(json, LoginBean::class.java) ?: LoginBean()
            }
            .error { code, msg ->
                hideLoading()
                loginResult.value = LoginBean().apply {
                    this.code = code
                    // An empty server message falls back to the string resource x5.
                    this.msg = msg.ifEmpty { MyApplication.getInstance().getString(R.string.x5) }
                }
            }
            .build()
            .post()
    }
}
