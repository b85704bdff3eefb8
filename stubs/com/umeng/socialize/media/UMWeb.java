// Stand-in for the social share SDK: a link card.
package com.umeng.socialize.media;

public class UMWeb extends BaseMedia {
    public UMWeb(String url) {
        super(url);
    }
}
