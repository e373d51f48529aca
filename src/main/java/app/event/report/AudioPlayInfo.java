/*
 * An audio item's id, title, image address and play address, set through the four-argument
 * constructor and read back through getters; being Serializable, it can be written with Java
 * serialization.
 */
package app.event.report;

import java.io.Serializable;

public class AudioPlayInfo implements Serializable {
    private String id;
    private String title;
    private String imageUrl;
    private String url;

    public AudioPlayInfo() {
    }

    /**
     * The arguments come as id, title, url, imageUrl, so the image address is last even though it
     * is declared before url.
     */
    public AudioPlayInfo(String id, String title, String url, String imageUrl) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.imageUrl = imageUrl;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }
}
