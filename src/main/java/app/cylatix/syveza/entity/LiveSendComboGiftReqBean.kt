package app.cylatix.syveza.entity

/** A gift sent from the live room's gift panel to the room [roomId]; [combo] ties repeated sends together. */
data class LiveSendComboGiftReqBean(
    val giftId: Long,
    val roomId: String,
    val num: Int,
    val combo: Combo?,
) {
    data class Combo(val comboId: String?, val count: Int)
}
