package com.base.common.util

import com.google.gson.Gson

object JsonUtils {
    private val gson = Gson()

    @JvmStatic
    fun toJson(any: Any?): String = gson.toJson(any)

    /** Null for null or malformed JSON. */
    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T? =
        if (json == null) null else runCatching { gson.fromJson(json, clazz) }.getOrNull()
}
