package com.quametix;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.quametix.activity.GuideActivity;
import com.quametix.activity.MainActivity;
import com.quametix.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends TestSupport {

    @Test
    public void firstLaunchShowsGuideThenMainWithFourTabs() {
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        GuideActivity guide = next(splash, GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.guidePages_id);
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3, false);
        guide.findViewById(R.id.view4_image).performClick();
        assertTrue(guide.isFinishing());
        MainActivity main = next(guide, MainActivity.class);
        assertTrue(visibleTexts(main.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("首页", "信息", "推广", "我的")));

        SplashActivity again = launch(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        next(again, MainActivity.class);
    }
}
