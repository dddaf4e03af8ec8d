package notification

import android.content.Context
import com.blankj.utilcode.util.Utils

/** The application context and the store keys that several screens share. */
class AppHolder private constructor() {
    /** The cached gift list, written where the list loads and read where gifts show. */
    val giftListKey = "gift_list_cache"
    val giftCacheKey = giftListKey
    val tag = giftListKey
    val logTag = giftListKey

    /** The cached notification settings. */
    fun settingCacheKey() = "notif_setting_cache"

    companion object {
        private val holder = AppHolder()

        @JvmStatic
        fun getInstance() = holder

        @JvmStatic
        fun context(): Context = Utils.getApp()
    }
}
