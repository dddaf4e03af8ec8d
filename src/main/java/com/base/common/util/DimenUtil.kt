package com.base.common.util

import android.content.Context

object DimenUtil {
    @JvmStatic
    fun getString(context: Context, id: Int): String = context.getString(id)
}
