/*
 * Models one post as a list row: the server's fields (author, media, kind, post body, like value)
 * plus two row-only translation flags. Post nests the post's own id, text, translation and like
 * count, and PostType names the values itemType takes.
 */
package com.syveza.app.mvp.bean;

import java.util.List;

/** One post as the lists show it: its author, pictures or video, text and likes, and the row's translate state. */
public class DynamicBean {
    /** The kinds of post (itemType). */
    public static class PostType {
        /**
         * itemType 1 is a picture post and 2 is a video post; no other value is named here.
         */
        public static final int image = 1;
        public static final int video = 2;
    }

    private UserBean user;
    private List<ImagesBean> images;
    private int itemType;
    private Post post;
    /**
     * liked is an int, not a boolean, and this class names none of its values.
     */
    private int liked;
    /** The row shows the translation instead of the text. */
    private transient boolean showTranslate;
    /** A translation is being fetched. */
    private transient boolean translateStatus;

    /**
     * Both transient flags start false on every new object and are left out of its serialized
     * form, so a freshly parsed post shows its original text.
     */
    public UserBean getUser() { return user; }
    public void setUser(UserBean user) { this.user = user; }
    public List<ImagesBean> getImages() { return images; }
    public void setImages(List<ImagesBean> images) { this.images = images; }
    public int getItemType() { return itemType; }
    public void setItemType(int itemType) { this.itemType = itemType; }
    public Post getPost() { return post; }
    public void setPost(Post post) { this.post = post; }
    public int getLiked() { return liked; }
    public void setLiked(int liked) { this.liked = liked; }
    public boolean isShowTranslate() { return showTranslate; }
    public void setShowTranslate(boolean showTranslate) { this.showTranslate = showTranslate; }
    public boolean getTranslateStatus() { return translateStatus; }
    public void setTranslateStatus(boolean translateStatus) { this.translateStatus = translateStatus; }

    public static class Post {
        private long id;
        private String content;
        /**
         * postTranslate holds the translated text beside content, and the outer showTranslate flag
         * chooses between them.
         */
        private String postTranslate;
        /**
         * likeCount is kept apart from the outer liked value, so code that toggles a like has two
         * fields to keep in step.
         */
        private int likeCount;

        public long getId() { return id; }
        public void setId(long id) { this.id = id; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getPostTranslate() { return postTranslate; }
        public void setPostTranslate(String postTranslate) { this.postTranslate = postTranslate; }
        public int getLikeCount() { return likeCount; }
        public void setLikeCount(int likeCount) { this.likeCount = likeCount; }
    }
}
