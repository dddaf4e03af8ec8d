package im.zego.zegoexpress.constants;

/** Stand-in for Zego Express (not served): why a room's state changed. */
public enum ZegoRoomStateChangedReason { LOGINING, LOGINED, LOGIN_FAILED, RECONNECTING, RECONNECTED, RECONNECT_FAILED, KICK_OUT, LOGOUT, LOGOUT_FAILED }
