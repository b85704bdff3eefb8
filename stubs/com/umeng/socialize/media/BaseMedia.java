// Stand-in for the social share SDK: what a shared link or video carries.
package com.umeng.socialize.media;

public abstract class BaseMedia {
    private final String url;
    private String title;
    private String description;

    protected BaseMedia(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
