/*
 * Describes one notice row. type picks the row layout through MultiItemEntity, users lists the
 * people the notice names, and content, postContent and two time fields fill the row in. Two
 * transient flags hold the row's translation state, and User carries each named person's id,
 * avatar, nickname and imUsername.
 */
package com.syveza.app.mvp.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/** One interaction notice: its row type, the users it names, its text and the paging cursor. */
public class NotificationListBean implements MultiItemEntity {
    private int type;
    private List<User> users;
    private String content;
    private String postContent;
    /**
     * The time is kept twice: updatedTime as text and updatedAt as a long. Nothing here keeps the
     * two in step.
     */
    private String updatedTime;
    private long updatedAt;
    /** Whether the row shows the translation (kept on the phone only). */
    private transient boolean showTranslate;
    /** Whether a translation is under way. */
    private transient boolean translateStatus;

    /**
     * getItemType and getType both return type, so the adapter's layout choice always matches the
     * notice's kind. setType therefore changes both at once.
     */
    @Override
    public int getItemType() { return type; }

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public List<User> getUsers() { return users; }
    public void setUsers(List<User> users) { this.users = users; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getPostContent() { return postContent; }
    public void setPostContent(String postContent) { this.postContent = postContent; }
    public String getUpdatedTime() { return updatedTime; }
    public void setUpdatedTime(String updatedTime) { this.updatedTime = updatedTime; }
    public long getUpdatedAt() { return updatedAt; }
    public void setUpdatedAt(long updatedAt) { this.updatedAt = updatedAt; }
    /**
     * Both flags start false on each new object and are left out of its serialized form.
     */
    public boolean isShowTranslate() { return showTranslate; }
    public void setShowTranslate(boolean showTranslate) { this.showTranslate = showTranslate; }
    public boolean getTranslateStatus() { return translateStatus; }
    public void setTranslateStatus(boolean translateStatus) { this.translateStatus = translateStatus; }

    public static class User {
        /**
         * id is a boxed Long, so it is null when a reply leaves it out.
         */
        private Long id;
        private String avatar;
        private String nickname;
        private String imUsername;

        public Long getId() { return id; }
        public void setId(Long id) { this.id = id; }
        public String getAvatar() { return avatar; }
        public void setAvatar(String avatar) { this.avatar = avatar; }
        public String getNickname() { return nickname; }
        public void setNickname(String nickname) { this.nickname = nickname; }
        public String getImUsername() { return imUsername; }
        public void setImUsername(String imUsername) { this.imUsername = imUsername; }
    }
}
