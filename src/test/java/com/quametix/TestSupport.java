/*
 * Base for the Robolectric tests. Before each test it starts the shared ApiServer once per JVM on
 * the port of the app's api_host string, and it resets static state that would otherwise carry
 * over between tests: FileProvider's root cache, ButterKnife's click flag and the external storage
 * root. The static helpers launch activities, follow the intent an activity started last, run the
 * main looper while waiting for replies handled on server threads, and read texts and toasts from
 * view trees.
 */
package com.quametix;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.quametix.util.Common;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

import static org.junit.Assert.assertTrue;

/**
 * Runs the app in Robolectric against the API replacement, started once on the port of the
 * app's host setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TestSupport {

    /**
     * Static, so one server outlives each test instance and serves every test class in the JVM;
     * restartServer swaps in a new one on the same port.
     */
    protected static ApiServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            // Started only while null, because a second server on the same port could not bind and
            // start would throw IllegalStateException.
            server = ApiServer.start(port());
        }
        // FileProvider keeps the storage roots of the first test that used it: forget them
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Robolectric drops queued runnables between tests, which can leave ButterKnife's click
        // debouncer (one flag for all views) disarmed
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        // Common's folders are fixed at first use in this JVM: keep the storage root they lie under
        ShadowEnvironment.setExternalStorageDirectory(new File(Common.DOWNLOAD_DIR).getParentFile().getParentFile().toPath());
    }

    private static int port() {
        // api_host must name its port explicitly; URI.getPort gives -1 when it does not.
        return URI.create(RuntimeEnvironment.getApplication().getString(R.string.api_host)).getPort();
    }

    /** The API replacement afresh, after a test that changed what it offers to every caller. */
    public static void restartServer() {
        // The new server starts from its seed data again, so users, codes and other records made
        // by earlier tests are gone.
        server.stop();
        server = ApiServer.start(port());
    }

    /** Lets the main looper run until the condition holds (requests answer on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        // Ten-second deadline. Each round runs the main looper so that callbacks posted from
        // request threads take effect, checks the condition, then sleeps 20 ms. The condition is
        // always checked at least once, and the assertion fails with "timed out" only after the
        // deadline has passed.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and making it visible, so its
        // views and click handlers are ready when it is returned.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    /** The activity the given one started last, created and resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // Robolectric removes the intent from the queue as it returns it, so repeated calls on the
        // same activity walk through its starts in order.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        // Only the component's class name is compared, so extras and flags are carried over
        // untouched to the launched activity.
        assertTrue("started " + intent.getComponent(), type.getName().equals(intent.getComponent().getClassName()));
        return launch(type, intent);
    }

    /** Taps a view, then lets the main looper run (it re-enables ButterKnife's debounced clicks). */
    public static void click(View view) {
        view.performClick();
        // ButterKnife's debouncer disarms itself on a click and re-arms from a posted runnable;
        // without idling, the next click would be ignored.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The latest toast: the app's own toast view (R.id.toast_text) or a plain one; null for none. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // A toast with a custom view is read through its toast_text child; a plain text toast is
        // read from the shadow's record.
        return toast.getView() != null ? text(toast.getView(), R.id.toast_text) : ShadowToast.getTextOfLatestToast();
    }

    /** The latest toast, which must be the app's own toast view. */
    public static String customToast() {
        // A toast with a custom view must exist; with no toast, or a plain one, this throws
        // instead of returning null.
        return text(ShadowToast.getLatestToast().getView(), R.id.toast_text);
    }

    /** The texts a person sees in the view tree. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE hides its whole subtree. Texts are collected depth first in
        // child order, and empty TextViews are skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
