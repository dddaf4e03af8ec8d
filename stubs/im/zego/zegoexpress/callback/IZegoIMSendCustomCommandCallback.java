package im.zego.zegoexpress.callback;

/** Stand-in for Zego Express (not served): the result of sending a room command (0 = sent). */
public interface IZegoIMSendCustomCommandCallback {
    void onIMSendCustomCommandResult(int errorCode);
}
