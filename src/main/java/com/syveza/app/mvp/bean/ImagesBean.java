/*
 * Carries one media entry: an id, two picture fields, its size, a resource path and two flags.
 * Setters on every field let the phone build entries itself.
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;

/** One picture or video of a post or an album (the server's images[] entries). */
public class ImagesBean implements Serializable {
    private long id;
    private String image;
    /**
     * largeImage is a second picture field beside image, and the caller decides which one a view
     * loads.
     */
    private String largeImage;
    /**
     * width and height are ints with no unit given here, and they start at 0 until set.
     */
    private int width;
    private int height;
    private String resourcePath;
    /**
     * The field is named isVideo, but its accessors are isVideo() and setVideo(). A parser mapping
     * by field name therefore reads the key isVideo, while bean-style tools see a property named
     * video.
     */
    private boolean isVideo;
    private boolean realPerson;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getLargeImage() { return largeImage; }
    public void setLargeImage(String largeImage) { this.largeImage = largeImage; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public String getResourcePath() { return resourcePath; }
    public void setResourcePath(String resourcePath) { this.resourcePath = resourcePath; }
    public boolean isVideo() { return isVideo; }
    public void setVideo(boolean video) { isVideo = video; }
    public boolean getRealPerson() { return realPerson; }
    public void setRealPerson(boolean realPerson) { this.realPerson = realPerson; }
}
