/*
 * Starts Google sign-in when invoked, so an instance can be passed as a button's click handler.
 * Each call builds sign-in options that request the email and an ID token, calls signOut on the
 * client, prepares the LoginVM, and then launches the sign-in intent through the given launcher.
 * Nothing happens when activity is null.
 */
package app.compose.activity

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher

import app.cylatix.syveza.log.NSLogUtils
import app.cylatix.syveza.mvvm.vm.LoginVM
import app.alsavik.tr.R

import com.base.common.util.DimenUtil

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

import result.LauncherResult

class GoogleSignInAction(
    private val activity: Activity?,
    private val context: Context,
    private val vm: LoginVM,
    private val launcher: ManagedActivityResultLauncher<Intent, LauncherResult>
) : () -> Unit {

    override fun invoke() {
        signInWithGoogle()
    }

    fun signInWithGoogle() {
        NSLogUtils.log("谷歌登录")
        activity?.run {
            // The ID token request uses the value of the google_login_token string resource, read
            // through the stored context.
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(DimenUtil.getString(context, R.string.google_login_token))
                .build()

            // 构建一个GoogleSignInClient
            val mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
            //退出登录
            mGoogleSignInClient.signOut()

            val signInIntent = mGoogleSignInClient.signInIntent
            // prepareGoogleLogin runs before launch, so whatever it sets up is in place before the
            // launcher's result callback can fire.
            vm.prepareGoogleLogin()
            launcher.launch(signInIntent)
        }
    }
}
