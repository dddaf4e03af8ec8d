package com.syveza.app.mvp.bean

/** api/v1/gift/list. */
class GiftListBean {
    var data: Data? = null

    class Data {
        var list: List<GiftBean>? = null
    }
}

/** api/v1/im/intimacy. */
class IntimacyBean {
    var data: Data? = null

    class Data {
        var intimacy: Double = 0.0
    }
}

/** The "NIM/im/intimacy" push. */
class IntimacyUpdateBean {
    var data: Data = Data()

    class Data {
        var fromUserId: Int = 0
        var toUserId: Int = 0
        var value: Double = 0.0
    }
}

/** api/v1/user/price?id=: whether messages to that user may be sent, and why not. */
class PriceBean {
    var data: Data? = null

    class Data {
        var pm: Pm? = null
    }

    class Pm {
        var allowed: Boolean? = null
        var reason: String? = null
    }
}
