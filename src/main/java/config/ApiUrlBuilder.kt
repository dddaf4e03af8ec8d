package config

import com.base.common.util.LogUtil

/** Absolute addresses of the server's api/v1/... paths, on the host saved in the app's store. */
object ApiUrlBuilder {
    private const val KEY_HOSTNAME = "api_hostname"

    fun saveHostname(host: String) {
        LogUtil.putString(KEY_HOSTNAME, if (host.endsWith("/")) host else "$host/")
    }

    fun defaultUrl(): String = LogUtil.getString(KEY_HOSTNAME).orEmpty()

    fun buildUrl(path: String): String = if (path.startsWith("http")) path else defaultUrl() + path

    fun build(path: String): String = buildUrl(path)
}
