package app.cylatix.syveza.entity

import com.syveza.app.mvp.bean.AlbumBean
import com.syveza.app.mvp.bean.UserBean
import java.io.Serializable

/** The peer's IM card (api/v1/im/userCard): imStatus 1 send, 2 kept on this phone only, 3 refused with imPrompt. */
class IMUserCardEntity : Serializable {
    var code: Int = 0
    var msg: String? = null
    var data: Data? = null

    class Data : Serializable {
        var imStatus: Int = 0
        var imPrompt: String? = null
        var charmLevel: Int = 0
        var wealthLevel: Int = 0
        var user: UserBean? = null
        var albumBean: AlbumBean? = null
    }
}
