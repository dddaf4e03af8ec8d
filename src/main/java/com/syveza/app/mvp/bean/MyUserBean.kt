package com.syveza.app.mvp.bean

/** The reply of api/v1/user: data.user is the current user. */
class MyUserBean : BaseBean() {
    var data: Data? = null

    class Data {
        var user: UserBean? = null
    }

    /** data of api/v1/user as the Me tab reads it: the user and its VIP info. */
    class DataBean {
        var user: UserBean? = null
        var info: Info? = null
    }

    class Info {
        var vipValidEnd: String? = null
    }
}
