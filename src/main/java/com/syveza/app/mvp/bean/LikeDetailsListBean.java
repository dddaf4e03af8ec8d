package com.syveza.app.mvp.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/** One like or comment of a post's details: who, what, when, and the post's picture or text. */
public class LikeDetailsListBean implements MultiItemEntity {
    private int type;
    private List<NotificationListBean.User> users;
    private String content;
    private String updatedAt;
    private String image;
    private String postContent;

    @Override
    public int getItemType() { return type; }

    public List<NotificationListBean.User> getUsers() { return users; }
    public String getContent() { return content; }
    public String getUpdatedAt() { return updatedAt; }
    public String getImage() { return image; }
    public String getPostContent() { return postContent; }
}
