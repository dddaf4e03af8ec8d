package app.cylatix.syveza.entity

import java.io.Serializable

/** One area tab of the home page (api/v1/home/areas). */
class AreaListEntity : Serializable {
    var areaId: Int = 0
    var name: String? = null
    var icon: String? = null
}

/** A home banner: its picture and where a tap goes ("browser" or "webview"). */
class BannerEntity {
    var image: String? = null
    var link: String? = null
    var linkType: String? = null
}

/** One user near this one (api/v1/home/nearby). */
class HomeNearbyEntity {
    var id: Long = 0
    var avatar: String? = null
    var nickname: String? = null
    var age: Int = 0
    var distance: String? = null
    var imUsername: String? = null
    /** 1 once this user said hi to them. */
    var clickedHi: Int = 0
}
