package com.syveza.app.mvp.bean

import java.io.Serializable

/** A gift of the gift list, as the server sends it. */
class GiftBean : Serializable {
    var id: Int = 0
    var icon: String? = null
    var name: String? = null
    /** Price in coins. */
    var value: Int = 0
    /** 12 is a lucky gift. */
    var type: Int = 0
    /** 1: a full-screen animation (animateResource) plays when the gift is given. */
    var animateType: Int = 0
    var animateResource: String? = null
}
