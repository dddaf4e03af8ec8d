package contract

/** The old in-call page as its presenter answers it (replies are the server's JSON). */
interface CallView {
    fun onWalletLoaded(jsonStr: String)

    fun onGiftSent(jsonStr: String)

    /** The gift list and the wallet, keyed by their paths (ApiEndpoints.giftList, ApiEndpoints.wallet). */
    fun onGiftListLoaded(success: Boolean, data: Map<String, String>)
}
