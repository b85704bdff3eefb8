// Stand-in for the social share SDK: hands the content to Android's share intents; only what this app calls.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMedia;

public class ShareAction {
    private final Activity activity;
    private BaseMedia media;
    private String text;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(BaseMedia media) {
        this.media = media;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                doShare();
            }
        });
    }

    private void doShare() {
        if (listener != null) {
            listener.onStart(platform);
        }
        Intent intent;
        if (platform == SHARE_MEDIA.SMS) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
            intent.putExtra("sms_body", body());
        } else {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            if (media != null && media.getTitle() != null) {
                intent.putExtra(Intent.EXTRA_SUBJECT, media.getTitle());
            }
            intent.putExtra(Intent.EXTRA_TEXT, body());
            intent.setPackage(UMShareAPI.clientPackage(platform));
        }
        try {
            if (intent.resolveActivity(activity.getPackageManager()) == null) {
                throw new ActivityNotFoundException("No app handles sharing to " + platform);
            }
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onError(platform, e);
            }
            return;
        }
        // onResult fires as soon as the share app opens, not when sharing ends as in the UMeng
        // SDK, and onCancel is never called.
        if (listener != null) {
            listener.onResult(platform);
        }
    }

    /**
     * Media is flattened into plain lines of title, description, URL and text, while the UMeng SDK
     * sends it to the platform as a link card with its thumbnail.
     */
    private String body() {
        if (media == null) {
            return text;
        }
        StringBuilder sb = new StringBuilder();
        append(sb, media.getTitle());
        append(sb, media.getDescription());
        append(sb, media.getUrl());
        if (text != null) {
            append(sb, text);
        }
        return sb.toString();
    }

    private static void append(StringBuilder sb, String part) {
        if (part == null || part.isEmpty()) {
            return;
        }
        if (sb.length() > 0) {
            sb.append('\n');
        }
        sb.append(part);
    }
}
