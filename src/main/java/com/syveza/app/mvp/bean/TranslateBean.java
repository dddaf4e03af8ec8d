package com.syveza.app.mvp.bean;

/** A translated text (api/v1/data/translate). */
public class TranslateBean {
    private String text;

    public String getText() {
        return text;
    }
}
