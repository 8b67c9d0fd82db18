/*
 * One image of a campaign: its URL and size.
 */
package com.igaworks.displayad.common.model;

/**
 * Stores an image's URL, height and width through setters, but only the URL can be read back; the
 * size has no getter.
 */
public class ImageInfo {
    private String imageUrl;
    private int height;
    private int width;

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
