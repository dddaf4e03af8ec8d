package com.syveza.app.mvp.bean

/** The server's reply envelope: code 200 is success, anything else carries msg. */
open class BaseBean {
    var code: Int = 0
    var msg: String? = null

    val isSuccess: Boolean
        get() = code == 200
}
