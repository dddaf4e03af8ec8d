package app.cylatix.syveza.entity

/**
 * What the recharge dialog posts on "recharge_dialog_result" when it closes: whether a payment
 * succeeded, the request code it was opened with, and whether a screen has already handled it.
 */
class RechargeDialogResultEntity(
    isSuccess: Boolean = false,
    val requestCode: Int = 0,
    @set:JvmName("markConsume") var isConsume: Boolean = false,
) {
    val isPaySuccess: Boolean = isSuccess
    val code: Int
        get() = requestCode

    /** Marks the result handled (the old call host's name for isConsume = true). */
    fun setConsume(consume: Boolean) {
        isConsume = consume
    }
}
