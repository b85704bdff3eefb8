/*
 * Robolectric tests of MainActivity's tab switching, its home broadcast and its double-back exit,
 * the push alias taken from the stored login, the update and server-error dialog activities, and
 * the share entry activity. Tests launch activities through TestSupport's launch and drive them
 * with clicks, key events and broadcasts, polling with waitUntil wherever the work completes
 * later. Shared state is the application's stored user and its "isLogin" preference, the
 * JPushInterface static fields that a test resets before reading, and the test server, which the
 * update test seeds with a version.
 */
package com.quametix;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.quametix.activity.ContactUsActivity;
import com.quametix.activity.MainActivity;
import com.quametix.activity.PermissionsActivity;
import com.quametix.apshare.ShareEntryActivity;
import com.quametix.dialog.AppCodeUpActicityDialog;
import com.quametix.dialog.ServerErrorActicityDialog;
import com.quametix.entity.HttpResult;
import com.quametix.entity.User;
import com.quametix.entity.Version;
import com.quametix.http.HttpMethods;
import com.quametix.http.subscribers.ProgressSubscriber;
import com.quametix.http.subscribers.SubscriberOnNextListener;
import com.quametix.view.FragmentTabHost;
import com.wfs.util.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's keys and broadcasts, the update, server-error and share activities. */
public class EntryPointsTest extends TestSupport {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Every call launches a new MainActivity; the server-error test relies on this to get a
     * second, live instance.
     */
    private MainActivity main() {
        return launch(MainActivity.class, new Intent(app, MainActivity.class));
    }

    /**
     * Sends a down event and then an up event with the same timestamps, which is how one press of
     * the back key reaches the activity.
     */
    private static void back(Activity activity) {
        long now = SystemClock.uptimeMillis();
        activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
    }

    /**
     * Returns true as soon as one matching TextView has been clicked, which stops the search, and
     * false if none matched, so a caller can assert that the button was found.
     */
    private static boolean click(android.view.View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (click(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void mainTabsKeepFragmentsBroadcastGoesHomeDoubleBackExits() throws Exception {
        MainActivity main = main();
        FragmentTabHost host = main.findViewById(android.R.id.tabhost);
        FragmentManager fm = main.getSupportFragmentManager();
        // tags[i] is the fragment tag for tab i.
        String[] tags = {"first", "second", "third", "forth"};
        Fragment[] shown = new Fragment[4];
        // In the second round each tab must return the same fragment instance as in the first, and
        // every earlier tab's fragment must be hidden rather than removed. This shows that
        // switching tabs hides fragments instead of recreating them.
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < 4; i++) {
                // Robolectric's TabHost keeps the indicators outside the TabWidget, so a tab is
                // picked as the widget's click does it: TabHost.setCurrentTab.
                host.setCurrentTab(i);
                String tag = tags[i];
                waitUntil(() -> fm.findFragmentByTag(tag) != null && !fm.findFragmentByTag(tag).isHidden());
                if (round == 1) {
                    assertSame(shown[i], fm.findFragmentByTag(tag));
                }
                shown[i] = fm.findFragmentByTag(tag);
                for (int j = 0; j < i; j++) {
                    assertTrue(shown[j].isHidden());
                }
            }
        }
        // The "back_home_type" broadcast selects the first tab and hides the fourth.
        app.sendBroadcast(new Intent("back_home_type"));
        waitUntil(() -> "first".equals(host.getCurrentTabTag()));
        assertFalse(shown[0].isHidden());
        assertTrue(shown[3].isHidden());

        host.setCurrentTab(3);
        // ContactUsActivity is opened from the fourth tab so that the exit at the end can be shown
        // to finish it as well.
        shown[3].getView().findViewById(R.id.user_info_r8).performClick();
        ContactUsActivity contact = next(main, ContactUsActivity.class);
        back(main);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        Thread.sleep(2100); // the window is measured on the wall clock
        ShadowToast.reset();
        // After more than 2100 ms the earlier press no longer counts, so this press only shows the
        // toast again. The third press comes within the window and finishes both MainActivity and
        // the contact screen.
        back(main);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
        assertTrue(contact.isFinishing());
    }

    @Test
    public void loggedInUserIsPushAliasAndTagsInvalidAliasWarns() {
        // The number is always 11 digits: "13" followed by a value from 100000000 to 999999999.
        String mobile = "13" + (100000000 + new Random().nextInt(900000000));
        User user = new User();
        user.setMobile(mobile);
        MyApplication.getInstance().saveObject(user, "user");
        SharedPreferencesUtils.setParam(app, "isLogin", true);
        // The statics are cleared first, so the wait below sees only the values set by this
        // launch.
        JPushInterface.alias = null;
        JPushInterface.tags = null;
        JPushInterface.stopped = true;
        main();
        waitUntil(() -> mobile.equals(JPushInterface.alias));
        assertEquals(Collections.singleton(mobile), JPushInterface.tags);
        assertFalse(JPushInterface.stopped);

        // A mobile containing a dash and spaces is refused: the launch shows the format toast and
        // never sets the alias.
        user.setMobile("138-0000 0000");
        MyApplication.getInstance().saveObject(user, "user");
        JPushInterface.alias = null;
        main();
        assertEquals("格式不对", ShadowToast.getTextOfLatestToast());
        assertNull(JPushInterface.alias);
    }

    @Test
    public void updateActivityDownloadsAfterStoragePermissionAndInstalls() {
        // A random version name makes the server's reply, and the changelog text checked below,
        // unique to this run.
        String name = "9999." + new Random().nextInt(100000);
        server.putVersion(name, "修复了问题" + name, true);
        AtomicReference<Version> got = new AtomicReference<>();
        // The version is fetched through the app's own HTTP and subscriber path, so the intent
        // carries a Version object exactly as the app parses it.
        HttpMethods.getInstance().returnStringText(new ProgressSubscriber<String>(new SubscriberOnNextListener<Version>() {
            @Override
            public void onNext(Version version) {
                got.set(version);
            }

            @Override
            public void onError(String message) {
            }
        }, app, false, new TypeToken<HttpResult<Version>>() {
        }.getType()), "api/AppSetting/Upgrade", MyApplication.getInstance().getJsonBudle());
        waitUntil(() -> got.get() != null);

        // External storage is mounted and package installs are allowed before launch, so both the
        // download step and the install step can go ahead.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        Intent intent = new Intent(app, AppCodeUpActicityDialog.class);
        intent.putExtra("version", got.get());
        intent.putExtra("fileName", "superlist" + name + ".apk");
        AppCodeUpActicityDialog update = launch(AppCodeUpActicityDialog.class, intent);
        assertTrue(visibleTexts(update.getWindow().getDecorView()).contains("修复了问题" + name));
        // Back is ignored here: the update dialog stays open.
        back(update);
        assertFalse(update.isFinishing());

        Button done = update.findViewById(R.id.dialog_product_done);
        assertEquals("立即更新", done.getText().toString());
        done.performClick();
        // Robolectric's network is mobile data: confirm downloading without Wi-Fi
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // The update screen asks PermissionsActivity for a result. The storage permissions are
        // granted, that activity is run, and its result code is handed back to the update screen.
        Intent ask = shadowOf(update).getNextStartedActivityForResult().intent;
        assertEquals(PermissionsActivity.class.getName(), ask.getComponent().getClassName());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<PermissionsActivity> permissions = Robolectric.buildActivity(PermissionsActivity.class, ask).setup();
        shadowOf(update).receiveResult(ask, shadowOf(permissions.get()).getResultCode(), null);

        // The button text changes to the install text once the download completes, and an
        // ACTION_VIEW intent with the APK MIME type is then started.
        waitUntil(() -> "安装".contentEquals(done.getText()));
        Intent install = shadowOf(update).getNextStartedActivity();
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        restartServer();
    }

    @Test
    public void serverErrorShowsContentAndClosesEverything() {
        MainActivity main = main();
        // The "content" extra is shown as the text of dialog_webview.
        Intent intent = new Intent(app, ServerErrorActicityDialog.class).putExtra("content", "服务器维护中");
        ServerErrorActicityDialog error = launch(ServerErrorActicityDialog.class, intent);
        assertEquals("服务器维护中", ((TextView) error.findViewById(R.id.dialog_webview)).getText().toString());
        // Both ways of closing the dialog, the done button and back, finish the dialog and the
        // MainActivity beneath it.
        error.findViewById(R.id.dialog_product_done).performClick();
        assertTrue(error.isFinishing());
        assertTrue(main.isFinishing());

        MainActivity main2 = main();
        ServerErrorActicityDialog error2 = launch(ServerErrorActicityDialog.class, intent);
        back(error2);
        assertTrue(error2.isFinishing());
        assertTrue(main2.isFinishing());
    }

    @Test
    public void shareEntryIsDeclaredAndStarts() throws Exception {
        // getActivityInfo throws NameNotFoundException for an undeclared activity, which fails the
        // test through its throws clause.
        assertNotNull(app.getPackageManager().getActivityInfo(
                new android.content.ComponentName(app, ShareEntryActivity.class), 0));
        ShareEntryActivity share = launch(ShareEntryActivity.class, new Intent(app, ShareEntryActivity.class));
        // ShareEntryActivity finishes as soon as it has started.
        assertTrue(share.isFinishing());
    }
}
