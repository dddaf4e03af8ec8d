package com.syveza.app.mvp.bean;

import java.io.Serializable;
import java.util.List;

/** A user's album as the user card carries it: data.images[]{image, isVideo, resourcePath}. */
public class AlbumBean implements Serializable {
    private Data data;

    public Data getData() { return data; }
    public void setData(Data data) { this.data = data; }

    public static class Data implements Serializable {
        private List<ImageBean> images;

        public List<ImageBean> getImages() { return images; }
        public void setImages(List<ImageBean> images) { this.images = images; }
    }

    public static class ImageBean implements Serializable {
        private String image;
        private boolean isVideo;
        private String resourcePath;

        public String getImage() { return image; }
        public void setImage(String image) { this.image = image; }
        public boolean isVideo() { return isVideo; }
        public void setVideo(boolean video) { isVideo = video; }
        public String getResourcePath() { return resourcePath; }
        public void setResourcePath(String resourcePath) { this.resourcePath = resourcePath; }
    }
}
