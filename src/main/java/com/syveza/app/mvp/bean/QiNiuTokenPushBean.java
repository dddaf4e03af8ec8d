package com.syveza.app.mvp.bean;

/** One file announced to api/v1/file/upload before it is sent: its md5, name, size in bytes, width, height and duration (ms). */
public class QiNiuTokenPushBean {
    private String md5;
    private String name;
    private long size;
    private int width;
    private int height;
    private long duration;

    public String getMd5() { return md5; }
    public void setMd5(String md5) { this.md5 = md5; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public long getDuration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }
}
