/* Stand-in for the NIM SDK's cache folder kinds (see NIMClient, MiscService). */
package com.netease.nimlib.sdk.misc;

public enum DirCacheFileType {
    THUMB, IMAGE, AUDIO, VIDEO, LOG, OTHER
}
