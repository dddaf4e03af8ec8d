/*
 * Runs a phone-number screen whose mode comes from the intent's "type" extra (0 to 4). initData
 * sets the title and visible fields for that mode, initViews may request an SMS code or start the
 * countdown, and onClick checks the input before calling the LoginPresenter method for that mode.
 * Results come back through the LoginView callbacks. A successful login also signs in to
 * NIMClient's AuthService with tokens from the parsed response, then saves the response and opens
 * MainActivity or SelectSexActivity. The click handler disables btnNext and btnSend before a
 * request, and the failure paths of the callbacks turn them back on.
 */
package com.alsavik.app.mvp.ui.activity

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import app.alsavik.tr.R
import com.base.common.base.BaseActivity
import com.alsavik.app.mvp.application.MyApplication
import com.alsavik.app.mvp.bean.LoginBean
import com.alsavik.app.mvp.bean.UserBean
import com.alsavik.app.mvp.presenter.LoginPresenter
import com.gyf.immersionbar.ImmersionBar
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import contract.LoginView
import databinding.LoginBinding
import helper.ActivityStack
import helper.RxUtils
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import session.SessionHolder
import tracking.Tracker
import util.CountdownObserver
import util.JsonUtils
import util.SpUtils
import util.StringUtils
import util.ToastUtils

class LoginActivity : BaseActivity<LoginPresenter>(), LoginView, View.OnClickListener {
    private lateinit var mViewBinding: LoginBinding
    /**
     * 页面类型，取自 intent 的 "type"
     */
    private var loginType = -1
    /**
     * phoneCode, phone and flag are copied from intent extras in initData; onClick reuses all
     * three when it opens another LoginActivity.
     */
    private var phoneCode: String? = null
    private var phone: String? = null
    /**
     * Used as a drawable resource id for ivRegion and passed on unchanged to the next screen.
     */
    private var flag = -1

    override fun initImmersionBar() {
        ImmersionBar.h(getActivity())
            .grthrth(true)
            .dasdw(R.color.x0)
            .pfiqjewf(true)
            .vdrhtrjtyj(true)
            .bfthjtyjty(true)
            .htyjyuiu()
    }

    /**
     * On success, closes any InputPhoneActivity still on ActivityStack and then this screen. On
     * failure, only turns btnNext back on, because onClick disabled it before sending.
     */
    override fun onVerifyResult(success: Boolean, response: String) {
        if (success) {
            ToastUtils.show(context, R.string.a4z)
            val inputPhoneActivity = ActivityStack.getActivity(InputPhoneActivity::class.java) as InputPhoneActivity?
            inputPhoneActivity?.finish()
            finish()
        } else {
            mViewBinding.btnNext.isEnabled = true
        }
    }

    /**
     * Same flow as onVerifyResult but with a different toast; used after the mode-3 reset request.
     */
    override fun onResetResult(success: Boolean, response: String) {
        if (success) {
            ToastUtils.show(context, R.string.aaa)
            val inputPhoneActivity = ActivityStack.getActivity(InputPhoneActivity::class.java) as InputPhoneActivity?
            inputPhoneActivity?.finish()
            finish()
        } else {
            mViewBinding.btnNext.isEnabled = true
        }
    }

    /**
     * On success, starts a 60-second countdown on tvSend with btnSend disabled. Every failure path
     * restores the idle state: button enabled, text cleared and the jy background.
     */
    override fun setLoginSmsCode(success: Boolean) {
        if (success) {
            ToastUtils.show(context, R.string.a6w)
            mViewBinding.btnSend.isEnabled = false
            var downTime: Long = 60
            mViewBinding.tvSend.text = StringUtils.format("%ds", downTime)
            mViewBinding.tvSend.setBackgroundResource(0)
            // take(downTime) reads 60 when the chain is built. Ticks arrive with t = 0..59, so
            // after the initial "60s" the text reads 60s, 59s … 1s, and onComplete fires about 60
            // seconds after subscribe.
            Observable.interval(1, TimeUnit.SECONDS)
                    .take(downTime)
                    .compose(RxUtils.schedulerTransformer())
                    .doOnSubscribe {
                        // Resets the captured counter to 60 so the shown value is always computed
                        // from 60 minus the tick index.
                        downTime = 60
                    }
                    .subscribe(object : CountdownObserver<Long>() {
                        override fun onNext(t: Long) {
                            mViewBinding.tvSend.text = StringUtils.format("%ds", downTime - t)
                        }

                        override fun onComplete() {
                            mViewBinding.btnSend.isEnabled = true
                            mViewBinding.tvSend.text = ""
                            mViewBinding.tvSend.setBackgroundResource(R.mipmap.jy)
                        }

                        override fun onError(e: Throwable) {
                            mViewBinding.btnSend.isEnabled = true
                            mViewBinding.tvSend.text = ""
                            mViewBinding.tvSend.setBackgroundResource(R.mipmap.jy)
                        }

                        // Handing the subscription to the presenter through addDisposable keeps
                        // the timer reachable from outside this anonymous observer.
                        override fun onSubscribe(d: Disposable) {
                            presenter.addDisposable(d)
                        }
                    })
        } else {
            mViewBinding.btnSend.isEnabled = true
            mViewBinding.tvSend.text = ""
            mViewBinding.tvSend.setBackgroundResource(R.mipmap.jy)
        }
    }

    /**
     * On success, parses the raw response into LoginBean and stores its user as the current user.
     * The IM login then uses that user's imUsername and the info's imLoginToken. Nothing else is
     * saved or routed until the IM login succeeds.
     */
    override fun onLoginResult(success: Boolean, response: String, avatarPath: String?, nickName: String?) {
        if (success) {
            val login = JsonUtils.fromJson(response, LoginBean::class.java)
            MyApplication.getInstance().setCurrentUser(login.data?.user)
            val username = login.data?.user?.imUsername
            val token = login.data?.info?.imLoginToken
            val authInfo = LoginInfo(username, token)
            NIMClient.getService(AuthService::class.java).login(authInfo).setCallback(object : RequestCallback<LoginInfo> {
                override fun onSuccess(param: LoginInfo?) {

                    // The whole raw response string is stored under "login_user_token", not just a
                    // token field.
                    SpUtils.put("login_user_token", response)
                    Tracker.getInstance().trackEvent("login")

                    // Passed-in values are kept unless either one is null and the response has a
                    // thirdPartyUserProfile. Example: avatarPath = null, nickName = "Ann", profile
                    // present → the profile's avatar and name are used and "Ann" is dropped.
                    if (avatarPath == null || nickName == null) {
                        if (login.data?.thirdPartyUserProfile != null) {
                            val user = login.data.user
                            if (user != null) {
                                routeAfterLogin(user, login.data.thirdPartyUserProfile.avatar, login.data.thirdPartyUserProfile.name)
                            }
                            // This return runs even when user is null, so the fallback routing
                            // below is skipped in that case.
                            return
                        }
                    }
                    // Reached when both passed values are non-null or no third-party profile
                    // exists; a null user means no navigation happens.
                    val user = login.data?.user
                    if (user != null) {
                        routeAfterLogin(user, avatarPath, nickName)
                    }
                }

                // btnNext is re-enabled here so the login can be tried again.
                override fun onFailed(code: Int) {
                    ToastUtils.show(context, R.string.a8m)
                    mViewBinding.btnNext.isEnabled = true
                }

                override fun onException(exception: Throwable?) {
                    ToastUtils.show(context, R.string.a8m)
                    mViewBinding.btnNext.isEnabled = true
                }
            })
        } else {
            mViewBinding.btnNext.isEnabled = true
        }
    }

    /**
     * 继续下一步：已设置性别和昵称进入首页，否则去设置
     *
     */
    private fun routeAfterLogin(user: UserBean, avatarPath: String?, nickName: String?) {
        //登录成功清空session
        SessionHolder.clear()
        //性别或昵称未设置，去设置性别页
        if (StringUtils.isNotEmpty(user.gender) && StringUtils.isNotEmpty(user.nickname)) {
            // Only this branch leaves the screen open underneath; the setup branch below calls
            // finish().
            toActivity(MainActivity::class.java)
        } else {
            val options = Bundle()
            options.putString("avatarPath", avatarPath)
            options.putString("nickName", nickName)
            toActivity(SelectSexActivity::class.java, options)
            finish()
        }
    }

    override fun createPresenter(): LoginPresenter {
        return LoginPresenter(this)
    }

    override fun createContentView(): View {
        mViewBinding = LoginBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    /**
     * The visibility check only finds groupCode visible if initData has already run for modes 0,
     * 2, 3 and 4. Mode 3 starts the countdown without sending any request here. Mode 4 asks for a
     * bind code, and the other modes send the regular code with the device id.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        if (mViewBinding.groupCode.visibility == View.VISIBLE) {
            when (loginType) {
                3 -> {
                    setLoginSmsCode(true)
                }
                4 -> presenter.sendBindCode(phoneCode, phone)
                else -> presenter.sendCode(phoneCode, phone, MyApplication.getDeviceId())
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Unknown or missing types call finish(), but the extras below are still read and bound.
        this.loginType = intent.getIntExtra("type", -1)
        when (this.loginType) {
            0 -> {
                mViewBinding.viewTitleBar.tvTitle.setText(R.string.a_c)
                mViewBinding.groupCode.visibility = View.VISIBLE
            }
            1 -> {
                mViewBinding.viewTitleBar.tvTitle.setText(R.string.a_b)
                mViewBinding.tvForgetPassword.visibility = View.VISIBLE
            }
            2 -> {
                mViewBinding.viewTitleBar.tvTitle.setText(R.string.a_u)
                mViewBinding.groupCode.visibility = View.VISIBLE
            }
            3 -> {
                mViewBinding.viewTitleBar.tvTitle.setText(R.string.a4y)
                // Mode 3 hides the password field, and its submit branch in onClick reads only the
                // code.
                mViewBinding.viewPwd.visibility = View.GONE
                mViewBinding.groupCode.visibility = View.VISIBLE
                mViewBinding.btnNext.setText(R.string.a8i)
            }
            4 ->{
                mViewBinding.groupCode.visibility = View.VISIBLE
                mViewBinding.viewTitleBar.tvTitle.setText(R.string.aa_)
            }
            else -> finish()
        }
        this.phone = intent.getStringExtra("phone")
        this.phoneCode = intent.getStringExtra("phoneCode")
        this.flag = intent.getIntExtra("flag", -1)
        mViewBinding.ivRegion.setImageResource(this.flag)
        mViewBinding.tvRegion.text = "+$phoneCode"
        mViewBinding.tvPhone.text = this.phone
        // isSelected holds the state from the previous tap. When it is false, the field is masked
        // and isSelected becomes true; the next tap shows plain text and sets it back to false.
        mViewBinding.ivPwdShow.setOnClickListener {
            if (!it.isSelected) {
                mViewBinding.etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                mViewBinding.etPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }
            it.isSelected = !it.isSelected
        }
    }

    override fun bindNavClicks() {
        mViewBinding.viewTitleBar.flTitleBack.setOnClickListener(this)
        mViewBinding.btnSend.setOnClickListener(this)
        mViewBinding.btnNext.setOnClickListener(this)
        mViewBinding.tvForgetPassword.setOnClickListener(this)
    }

    /**
     * The send and submit paths disable their button first so a second tap cannot issue a
     * duplicate request while one is pending.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.o3 -> finish()
            R.id.btn_send -> {
                mViewBinding.btnSend.isEnabled = false
                // Mode 3 asks for a reset code and mode 4 for a bind code; every other mode,
                // including 0 to 2, uses sendCode with the device id.
                when (this.loginType) {
                    3 -> presenter.sendResetCode(phoneCode, phone)
                    4 -> presenter.sendBindCode(phoneCode, phone)
                    else -> presenter.sendCode(phoneCode, phone, MyApplication.getDeviceId())
                }
            }
            // Checks run in order: non-empty code first, then a password of at least 6 characters.
            // Example: code "1234" with password "abc" shows the a8l toast and sends nothing.
            R.id.g7 -> when (this.loginType) {
                // Modes 0 and 2 both call loginByCode with null avatar and nickname. The IM
                // success path in onLoginResult then falls back to any third-party profile in the
                // response.
                0 -> {
                    val code = mViewBinding.etCode.text.toString()
                    if (StringUtils.isNotEmpty(code)) {
                        val pwd = mViewBinding.etPwd.text.toString()
                        if (StringUtils.isNotEmpty(pwd) && pwd.length >= 6) {
                            mViewBinding.btnNext.isEnabled = false
                            presenter.loginByCode(phoneCode, phone, code, pwd, null, null)
                        } else {
                            ToastUtils.show(context, R.string.a8l)
                        }
                    } else {
                        ToastUtils.show(context, R.string.a81)
                    }
                }
                // Password-only mode: no code field is shown or read.
                1 -> {
                    val pwd = mViewBinding.etPwd.text.toString()
                    if (StringUtils.isNotEmpty(pwd) && pwd.length >= 6) {
                        mViewBinding.btnNext.isEnabled = false
                        presenter.loginByPassword(phoneCode, phone, pwd)
                    } else {
                        ToastUtils.show(context, R.string.a7y)
                    }
                }
                2 -> {
                    val code = mViewBinding.etCode.text.toString()
                    if (StringUtils.isNotEmpty(code)) {
                        val pwd = mViewBinding.etPwd.text.toString()
                        if (StringUtils.isNotEmpty(pwd) && pwd.length >= 6) {
                            mViewBinding.btnNext.isEnabled = false
                            presenter.loginByCode(phoneCode, phone, code, pwd, null, null)
                        } else {
                            ToastUtils.show(context, R.string.a8l)
                        }
                    } else {
                        ToastUtils.show(context, R.string.a81)
                    }
                }
                // Reset mode needs only a non-empty code; the presenter is called without any
                // password.
                3 -> {
                    val code = mViewBinding.etCode.text.toString()
                    if (StringUtils.isNotEmpty(code)) {
                        mViewBinding.btnNext.isEnabled = false
                        presenter.resetPassword(phoneCode, phone, code)
                    } else {
                        ToastUtils.show(context, R.string.a81)
                    }
                }
                4 -> {
                    val code = mViewBinding.etCode.text.toString()
                    if (StringUtils.isNotEmpty(code)) {
                        val pwd = mViewBinding.etPwd.text.toString()
                        if (StringUtils.isNotEmpty(pwd) && pwd.length >= 6) {
                            mViewBinding.btnNext.isEnabled = false
                            presenter.bindPhone(phoneCode, phone, code, pwd)
                        } else {
                            ToastUtils.show(context, R.string.a8l)
                        }
                    } else {
                        ToastUtils.show(context, R.string.a81)
                    }
                }
            }
            // Opens a new mode-2 LoginActivity for the same number, region code and flag without
            // finishing this one, so back returns here.
            R.id.ait -> {
                val options = Bundle()
                options.putInt("type", 2)
                options.putString("phone", phone)
                options.putString("phoneCode", phoneCode)
                options.putInt("flag", flag)
                toActivity(LoginActivity::class.java, options)
            }
        }
    }
}
