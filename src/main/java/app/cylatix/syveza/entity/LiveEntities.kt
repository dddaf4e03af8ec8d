package app.cylatix.syveza.entity

/** The answer to entering a room: where the stream plays, the chat room, and the side game. liveStatus 0: the anchor left. */
class WatchLiveEntity {
    var url: String? = null
    var streamId: String? = null
    var roomId: String? = null
    var imRoomId: String? = null
    var imRoomToken: String? = null
    var liveStatus: Int = 0
    var gameToken: String? = null
    var gameUrl: String? = null
}

/** One page of the live list, with the game row and the token the games open with. */
class LiveList {
    var list: List<LiveConfigEntity>? = null
    var gameList: List<GameEntity>? = null
    var gameToken: String? = null
}
