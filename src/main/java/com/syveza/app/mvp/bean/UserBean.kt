package com.syveza.app.mvp.bean

data class UserBean(
    var id: String? = null,
    var imUsername: String? = null,
    var nickname: String? = null,
    var avatar: String? = null,
    var gender: Int = 0,
    var isVip: Boolean = false,
)
