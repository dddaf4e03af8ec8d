/* Stand-in for the NIM SDK's file attachment (see NIMClient): a local path and/or a remote url. */
package com.netease.nimlib.sdk.msg.attachment;

import com.google.gson.Gson;

public class FileAttachment implements MsgAttachment {
    protected String path;
    protected String url;
    protected long size;
    protected String md5;
    protected String extension;
    protected String displayName;
    protected String nosTokenSceneKey;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getFileName() {
        return displayName;
    }

    public String getNosTokenSceneKey() {
        return nosTokenSceneKey;
    }

    public void setNosTokenSceneKey(String nosTokenSceneKey) {
        this.nosTokenSceneKey = nosTokenSceneKey;
    }

    /**
     * send is ignored here: Gson writes every non-null field, path included, while the NIM SDK
     * leaves the local path out when send is true.
     */
    @Override
    public String toJson(boolean send) {
        return new Gson().toJson(this);
    }
}
