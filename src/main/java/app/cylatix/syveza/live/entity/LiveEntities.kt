package app.cylatix.syveza.live.entity

/** A room's ranking: the top three (rankList), a page of the contribution list, and the viewer's own place. */
class LiveRankListEntity {
    val rankList: List<Data>? = null
    var list: List<Data>? = null
    var owner: Data? = null

    class Data {
        var rank: String? = null
        var score: Double = 0.0
        var userCard: LiveUserCardEntity? = null
    }
}

/** A viewer in the room. */
class LiveOnlineUserEntity {
    var user: LiveUserCardEntity.User = LiveUserCardEntity.User()
}

/** The room's gift panel: every gift offered. */
class LiveGiftListEntity {
    var list: List<com.syveza.app.mvp.bean.GiftBean> = emptyList()
}
