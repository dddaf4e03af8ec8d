/*
 * Lets the user pick the app language from radio buttons and save it. initData reads the stored
 * code from SpUtil and checks the matching button. On save, a changed choice is applied through
 * LanguageHelper and stored, several cached values are reset, and the home screen is reopened. An
 * unchanged choice only shows the success toast and closes. The title bar is moved below the
 * system bars by the insets listener registered in onCreate.
 */
package com.syveza.app.mvp.ui.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import api.service.AppApi
import app.cylatix.syveza.base.BaseActivity
import app.cylatix.syveza.util.UserRouter
import app.alsavik.tr.R
import app.net.interceptor.HeaderInterceptor
import click.ViewClickUtils
import com.base.common.util.SpUtil
import com.base.common.util.ToastUtil
import com.syveza.app.databinding.ActivityLanguageBinding
import com.syveza.app.mvp.application.MyApplication
import notification.NotifCache
import presenter.LanguagePresenter
import locale.LanguageHelper

class LanguageActivity : BaseActivity<LanguagePresenter>(), View.OnClickListener, OnApplyWindowInsetsListener {
    /**
     * This is set only in createView, so initData, initListener and onApplyWindowInsets need
     * createView to have run first.
     */
    lateinit var viewBinding: ActivityLanguageBinding
    /**
     * Holds the code loaded in initData. The save click compares each checked button against it,
     * so the current language is not applied again.
     */
    var currentLanguage = languageAuto
    private fun onBackClick(view: View) {
        finish()
    }

    override fun initData(savedInstanceState: Bundle?) {
        currentLanguage = SpUtil.getInt(languageKey, languageAuto)
        // Code 3 has no button, so it falls to else with any unknown code. For example, a stored 3
        // shows the automatic option checked.
        when (currentLanguage) {
            0 -> {
                viewBinding.rbtnLanguageChina.isChecked = true
            }

            1 -> {
                viewBinding.rbtnLanguageEnglish.isChecked = true
            }

            2 -> {
                viewBinding.rbtnLanguageTuErQi.isChecked = true
            }

            4 -> {
                viewBinding.rbtnLanguageYinDi.isChecked = true
            }

            5 -> {
                viewBinding.rbtnLanguageYinNi.isChecked = true
            }

            6 -> {
                viewBinding.rbtnLanguageArabic.isChecked = true
            }

            else -> {
                viewBinding.rbtnLanguageAuto.isChecked = true
            }

        }
    }

    override fun createPresenter(): LanguagePresenter {
        return LanguagePresenter()
    }

    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val layoutParams =
            viewBinding.viewTitleBar.layoutParams as ViewGroup.MarginLayoutParams
        // For example, a 24px system bar inset gives the title bar a 24px top margin. The params
        // are reassigned so the change takes effect.
        layoutParams.topMargin = statusBarInsets.top
        viewBinding.viewTitleBar.layoutParams = layoutParams
        // Returning CONSUMED keeps these insets from being passed on to child views.
        return WindowInsetsCompat.CONSUMED
    }

    override fun onClick(v: View) {
        if (v.id == R.id.mp) {
            // The button stays disabled while the change is applied. The first checked button
            // whose code differs from currentLanguage wins.
            viewBinding.flLanguageSave.isEnabled = false
            showLoading(R.string.loading)
            if (viewBinding.rbtnLanguageEnglish.isChecked && currentLanguage != 1) {
                LanguageHelper.setLanguage(
                    getContext(),
                    1
                )
                SpUtil.putInt(languageKey, 1)
            }else if (viewBinding.rbtnLanguageChina.isChecked && currentLanguage != 0) {
                LanguageHelper.setLanguage(
                    getContext(),
                    0
                )
                SpUtil.putInt(languageKey, 0)
            } else if (viewBinding.rbtnLanguageAuto.isChecked && currentLanguage != languageAuto) {
                LanguageHelper.setLanguage(
                    getContext(),
                    languageAuto
                )
                // The automatic choice deletes the key instead of writing a code, so SpUtil.getInt
                // later falls back to languageAuto.
                SpUtil.remove(languageKey)
            } else if (viewBinding.rbtnLanguageTuErQi.isChecked && currentLanguage != 2) {
                LanguageHelper.setLanguage(
                    getContext(),
                    2
                )
                SpUtil.putInt(languageKey, 2)
            } else if (viewBinding.rbtnLanguageYinDi.isChecked && currentLanguage != 4) {
                LanguageHelper.setLanguage(
                    getContext(),
                    4
                )
                SpUtil.putInt(languageKey, 4)
            } else if (viewBinding.rbtnLanguageYinNi.isChecked && currentLanguage != 5) {
                LanguageHelper.setLanguage(
                    getContext(),
                    5
                )
                SpUtil.putInt(languageKey, 5)
            } else if (viewBinding.rbtnLanguageArabic.isChecked && currentLanguage != 6) {
                LanguageHelper.setLanguage(
                    getContext(),
                    6
                )
                SpUtil.putInt(languageKey, 6)
            } else {
                // Reached when the checked button matches currentLanguage: nothing is stored or
                // reset, and the screen just closes.
                ToastUtil.showToast(
                    getContext(),
                    R.string.setting_success
                )
                finish()
                return
            }
            // The user refresh and the cached locale, device header and notification item are
            // reset only after a real change.
            AppApi.refreshUser(null)
            MyApplication.appLocale = null
            HeaderInterceptor.deviceHeader = null
            NotifCache.cachedItem = null
            ToastUtil.showToast(
                getContext(),
                R.string.setting_success
            )
            // The main screen comes back alone, so the old one (same class) does not stay open.
            UserRouter.openHomeAfterLogin(this)
            currentActivity()?.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registers this activity as the insets listener before the base onCreate runs.
        setInsetsListener(this)
        super.onCreate(savedInstanceState)
    }

    override fun createView(): View {
        viewBinding = ActivityLanguageBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initListener() {
        ViewClickUtils.click(viewBinding.btnTitleBack, { onBackClick(it) })
        // Save is handled in onClick, which acts only for a view whose id is R.id.mp.
        viewBinding.flLanguageSave.setOnClickListener(this)
    }
}
