package im.zego.zegoexpress.constants;

/** Stand-in for Zego Express (not served): a room's connection state. */
public enum ZegoRoomState { DISCONNECTED, CONNECTING, CONNECTED }
