package app.cylatix.syveza.entity

/** The "NIM/live/call" push: the live anchor's stream that calls the user. */
class VideoStreamWrap {
    var data: VideoStreamBean? = null
}
