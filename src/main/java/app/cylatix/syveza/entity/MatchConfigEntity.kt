package app.cylatix.syveza.entity

/** Random matching's terms: free match coupons left and the price of a match (coins). */
class MatchConfigEntity {
    var freeCouponCount: Int = 0
    var randomMatchPrice: Long = 0
}
