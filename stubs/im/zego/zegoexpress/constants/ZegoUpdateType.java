package im.zego.zegoexpress.constants;

/** Stand-in for Zego Express (not served): a user or stream came or went. */
public enum ZegoUpdateType { ADD, DELETE }
