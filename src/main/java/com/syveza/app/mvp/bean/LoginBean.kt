package com.syveza.app.mvp.bean

/** The login reply: data.token authorises every request; data.user is the current user. */
class LoginBean : BaseBean() {
    var data: Data? = null

    class Data {
        var token: String? = null
        var user: UserBean? = null
        var info: Info? = null
        var fillInfoStatus: Int = 0
    }

    class Info {
        var imLoginToken: String? = null
    }
}
