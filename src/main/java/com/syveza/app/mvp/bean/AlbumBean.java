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

    /** One album entry: an ImagesBean (image, isVideo, resourcePath), as the card's photo row takes it. */
    public static class ImageBean extends ImagesBean implements Serializable {
    }
}
