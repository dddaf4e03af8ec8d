/* Stand-in for the NIM SDK's cache service (see NIMClient): the one cache folder is the app's cache/nim, where attachments are downloaded. */
package com.netease.nimlib.sdk.misc;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.ResultFuture;

import java.io.File;
import java.util.List;

public class MiscService {
    private static File dir() {
        return new File(NIMClient.context().getCacheDir(), "nim");
    }

    public InvocationFuture<Long> getSizeOfDirCache(List<DirCacheFileType> types, long startTime, long endTime) {
        long size = 0;
        File[] files = dir().listFiles();
        if (files != null) for (File f : files) size += f.length();
        return new ResultFuture<>(size);
    }

    public InvocationFuture<Void> clearDirCache(List<DirCacheFileType> types, long startTime, long endTime) {
        File[] files = dir().listFiles();
        if (files != null) for (File f : files) f.delete();
        return new ResultFuture<>(null);
    }
}
