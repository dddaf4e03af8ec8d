@file:JvmName("UserConfigBeans")

package com.syveza.app.mvp.bean

/** The SVIP bar replaces the recharge dialog in chat for a user who has not paid while the config sets a guide interval. */
fun showImRechargeGuide(config: UserConfigBean?): Boolean {
    val data = config?.data ?: return false
    return !data.hasPayment && data.imRechargeGuideInterval > 0
}

@JvmName("showImRechargeGuideOf")
fun UserConfigBean?.showImRechargeGuide(): Boolean = showImRechargeGuide(this)
