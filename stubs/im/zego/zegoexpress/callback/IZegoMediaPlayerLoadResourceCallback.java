package im.zego.zegoexpress.callback;

/** Stand-in for Zego Express (not served): the result of loading a media player's resource (0 = loaded). */
public interface IZegoMediaPlayerLoadResourceCallback {
    void onLoadResourceCallback(int errorCode);
}
