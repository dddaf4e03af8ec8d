package im.zego.zegoexpress.constants;

/** Stand-in for Zego Express (not served): which side traffic control favours. */
public enum ZegoTrafficControlFocusOnMode { ZEGO_TRAFFIC_CONTROL_FOUNS_ON_LOCAL_ONLY, ZEGO_TRAFFIC_CONTROL_FOUNS_ON_REMOTE }
