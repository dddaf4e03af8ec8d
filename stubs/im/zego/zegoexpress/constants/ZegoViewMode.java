package im.zego.zegoexpress.constants;

/** Stand-in for Zego Express (not served): how video fills its view. */
public enum ZegoViewMode { ASPECT_FIT, ASPECT_FILL, SCALE_TO_FILL }
