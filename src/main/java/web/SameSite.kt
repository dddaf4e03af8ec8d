package web

import android.net.Uri

/**
 * Whether [page], the page that started last in a web view, is on the site (scheme, host, port) of
 * [opened], the address the view was opened with. Before the first page start ([page] null) only
 * [opened] itself is loading.
 */
fun isSameSite(opened: String?, page: String?): Boolean {
    val own = opened?.let { Uri.parse(it) } ?: return false
    val current = Uri.parse(page ?: opened)
    return own.scheme == current.scheme && own.host == current.host && own.port == current.port
}
