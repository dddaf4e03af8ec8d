package com.syveza.app.mvp.bean;

/** The reply to a private picture's unlock: where the picture now is. */
public class PrivatePictureUnlockBean {
    private String path;

    public String getPath() { return path; }
}
