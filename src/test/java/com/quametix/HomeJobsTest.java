/*
 * Drives the home tab and the nearby-recommendation screen through Robolectric, from launching
 * MainActivity to the resulting views, intents, toasts, contact rows and sent texts. Each test
 * builds its state with the helpers at the bottom: homeLoaded and searched bring the home list to
 * a known point, vip registers and logs in a user against the shared server, and grant completes
 * the PermissionsActivity round trip. The home list's adapter position 0 is always the header row,
 * so rows, company and header offset every data index by one. Tests that stop the server or store
 * versions in it call restartServer before they end.
 */
package com.quametix;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.android.internal.telephony.ISms;
import com.quametix.activity.HomeIndustryActivity;
import com.quametix.activity.IntelligentRecommendationActivity;
import com.quametix.activity.LoginActivity;
import com.quametix.activity.MainActivity;
import com.quametix.activity.MessageListActivity;
import com.quametix.activity.PermissionsActivity;
import com.quametix.activity.SendMessagesActivity;
import com.quametix.activity.UrlActivity;
import com.quametix.dialog.HomeCheckAddressTypesDialog;
import com.quametix.util.Common;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab and the smart recommendation, each job from MainActivity to its result. */
public class HomeJobsTest extends TestSupport {

    /**
     * Same text as the trade quoted in the reply message that
     * searchPagesByTheUsersPageSizeAndShowsTheReplyMessage expects.
     */
    static final String KTV = "KTV唱吧/酒吧";

    // ---- jobs ----

    @Test
    public void bannersOpenTheirPageAndTheErrorPanelsReload() {
        // Location is granted up front, so opening MainActivity does not start PermissionsActivity
        // for it, as it does in theLocatedRegionReplacesBeijingBeforeTheFirstSearch.
        grantLocation();
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The real network info is kept so that it can be put back after the offline start below.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, the home fragment opens on its error panel with the
        // connection-failed text.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity main = main();
        View root = home(main).getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.layout_error).getVisibility());
        assertEquals("网络连接失败", text(root, R.id.tv_no_data));

        shadowOf(cm).setActiveNetworkInfo(online);
        // Only the next Banners request fails, so the first refresh shows the data-error text and
        // the second one loads normally.
        server.failNext("api/AppSetting/Banners", "服务器繁忙");
        root.findViewById(R.id.tv_refresh_btn).performClick();
        waitUntil(() -> "获取数据错误请重试".equals(text(root, R.id.tv_no_data)));
        root.findViewById(R.id.tv_refresh_btn).performClick();
        waitUntil(() -> list(main).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, root.findViewById(R.id.layout_error).getVisibility());
        // The banner's first child is its ViewPager, named in full because no import covers it.
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager)
                ((ViewGroup) header(main).findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        page(pager, 1).performClick();               // IsNavigate 0: stays
        assertNull(shadowOf(main).getNextStartedActivity());
        // Page 0 opens UrlActivity, and its url is the banner's page path prefixed by the server
        // host.
        page(pager, 0).performClick();
        UrlActivity url = next(main, UrlActivity.class);
        assertEquals(server.host() + "page/About", url.getIntent().getStringExtra("url"));
        assertEquals("海量商家名录", url.getIntent().getStringExtra("title"));
    }

    @Test
    public void pickingATradeFiltersAndReturnsItToTheHeader() {
        MainActivity main = homeLoaded();
        header(main).findViewById(R.id.layout_Category).performClick();
        // Peeking leaves the intent queued for next(...), and keeps a copy to deliver the picker's
        // result against at the later receiveResult.
        Intent started = shadowOf(main).peekNextStartedActivity();
        HomeIndustryActivity industry = next(main, HomeIndustryActivity.class);
        // The title shows the trade count only after the list arrives, so this wait also waits for
        // the data.
        waitUntil(() -> "选择行业[8]".equals(text(industry.getWindow().getDecorView(), R.id.tv_top_tittle)));
        ListView trades = industry.findViewById(R.id.listview);
        EditText search = industry.findViewById(R.id.autoEditText);
        // Lowercase "ktv" still leaves one row, so the filter matches Latin letters regardless of
        // case.
        search.setText("ktv");
        assertEquals(1, trades.getAdapter().getCount());
        search.setText("汽车");
        assertEquals(1, trades.getAdapter().getCount());
        // With the filter applied, row 0 is the only match, so the tap picks it and the picker
        // finishes.
        trades.performItemClick(null, 0, 0);
        assertTrue(industry.isFinishing());
        // Robolectric does not route results back on its own, so the picker's code and intent are
        // handed to main here.
        shadowOf(main).receiveResult(started, shadowOf(industry).getResultCode(), shadowOf(industry).getResultIntent());
        assertEquals("汽车服务", text(header(main), R.id.tv_Industry));

        header(main).findViewById(R.id.tvRefresh).performClick();   // none in 北京: the empty panel
        waitUntil(() -> header(main).findViewById(R.id.layout_error_no_data).getVisibility() == View.VISIBLE);
        // getCount minus the header row: no companies at all.
        assertEquals(0, list(main).getAdapter().getCount() - 1);
    }

    @Test
    public void pickingARegionSetsProvinceAndCity() {
        MainActivity main = homeLoaded();
        header(main).findViewById(R.id.layout_Area).performClick();
        // The region dialog opens only after its tree is loaded, hence the wait.
        waitUntil(() -> shown(HomeCheckAddressTypesDialog.class) != null);
        Dialog dialog = shown(HomeCheckAddressTypesDialog.class);
        ListView places = dialog.findViewById(R.id.check_goods_type_listview);
        // Four top-level places; tapping index 2 swaps the list for that province's two cities,
        // and tapping a city closes the dialog.
        assertEquals(4, places.getAdapter().getCount());
        places.performItemClick(null, 2, 2);                        // 广东
        assertEquals(2, places.getAdapter().getCount());
        places.performItemClick(null, 1, 1);                        // 深圳
        assertFalse(dialog.isShowing());
        assertEquals("广东-深圳", text(header(main), R.id.tv_Address));

        header(main).findViewById(R.id.layout_Area).performClick();  // the tree is kept: no new request
        assertTrue(dialog.isShowing());
    }

    @Test
    public void searchPagesByTheUsersPageSizeAndShowsTheReplyMessage() {
        MainActivity main = homeLoaded();
        // The page size is stored on the server before the search, so seven matches arrive as
        // pages of 3, 3 and 1.
        setRows(3);
        header(main).findViewById(R.id.tvRefresh).performClick();
        waitUntil(() -> rows(main) == 3);
        String message = "在北京共找到7条“KTV唱吧/酒吧”信息";
        assertEquals(message, text(header(main), R.id.tv_tishi));
        assertEquals(message, text(home(main).getView(), R.id.tv_tishi1));
        SmartRefreshLayout refresh = home(main).getView().findViewById(R.id.home_refreshLayout);
        // Each pull-up asks for the next page: 3 rows, then 6, then 7; a fourth page is empty and
        // only shows the toast.
        pullUp(refresh);
        waitUntil(() -> rows(main) == 6);
        pullUp(refresh);
        waitUntil(() -> rows(main) == 7);
        assertEquals("星光音乐KTV", company(main, 0));
        assertEquals("夜猫子精酿酒吧", company(main, 6));
        pullUp(refresh);
        assertEquals("数据持续更新中，敬请期待", toast());
        assertEquals(7, rows(main));

        list(main).setSelection(0);                                // back to the top, pull down: page 0 again
        // Idling applies the selection before the gesture, so the layout sees the list at its top
        // and takes the pull as a refresh.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        pull(refresh, 300);
        waitUntil(() -> rows(main) == 3);
        assertEquals("星光音乐KTV", company(main, 0));
    }

    @Test
    public void tappingACompanyDialsItsNumberOrOffersTheList() {
        MainActivity main = searched(homeLoaded());
        ListView list = list(main);
        list.performItemClick(header(main), 0, 0);                  // the header row: nothing to dial
        assertNull(shadowOf(main).getNextStartedActivity());
        // Adapter position 2 is the second company, because position 0 is the header.
        list.performItemClick(null, 2, 2);                          // 麦田量贩式KTV: one number
        assertDial(main, "010-62581234");
        // A company with two numbers opens a dialog listing them instead of dialling; picking one
        // dials it and closes the dialog.
        list.performItemClick(null, 1, 1);                          // 星光音乐KTV: two numbers
        Dialog numbers = ShadowDialog.getLatestDialog();
        ListView tels = numbers.findViewById(R.id.listview);
        assertEquals(2, tels.getAdapter().getCount());
        tels.performItemClick(null, 1, 1);
        assertDial(main, "010-65001234");
        assertFalse(numbers.isShowing());
    }

    @Test
    public void exportAsksForContactsThenInsertsTheNewCompanies() {
        // The provider is registered under ContactsContract.AUTHORITY, so the app's inserts and
        // queries reach this instance.
        Contacts book = contacts();
        // This company is already in the book, so the export adds six; it is still counted once
        // among the seven names below.
        book.add("星光音乐KTV_超级名录", "13800010001");
        // vip runs before MainActivity is launched, because it logs in through LoginActivity
        // first.
        vip(true);
        MainActivity main = searched(homeLoaded());
        // The export button in the fragment's own view; the click starts PermissionsActivity for
        // contacts access, which grant then completes.
        home(main).getView().findViewById(R.id.btn_addbook1).performClick();
        grant(main);
        waitUntil(() -> book.names().size() == 7);
        assertEquals(Arrays.asList("星光音乐KTV_超级名录", "麦田量贩式KTV_超级名录", "回声酒吧_超级名录",
                "后海蓝调酒吧_超级名录", "欢唱汇KTV_超级名录", "金曲时代唱吧_超级名录", "夜猫子精酿酒吧_超级名录"), book.names());
        // A landline-style number is stored as TYPE_WORK_MOBILE and a mobile as TYPE_MOBILE; a
        // company with both gets both rows, mobile first.
        assertEquals(Arrays.asList("010-62581234:" + ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE),
                book.phones("麦田量贩式KTV_超级名录"));
        assertEquals(Arrays.asList("18611050606:" + ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE,
                "010-64001234:" + ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE), book.phones("夜猫子精酿酒吧_超级名录"));
        // Idling lets the click debounce pass, so the second click is not swallowed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        home(main).getView().findViewById(R.id.btn_addbook1).performClick();   // all there now: nothing added
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(7, book.names().size());
        assertEquals(7, book.data.stream().filter(v -> ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
                .equals(v.getAsString(ContactsContract.Data.MIMETYPE))).count());   // one name each, however many numbers
    }

    @Test
    public void textingSendsToTheListedMobilesAndRecordsTheSend() throws Exception {
        vip(true);
        MainActivity main = searched(homeLoaded());
        header(main).findViewById(R.id.btn_sendmessage).performClick();
        SendMessagesActivity sms = next(main, SendMessagesActivity.class);
        // Only mobiles are passed on: the landline-only company is left out, so seven rows give
        // six numbers, joined by commas.
        assertEquals("13800010001,13911020202,13601030303,13701030304,15001040505,18611050606",
                sms.getIntent().getStringExtra("smscontent"));
        EditText content = sms.findViewById(R.id.feedback_content);
        // The message template arrives asynchronously, so the field is empty until then.
        waitUntil(() -> content.length() > 0);
        String template = "您好，我们提供精准商家名录服务，助您快速拓展客户，详询本号码。";
        assertEquals(template, content.getText().toString());

        // refused: nothing is sent
        sms.findViewById(R.id.submit_btn).performClick();
        // Submit starts PermissionsActivity for result; it is built by hand here so that a denial
        // can be fed to it.
        Intent ask = shadowOf(sms).getNextStartedActivityForResult().intent;
        PermissionsActivity refused = Robolectric.buildActivity(PermissionsActivity.class, ask).setup().get();
        refused.onRequestPermissionsResult(0, new String[]{Manifest.permission.SEND_SMS},
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        PromoteShareJobsTest.handBack(sms, ask, refused);
        assertEquals("必须授权才可以发送短信", toast());
        ShadowSmsManager radio = shadowOf(android.telephony.SmsManager.getDefault());
        // Still no multipart message was sent after the refusal.
        assertNull(radio.getLastSentMultipartTextMessageParams());

        // granted: sent to every number, the radio reports it sent, one record goes to the API
        shadowOf(android.os.Looper.getMainLooper()).idle();         // the click debounce ends with the frame
        sms.findViewById(R.id.submit_btn).performClick();
        // The SMS binder must be registered before grant, because granting triggers the send that
        // asks SmsManager for a subscription.
        smsService();
        grant(sms);
        // The last send goes to the last number in the list, and its parts join back into the
        // whole template.
        ShadowSmsManager.TextMultipartParams last = radio.getLastSentMultipartTextMessageParams();
        assertEquals("18611050606", last.getDestinationAddress());
        assertEquals(template, String.join("", last.getParts()));
        // Firing the sent PendingIntent with RESULT_OK plays the radio's report, which is what
        // raises the success toast.
        last.getSentIntents().get(0).send(Activity.RESULT_OK);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("发送成功！", toast());
        MessageListActivity records = launch(MessageListActivity.class, new Intent());
        ListView list = records.findViewById(R.id.listview);
        // One record per number sent, six in all.
        waitUntil(() -> list.getAdapter().getCount() == 6);
        assertTrue(visibleTexts(list).containsAll(Arrays.asList("18611050606", template)));

        // An empty message is refused with a toast before any permission is asked.
        content.setText("");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        sms.findViewById(R.id.submit_btn).performClick();
        assertEquals("请输入你要发送的短信内容", toast());
    }

    @Test
    public void updateShowsNotesDownloadsAndHandsTheFileToTheInstaller() {
        grantLocation();
        // One step above the server's newest, so the launch below always sees an update; true
        // marks it forced.
        String forced = newerVersion();
        server.putVersion(forced, "强制更新说明", true);
        MainActivity first = main();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("强制更新说明", text(dialog.getWindow().getDecorView(), R.id.dialog_webview));
        // A forced update hides the cancel button, and back or an outside touch cannot dismiss it
        // either.
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_product_cancel).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());
        // Dismissed without pressing done, so nothing should be installed for this version; the
        // loop at the end checks that.
        dialog.dismiss();

        String version = newerVersion();
        server.putVersion(version, "修复若干问题", false);
        // Mounted storage and the install permission are both needed for the download and install
        // path.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(true);
        File apk = new File(Common.DOWNLOAD_DIR, "superlist" + version + ".apk");
        // The receiver is registered before launch, so no early progress broadcast is missed.
        List<Integer> progress = downloadProgress();
        MainActivity main = main();
        // Waits for a dialog other than the dismissed one, i.e. the second launch's own update
        // dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("修复若干问题", text(update.getWindow().getDecorView(), R.id.dialog_webview));
        assertEquals(View.VISIBLE, update.findViewById(R.id.dialog_product_cancel).getVisibility());
        TextView done = update.findViewById(R.id.dialog_product_done);
        // Done asks for storage access first; after grant the download runs and the button text
        // turns to install.
        done.performClick();
        grant(main);
        waitUntil(() -> "安装".equals(done.getText().toString()) && apk.exists());
        assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().endsWith(apk.getName()));
        // Drains everything the first activity started, checking that none was an install of the
        // forced version.
        for (Intent started; (started = shadowOf(first).getNextStartedActivity()) != null; ) {
            assertFalse(String.valueOf(started.getData()).endsWith(forced + ".apk"));   // the dismissed dialog installs nothing
        }
        restartServer();
    }

    @Test
    public void theLocatedRegionReplacesBeijingBeforeTheFirstSearch() {
        // The fix and the geocoder reply must be in place before launch, since the home tab
        // locates as it opens.
        locateAt(120.1420, 30.2720, "浙江省", "杭州市");
        MainActivity main = main();
        grant(main);                                               // location asked on opening
        waitUntil(() -> "浙江省-杭州市".equals(text(header(main), R.id.tv_Address)));
        waitUntil(() -> list(main).getVisibility() == View.VISIBLE);
        header(main).findViewById(R.id.tvRefresh).performClick();
        // The search now runs in the located city, where one company matches.
        waitUntil(() -> rows(main) == 1);
        assertEquals("西湖印象KTV", company(main, 0));
    }

    @Test
    public void recommendationLocatesPagesNearestFirstAndDialsExportsTexts() {
        Contacts book = contacts();
        vip(true);
        locateAt(113.9366, 22.5170, "广东省", "深圳市");
        grantLocation();
        MainActivity main = main();
        // Page size 3: the first page gives 3 rows and one pull-up gives 6.
        setRows(3);
        ((android.widget.TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("second");
        // Idling attaches the second tab's fragment before it is looked up by tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment info = main.getSupportFragmentManager().findFragmentByTag("second");
        info.getView().findViewById(R.id.layout_zhinengtuijian).performClick();
        IntelligentRecommendationActivity near = next(main, IntelligentRecommendationActivity.class);
        ListView list = near.findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter().getCount() == 3);
        // Nearest first: the first row is the company closest to the fix set above.
        assertEquals("南山音乐酒吧", ((com.quametix.entity.HomeAdapterBean) list.getAdapter().getItem(0)).getCompname());
        assertEquals("为您推荐附近的30条商家信息", text(near.getWindow().getDecorView(), R.id.tv_tishi));
        pullUp(near.findViewById(R.id.refreshLayout));
        waitUntil(() -> list.getAdapter().getCount() == 6);

        list.performItemClick(null, 1, 1);                          // 科技园编程学堂: two numbers
        // The second company has two numbers, so its numbers dialog is the latest one; position 1
        // dials the second number.
        ListView tels = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        tels.performItemClick(null, 1, 1);
        assertDial(near, "18676171717");

        near.findViewById(R.id.btn_addbook).performClick();
        grant(near);
        // Six contacts, one per company loaded so far over two pages.
        waitUntil(() -> book.names().size() == 6);

        near.findViewById(R.id.btn_sendmessage).performClick();
        // Unlike the home tab, the number list is checked on the started intent, not on the opened
        // activity.
        Intent sms = shadowOf(near).getNextStartedActivity();
        assertEquals(SendMessagesActivity.class.getName(), sms.getComponent().getClassName());
        assertTrue(sms.getStringExtra("smscontent").startsWith("13510151515,18676171717"));
    }

    // ---- rules ----

    @Test
    public void onlyVipUsersExportOrText() {
        // A registered but non-VIP user; contacts permissions are granted up front so that the VIP
        // check, not a permission request, is what stops the export.
        vip(false);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS);
        MainActivity main = searched(homeLoaded());
        header(main).findViewById(R.id.btn_addbook).performClick();
        assertEquals("请先升级Vip用户", toast());
        header(main).findViewById(R.id.btn_sendmessage).performClick();
        assertEquals("请先升级Vip用户", toast());
        // Neither button started anything, PermissionsActivity included.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aRefusedExportReplyInsertsNothing() {
        Contacts book = contacts();
        // The user logs in as VIP, so the app allows the export locally and only the server's
        // reply refuses it.
        String mobile = vip(true);
        server.setAuth(mobile, 0);                                 // the server no longer agrees
        shadowOf(app()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS);
        MainActivity main = searched(homeLoaded());
        header(main).findViewById(R.id.btn_addbook).performClick();
        // The toast comes from the server's reply, so it is waited for rather than read at once.
        waitUntil(() -> "请先升级Vip用户".equals(toast()));
        assertEquals(0, book.names().size());
    }

    @Test
    public void updateDownloadStartsOverAPartFileTheServerSendsWholeAndReportsALostConnection() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new File(Common.DOWNLOAD_DIR).mkdirs();
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("url", server.host() + "files/app-resume.apk");
        params.put("filename", "superlist-resume.apk");
        // Built directly with the download url and target filename, skipping the update dialog.
        com.quametix.service.UpdateManager update = new com.quametix.service.UpdateManager(app(), params, MyApplication.getInstance());
        // The whole file as the server sends it, to compare the finished download with.
        byte[] whole = new URL(params.get("url")).openStream().readAllBytes();
        File part = new File(Common.DOWNLOAD_DIR, "temp.apk");      // what a paused download left
        // A 100-byte head in temp.apk, the file a paused download leaves.
        java.nio.file.Files.write(part.toPath(), Arrays.copyOf(whole, 100));
        List<Integer> progress = downloadProgress();
        update.showNotifiction();
        File apk = new File(Common.DOWNLOAD_DIR, "superlist-resume.apk");
        waitUntil(() -> apk.exists() && progress.contains(100));
        // If the 100 existing bytes were kept while the server sends the whole file, the
        // percentage could pass 100 and the file would not match; these two asserts rule that out.
        assertTrue(progress.toString(), Collections.max(progress) <= 100);
        assertTrue(Arrays.equals(whole, java.nio.file.Files.readAllBytes(apk.toPath())));

        // The download flag is cleared so that the second UpdateManager starts a new download.
        MyApplication.getInstance().setDownload(false);
        // With the server down, the second download cannot connect.
        server.stop();
        new com.quametix.service.UpdateManager(app(), params, MyApplication.getInstance()).showNotifiction();
        waitUntil(() -> MyApplication.getInstance().isDownload());  // the download may be asked again
        // The server is back up before the toast assert, so a failing assert still leaves it
        // running for later tests.
        restartServer();
        assertEquals("更新文件不存在", toast());
    }

    // ---- helpers ----

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static MainActivity main() {
        // An explicit component intent, as the launcher would send.
        return launch(MainActivity.class, new Intent(app(), MainActivity.class));
    }

    static void grantLocation() {
        // Fine, coarse and extra-commands, the three location permissions the app checks.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
    }

    static MainActivity homeLoaded() {
        grantLocation();
        MainActivity main = main();
        // A visible list means the first home load has finished.
        waitUntil(() -> list(main).getVisibility() == View.VISIBLE);
        return main;
    }

    static MainActivity searched(MainActivity main) {
        header(main).findViewById(R.id.tvRefresh).performClick();
        // Waits for all seven companies of the default search.
        waitUntil(() -> rows(main) == 7);
        return main;
    }

    static Fragment home(MainActivity main) {
        // The home fragment is the one tagged "first" in MainActivity's fragment manager.
        return main.getSupportFragmentManager().findFragmentByTag("first");
    }

    static ListView list(MainActivity main) {
        return home(main).getView().findViewById(R.id.home_tz_listview);
    }

    static View header(MainActivity main) {
        // Adapter position 0 is the header, which holds the search, region, trade and VIP buttons
        // the tests click.
        return list(main).getAdapter().getView(0, null, list(main));
    }

    static int rows(MainActivity main) {
        // One header plus data rows, e.g. a count of 8 means 7 companies.
        return list(main).getAdapter().getCount() - 1;
    }

    static String company(MainActivity main, int row) {
        // row is 0-based over companies; the header pushes each one down by one adapter position.
        return ((com.quametix.entity.HomeAdapterBean) list(main).getAdapter().getItem(row + 1)).getCompname();
    }

    static Dialog shown(Class<? extends Dialog> type) {
        // Returns the first dialog of the type that is still showing, or null, so it can be polled
        // by waitUntil.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    static View page(android.support.v4.view.ViewPager pager, int position) {
        // instantiateItem returns the page object for a position; the cast relies on the banner
        // adapter's pages being views.
        return (View) pager.getAdapter().instantiateItem(pager, position);
    }

    static void assertDial(Activity from, String number) {
        Intent dial = shadowOf(from).getNextStartedActivity();
        // ACTION_DIAL only opens the dialler with the number filled in; nothing is called.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + number, dial.getData().toString());
    }

    /** A pull gesture on the refresh layout: positive dy pulls down (refresh), negative pulls up. */
    static void pull(View layout, int dy) {
        // Down at y 400, a move by dy and an up at the same point, 50 ms apart; e.g. dy -300 ends
        // at y 100, a pull-up.
        long t = SystemClock.uptimeMillis();
        layout.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        layout.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 400 + dy, 0));
        layout.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 400 + dy, 0));
    }

    /** Scrolls the list to its end, then pulls up to load more. */
    static void pullUp(View layout) {
        // The refresh layout's first child is its ListView.
        ListView list = (ListView) ((ViewGroup) layout).getChildAt(0);
        // Selecting the last row and idling puts the list at its end, where the layout takes a
        // pull-up as load more.
        list.setSelection(list.getCount() - 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        pull(layout, -300);
    }

    /** The user grants the permissions that PermissionsActivity (started by `from`) asks for. */
    static void grant(Activity from) {
        // Peek checks the target first; getNextStartedActivityForResult then removes it from the
        // queue so later checks do not see it.
        Intent intent = shadowOf(from).peekNextStartedActivityForResult().intent;
        assertEquals(PermissionsActivity.class.getName(), intent.getComponent().getClassName());
        shadowOf(from).getNextStartedActivityForResult();
        // The exact permissions named in the intent's "permissions" extra are granted, so
        // PermissionsActivity finishes as soon as it is set up.
        shadowOf(app()).grantPermissions(intent.getStringArrayExtra("permissions"));
        PermissionsActivity screen = Robolectric.buildActivity(PermissionsActivity.class, intent).setup().get();
        assertTrue(screen.isFinishing());
        shadowOf(from).receiveResult(intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** The phone's SMS service, which SmsManager asks for the default subscription (1). */
    static void smsService() {
        // The proxy answers every int method with 1, the subscription id, every boolean with
        // false, and anything else with a new Binder.
        ShadowServiceManager.addBinderService("isms", ISms.class, (ISms) java.lang.reflect.Proxy.newProxyInstance(
                ISms.class.getClassLoader(), new Class<?>[]{ISms.class}, (proxy, method, args) ->
                        method.getReturnType() == int.class ? (Object) 1
                                : method.getReturnType() == boolean.class ? (Object) false : new android.os.Binder()));
    }

    static void locateAt(double longitude, double latitude, String province, String city) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(longitude);
        fix.setLatitude(latitude);
        // The fix carries the current time so it is not taken for a stale one.
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(java.util.Locale.CHINA);
        address.setAdminArea(province);
        address.setLocality(city);
        address.setAddressLine(0, province + city);
        // The geocoder's reply for any fix becomes this one address, with province and city in
        // their own fields.
        shadowOf(AMapLocationClient.geocoder(app())).setFromLocation(Collections.singletonList(address));
    }

    /** Raw request to the API replacement, in the app's cipher; returns the decrypted reply. */
    static String post(String path, String json) {
        // The body goes out encrypted with ApiServer.encrypt and the reply is decrypted the same
        // way; any failure becomes an unchecked exception so callers need no throws clause.
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.host() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(ApiServer.encrypt(json).getBytes(StandardCharsets.UTF_8));
            }
            return ApiServer.decrypt(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** This device's page size, as the parameter settings screen would set it. */
    static void setRows(int rows) {
        // Starts from the app's own request JSON and adds rows, so the setting lands on this
        // device's record.
        com.quametix.util.JsonBuilder b = MyApplication.getInstance().getJsonBudle();
        b.put("rows", rows);
        assertTrue(post("api/AppSetting/Setting", b.toString()).contains("\"status\":0"));
    }

    /** The percentages the update download broadcasts from now on. */
    static List<Integer> downloadProgress() {
        // Synchronized because broadcasts append to it while the test polls it.
        List<Integer> progress = Collections.synchronizedList(new ArrayList<>());
        app().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast without "num" adds -1.
                progress.add(intent.getIntExtra("num", -1));
            }
        }, new IntentFilter("app_up_num"));
        return progress;
    }

    /** A version one step above the newest the store has now. */
    static String newerVersion() {
        // Version "0" is older than any, so the reply always carries the newest version.
        String reply = post("api/AppSetting/Upgrade", "{\"version\":\"0\"}");
        // Pulls the NewVersion value out of the reply, e.g. "2.3", which becomes "2.3.1".
        String newest = reply.replaceAll(".*\"NewVersion\":\"([^\"]*)\".*", "$1");
        return newest + ".1";
    }

    /** Registers a fresh user, makes it VIP when asked (test only), and logs in through LoginActivity. */
    static String vip(boolean auth) {
        // "13" plus a number from 100000000 to 999999998: always eleven digits.
        String mobile = "13" + (100000000 + new Random().nextInt(899999999));
        assertTrue(post("api/Customer/Regist", "{\"mobile\":\"" + mobile + "\",\"password\":\"secret1\"}")
                .contains("\"status\":0"));
        if (auth) {
            // Setting auth to 1 on the server makes the new user a VIP before login.
            server.setAuth(mobile, 1);
        }
        LoginActivity login = launch(LoginActivity.class, new Intent(app(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.login_mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.login_password)).setText("secret1");
        login.findViewById(R.id.login_submit).performClick();
        // Login completes only when the server replies, hence the wait.
        waitUntil(() -> MyApplication.getInstance().isLogin());
        return mobile;
    }

    static Contacts contacts() {
        // create(authority) registers this provider under the contacts authority for the rest of
        // the test.
        return Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY).get();
    }

    /** The phone's contacts, as much of ContactsContract as the app uses. */
    public static class Contacts extends ContentProvider {
        /**
         * raws holds raw contact ids 1 to n in insert order; data holds a copy of every Data row
         * inserted.
         */
        final List<Long> raws = new ArrayList<>();
        final List<ContentValues> data = new ArrayList<>();

        void add(String name, String number) {
            // Mirrors an insert as the app would make it: a raw contact, then a name row and a
            // mobile phone row that both point at its id.
            Uri raw = insert(ContactsContract.RawContacts.CONTENT_URI, new ContentValues());
            ContentValues v = new ContentValues();
            v.put("raw_contact_id", ContentUris.parseId(raw));
            v.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
            v.put("data2", name);
            insert(ContactsContract.Data.CONTENT_URI, v);
            v = new ContentValues();
            v.put("raw_contact_id", ContentUris.parseId(raw));
            v.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
            v.put("data1", number);
            v.put("data2", ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
            insert(ContactsContract.Data.CONTENT_URI, v);
        }

        synchronized String name(long raw) {
            for (ContentValues v : data) {
                if (v.getAsLong("raw_contact_id") == raw && ContactsContract.CommonDataKinds.StructuredName
                        .CONTENT_ITEM_TYPE.equals(v.getAsString(ContactsContract.Data.MIMETYPE))) {
                    // The first name row wins; data1 is read first and data2 is the fallback,
                    // where add stores its name.
                    return v.getAsString("data1") != null ? v.getAsString("data1") : v.getAsString("data2");
                }
            }
            return null;
        }

        synchronized List<String> names() {
            List<String> names = new ArrayList<>();
            for (long raw : raws) {
                names.add(name(raw));
            }
            return names;
        }

        synchronized List<String> phones(String name) {
            List<String> phones = new ArrayList<>();
            for (ContentValues v : data) {
                if (name.equals(name(v.getAsLong("raw_contact_id"))) && ContactsContract.CommonDataKinds.Phone
                        .CONTENT_ITEM_TYPE.equals(v.getAsString(ContactsContract.Data.MIMETYPE))) {
                    // Each entry is "number:type", e.g. "010-62581234:" followed by
                    // TYPE_WORK_MOBILE's value.
                    phones.add(v.getAsString("data1") + ":" + v.getAsInteger("data2"));
                }
            }
            return phones;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Uri, projection and selection are ignored: every query lists all names, so the app's
            // duplicate check sees the whole book.
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.Contacts.DISPLAY_NAME});
            for (String name : names()) {
                cursor.addRow(new Object[]{name});
            }
            return cursor;
        }

        @Override
        public synchronized Uri insert(Uri uri, ContentValues values) {
            // A raw-contact insert gets id size+1, so ids start at 1 and match their position in
            // raws.
            if (uri.getPath().startsWith("/raw_contacts")) {
                raws.add((long) raws.size() + 1);
                return ContentUris.withAppendedId(uri, raws.size());
            }
            // Values are copied so the caller's later edits do not change the stored row; the
            // returned id is its 1-based position.
            data.add(new ContentValues(values));
            return ContentUris.withAppendedId(uri, data.size());
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Nothing is ever removed or changed, so names and data only grow during a test.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
