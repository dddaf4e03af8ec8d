package com.syveza.app.mvp.ui.activity

import android.view.ViewGroup
import app.LoginTestSupport
import com.base.common.util.SpUtil
import com.syveza.app.databinding.ActivityLanguageBinding
import com.syveza.app.mvp.application.MyApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LanguageActivityTest {
    private val t = LoginTestSupport()

    @After
    fun tearDown() = t.stop()

    @Test
    fun pickAndSaveALanguage() {
        t.loginOnServer()
        val page = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        val views = ActivityLanguageBinding.bind(page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        assertEquals(true, views.rbtnLanguageAuto.isChecked)
        views.rbtnLanguageTuErQi.isChecked = true
        views.flLanguageSave.performClick()
        assertEquals(MainActivity::class.java.name, t.nextStarted(page))
        assertEquals("setting_success", t.latestToast())
        assertEquals(2, SpUtil.getInt(languageKey, languageAuto))
        assertEquals("tr", MyApplication.getLocale().language)
    }
}
