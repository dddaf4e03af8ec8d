package app.cylatix.syveza.entity

/** A location card's local extension: the map image, the distance (-2 not shared yet) and the place's name. */
class MapsMessageEntity {
    var staticMapsUri: String? = null
    var pricesId: String? = null
    val distance: Double? = null
    var displayName: String? = null
}
