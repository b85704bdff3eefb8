/*
 * Always requests a new advert for the next launch, then shows the advert cached by the previous
 * launch, if any, with a per-second countdown. Every path ends in goOn: the countdown reaching
 * zero, a tap on a redirecting advert, or having no usable cached advert. goOn opens the guide
 * screen until URLs.ifNewGuide is set, and the main screen after that.
 */
package com.quametix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.wfs.util.SharedPreferencesUtils;
import com.wfs.util.StringUtils;
import com.quametix.MyApplication;
import com.quametix.R;
import com.quametix.entity.HttpResult;
import com.quametix.entity.Splash_Advert_Bean;
import com.quametix.http.HttpMethods;
import com.quametix.http.subscribers.ProgressSubscriber;
import com.quametix.http.subscribers.SubscriberOnNextListener;
import com.quametix.util.ImageLodingUtil;
import com.quametix.util.URLs;

/**
 * 启动页：显示上次缓存的广告（倒计时后进入），并获取下次启动的广告；
 * 第一次进入显示引导页，之后进入首页
 */
public class SplashActivity extends Activity {

    private final Handler handler = new Handler();
    private TextView tvSeconds;
    private int seconds;

    // Counts the advert's seconds down, then goes on.
    private final Runnable countDown = new Runnable() {
        @Override
        public void run() {
            // With 3 seconds, the label shows 3s, 2s and 1s, one second apart, and the next run
            // finds 0 and moves on. A value of 0 or less moves on at once.
            if (seconds <= 0) {
                goOn(false);
                return;
            }
            tvSeconds.setText(seconds + "s");
            seconds--;
            handler.postDelayed(this, 1000);
        }
    };

    // The reply is kept for the next launch; a failure is left for the home tab to show once.
    private final SubscriberOnNextListener<Splash_Advert_Bean> splashData = new SubscriberOnNextListener<Splash_Advert_Bean>() {
        @Override
        public void onNext(Splash_Advert_Bean bean) {
            // The cached advert is replaced only on success; a failed request keeps the old one
            // for the next launch.
            MyApplication.getInstance().saveObject(bean, "splash_data_old");
        }

        @Override
        public void onError(String error) {
            SharedPreferencesUtils.setParam(MyApplication.getInstance(), "splash_message", error);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sent before the cache is read, so this launch always shows the previous reply and never
        // the one being fetched.
        HttpMethods.getInstance().returnStringText(new ProgressSubscriber<String>(splashData, this, false,
                new TypeToken<HttpResult<Splash_Advert_Bean>>() {
                }.getType()), "api/AppSetting/Splash", MyApplication.getInstance().getJsonBudle());

        final Splash_Advert_Bean advert = (Splash_Advert_Bean) MyApplication.getInstance().readObject("splash_data_old");
        if (advert == null || StringUtils.isEmpty(advert.getPicture())) {
            // Without a cached picture, the layout is never set and the screen leaves at once.
            goOn(false);
            return;
        }
        setContentView(R.layout.activity_splash);
        ImageView ivAdvert = (ImageView) findViewById(R.id.iv_splash_advert);
        tvSeconds = (TextView) findViewById(R.id.tv_splash_seconds);
        ImageLodingUtil.getInstance(this).setImageLoaderUri(advert.getPicture(), ivAdvert);
        // Only an advert with isRedirect 1 responds to taps.
        if (advert.getIsRedirect() == 1) {
            ivAdvert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goOn(true);
                }
            });
        }
        seconds = advert.getSeconds();
        handler.post(countDown);
    }

    /**
     * 进入引导页或首页；点击广告时带上splashType进入首页，由首页打开广告链接
     */
    private void goOn(boolean splashType) {
        // Removing the pending tick first stops a tap and a later tick from both starting the next
        // screen. isFinishing catches any call made after finish.
        handler.removeCallbacks(countDown);
        if (isFinishing()) {
            return;
        }
        boolean guided = (Boolean) SharedPreferencesUtils.getParam(this, URLs.ifNewGuide, false);
        // A tapped advert always goes to the main screen, even on first launch, and the splashType
        // extra is passed either way.
        Intent intent = new Intent(this, guided || splashType ? MainActivity.class : GuideActivity.class);
        intent.putExtra("splashType", splashType);
        startActivity(intent);
        finish();
    }
}
