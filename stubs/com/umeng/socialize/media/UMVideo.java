// Stand-in for the social share SDK: a video link.
package com.umeng.socialize.media;

public class UMVideo extends BaseMedia {
    public UMVideo(String url) {
        super(url);
    }
}
