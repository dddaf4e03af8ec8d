package com.syveza.app.mvp.bean;

import java.util.List;

/** The reply of api/v1/file/upload: per announced file its id, storage key and upload token (empty token: nothing to send). */
public class UploadImageBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String key;
            private String token;

            public int getId() { return id; }
            public String getKey() { return key; }
            public String getToken() { return token; }
        }
    }
}
