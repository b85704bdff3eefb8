package com.quametix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.wfs.util.SharedPreferencesUtils;
import com.quametix.util.URLs;

/**
 * 启动页：第一次进入显示引导页，之后直接进入首页
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean guided = (Boolean) SharedPreferencesUtils.getParam(this, URLs.ifNewGuide, false);
        startActivity(new Intent(this, guided ? MainActivity.class : GuideActivity.class));
        finish();
    }
}
