package com.syveza.app.mvp.bean

/** The device login's body: push id, device, the MD5 of its Eve-Payload and time, and that time. */
data class DeviceLoginBody(
    val registrationId: String,
    val brand: String,
    val model: String,
    val payloadSign: String,
    val emulator: Int,
    val timestamp: Long,
)
