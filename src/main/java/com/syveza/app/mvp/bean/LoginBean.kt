package com.syveza.app.mvp.bean

/** The login reply: data.token authorises every request; data.user is the current user. */
class LoginBean : BaseBean() {
    var data: Data? = null

    class Data {
        var token: String? = null
        var user: UserBean? = null
        var info: Info? = null
        var fillInfoStatus: Int = 0
        var thirdPartyUserProfile: ThirdPartyUserProfile? = null
    }

    /** The Google profile of a Google login: its photo and name. */
    class ThirdPartyUserProfile {
        var avatar: String? = null
        var name: String? = null
    }

    class Info {
        var imLoginToken: String? = null
    }
}
