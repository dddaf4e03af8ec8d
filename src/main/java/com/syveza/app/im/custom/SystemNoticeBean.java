/*
 * JSON model of a pushed system notice: a string type naming the kind, and a Data object carrying
 * a url and an id, with plain getters and setters for the JSON parser.
 */
package com.syveza.app.im.custom;

/** A system notice pushed as a custom notification: {type: system|web|user|post, data: {url, id}}. */
public class SystemNoticeBean {
    private String type;
    private Data data;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public Data getData() { return data; }
    public void setData(Data data) { this.data = data; }

    /**
     * Nested payload parsed from the notice's data object; either field may be absent and then
     * stays null.
     */
    public static class Data {
        private String url;
        private String id;

        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
    }
}
