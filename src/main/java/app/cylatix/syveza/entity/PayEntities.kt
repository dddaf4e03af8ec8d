package app.cylatix.syveza.entity

/** A Google Play order the server made: its id and the label the purchase carries back. */
class CreateOrderEntity(val orderId: String? = null, val orderLabel: String? = null)

/** One step of a purchase (query, create, cancel, pay, launch), reported to the server. */
class PayEventEntity {
    var name: String? = null
    var trace: String? = null
    var productId: String? = null
    var data: String? = null
    var status: Int = 0
    var duration: Long = 0
    var orderId: String? = null
    var orderLabel: String? = null
    var orderType: Int = 0
    var message: String? = null
}
