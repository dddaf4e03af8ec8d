package com.syveza.app.mvp.bean;

/** The review state of the profile (api/v1/user/info/status): the avatar, nickname and intro waiting for review, each with its content. */
public class InfoReviewStatusBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private Item avatar;
        private Item nickname;
        private Item intro;

        public Item getAvatar() { return avatar; }
        public Item getNickname() { return nickname; }
        public Item getIntro() { return intro; }
    }

    public static class Item {
        private String content;

        public String getContent() { return content; }
    }
}
