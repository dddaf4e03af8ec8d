package locale

import android.content.Context
import com.base.common.util.SpUtil
import com.syveza.app.mvp.ui.activity.languageAuto
import com.syveza.app.mvp.ui.activity.languageKey
import java.util.Locale

/** The app's languages by their LanguageActivity index, applied to the app's resources. */
object LanguageHelper {
    private val locales = mapOf(
        0 to Locale.SIMPLIFIED_CHINESE,
        1 to Locale.ENGLISH,
        2 to Locale("tr"),
        4 to Locale("hi"),
        5 to Locale("in"),
        6 to Locale("ar"),
    )

    /** The picked language's locale; the system's when none (languageAuto) is picked. */
    @JvmStatic
    fun localeOf(language: Int): Locale = locales[language] ?: Locale.getDefault()

    /** The locale of the language stored under languageKey. */
    @JvmStatic
    fun savedLocale(): Locale = localeOf(SpUtil.getInt(languageKey, languageAuto))

    @JvmStatic
    fun setLanguage(context: Context, language: Int) {
        val resources = context.applicationContext.resources
        val configuration = resources.configuration
        configuration.setLocale(localeOf(language))
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
