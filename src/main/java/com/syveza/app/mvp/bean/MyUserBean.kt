package com.syveza.app.mvp.bean

/** The reply of api/v1/user: data.user is the current user. */
class MyUserBean : BaseBean() {
    var data: Data? = null

    class Data {
        var user: UserBean? = null
    }
}
