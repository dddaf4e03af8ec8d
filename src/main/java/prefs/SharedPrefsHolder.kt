package prefs

/** The name of the app's own preferences file (SPUtils.getInstance(name)). */
object SharedPrefsHolder {
    private const val NAME = "app_prefs"

    @JvmStatic
    fun prefsName(): String = NAME

    @JvmStatic
    fun spName(): String = NAME
}
