package com.syveza.app.mvp.bean

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum

/** A chat line of the old call screen, sent as a room command: its text, its translation once loaded, and its direction. */
class ZegoCustomCommandBean(var command: String, var tranCommand: String?, var direct: MsgDirectionEnum)
