package app.cylatix.syveza.live.entity

/** A user's card: the album pictures and the activated vehicle effect. */
class LiveUserCardEntity {
    var albums: List<String>? = null
    var activateCard: ActivateCard? = null

    class ActivateCard {
        var vehicle: String? = null
    }
}
