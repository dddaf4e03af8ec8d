/*
 * Holds a user's private picture list; each entry has an id, a path, an unlock flag and the
 * owner's id. Only unlock has a setter, so the phone can flip that flag on an entry it already
 * holds while the path stays as parsed.
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;
import java.util.List;

/** A user's private pictures; a locked one shows only after an unlock paid in coins. */
public class PrivatePictureBean implements Serializable {
    private List<PrivatePicture> list;

    public List<PrivatePicture> getList() { return list; }
    public void setList(List<PrivatePicture> list) { this.list = list; }

    public static class PrivatePicture implements Serializable {
        private Long id;
        private String path;
        private boolean unlock;
        private Long userId;

        public Long getId() { return id; }
        public String getPath() { return path; }
        public boolean getUnlock() { return unlock; }
        public void setUnlock(boolean unlock) { this.unlock = unlock; }
        public Long getUserId() { return userId; }
    }
}
