package im.zego.zegoexpress.entity;

/** Stand-in for Zego Express (not served): a stream published in a room, and its publisher. */
public class ZegoStream {
    public ZegoUser user;
    public String streamID;

    public ZegoStream() {
    }

    public ZegoStream(ZegoUser user, String streamID) {
        this.user = user;
        this.streamID = streamID;
    }
}
