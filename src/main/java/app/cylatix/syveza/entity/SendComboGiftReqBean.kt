package app.cylatix.syveza.entity

/** A gift send from the combo gift sheet; [combo] ties repeated sends together. */
data class SendComboGiftReqBean(
    val giftId: Int,
    val userId: Long?,
    val touserId: Long?,
    val num: Int,
    val betNum: Int,
    val combo: Combo?,
) {
    data class Combo(val comboId: String?, val count: Int)

    /** The call that a gift sent in a video call belongs to (CallGiftDialog, VideoCallingFm). */
    var videoCallId: Long? = null

    constructor(giftId: Long, userId: Long?, touserId: Long?, videoCallId: Long, num: Int, betNum: Int, combo: Combo?) :
        this(giftId.toInt(), userId, touserId, num, betNum, combo) {
        this.videoCallId = videoCallId
    }
}
