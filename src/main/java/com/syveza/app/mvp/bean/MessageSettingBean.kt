/*
 * Each switch starts false, so a switch the reply leaves out reads as off.
 */
package com.syveza.app.mvp.bean

/** api/v1/setting/notif: the four notification switches. */
class MessageSettingBean {
    var data: DataBean? = null

    class DataBean {
        var notifPostLike = false
        var notifUserFollow = false
        var notifSystemMessage = false
        var notifImMessage = false
    }
}
