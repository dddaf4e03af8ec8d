package app.cylatix.syveza.entity

/** What the recharge page reports on "recharge_dialog_result": paid or not; isConsume once a page acted on it. */
class RechargeDialogResultEntity(
    var isPaySuccess: Boolean = false,
    var code: Int = 0,
    var isConsume: Boolean = false,
)
