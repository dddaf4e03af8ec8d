package im.zego.zegoexpress.constants;

/** Stand-in for Zego Express (not served): which resources a played stream uses. */
public enum ZegoStreamResourceMode { DEFAULT, ONLY_CDN, ONLY_L3, ONLY_RTC, CDN_PLUS }
