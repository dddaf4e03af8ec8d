package app.cylatix.syveza.entity

import com.syveza.app.mvp.bean.GiftBean

/** The in-call games: the entry icon, the game token and the games (at most two shown). */
class GameEntity {
    var icon: String? = null
    var token: String? = null
    var list: List<GameEntity>? = null
    var url: String? = null
    var name: String? = null

    constructor()

    /** A blank cell of the live list's game row. */
    constructor(icon: String?, token: String?, url: String?, name: String?) {
        this.icon = icon
        this.token = token
        this.url = url
        this.name = name
    }
}

/** The call's gift panel: every gift, and the few offered in the call's row. */
class VideoGiftEntity {
    var list: List<GiftBean>? = null
    var recommendList: List<GiftBean> = emptyList()
}

/** Whether to ask for feedback after a call. */
class VideoCallFeedbackEntity {
    var showPrompt: Boolean = false
}

/** The coins given for a call's feedback. */
class VideoCallFeedbackAwardEntity {
    var goldBonus: Long = 0
}
