package com.syveza.app.mvp.bean

/** The push "NIM/live/blockUser": an anchor blocked the current user ({data{fromUserId, message}}). */
class VideoStreamBlockBean {
    var data: Data? = null

    class Data {
        var fromUserId: Long = 0
        var message: String? = null
    }
}
