package com.syveza.app.mvp.ui.activity

import android.content.Intent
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
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LanguageActivityTest {
    private val t = LoginTestSupport()

    @After
    fun tearDown() = t.stop()

    @Test
    fun pickAndSaveALanguage() {
        t.loginOnServer()
        fun open() = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        fun views(page: LanguageActivity) = ActivityLanguageBinding.bind(page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // the language in use saved again: the page closes, and the app does not restart
        val unchanged = open()
        assertEquals(true, views(unchanged).rbtnLanguageAuto.isChecked)
        views(unchanged).flLanguageSave.performClick()
        assertEquals(true to null, unchanged.isFinishing to shadowOf(unchanged).nextStartedActivity)
        assertEquals("setting_success", t.latestToast())

        val page = open()
        val views = views(page)
        // one choice at a time: the last one picked is saved
        views.rbtnLanguageEnglish.isChecked = true
        views.rbtnLanguageTuErQi.isChecked = true
        views.flLanguageSave.performClick()
        val main = shadowOf(page).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component?.className)
        // The old main screen goes with the task, so it does not answer every push twice.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, main.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        assertEquals("setting_success", t.latestToast())
        assertEquals(2, SpUtil.getInt(languageKey, languageAuto))
        assertEquals("tr", MyApplication.getLocale().language)
    }
}
