/*
 * Runs a phone sign-in screen whose mode comes from the integer "type" extra: 0 to 4 pick the
 * title, which inputs are visible and which LoginPresenter request the buttons send, and any other
 * value closes the screen. initView reads the phone details from the intent, and clicks check the
 * input locally before passing it to the presenter. While a request is pending its button stays
 * disabled, and the view callbacks (onLoginResult, onRegisterResult, onBindPhoneResult,
 * startCountdown) turn it back on. A successful login is followed by an IM login through NIMClient
 * and then by profile completion before MainActivity opens.
 */
package com.syveza.app.mvp.ui.activity

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.cylatix.syveza.base.BaseActivity
import app.alsavik.tr.R
import com.base.common.util.LogUtil
import com.base.common.util.JsonUtils
import com.base.common.util.SimpleObserver
import com.base.common.util.StringUtil
import com.base.common.util.ToastUtil
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.databinding.ActivityLoginBinding
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.LoginBean
import com.syveza.app.mvp.bean.UserBean
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import api.endpoints.ApiEndpoints
import http.HttpClientFactory
import config.ApiUrlBuilder
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.Calendar
import java.util.concurrent.TimeUnit
import util.ActivityHolder
import notification.RxSchedulers
import contract.LoginView
import kotlin.jvm.internal.Ref
import session.Session
import presenter.LoginPresenter
import event.EventDispatcher as Analytics
import notification.TimeFormatter
import utils.UrlCodec

/**
 * Handles its own clicks and its own window insets through the interfaces it implements, and is
 * the LoginView that LoginPresenter reports back to.
 */
class LoginActivity : BaseActivity<LoginPresenter>(), LoginView, View.OnClickListener, OnApplyWindowInsetsListener {

    private var phone: String? = null
    private var phoneCode: String? = null
    /**
     * Selects the screen mode; -1 means the "type" extra was missing, and initView then finishes
     * the screen.
     */
    private var type = -1
    /**
     * Drawable resource id for the region image, forwarded unchanged when this screen opens
     * another LoginActivity.
     */
    private var flag = -1

    /**
     * Set in inflateView; reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: ActivityLoginBinding

    override fun inflateView(): View {
        viewBinding = ActivityLoginBinding.inflate(
            layoutInflater
        )
        val view = viewBinding.root
        return view
    }

    override fun initView(bundle: Bundle?) {
        // Types 0, 2, 3 and 4 show the code input group, type 1 shows the forgot-password view,
        // and type 3 also hides the password view and changes the next button's text.
        type = intent.getIntExtra("type", -1)
        when (type) {
            0 -> {
                viewBinding.tvTitle.setText(R.string.yx)
                viewBinding.groupCode.setVisibility(View.VISIBLE)
            }

            1 -> {
                viewBinding.tvTitle.setText(R.string.yw)
                viewBinding.tvForgetPassword.setVisibility(View.VISIBLE)
            }

            2 -> {
                viewBinding.tvTitle.setText(R.string.ze)
                viewBinding.groupCode.setVisibility(View.VISIBLE)
            }

            3 -> {
                viewBinding.tvTitle.setText(R.string.te)
                viewBinding.viewPwd.setVisibility(View.GONE)
                viewBinding.groupCode.setVisibility(View.VISIBLE)
                viewBinding.btnNext.setText(R.string.x1)
            }

            4 -> {
                viewBinding.groupCode.setVisibility(View.VISIBLE)
                viewBinding.tvTitle.setText(R.string.zu)
            }

            else -> finish()
        }
        phone = intent.getStringExtra("phone")
        phoneCode = intent.getStringExtra("phoneCode")
        flag = intent.getIntExtra("flag", -1)
        // A missing "flag" extra passes the default -1 as the resource id.
        viewBinding.ivRegion.setImageResource(flag)
        // Shows the dialing code with a plus, so "44" becomes "+44"; a missing extra shows
        // "+null".
        viewBinding.tvRegion.setText("+$phoneCode")
        viewBinding.tvPhone.setText(phone)

        viewBinding.ivPwdShow.setOnClickListener(View.OnClickListener { v -> passwordVisibilityClickLogic(v) })
    }

    override fun createPresenter(): LoginPresenter {
        return LoginPresenter(this)
    }

    /**
     * Each tap flips the view's selected state. If the view was not selected before the tap, the
     * password is masked; if it was selected, the text is shown in plain form.
     */
    private fun passwordVisibilityClickLogic (v: View) {
        val isInputPwdVisible = v.isSelected
        if (!isInputPwdVisible) {
            viewBinding.etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance())
        } else {
            viewBinding.etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
        }
        v.setSelected(!v.isSelected)
    }

    override fun autoSendCode(bundle: Bundle?) {
        // Runs only when the code group is visible, which happens for types 0, 2, 3 and 4. Type 3
        // starts the countdown without a request, type 4 asks for a voice code, and the other
        // types ask for an SMS code with the device id.
        if (viewBinding.groupCode.getVisibility() == View.VISIBLE) {
            when (type) {
                3 -> startCountdown(true)
                4 -> presenter.sendVoiceCode(phoneCode, phone)
                else -> presenter.sendSmsCode(phoneCode, phone, MyApplication.getDeviceId())
            }
        }
    }

    override fun bindListeners(){
        viewBinding.flTitleBack.setOnClickListener(this)
        viewBinding.btnSend.setOnClickListener(this)
        viewBinding.btnNext.setOnClickListener(this)
        viewBinding.tvForgetPassword.setOnClickListener(this)
    }

    /**
     * Pushes the title bar below the status bar by setting its top margin to the system bar inset.
     * Returning CONSUMED stops the insets from reaching child views.
     */
    override fun onApplyWindowInsets(v: View?, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val params: ViewGroup.MarginLayoutParams = viewBinding.viewTitleBar.getLayoutParams() as ViewGroup.MarginLayoutParams
        params.topMargin = systemBars.top
        viewBinding.viewTitleBar.setLayoutParams(params)
        return WindowInsetsCompat.CONSUMED
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Opens a new LoginActivity in type 2 with the same phone, dialing code and flag.
            R.id.afh -> {
                val bundle = Bundle()
                bundle.putInt("type", 2)
                bundle.putString("phone", phone)
                bundle.putString("phoneCode", phoneCode)
                bundle.putInt("flag", flag)
                navigate(LoginActivity::class.java, bundle)
            }

            R.id.btn_send -> {
                // The send button stays disabled until one of startCountdown's reset paths turns
                // it back on, so repeated taps send no extra requests.
                viewBinding.btnSend.setEnabled(false)
                when (type) {
                    3 -> presenter.sendCheckCode(phoneCode, phone)
                    4 -> presenter.sendVoiceCode(phoneCode, phone)
                    else -> presenter.sendSmsCode(phoneCode, phone, MyApplication.getDeviceId())
                }
            }

            R.id.fp -> when (type) {
                // Types 0 and 2 send the same request: both need a non-empty code and a password
                // of at least 6 characters.
                0, 2 -> {
                    val smsCode = viewBinding.etCode.getText().toString()
                    if (!StringUtil.isNotEmpty(smsCode)) {
                        ToastUtil.show(this.context, R.string.wj)
                        return
                    }
                    var password = viewBinding.etPwd.getText().toString()
                    if (!StringUtil.isNotEmpty(password) || password.length < 6) {
                        ToastUtil.show(this.context, R.string.x4)
                        return
                    }
                    // Disabling the next button blocks duplicate submits; the matching result
                    // callback turns it back on if the request fails.
                    viewBinding.btnNext.setEnabled(false)
                    presenter.loginWithCodeAndPassword(phoneCode, phone, smsCode, password, null, null)
                }

                1 -> {
                    val password = viewBinding.etPwd.getText().toString()
                    if (!StringUtil.isNotEmpty(password) || password.length < 6) {
                        ToastUtil.show(this.context, R.string.wg)
                        return
                    }
                    viewBinding.btnNext.setEnabled(false)
                    presenter.loginByPassword(phoneCode, phone, password)
                }

                3 -> {
                    val code = viewBinding.etCode.getText().toString()
                    if (!StringUtil.isNotEmpty(code)) {
                        ToastUtil.show(this.context, R.string.wj)
                        return
                    }
                    viewBinding.btnNext.setEnabled(false)
                    // Type 3 sends only the code for checking; it has no password field, because
                    // initView hides it.
                    presenter.verifySmsCode(phoneCode, phone, code)
                }

                4 -> {
                    val codeStr = viewBinding.etCode.getText().toString()
                    if (!StringUtil.isNotEmpty(codeStr)) {
                        ToastUtil.show(this.context, R.string.wj)
                        return
                    }
                    val pwdStr = viewBinding.etPwd.getText().toString()
                    if (!StringUtil.isNotEmpty(pwdStr) || pwdStr.length < 6) {
                        ToastUtil.show(this.context, R.string.x4)
                        return
                    }
                    viewBinding.btnNext.setEnabled(false)
                    // Type 4 needs the same code and password checks as types 0 and 2, but sends
                    // them as a phone binding.
                    presenter.bindPhone(phoneCode, phone, codeStr, pwdStr)
                }
            }

            R.id.mu -> finish()
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        attachActivity(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Ends the code countdown with the page.
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onLoginResult(success: Boolean, data: String, avatar: String?, nickName: String?) {
        if (success) {
            // The user is stored in MyApplication before the IM login, so it stays set even if the
            // IM login fails. The IM login uses the account name and token from the parsed
            // response.
            val loginBean = JsonUtils.parse(data, LoginBean::class.java)

            val myApplication: MyApplication = MyApplication.getInstance()
            myApplication.setCurrentUser(loginBean.data?.user)
            val loginInfo = LoginInfo(loginBean.data?.user?.imUsername, loginBean.data?.info?.imLoginToken)
            NIMClient.getService(AuthService::class.java).login(loginInfo).setCallback(object: RequestCallback<LoginInfo> {
                override fun onSuccess(param: LoginInfo?) {
                    // Saves the raw login response only after the IM login succeeds, then records
                    // the "login" event.
                    LogUtil.save("login_user_token", data)
                    Analytics.tracker().track("login")
                    // Without both values, fall back to the third-party profile when there is one
                    if (avatar == null || nickName == null) {
                        if (loginBean.data?.thirdPartyUserProfile != null) {
                            // Both avatar and name come from the third-party profile here, even if
                            // only one of the given values was null. For example, avatar "a.png"
                            // with a null nickName falls back to both third-party values.
                            loginBean.data?.user?.let { completeProfile(it,
                                loginBean.data?.thirdPartyUserProfile?.avatar, loginBean.data?.thirdPartyUserProfile?.name) }
                            return
                        }
                    }
                    loginBean.data?.user?.let { completeProfile(it, avatar, nickName) }
                }

                // Both failure paths show the same message and turn the next button back on so the
                // user can retry.
                override fun onFailed(code: Int) {
                    ToastUtil.show(this@LoginActivity.context, R.string.x5)
                    viewBinding.btnNext.setEnabled(true)
                }

                override fun onException(exception: Throwable?) {
                    ToastUtil.show(this@LoginActivity.context, R.string.x5)
                    viewBinding.btnNext.setEnabled(true)
                }
            })
        } else {
            viewBinding.btnNext.setEnabled(true)
        }
    }

    override fun onRegisterResult(success: Boolean, data: String) {
        if (success) {
            ToastUtil.show(this.context, R.string.tf)
            // Registration success closes the InputPhoneActivity found in ActivityHolder as well
            // as this screen; if none is found, only this screen closes.
            val activity = ActivityHolder.find(InputPhoneActivity::class.java) as InputPhoneActivity?
            activity?.finish()
            finish()
        } else {
            viewBinding.btnNext.setEnabled(true)
        }
    }

    override fun onBindPhoneResult(success: Boolean, data: String) {
        if (success) {
            ToastUtil.show(getContext(), R.string.zv)
            // Binding success closes the InputPhoneActivity found in ActivityHolder as well as
            // this screen; if none is found, only this screen closes.
            val activity = ActivityHolder.find(InputPhoneActivity::class.java) as InputPhoneActivity?
            activity?.finish()
            finish()
        } else {
            viewBinding.btnNext.setEnabled(true)
        }
    }

    override fun startCountdown(success: Boolean) {
        if (success) {
            ToastUtil.show(getContext(), R.string.vd)
            viewBinding.btnSend.setEnabled(false)
            // A LongRef lets the subscriber lambdas change the shared counter.
            val countdown = Ref.LongRef()
            countdown.element = 60
            viewBinding.tvSend.setText( StringUtil.format("%ds", countdown.element))
            viewBinding.tvSend.setBackgroundResource(0)
            // take() reads 60 before doOnSubscribe lowers the counter to 59. interval then emits 0
            // to 59 once per second, and onNext shows 59 minus each value: "60s" first, then "59s"
            // down to "0s".
            Observable.interval(1, TimeUnit.SECONDS).take(countdown.element)
                .compose(RxSchedulers.transform<Long>())
                .doOnSubscribe(Consumer<Disposable?> { disposable ->
                countdown.element = countdown.element - 1
            }).subscribe(object : SimpleObserver() {
                @Override
                public override fun onSubscribe(disposable: Disposable) {
                    // The subscription is handed to the presenter, so its lifetime is managed
                    // there rather than by this screen.
                    presenter.addDisposable(disposable)
                }

                @Override
                public override fun onNext(value: Any) {
                    viewBinding.tvSend.setText( StringUtil.format("%ds", countdown.element - (value as Number).toLong()))
                }

                // An error resets the button the same way a normal finish does: enabled, no text,
                // the default background.
                @Override
                public override fun onError(e: Throwable) {
                    viewBinding.btnSend.setEnabled(true)
                    viewBinding.tvSend.setText("")
                    viewBinding.tvSend.setBackgroundResource(R.mipmap.`in`)
                }

                @Override
                public override fun onComplete() {
                    viewBinding.btnSend.setEnabled(true)
                    viewBinding.tvSend.setText("")
                    viewBinding.tvSend.setBackgroundResource(R.mipmap.`in`)
                }
            })
        } else {
            // A failed send request resets the button at once, without any countdown.
            viewBinding.btnSend.setEnabled(true)
            viewBinding.tvSend.setText("")
            viewBinding.tvSend.setBackgroundResource(R.mipmap.`in`)
        }
    }

    /**
     * Shows the error text as a short toast; the error code is not used.
     */
    private fun showToast(error: Int, errorData: String) {
        ToastUtils.showShort(errorData)
    }

    private fun navigateToMain(data: String) {
        navigate(MainActivity::class.java)
    }

    // A random nickname from the resources, followed by digits of the current user's id
    fun randomNickName(): String {
        val stringArray = resources.getStringArray(R.array.random_nick_string)
        // Math.random() is in [0, 1), so the index is always below the array size; a size of 10
        // with 0.37 gives index 3.
        val index = (Math.random() * stringArray.size).toInt()
        var suffix = MyApplication.getCurrentUser().id.toString()
        if (suffix.length > 3) {
            // Ids longer than 3 digits give their last 3 digits: 1234567 gives "567".
            // Ids of 3 digits or fewer are used whole.
            suffix = suffix.substring(suffix.length - 3)
        }
        return stringArray[index] + suffix
    }

    private fun completeProfile(user: UserBean, avatar: String?, nickName: String?) {
        // Clears the session user store before either branch runs.
        Session.userStore.clear()
        // A missing gender or nickname sends filler values: the given nickname (else a random one)
        // and a birth date 25 years before now.
        if (!StringUtil.isNotEmpty(user.gender) || !StringUtil.isNotEmpty(user.nickname)) {
            // The chosen name is normalized and then URL-encoded into the query string.
            val name = if (StringUtil.isNotEmpty(nickName)) nickName!! else randomNickName()
            val calendar: Calendar = Calendar.getInstance()
            calendar.add(Calendar.YEAR, -25)
            val data = StringUtil.format(
                "&nickname=%s&birthDate=%s",
                UrlCodec.encode(StringUtil.normalize(name)),
                TimeFormatter.format(calendar.getTime().getTime())
            )
            // On success MainActivity opens, and on error the message from the response is shown.
            // The request data starts with "&" and goes in through params().
            HttpClientFactory.create().url(ApiUrlBuilder.build(ApiEndpoints.fillUserInfo))
                .params(data).success { data -> this.navigateToMain(data) }
                .error { code, data -> this.showToast(code, data) }
                .build().execute()
        } else {
            // A profile that already has a gender and a nickname goes straight to MainActivity
            // without any request.
            navigate(MainActivity::class.java)
        }
    }

}
