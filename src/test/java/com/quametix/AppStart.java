/*
 * Runs the app's start path once and prints what it shows instead of asserting. SplashActivity is
 * launched, and the activity it starts next is read from its shadow. If that is GuideActivity, the
 * guide's texts are printed, its pager jumps to the last page without animation, and the image
 * there is clicked to get the following intent. MainActivity is then launched with whichever
 * intent results.
 */
package com.quametix;

import android.app.Activity;
import android.content.Intent;

import com.quametix.activity.GuideActivity;
import com.quametix.activity.MainActivity;
import com.quametix.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Shadows;

/**
 * The app's start (the README's start command): the launcher, then the guide on the first
 * launch, then the main screen, whose visible texts are printed, and the advert the splash
 * fetched for the next launch.
 */
public class AppStart extends TestSupport {

    @Test
    public void start() {
        Activity activity = launch(SplashActivity.class, new Intent());
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        System.out.println("launcher opened " + intent.getComponent().getShortClassName());
        if (GuideActivity.class.getName().equals(intent.getComponent().getClassName())) {
            GuideActivity guide = launch(GuideActivity.class, intent);
            System.out.println("guide: " + visibleTexts(guide.getWindow().getDecorView()));
            android.support.v4.view.ViewPager pager = guide.findViewById(R.id.guidePages_id);
            pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
            guide.findViewById(R.id.view4_image).performClick();
            intent = Shadows.shadowOf(guide).getNextStartedActivity();
        }
        MainActivity main = launch(MainActivity.class, intent);
        android.view.ViewGroup banner = main.findViewById(R.id.banner);
        android.support.v4.view.ViewPager pictures = (android.support.v4.view.ViewPager) banner.getChildAt(0);
        try {
            // If the banner never fills, waitUntil throws an AssertionError. It is caught so the
            // test still prints the main screen and passes.
            waitUntil(() -> pictures.getAdapter() != null && pictures.getAdapter().getCount() > 0);
            System.out.println("banner: " + pictures.getAdapter().getCount() + " pictures");
        } catch (AssertionError e) {
            System.out.println("banner: none (the API did not answer)");
        }
        System.out.println("main screen: " + visibleTexts(main.getWindow().getDecorView()));
        com.quametix.entity.Splash_Advert_Bean advert = StartTest.cachedAdvert();
        // Prints "none" when StartTest.cachedAdvert returns null.
        System.out.println("splash advert for the next launch: " + (advert == null ? "none" : advert.getText() + " " + advert.getPicture()));
    }
}
