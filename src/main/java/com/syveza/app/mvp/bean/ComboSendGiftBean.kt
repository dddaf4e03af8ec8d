package com.syveza.app.mvp.bean

import java.io.Serializable

/** The server's answer to a gift sent (or re-sent in a combo). */
class ComboSendGiftBean : Serializable {
    var gift: GiftBean? = null
    var number: Int? = null
    /** The sender's coins after the gift. */
    var gold: Long? = null
    var comboResponse: ComboResponse? = null
    var walletGoldLog: WalletGoldLog? = null
    /** For a lucky gift (type 12): the wins, each at the combo index it fell on. */
    val luckGiftRebates: List<LuckGiftResultInfo>? = null

    class ComboResponse : Serializable {
        var comboId: String? = null
        var totalCount: Int = 0
        var forecastMaxTotal: Int? = null
    }

    class WalletGoldLog : Serializable {
        var balance: Long? = null
    }

    class LuckGiftResultInfo : Serializable {
        var rebateCoin: Long? = null
        var gobleIndex: Int = 0
    }
}
