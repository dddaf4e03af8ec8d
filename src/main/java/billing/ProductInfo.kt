package billing

/** A Play product as the price screens show it: its id and its one-time offer's formatted price. */
class ProductInfo(val productId: String, val offerDetails: OfferDetails?) {
    class OfferDetails(val formattedPrice: String)
}
