/*
 * Lets the user pick the app language from radio buttons and, on save, applies and stores the new
 * choice. initData reads the stored code from PrefsUtil and checks the matching button. onClick
 * compares the checked button with that code, applies it through LocaleUtil and stores it, or
 * removes the key for auto. It then clears cached data and reopens MainActivity. Tapping back, or
 * saving an unchanged choice, just closes the screen.
 */
package com.alsavik.app.mvp.ui.activity

import android.os.Bundle
import android.view.View

import app.alsavik.tr.R

import cache.SharedCache

import com.base.common.base.BaseActivity
import com.alsavik.app.chatroom.manager.ChatRoomManager
import com.alsavik.app.mvp.application.MyApplication
import com.alsavik.app.mvp.presenter.EmptyPresenter
import com.gyf.immersionbar.ImmersionBar

import config.ConfigStore

import data.DataStore

import databinding.ActivityLanguageBinding

import locale.LocaleUtil

import util.PrefsUtil
import util.ToastUtil

class LanguageActivity : BaseActivity<EmptyPresenter>(), View.OnClickListener {
  lateinit var mViewBinding : ActivityLanguageBinding
  /**
   * Holds the language code loaded in initData, which onClick compares with the checked option; it
   * stays languageAuto until initData runs.
   */
  var currentLanguage: Int = languageAuto
  override fun createContentView(): View {
    mViewBinding = ActivityLanguageBinding.inflate(layoutInflater)
    return mViewBinding.root
  }

  override fun initViews(savedInstanceState: Bundle?) {
  }

  override fun initImmersionBar() {
    ImmersionBar.h(this)
      .grthrth(true)
      .dasdw(R.color.x0)
      .pfiqjewf(true)
      .vdrhtrjtyj(true)
      .htyjyuiu()
  }

  override fun bindNavClicks() {
    mViewBinding.viewTitleBar.btnTitleBack.setOnClickListener(this)
    mViewBinding.flLanguageSave.setOnClickListener(this)
  }

  override fun initData(savedInstanceState: Bundle?) {
      mViewBinding.viewTitleBar.tvTitle.setText(R.string.a8d)
      mViewBinding.viewTitleBar.tvTitle.visibility = View.VISIBLE

      // Only codes 1, 2, 4, 5 and 6 map to specific buttons; any other stored value, such as 3, or
      // a missing key (read as languageAuto) leaves Auto checked.
      currentLanguage = PrefsUtil.getInt(languageKey, languageAuto)
      when (currentLanguage) {
        1 -> mViewBinding.rbtnLanguageEnglish.isChecked = true
        2 -> mViewBinding.rbtnLanguageTuErQi.isChecked = true
        4 -> mViewBinding.rbtnLanguageYinDi.isChecked = true
        5 -> mViewBinding.rbtnLanguageYinNi.isChecked = true
        6 -> mViewBinding.rbtnLanguageArabic.isChecked = true
        else -> mViewBinding.rbtnLanguageAuto.isChecked = true
      }
  }
  override fun onClick(v: View) {
    when (v.id) {
      R.id.nw -> {
        // Save stays disabled and the loading message shows for the rest of this screen's life, so
        // a second tap cannot apply the change twice.
        mViewBinding.flLanguageSave.isEnabled = false
        showLoading(R.string.a8j)
        // The checked option is applied and stored only when it differs from the stored one;
        // otherwise the screen just closes.
        if (mViewBinding.rbtnLanguageEnglish.isChecked && currentLanguage != 1) {
          LocaleUtil.applyLanguage(context, 1)
          PrefsUtil.putInt(languageKey, 1)
        }
        else if (mViewBinding.rbtnLanguageAuto.isChecked && currentLanguage != languageAuto) {
          LocaleUtil.applyLanguage(context, languageAuto)
          // Auto is stored by removing the key, so the next getInt falls back to languageAuto.
          PrefsUtil.remove(languageKey)
        }
        else if (mViewBinding.rbtnLanguageTuErQi.isChecked && currentLanguage != 2) {
          LocaleUtil.applyLanguage(context, 2)
          PrefsUtil.putInt(languageKey, 2)
        }
        else if (mViewBinding.rbtnLanguageYinDi.isChecked && currentLanguage != 4) {
          LocaleUtil.applyLanguage(context, 4)
          PrefsUtil.putInt(languageKey, 4)
        }
        else if (mViewBinding.rbtnLanguageYinNi.isChecked && currentLanguage != 5) {
          LocaleUtil.applyLanguage(context, 5)
          PrefsUtil.putInt(languageKey, 5)
        }
        else if (mViewBinding.rbtnLanguageArabic.isChecked && currentLanguage != 6) {
          LocaleUtil.applyLanguage(context, 6)
          PrefsUtil.putInt(languageKey, 6)
        }
        else {
          ToastUtil.show(context, R.string.a_w)
          finish()
          return
        }
      }
      else -> {
        // Any other clicked view, such as the title bar back button, closes the screen without
        // changing anything.
        finish()
        return
      }
    }
    // Drop language-dependent cached state and restart the main screen
    ChatRoomManager.instance.setNeedRefresh(true)
    SharedCache.set(null)
    MyApplication.cachedData = null
    DataStore.cached = null
    ConfigStore.cached = null
    ToastUtil.show(context, R.string.a_w)
    // MainActivity is opened before this screen finishes, so the main screen is started again
    // after the language change.
    openActivity(MainActivity::class.java)
    getActivity()?.finish()
  }
  override fun createPresenter(): EmptyPresenter {
      return EmptyPresenter()
  }
}
