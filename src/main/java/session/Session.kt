package session

import com.blankj.utilcode.util.SPUtils

/** Data kept for the logged-in user only; cleared at each login. */
object Session {
    @JvmStatic
    val userStore: SPUtils
        get() = SPUtils.getInstance("user_store")
}
