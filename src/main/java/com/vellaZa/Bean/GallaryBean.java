package com.vellaZa.Bean;

/** A picture picked to go with a message: its file, and what it goes with ("private_message"). */
public class GallaryBean {
    private final String images;
    private final String type;

    public GallaryBean(String images, String type) {
        this.images = images;
        this.type = type;
    }

    public String getImages() {
        return images;
    }

    public String getType() {
        return type;
    }
}
