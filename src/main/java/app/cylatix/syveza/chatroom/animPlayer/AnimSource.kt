package app.cylatix.syveza.chatroom.animPlayer

/**
 * An animation for [AnimPlayerView]: the address of its SVGA file, either an asset name
 * ("combo.svga") or an http(s) URL such as a gift's animateResource.
 */
interface AnimSource {
    fun getAnimUrl(): String?

    /** An animation at a server address (a gift's or vehicle's animation resource). */
    class Remote(private val url: String?) : AnimSource {
        override fun getAnimUrl(): String? = url
    }
}

/** Requests by kind; a Resource is the animation resource a gift names. */
class AnimRequest private constructor() {
    class Resource(private val url: String?) : AnimSource {
        override fun getAnimUrl(): String? = url
    }
}
