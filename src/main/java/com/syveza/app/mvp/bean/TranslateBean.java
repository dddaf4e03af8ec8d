package com.syveza.app.mvp.bean;

/**
 * A translation (api/v1/data/translate): the whole reply carries it in data.text; read as the
 * reply's data alone, it is text.
 */
public class TranslateBean extends BaseBean {
    private String text;
    private DataBean data;

    public String getText() {
        return text;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String text;

        public String getText() {
            return text;
        }
    }
}
