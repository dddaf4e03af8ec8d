/*
 * Shows an account security screen with phone, password, Google and account-deletion rows, and
 * hides the phone and password rows at startup. Account data arrives as a JSON string in
 * onAccountSafeLoaded, is parsed into AccountSafeBean and painted onto the row labels. onResume
 * and a successful onUnbindResult each call AccountManager.reload(). The Google branch of onClick
 * launches a sign-in intent with googleSignInRequestCode, and onActivityResult sends the matching
 * result to handleGoogleSignInResult. The phone branch either opens InputPhoneActivity or splits
 * the shown number into area code and rest and opens LoginActivity.
 */
package com.syveza.app.mvp.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.cylatix.syveza.base.BaseActivity
import app.cylatix.syveza.util.UserRouter as AppNavigator
import app.alsavik.tr.R
import click.ViewClickUtils
import com.base.common.util.DimenUtil
import com.base.common.util.JsonUtils
import com.base.common.util.LogUtil2
import com.base.common.util.ToastUtil
import com.syveza.app.databinding.UiAccountSafeBinding
import com.syveza.app.mvp.bean.AccountSafeBean
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import contract.AccountSafeView
import region.RegionBean as Country
import java.io.IOException
import org.json.JSONException
import presenter.AccountSafePresenter
import androidx.core.content.ContextCompat as DrawableUtils

class AccountSafeActivity : BaseActivity<AccountSafePresenter?>(), View.OnClickListener, AccountSafeView,
    OnApplyWindowInsetsListener {

    /**
     * Assigned in createView; the other callbacks here read it, so they rely on createView having
     * run first, or they throw UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: UiAccountSafeBinding
    /**
     * Ties the Google sign-in launch in onClick to its handling in onActivityResult; results with
     * any other request code only reach super.
     */
    private val googleSignInRequestCode = 10001

    override fun createView(): View? {
        mViewBinding = UiAccountSafeBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun initListener() {
        // The back button uses the single-click helper, while the four rows share this activity's
        // onClick and are told apart by view id.
        ViewClickUtils.setOnSingleClickListener(mViewBinding.btnTitleBack, { finish() })
        mViewBinding.itemPhone.setOnClickListener(this)
        mViewBinding.itemPwd.setOnClickListener(this)
        mViewBinding.itemGoogle.setOnClickListener(this)
        mViewBinding.itemDeleteAccount.setOnClickListener(this)
    }

    override fun initData(bundle: Bundle?) {
    }

    override fun initView(bundle: Bundle?) {
        // A failure to load the country list is only printed and the screen still opens; the
        // country lookup in onClick depends on this list.
        try {
            Country.loadCountries(this) //初始化国家列表
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The phone and password rows and their labels start hidden; onAccountSafeLoaded still
        // sets their text, colour and enabled state, but nothing here makes them visible again.
        mViewBinding.itemPhone.visibility = View.GONE
        mViewBinding.itemPwd.visibility = View.GONE
        mViewBinding.tvPwd.visibility = View.GONE
        //绑定手机 先隐藏
        mViewBinding.tvPhone.visibility = View.GONE
    }

    override fun createPresenter(): AccountSafePresenter {
        return AccountSafePresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, so it runs ahead of whatever set-up the base class does
        // there.
        initStatusBar(this)
        super.onCreate(savedInstanceState)
    }


    override fun onClick(v: View) {
        when (v.id) {
            // Type 3 is the password-change value documented on startInputPhoneActivity.
            R.id.pu -> {
                //修改密码
                startInputPhoneActivity(3) //修改密码
            }
            R.id.pr -> {
                //绑定手机
                val phone: String = mViewBinding.tvPhone.getText().toString()
                // An empty label means no bound phone, and onAccountSafeLoaded sets it empty in
                // exactly that case.
                if (phone.isEmpty()) {
                    startInputPhoneActivity(4) //绑定手机
                } else {
                    try {
                        // The label is expected as area code and number split by one space: "+1
                        // 5550100" gives ["+1", "5550100"] and code "1"; "+1 555 0100" has three
                        // parts and goes to InputPhoneActivity.
                        val arr: List<String> = phone.split(" ")
                        if (!arr.isEmpty() && arr.size == 2) {
                            val code: String = arr.get(0).replace("+", "")
                            //获取该国家的code
                            var country: Country? = null
                            // Linear scan for the first country whose code equals the stripped
                            // prefix; with no match the user is sent to enter the number from
                            // scratch.
                            for (c in Country.getCountries()) {
                                if (c.code == code) {
                                    country = c
                                    break
                                }
                            }
                            if (country != null) {
                                val phoneRest: String = arr.get(1)
                                val phoneCode: String = country.code
                                // Resolves a drawable name built from iconIndex at run time;
                                // getIdentifier returns 0 when no such drawable exists, and that 0
                                // is passed on as the flag.
                                val flag = getResources().getIdentifier(
                                    "icon_counties_rectangle_" + country.iconIndex,
                                    "drawable", getPackageName()
                                )
                                startLoginActivity(4, phoneRest, phoneCode, flag)
                            } else {
                                startInputPhoneActivity(4) //绑定手机
                            }
                        } else {
                            startInputPhoneActivity(4) //绑定手机
                        }
                    } catch (e: Exception) {
                        startInputPhoneActivity(4) //绑定手机
                    }
                }
            }
            R.id.po -> {
                //绑定邮箱
                showLoading(DimenUtil.getString(getContext(), R.string.sj))
                // Asks for the email and an id token issued for the server client id held in the
                // google_login_token string resource.
                val gso: GoogleSignInOptions =
                    GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .requestIdToken(
                            DimenUtil.getString(
                                getContext(),
                                R.string.google_login_token
                            )
                        )
                        .build()
                val googleSignInClient = GoogleSignIn.getClient(getHostActivity(), gso)
                // Signing out first drops the cached account, so the account picker is offered
                // again instead of reusing the last choice.
                googleSignInClient.signOut() //退出之前的登录
                val signInIntent = googleSignInClient.signInIntent
                startActivityForResult(signInIntent, googleSignInRequestCode)
            }

            R.id.pn ->                 //删除账号
                AppNavigator.openDeleteAccount(this)

            else -> {}
        }
    }

    /**
     * Calls AccountManager.reload() each time the screen returns to the foreground, including
     * after the pages opened from onClick close.
     */
    override fun onResume() {
        super.onResume()
        AccountManager.reload()
    }

    /**
     * Hides the loading indicator whatever the outcome but reloads only on success; data is not
     * read.
     */
    override fun onUnbindResult(success: Boolean, data: String) {
        hideLoading()
        if (success) {
            AccountManager.reload()
        }
    }

    override fun onAccountSafeLoaded(isSuccess: Boolean, data: String) {
        // A failed load leaves every label as it was.
        if (isSuccess) {
            val accountSafeBean: AccountSafeBean = JsonUtils.fromJson(
                data,
                AccountSafeBean::class.java
            )
            // A null data object or a null or empty phone all count as unbound: empty label,
            // trailing icon, row clickable. A bound phone drops its drawables and disables the
            // row, so it cannot be rebound from here.
            if (accountSafeBean.data?.phone?.isEmpty() ?: true) {
                mViewBinding.tvPhone.setTextColor(Color.parseColor("#C7C4CC"))
                mViewBinding.tvPhone.setText("")
                mViewBinding.tvPhone.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null, null,
                    DrawableUtils.getDrawable(this, R.drawable.a4u), null
                )
                mViewBinding.itemPhone.isEnabled = true
            } else {
                mViewBinding.tvPhone.setText(accountSafeBean.data.phone)
                mViewBinding.tvPhone.setTextColor(Color.parseColor("#8D77FC"))
                mViewBinding.tvPhone.setCompoundDrawablesRelative(null, null, null, null)
                mViewBinding.itemPhone.isEnabled = false
            }

            // A null password flag counts as false.
            if (accountSafeBean.data?.password ?: false) {
                mViewBinding.tvPwd.setText(DimenUtil.getString(getContext(), R.string.sm))
                mViewBinding.tvPwd.setTextColor(Color.parseColor("#FFBE4C"))
            } else {
                mViewBinding.tvPwd.setText(getString(R.string.yf))
                mViewBinding.tvPwd.setTextColor(Color.parseColor("#C7C4CC"))
            }
            // Mirrors the phone row: unbound keeps the row clickable with the yf text, bound shows
            // the stored value and disables the row.
            if (accountSafeBean.data?.google.isNullOrEmpty()) {
                mViewBinding.tvGoogle.setText(getString(R.string.yf))
                mViewBinding.tvGoogle.setTextColor(Color.parseColor("#C7C4CC"))
                mViewBinding.itemGoogle.isEnabled = true
            } else {
                mViewBinding.tvGoogle.setText(accountSafeBean.data.google)
                mViewBinding.tvGoogle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null, null, null
                )
                mViewBinding.tvGoogle.setTextColor(Color.parseColor("#8D77FC"))
                mViewBinding.itemGoogle.isEnabled = false
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == googleSignInRequestCode) {
            // A cancelled or failed sign-in also yields a Task, which carries an ApiException that
            // handleGoogleSignInResult catches.
            val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleGoogleSignInResult(task)
        }
    }

    /**
     * 处理google登录的回复
     */
    private fun handleGoogleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult rethrows a failed sign-in as ApiException, so errors and cancellation
            // share the catch below; on success the token, null if none was issued, goes to
            // AccountManager.saveIdToken and the profile fields are only logged.
            val account: GoogleSignInAccount =
                completedTask.getResult(ApiException::class.java)
            val idToken: String? = account.getIdToken()
            AccountManager.saveIdToken(idToken)

            LogUtil2.log("account.photoUrl=" + account.getPhotoUrl())
            LogUtil2.log("account.displayName=" + account.getDisplayName())
            LogUtil2.log("account.familyName=" + account.getFamilyName())
            LogUtil2.log("account.givenName=" + account.getGivenName())
        } catch (e: ApiException) {
            // Logs the exception as JSON, clears the loading indicator and shows the si message.
            LogUtil2.log("Google Login Fail =" + JsonUtils.toJson(e))
            hideLoading()
            ToastUtil.show(getContext(), R.string.si)
        }
    }

    /**
     * 跳转到登录页面
     *
     * @param phone       电话号码
     * @param phoneCode   国家区号
     * @param countryCode 国旗图标
     */
    private fun startLoginActivity(
        type: Int,
        phone: String?,
        phoneCode: String?,
        countryCode: Int
    ) {
        val bundle = Bundle()
        bundle.putInt("type", 4)
        // phone is the number without its area code, phoneCode the country code without the plus
        // sign, and flag a drawable resource id that may be 0.
        bundle.putString("phone", phone)
        bundle.putString("phoneCode", phoneCode)
        bundle.putInt("flag", countryCode)
        startPage(LoginActivity::class.java, bundle)
    }

    /**
     * 跳转到输入手机号界面
     *
     * @param type 3:修改密码 4:绑定手机
     */
    private fun startInputPhoneActivity(type: Int) {
        val bundle = Bundle()
        // The mode travels under the type key; onClick passes only 3 or 4.
        bundle.putInt("type", type)
        startPage(InputPhoneActivity::class.java, bundle)
    }


    /**
     * Moves the title bar down by the top system-bar inset, so a 24 px status bar gives a
     * topMargin of 24, and returns CONSUMED so no further insets are passed on.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val lp: ViewGroup.MarginLayoutParams =
            mViewBinding.viewTitleBar.getLayoutParams() as ViewGroup.MarginLayoutParams
        lp.topMargin = systemBars.top
        mViewBinding.viewTitleBar.setLayoutParams(lp)
        return WindowInsetsCompat.CONSUMED
    }
}
