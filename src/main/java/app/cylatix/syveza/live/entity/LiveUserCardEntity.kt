/*
 * Holds a live-room user card reply as mutable fields: the albums, the activated decorations, the
 * nested profile, and the charm and wealth levels. Each field defaults to null or zero when the
 * reply leaves it out.
 */
package app.cylatix.syveza.live.entity

/** A user's card: the album pictures and the activated vehicle effect. */
class LiveUserCardEntity {
    var albums: List<String>? = null
    var activateCard: ActivateCard? = null

    class ActivateCard {
        var vehicle: String? = null
        var headwear: String? = null
    }

    var user: User? = null
    var charmLevel: Int = 0
    var wealthLevel: Int = 0

    class User {
        var id: Long = 0
        var icon: String? = null
        var nickname: String? = null
        var age: Int = 0
        var cuteId: Long = 0
        var country: String? = null
        var intro: String? = null
        var gender: String? = null
    }
}
