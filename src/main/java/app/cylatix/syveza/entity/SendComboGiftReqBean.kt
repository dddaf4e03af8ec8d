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
}
