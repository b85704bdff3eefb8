/*
 * Lets page script act on the activity this object was built with; that reference is kept for as
 * long as the page holds the object.
 */
package com.quametix.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.quametix.util.Common;

/**
 * 网页调用的接口，注册名为 "JsInteraction"
 */
public class JsOperator {
    private Activity activity;

    public JsOperator(Activity activity) {
        this.activity = activity;
    }

    /**
     * 网页返回首页：通知首页切换到第一个标签并关闭当前页面
     */
    @JavascriptInterface
    public void backHome() {
        // The receiving side reads the int extra "type"; the broadcast goes out before this screen
        // finishes.
        Intent intent = new Intent(Common.BACK_HOME_TYPE);
        intent.putExtra("type", 0);
        activity.sendBroadcast(intent);
        activity.finish();
    }
}
