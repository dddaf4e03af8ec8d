package im.zego.zegoexpress.entity;

/** Stand-in for Zego Express (not served): how a room is entered. */
public class ZegoRoomConfig {
    public boolean isUserStatusNotify;
    public String token = "";
}
