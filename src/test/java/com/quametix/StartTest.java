/*
 * Drives the app's start-up flow under Robolectric against the local API server. A first launch
 * goes from splash to the four-page guide to the main screen with its four tabs, and a later
 * launch shows the cached splash advert with a seconds countdown. Tapping that advert opens its
 * page on top of the main screen, and a refused advert's message is shown once as a toast. Each
 * test launches activities itself and follows the intent each one started through next, so screens
 * run in the order the app starts them.
 */
package com.quametix;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.quametix.activity.GuideActivity;
import com.quametix.activity.MainActivity;
import com.quametix.activity.SplashActivity;
import com.quametix.activity.UrlActivity;
import com.quametix.entity.Splash_Advert_Bean;
import com.wfs.util.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends TestSupport {

    /**
     * Null until a splash request has stored an advert under this key, which is why the tests poll
     * it with waitUntil before launching the splash a second time.
     */
    static Splash_Advert_Bean cachedAdvert() {
        return (Splash_Advert_Bean) MyApplication.getInstance().readObject("splash_data_old");
    }

    @Test
    public void firstLaunchShowsGuideThenMainWithFourTabs() {
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        GuideActivity guide = next(splash, GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.guidePages_id);
        assertEquals(4, pager.getAdapter().getCount());
        // Index 3 is the last of the four pages counted above; jumping there without animation
        // makes view4_image the current page's button before it is clicked.
        pager.setCurrentItem(3, false);
        guide.findViewById(R.id.view4_image).performClick();
        assertTrue(guide.isFinishing());
        MainActivity main = next(guide, MainActivity.class);
        assertTrue(visibleTexts(main.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("首页", "信息", "推广", "我的")));

        // the advert the first launch fetched is shown for its seconds, then the main screen follows
        waitUntil(() -> cachedAdvert() != null);
        SplashActivity again = launch(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        assertEquals("5s", text(again.getWindow().getDecorView(), R.id.tv_splash_seconds));
        // The countdown starts at "5s", and each simulated second on the main looper lowers it by
        // one: 4s, 3s, 2s, 1s, with the splash still open after all four.
        for (int second = 4; second >= 1; second--) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(second + "s", text(again.getWindow().getDecorView(), R.id.tv_splash_seconds));
        }
        assertFalse(again.isFinishing());
        // The fifth second ends the countdown, and only then does the splash finish and start the
        // main screen.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(again.isFinishing());
        // The default of true makes a missing extra fail this check, so the main screen must have
        // been started with splashType set to false.
        assertFalse(next(again, MainActivity.class).getIntent().getBooleanExtra("splashType", true));
    }

    @Test
    public void tappingTheCachedAdvertOpensItsPageOverTheMainScreen() {
        launch(SplashActivity.class, new Intent());
        waitUntil(() -> cachedAdvert() != null);
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        ImageView picture = splash.findViewById(R.id.iv_splash_advert);
        waitUntil(() -> picture.getDrawable() != null);
        click(picture);
        MainActivity main = next(splash, MainActivity.class);
        Intent page = Shadows.shadowOf(main).getNextStartedActivity();
        // Started intents come off the queue in order; any the main screen started before
        // UrlActivity are skipped until UrlActivity's is reached.
        while (!UrlActivity.class.getName().equals(page.getComponent().getClassName())) {
            page = Shadows.shadowOf(main).getNextStartedActivity();
        }
        // The advert's page is expected at the test server's own address, because the server's
        // replies name it by a path under that host.
        assertEquals(server.host() + "page/About", page.getStringExtra("url"));
        assertEquals("关于名录", page.getStringExtra("title"));
    }

    @Test
    public void aRefusedAdvertIsToldOnceByTheHomeTab() {
        // Only the next Splash request fails, with status 1 and this message; the splash is
        // expected to store the message under splash_message, and the test waits for that before
        // building the main screen.
        server.failNext("api/AppSetting/Splash", "广告暂停投放");
        launch(SplashActivity.class, new Intent());
        waitUntil(() -> "广告暂停投放".equals(SharedPreferencesUtils.getParam(RuntimeEnvironment.getApplication(), "splash_message", "")));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("广告暂停投放", toast());
        // With the toast record cleared, pausing and resuming the main screen must not show the
        // message again, so it is told only once.
        ShadowToast.reset();
        main.pause().resume();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals("广告暂停投放", toast());
    }
}
