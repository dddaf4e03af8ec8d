/*
 * Shows whether the account has a bound phone, a password and a linked Google account, and lets
 * the user act on each of these or delete the account. Each onResume asks the presenter for
 * account info. onAccountInfoResult parses the JSON into AccountSafeBean and restyles each row,
 * enabling the phone and Google rows only while nothing is bound. onClick routes taps by view id:
 * Google sign-in returns through onActivityResult and handleSignInResult to the presenter, and
 * onBindGoogleResult closes the loading dialog and refreshes on success.
 */
package com.alsavik.app.mvp.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.alsavik.tr.R
import com.base.common.base.BaseActivity
import com.blankj.utilcode.util.dasdasdwe_2
import com.alsavik.app.mvp.bean.AccountSafeBean
import com.alsavik.app.mvp.presenter.AccountSafePresenter
import com.alsavik.app.util.ActivityRouteUtils
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.gyf.immersionbar.ImmersionBar
import databinding.AccountSafeBinding
import click.clickWithDebounce
import contract.BaseView
import country.CountryCode
import utils.ContextUtils
import utils.JsonUtils
import utils.LogUtils
import utils.ToastUtils
import java.io.IOException
import org.json.JSONException

class AccountSafeActivity : BaseActivity<AccountSafePresenter>(), View.OnClickListener,
    BaseView {
    lateinit var mViewBinding: AccountSafeBinding;
    /**
     * Links the sign-in intent started in onClick to its branch in onActivityResult; results with
     * any other request code are ignored there.
     */
    val googleSignInRequestCode = 10001;
    override fun initImmersionBar() {
        ImmersionBar.with(getActivity()).htyjyuiu();

    }

    override fun initData(bundle: Bundle?) {
    }

    override fun initView(bundle: Bundle?) {
        // The cast assumes the title bar's parent supplies margin layout params; any other parent
        // type would throw ClassCastException here.
        val params = mViewBinding.viewTitleBar.root.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = dasdasdwe_2.dwdwdw();
        mViewBinding.viewTitleBar.tvTitle.setText(R.string.a45);
        mViewBinding.viewTitleBar.tvTitle.visibility = View.VISIBLE
        mViewBinding.viewTitleBar.btnTitleBack.clickWithDebounce { finish(); };


        // The phone parsing in onClick scans CountryCode.getAll(), so the codes are loaded first;
        // a read or JSON failure only prints its stack trace.
        try {
            CountryCode.load(this);
        } catch (e: IOException) {
            e.printStackTrace();
        } catch (e: JSONException) {
            e.printStackTrace();
        }
        // These rows and texts stay hidden, yet initListener still registers them for clicks and
        // onAccountInfoResult still fills them in.
        mViewBinding.itemPhone.visibility = View.GONE
        mViewBinding.itemPwd.visibility = View.GONE
        mViewBinding.tvPwd.visibility = View.GONE
        mViewBinding.tvPhone.visibility = View.GONE

    }


    override fun initListener() {
        mViewBinding.itemPhone.setOnClickListener(this);
        mViewBinding.itemPwd.setOnClickListener(this);
        mViewBinding.itemGoogle.setOnClickListener(this);
        mViewBinding.itemDeleteAccount.setOnClickListener(this)
    }

    override fun createPresenter(): AccountSafePresenter {
        return AccountSafePresenter(this);
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data);
        when (requestCode) {
            googleSignInRequestCode -> {
                val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data);
                handleSignInResult(task);
            }

        }
    }

    override fun onResume() {
        super.onResume();
        // Fetching on every resume refreshes the rows after returning from the phone, login or
        // deletion screens.
        mPresenter.getAccountInfo()
    }

    /**
     * On failure nothing changes, so the rows keep their previous state.
     */
    override fun onAccountInfoResult(isSuccess: Boolean, response: String) {
        if (isSuccess) {
            val bean = JsonUtils.fromJson(response, AccountSafeBean::class.java);
            // An unbound phone leaves tvPhone empty, and onClick relies on that emptiness to
            // choose between the phone input and login screens; the row stays clickable only in
            // this case.
            if (bean.data?.phone.isNullOrEmpty()) {
                mViewBinding.tvPhone.setTextColor(Color.parseColor("#6490EF"));
                mViewBinding.tvPhone.setText("")
                mViewBinding.tvPhone.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    getDrawable(R.mipmap.nj),
                    null
                );
                mViewBinding.itemPhone.isEnabled = true;
            } else {
                mViewBinding.tvPhone.setText(bean.data?.phone);
                mViewBinding.tvPhone.setTextColor(Color.parseColor("#FFC01E"));
                mViewBinding.tvPhone.setCompoundDrawablesRelative(null, null, null, null)
                mViewBinding.itemPhone.isEnabled = false;
            }


            // password is a nullable Boolean; null is treated the same as false.
            if (bean.data?.password == true) {
                mViewBinding.tvPwd.setText(ContextUtils.getString(getContext(), R.string.a46))
                mViewBinding.tvPwd.setTextColor(Color.parseColor("#FFC01E"))
            } else {
                mViewBinding.tvPwd.setText(getString(R.string.a9v))
                mViewBinding.tvPwd.setTextColor(Color.parseColor("#F74D7A"))
            }

            // Follows the same pattern as the phone row: the Google row is clickable only while no
            // account is linked.
            if (bean.data?.google.isNullOrEmpty()) {
                mViewBinding.tvGoogle.setText(getString(R.string.a9o))
                mViewBinding.tvGoogle.setTextColor(Color.parseColor("#6490EF"))
                mViewBinding.itemGoogle.isEnabled = true;
            } else {
                mViewBinding.tvGoogle.setText(bean.data?.google)
                mViewBinding.tvGoogle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                mViewBinding.tvGoogle.setTextColor(Color.parseColor("#FFC01E"))
                mViewBinding.itemGoogle.isEnabled = false;
            }
        }
    }

    /**
     * Closes the loading dialog opened in onClick's sign-in branch; on success the refetch shows
     * the linked account and disables the Google row.
     */
    override fun onBindGoogleResult(isSuccess: Boolean, response: String) {
        hideLoading();
        if(isSuccess){
            mPresenter.getAccountInfo();
        }
    }


    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View) {
        when (v.id) {
            R.id.qz -> {
                ActivityRouteUtils.startDeleteAccountActivity(this);
            }

            // The loading dialog stays open across the external sign-in screen and is closed in
            // handleSignInResult on failure or in onBindGoogleResult.
            R.id.r0 -> {
                showLoading(ContextUtils.getString(getContext(), R.string.a43))
                val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestIdToken(ContextUtils.getString(getContext(), R.string.google_login_token))
                    .build();
                val mGoogleSignInClient = GoogleSignIn.getClient(getActivity(), gso)
                // Signing out first clears the cached Google account, so the chooser is offered
                // again instead of reusing the last selection.
                mGoogleSignInClient.signOut()
                val intent = mGoogleSignInClient.getSignInIntent();
                startActivityForResult(intent, googleSignInRequestCode);
            }

            R.id.r3 -> {
                startInputPhoneActivity(3);
            }

            R.id.r6 -> {
                // An empty tvPhone means onAccountInfoResult found no bound phone.
                if (mViewBinding.tvPhone.text.toString().isEmpty()) {
                    startInputPhoneActivity(4);
                } else {
                    try {
                        // The phone text reads "+<country code> <number>"; find the country to prefill the login screen
                        val pS = mViewBinding.tvPhone.text.toString().split(" ");
                        // For example, "+1 5550100" splits into ["+1", "5550100"], giving pCode
                        // "1"; a matching CountryCode supplies the code and the locale for the
                        // flag drawable. Any other shape, such as no space or extra spaces, falls
                        // back to the phone input screen.
                        if (pS.isNotEmpty() && pS.size == 2) {
                            var code: CountryCode? = null;
                            val pCode = pS[0].replace("+", "");
                            for (countryCode in CountryCode.getAll()) {
                                if (countryCode.code == pCode) {
                                    code = countryCode;
                                    break
                                }
                            }
                            if (code != null) {
                                val res = getResources()
                                // getIdentifier returns 0 when no drawable has that name, and that
                                // 0 is then passed on as the flag.
                                val resId = res.getIdentifier(
                                    "icon_counties_rectangle_" + code.locale,
                                    "drawable",
                                    getPackageName()
                                )
                                startLoginActivity(
                                    4,
                                    pS[1],
                                    code.code,
                                    resId,
                                );
                            } else {
                                startInputPhoneActivity(4);
                            }
                        } else {
                            startInputPhoneActivity(4);
                        }
                    } catch (e: Exception) {
                        startInputPhoneActivity(4);
                    }
                }
            }

        }
    }

    /**
     * The extras are passed to LoginActivity under the keys "type", "phone", "phoneCode" and
     * "flag".
     */
    fun startLoginActivity(type: Int, phone: String, phoneCode: String, flag: Int) {
        val bundle = Bundle();
        bundle.putInt("type", 4);
        bundle.putString("phone", phone);
        bundle.putString("phoneCode", phoneCode);
        bundle.putInt("flag", flag);
        startActivity(LoginActivity::class.java, bundle);
    }

    /**
     * getResult throws ApiException when sign-in fails or is cancelled. On success the ID token
     * goes to the presenter, and the loading dialog stays open until onBindGoogleResult.
     */
    fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            val account = completedTask.getResult(ApiException::class.java)
            mPresenter.bindGoogle(account.idToken);
            LogUtils.d("account.photoUrl=" + account.photoUrl);
            LogUtils.d("account.displayName=" + account.displayName);
            LogUtils.d("account.familyName=" + account.familyName);
            LogUtils.d("account.givenName=" + account.givenName);
        } catch (e: ApiException) {
            LogUtils.d("Google Login Fail =" + JsonUtils.toJson(e));
            hideLoading()
            ToastUtils.show(getString(R.string.a42));
        }
    }

    /**
     * onClick passes type 3 from one branch and type 4 from the phone branch.
     */
    fun startInputPhoneActivity(type: Int) {
        val bundle = Bundle();
        bundle.putInt("type", type);
        startActivity(InputPhoneActivity::class.java, bundle);
    }

    override fun getLayoutView(): View {
        // mViewBinding is assigned only here and every other method reads it, so this must run
        // before initView, initListener and any result callback.
        mViewBinding = AccountSafeBinding.inflate(layoutInflater);
        return mViewBinding.root;
    }
}
