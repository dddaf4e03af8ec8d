package app.cylatix.syveza.entity

/** Random matches left today for free. */
class RandomMatchConfigEntity {
    var remainingTimes: Int? = null
}
