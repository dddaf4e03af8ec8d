package com.syveza.app.mvp.bean;

import java.util.List;

/** A page of the users who visited this user's profile. */
public class ViewedLogBean extends BaseBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private boolean hasMore;
        private List<ListBean> list;

        public boolean getHasMore() { return hasMore; }
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private UserBean user;
            private int count;
            private String updatedAt;

            public UserBean getUser() { return user; }
            public int getCount() { return count; }
            public String getUpdatedAt() { return updatedAt; }

            /** The visit time as shown: the date and minute of updatedAt (ISO 8601). */
            public String getUpdatedTime() {
                if (updatedAt == null) return "";
                String time = updatedAt.replace('T', ' ');
                return time.length() > 16 ? time.substring(0, 16) : time;
            }
        }
    }
}
