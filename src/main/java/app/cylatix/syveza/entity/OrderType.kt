package app.cylatix.syveza.entity

/** What an order buys. */
enum class OrderType { COIN, VIP, SVIP, COUPON }
