/*
 * Plain data holder for one item described by a name, an image URL, a type, a description, a link
 * URL and a jifen value. Each is a String exposed through a getter and a setter, with no
 * validation.
 */
package com.jalrator.FotosMaster.camera;

public class ImageInfo {

    /**
     * Stored as a String like the other fields; nothing parses it or checks its range.
     */
    private String jifen;
    private String name;
    private String imageUrl;
    private String type;
    private String description;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getJifen() {
        return jifen;
    }

    public void setJifen(String jifen) {
        this.jifen = jifen;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
