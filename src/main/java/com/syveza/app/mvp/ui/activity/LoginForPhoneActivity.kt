/*
 * Provides the login screen with three ways in: phone entry, Google sign-in and device login.
 * initView builds the agreement text with two tappable links and hides the Google button behind a
 * "more" button, and initListener sends the other taps to onClick. A Google login goes from
 * onClick through onActivityResult and handleGoogleSignIn to the presenter. A device login builds
 * a hashed, signed body and passes it to the presenter directly. Both end in onLoginResult, which
 * either opens MainActivity or first fills in a default nickname and birth date. The loading
 * indicator is shown in onClick and hidden on the completion and error branches.
 */
package com.syveza.app.mvp.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import api.endpoints.ApiEndpoints
import app.cylatix.syveza.base.BaseActivity
import app.cylatix.syveza.mvvm.vm.LoginVM
import util.ActivityHolder
import click.setDebouncedClick
import app.alsavik.tr.R
import http.HttpClientFactory
import app.net.interceptor.HeaderInterceptor
import config.ApiUrlBuilder
import com.base.common.util.DimenUtil
import com.base.common.util.JsonUtils
import com.base.common.util.LogUtil
import com.base.common.util.LogUtil2
import com.base.common.util.StringUtil
import com.base.common.util.ToastUtil
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.databinding.UiLoginBinding
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.DeviceLoginBody
import com.syveza.app.mvp.bean.LoginBean
import com.syveza.app.mvp.bean.UserBean
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import event.EventDispatcher as EventReporter
import notification.LogoutHelper
import notification.ParamEncoder
import notification.RequestSigner
import notification.TimeFormatter
import presenter.LoginPresenter
import contract.LoginView
import java.nio.charset.StandardCharsets
import java.util.Calendar
import java.util.Locale

/**
 * 登录界面
 */
class LoginForPhoneActivity : BaseActivity<LoginPresenter>(), View.OnClickListener, LoginView
{
    // Drives the loading indicator; it is bound to this screen in initView before any login can
    // start.
    private val viewModel: LoginVM by viewModels()
    // Lets onActivityResult pick out the result of the Google sign-in intent started in onClick.
    private val RC_SIGN_IN: Int = 10001 // 请求码

    // Assigned only in createLayout; reading it before then throws
    // UninitializedPropertyAccessException.
    lateinit var mViewBinding: UiLoginBinding
    override fun createLayout(): View
    {
        mViewBinding = UiLoginBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun initView(savedInstanceState: Bundle?)
    {
        bindViewModel(viewModel)
        LogoutHelper().init()
        // Leaves this screen as the only open activity, so back from here exits the stack.
        ActivityUtils.finishOtherActivities(LoginForPhoneActivity::class.java)
        val text = "By signing up or logging in, you accept our\n"
        // Spans are appended in reading order: white lead text, the terms link, white " and ",
        // then the privacy link.
        val builder = SpannableStringBuilder()
        builder.append(text,
                       ForegroundColorSpan(Color.parseColor("#FFFFFFFF")),
                       Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 用户服务协议（可点击）
        builder.append("Terms of service",
                       object : ClickableSpan()
                       {
                           override fun onClick(widget: View)
                           {
                               LogUtil2.log("点击了用户服务协议")
                               val intent = Intent(getContext(), WebActivity::class.java)
                               intent.putExtra("url", ApiEndpoints.termsOfUseUrl)
                               intent.putExtra("title",
                                               DimenUtil.getString(getContext(),
                                                                   R.string.sw))
                               intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                               startActivity(intent)
                           }

                           // This replaces ClickableSpan's default drawing without calling super,
                           // so the link keeps only this colour and gets no underline.
                           override fun updateDrawState(ds: TextPaint)
                           {
                               ds.color = Color.parseColor("#A358FF")
                           }
                       },
                       Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(" and ",
                       ForegroundColorSpan(Color.parseColor("#FFFFFFFF")),
                       Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 隐私协议（可点击）
        builder.append("Privacy Policy",
                       object : ClickableSpan()
                       {
                           override fun onClick(widget: View)
                           {
                               LogUtil2.log("点击了隐私协议")
                               val intent = Intent(getContext(), WebActivity::class.java)
                               intent.putExtra("url", ApiEndpoints.privacyPolicyUrl)
                               intent.putExtra("title",
                                               DimenUtil.getString(getContext(),
                                                                   R.string.sv))
                               intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                               startActivity(intent)
                           }

                           override fun updateDrawState(ds: TextPaint)
                           {
                               ds.color = Color.parseColor("#A358FF")
                           }
                       },
                       Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mViewBinding.tvAgreement.text = builder
        mViewBinding.tvAgreement.highlightColor = Color.TRANSPARENT // 去掉点击时的背景高亮
        // Without LinkMovementMethod the ClickableSpans never receive taps.
        mViewBinding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        mViewBinding.ivCover.setImageResource(R.mipmap.`as`)

        // The Google button starts out hidden; tapping "more" shows it and removes itself.
        setDebouncedClick(mViewBinding.btnMore,{
            mViewBinding.btnGoogleLogin.visibility = View.VISIBLE
            mViewBinding.btnMore.visibility = View.GONE
        })
    }

    override fun initData(savedInstanceState: Bundle?)
    {
    }

    override fun initListener()
    {
        // All three views share onClick, which tells them apart by identity; setDebouncedClick
        // filters rapid repeat taps.
        setDebouncedClick(mViewBinding.ivPhone, this)
        setDebouncedClick(mViewBinding.btnDeviceLogin, this)
        setDebouncedClick(mViewBinding.btnGoogleLogin, this)
    }

    override fun createPresenter(): LoginPresenter?
    {
        return LoginPresenter(this)
    }


    /**
     * 登录成功处理
     */
    fun handleLoginSuccess(userBean: UserBean, fillInfoStatus: Int)
    {
        // With both gender and nickname set, the profile is treated as complete and MainActivity
        // opens at once, whatever fillInfoStatus says.
        if (StringUtil.isNotEmpty(userBean.gender) && StringUtil.isNotEmpty(userBean.nickname))
        {
            viewModel.hideLoading()
            jumpTo(MainActivity::class.java)
            return
        }

        // Loading is left visible on this branch; onFillInfoSuccess or onFillInfoFailure hides it
        // after the delayed request finishes.
        if (fillInfoStatus == 1)
        {
            // 资料未填写时，先填充默认资料
            mViewBinding.root.postDelayed({ fillUserInfo() }, 1000)
            return
        }

        // Any fillInfoStatus other than 1 with an incomplete profile still goes straight to
        // MainActivity.
        viewModel.hideLoading()
        jumpTo(MainActivity::class.java)
    }

    /**
     * 生成随机昵称
     */
    private fun getRandomNickname(): String
    {
        val nickList = this.resources.getStringArray(R.array.random_nick_string)
        // Math.random() is in [0, 1), so the truncated index falls in 0 to size - 1.
        val randomIndex = (Math.random() * nickList.size).toInt()
        var randomName = MyApplication.getCurrentUser().id.toString()
        if (randomName.length > 3)
        {
            // Takes the last three digits, e.g. id 1234567 gives "567". Ids of
            // three digits or fewer are used whole.
            randomName = randomName.substring(randomName.length - 3)
        }
        // For example, entry "Star" and id 1234567 give "Star567".
        return nickList[randomIndex] + randomName
    }

    /**
     * 处理Google登录结果
     */
    private fun handleGoogleSignIn(task: Task<GoogleSignInAccount>)
    {
        try
        {
            // getResult throws ApiException when sign-in failed or was cancelled, which the catch
            // below handles.
            val account = task.getResult(ApiException::class.java)
            // A null photoUrl is passed on as null through the safe call rather than as the text
            // "null".
            presenter.loginWithGoogle(account.idToken,
                                      MyApplication.getRegistrationId(),
                                      1,
                                      MyApplication.getChannelName(),
                                      MyApplication.getInstance().clientInfo,
                                      account.photoUrl?.toString(),
                                      account.displayName)

            // These logs run only after the presenter call has been made.
            LogUtil2.log("account.photoUrl=" + account.photoUrl)
            LogUtil2.log("account.displayName=" + account.displayName)
            LogUtil2.log("account.familyName=" + account.familyName)
            LogUtil2.log("account.givenName=" + account.givenName)
        }
        catch (e: ApiException)
        {
            // The failure branch hides loading itself, because no presenter callback will follow.
            LogUtil2.log("Google Login Fail =" + JsonUtils.toJson(e))
            viewModel.hideLoading()
            ToastUtil.show(getContext(), R.string.x5)
        }
    }

    /**
     * 填充用户基本信息
     */
    private fun fillUserInfo()
    {
        val nickname = getRandomNickname()
        // The default birth date is exactly 25 years before the current moment.
        val birthDate = Calendar.getInstance().apply { add(Calendar.YEAR, -25) }
        // The body is a form-style string that starts with '&'; the nickname is URL-encoded first
        // and then passed through ParamEncoder.
        val postParam = StringUtil.format("&nickname=%s&birthDate=%s",
                                          ParamEncoder.encode(StringUtil.urlEncode(nickname)),
                                          TimeFormatter.format(birthDate.time.time))
        // Success and failure callbacks both hide loading; only success moves on to MainActivity.
        HttpClientFactory.create()
            .url(ApiUrlBuilder.buildUrl(ApiEndpoints.fillUserInfo))
            .body(postParam)
            .onSuccess { data -> onFillInfoSuccess(data) }
            .onFailure { errorCode, errorMsg -> onFillInfoFailure(errorMsg) }
            .build()
            .execute()
    }

    // The response body is not read; reaching this callback is enough to continue.
    private fun onFillInfoSuccess(data: String)
    {
        viewModel.hideLoading()
        jumpTo(MainActivity::class.java)
    }

    private fun onFillInfoFailure(errorMsg: String)
    {
        viewModel.hideLoading()
        ToastUtils.showShort(errorMsg)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes get only the default handling from super.
        if (requestCode == RC_SIGN_IN)
        {
            // 处理Google登录结果
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleGoogleSignIn(task)
        }
    }

    // The presenter reports both Google and device logins here; the raw response is stored and a
    // "login" event is reported before parsing.
    override fun onLoginResult(success: Boolean, data: String, errorCode: String?, errorMsg: String?)
    {
        if (success)
        {
            LogUtil.put("login_user_token", data)
            EventReporter.getInstance().report("login")
            val loginBean = JsonUtils.fromJson(data, LoginBean::class.java)
            MyApplication.getInstance().onUserLoggedIn()
            // handleLoginSuccess runs only when the parsed response carries a user object.
            if (loginBean?.data?.user != null)
            {
                // The not-null assertion relies on the check above, which already showed data to
                // be non-null.
                val userBean = loginBean.data!!.user
                if (userBean != null)
                {
                    handleLoginSuccess(userBean, loginBean.data!!.fillInfoStatus)
                }
            }
        }
        else
        {
            viewModel.hideLoading()
        }
    }

    override fun onBackPressed()
    {
        // ActivityHolder is cleared before the default back handling finishes this activity.
        ActivityHolder.clear()
        super.onBackPressed()
    }

    override fun onClick(v: View)
    {
        if (v === mViewBinding.ivPhone)
        {
            jumpTo(InputPhoneActivity::class.java)
        }
        else if (v === mViewBinding.btnGoogleLogin)
        {
            viewModel.showLoading()
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(DimenUtil.getString(getContext(), R.string.google_login_token))
                .build()
            val client = GoogleSignIn.getClient(getActivity(), gso)
            // Signing out first stops the sign-in intent from silently reusing the previously
            // chosen account.
            client.signOut()
            val intent = client.signInIntent
            // The result comes back in onActivityResult under RC_SIGN_IN.
            startActivityForResult(intent, RC_SIGN_IN)
        }
        else if (v === mViewBinding.btnDeviceLogin)
        {
            viewModel.showLoading()

            // The checksum is the lowercase MD5 hex of the device header joined with ttt, and the
            // same ttt is also the body's last argument, so hash and body share one timestamp.
            val header = HeaderInterceptor.getDeviceHeader()
            val ttt = System.currentTimeMillis()
            val deviceBody = DeviceLoginBody(MyApplication.getRegistrationId(),
                                             Build.BRAND,
                                             Build.MODEL,
                                             EncryptUtils.encryptMD5ToString((header + ttt).toByteArray(StandardCharsets.UTF_8))
                                                 .lowercase(Locale.ROOT),
                                             0,
                                             ttt)
            val result = JsonUtils.toJson(deviceBody)
            // The body is serialized to JSON and passed through RequestSigner before being handed
            // to the presenter.
            presenter.loginWithDevice(RequestSigner.sign(result))
        }
    }
}
