/*
 * Robolectric tests drive the info tab of MainActivity and the screens it opens, and check what
 * they show against the test API server inherited from TestSupport. The screens covered are the
 * document categories, the tiles, the schedule list and editor, the help centre, the SMS records,
 * the HTML content page and the push receiver. Each test opens a screen with launch, openTab or
 * next, and acts through tap, pull and item clicks. Data is seeded through the app's own
 * HttpMethods in post, saveTask, uploadSms and register, and server.failNext and server.noDataNext
 * script the next reply. Every asynchronous step is awaited with waitUntil or by running the main
 * looper, so assertions see settled views.
 */
package com.quametix;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.quametix.activity.CalendarAddActivity;
import com.quametix.activity.CalendarListActivity;
import com.quametix.activity.HelpCenterActivity;
import com.quametix.activity.IntelligentRecommendationActivity;
import com.quametix.activity.JsOperator;
import com.quametix.activity.LoginActivity;
import com.quametix.activity.MainActivity;
import com.quametix.activity.MessageListActivity;
import com.quametix.activity.UrlActivity;
import com.quametix.activity.UrlStringShowActivity;
import com.quametix.activity.WantToPromoteActivity;
import com.quametix.http.HttpMethods;
import com.quametix.util.JsonBuilder;
import com.quametix.util.URLs;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import rx.Subscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of tab "信息" and the screens it opens, the SMS records and the push receiver. */
public class InfoTabJobsTest extends TestSupport {

    /** A device of its own per test, so the API's tasks and SMS records start empty. */
    @org.junit.Before
    public void freshDevice() {
        // Long.toHexString of a random long gives an ID of up to 16 hex digits, so two tests
        // almost never share a device.
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, Long.toHexString(new Random().nextLong()));
    }

    // ---- jobs ----

    @Test
    public void documentCategoriesOpenSubCategoryPage() {
        MainActivity main = openTab(1);
        ListView list = infoTab(main).findViewById(R.id.home_listview);
        // The three categories arrive asynchronously, so the count is awaited before any row is
        // looked up.
        waitUntil(() -> list.getAdapter().getCount() == 3);
        View sub = findText(list, "电话开场白");
        assertTrue(visibleTexts(list).containsAll(java.util.Arrays.asList("营销话术", "行业资料", "短信邀约")));
        // The clicked view is a sub-category label inside a category row, not the row itself, so
        // the tap goes through the label's own click handler.
        sub.performClick();
        UrlActivity page = next(main, UrlActivity.class);
        assertEquals(URLs.getHost() + "page/Document?id=101", web(page).getLastLoadedUrl());
        assertEquals("电话开场白", ((TextView) page.findViewById(R.id.tv_top_tittle)).getText().toString());
        // A failed sub-resource (isForMainFrame false) must leave the loaded URL alone. Only a
        // main-frame failure switches the page to the bundled error asset.
        web(page).getWebViewClient().onReceivedError(innerWebView(page), request(false), null);   // a picture of the page
        assertEquals(URLs.getHost() + "page/Document?id=101", web(page).getLastLoadedUrl());
        web(page).getWebViewClient().onReceivedError(innerWebView(page), request(true), null);
        assertEquals("file:///android_asset/error.html", web(page).getLastLoadedUrl());
    }

    @Test
    public void tilesOpenTheirScreens() throws Exception {
        MainActivity main = openTab(1);
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        // This tile switches the TabHost to the "first" tab instead of starting an activity, so
        // the tab is set back to index 1 before the next tiles are tapped.
        tap(main, R.id.layout_qiyeminglu);
        assertEquals("first", tabs.getCurrentTabTag());
        tabs.setCurrentTab(1);
        tap(main, R.id.layout_zhinengtuijian);
        assertStarted(main, IntelligentRecommendationActivity.class);
        tap(main, R.id.layout_richeng);
        assertStarted(main, CalendarListActivity.class);
        tap(main, R.id.layout_bangzhuzhongxin);
        assertStarted(main, HelpCenterActivity.class);
        tap(main, R.id.layout_fuwu);
        // assertStarted consumes the started intent and returns it, so the extras the tile passes
        // to UrlActivity can be checked.
        Intent service = assertStarted(main, UrlActivity.class);
        assertEquals("定制服务", service.getStringExtra("title"));
        assertEquals(URLs.getHost() + "page/CusService", service.getStringExtra("url"));

        // 电子名片: logged out -> login; an ordinary user -> the VIP prompt; a VIP -> promote.
        String mobile = register();
        // Right after register the app is still logged out, so this tile must open LoginActivity.
        tap(main, R.id.layout_dianzimingpian);
        LoginActivity login = next(main, LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.login_password)).setText("abc123");
        login.findViewById(R.id.login_submit).performClick();
        waitUntil(login::isFinishing);
        // Starts queued by the login are dropped, so the assertNull below sees only what the
        // second tap starts.
        shadowOf(main).clearNextStartedActivities();
        tap(main, R.id.layout_dianzimingpian);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("请先升级Vip用户", toast());
        // Marking the account as authorised on the server is not enough, because the app keeps the
        // user it fetched at login. Logging in again reloads it, and only then does the tile open
        // the promote screen.
        server.setAuth(mobile, 1);
        login = launch(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.login_mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.login_password)).setText("abc123");
        login.findViewById(R.id.login_submit).performClick();
        waitUntil(login::isFinishing);
        tap(main, R.id.layout_dianzimingpian);
        assertStarted(main, WantToPromoteActivity.class);
    }

    @Test
    public void scheduleDeletesOnlySelectedTasks() {
        // Three tasks on three successive days give a list of known size and order: positions 0, 1
        // and 2 hold the three texts in date order.
        saveTask("买菜", "2030-01-01 08:00");
        saveTask("开会", "2030-01-02 09:00");
        saveTask("看牙", "2030-01-03 10:00");
        MainActivity main = openTab(1);
        tap(main, R.id.layout_richeng);
        CalendarListActivity calendar = next(main, CalendarListActivity.class);
        ListView list = calendar.findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter().getCount() == 3);
        TextView mode = calendar.findViewById(R.id.tv_top_right);
        // The top-right button toggles delete mode, and its label changes to show which mode is
        // active.
        tap(calendar, R.id.tv_top_right);
        assertEquals("完成", mode.getText().toString());
        // In delete mode an item click selects the row instead of opening it. Selecting positions
        // 0 and 2 leaves only the middle task, which must survive the delete.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 2, 2);
        tap(calendar, R.id.submit_btn);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("开会", firstTaskText(list));
        // Leaving delete mode restores the top-right label and the submit button's create text, so
        // the same button serves both jobs.
        tap(calendar, R.id.tv_top_right);
        assertEquals("删除", mode.getText().toString());
        assertEquals("创建日程", ((TextView) calendar.findViewById(R.id.submit_btn)).getText().toString());
        // the server kept just the one not selected
        CalendarListActivity again = launch(CalendarListActivity.class, new Intent());
        ListView list2 = again.findViewById(R.id.listview);
        waitUntil(() -> list2.getAdapter().getCount() == 1);
        assertEquals("开会", firstTaskText(list2));
    }

    @Test
    public void createAndEditTask() {
        MainActivity main = openTab(1);
        tap(main, R.id.layout_richeng);
        // The list is built through its controller so it can later be taken through pause, stop,
        // restart, start and resume. That cycle is what makes it show tasks saved by the editor.
        ActivityController<CalendarListActivity> listController = Robolectric.buildActivity(
                CalendarListActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        CalendarListActivity calendar = listController.get();
        ListView list = calendar.findViewById(R.id.listview);
        // A fresh device has no tasks, so the list shows its empty panel instead of rows.
        waitUntil(() -> calendar.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE);
        assertEquals("抱歉哦,暂无数据", ((TextView) calendar.findViewById(R.id.error_tv_notice)).getText().toString());

        calendar.findViewById(R.id.submit_btn).performClick();
        CalendarAddActivity add = next(calendar, CalendarAddActivity.class);
        assertEquals("", ((EditText) add.findViewById(R.id.calendar_add_text)).getText().toString());
        ((EditText) add.findViewById(R.id.calendar_add_text)).setText("交房租");
        add.findViewById(R.id.calendar_add_time).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months are zero-based, so MAY is 4, and the field must read month 05: 2031,
        // MAY, 6 becomes "2031-05-06".
        date.updateDate(2031, Calendar.MAY, 6);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button of the date dialog leads to the time dialog, and the looper must run
        // before getLatestDialog returns it.
        idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(7, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The date and the time 7:30 combine into the field as "2031-05-06 07:30", with the hour
        // zero-padded.
        assertEquals("2031-05-06 07:30", ((TextView) add.findViewById(R.id.calendar_add_time)).getText().toString());
        ((CheckBox) add.findViewById(R.id.calendar_add_clock)).setChecked(true);
        add.findViewById(R.id.calendar_add_save).performClick();
        waitUntil(add::isFinishing);

        listController.pause().stop().restart().start().resume();
        waitUntil(() -> list.getAdapter().getCount() == 1);
        com.quametix.entity.MyTaskBean task = (com.quametix.entity.MyTaskBean) list.getAdapter().getItem(0);
        assertEquals("交房租", task.getTaskText());
        // Only the prefix is compared, so whatever the server appends after the minutes does not
        // affect the test.
        assertTrue(task.getTaskTime().startsWith("2031-05-06 07:30"));
        assertEquals(1, task.getIsClock());

        // Outside delete mode an item click opens the editor filled from that task.
        list.performItemClick(null, 0, 0);
        CalendarAddActivity edit = next(calendar, CalendarAddActivity.class);
        EditText text = edit.findViewById(R.id.calendar_add_text);
        assertEquals("交房租", text.getText().toString());
        assertTrue(((CheckBox) edit.findViewById(R.id.calendar_add_clock)).isChecked());
        assertEquals("2031-05-06 07:30", ((TextView) edit.findViewById(R.id.calendar_add_time)).getText().toString());
        text.setText("交水费");
        ((CheckBox) edit.findViewById(R.id.calendar_add_clock)).setChecked(false);
        edit.findViewById(R.id.calendar_add_save).performClick();
        waitUntil(edit::isFinishing);
        listController.pause().stop().restart().start().resume();
        // Both the count and the new text are awaited, because the count alone is already 1 before
        // the edited list arrives.
        waitUntil(() -> list.getAdapter().getCount() == 1
                && "交水费".equals(firstTaskText(list)));
        assertEquals(0, ((com.quametix.entity.MyTaskBean) list.getAdapter().getItem(0)).getIsClock());
    }

    @Test
    public void helpCentreListsQuestionsThenReportsTheEnd() {
        MainActivity main = openTab(1);
        tap(main, R.id.layout_bangzhuzhongxin);
        HelpCenterActivity help = next(main, HelpCenterActivity.class);
        ListView list = help.findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter().getCount() == 6);
        assertTrue(visibleTexts(list).contains("如何检索商家？"));
        // The toast is reset first, so an earlier toast with the same text cannot satisfy the
        // wait.
        ShadowToast.reset();
        // A load-more pull (false) on a list that already holds all six questions must end with
        // the end-of-data toast and leave the count at six.
        pull(help.findViewById(R.id.refreshLayout), false);
        waitUntil(() -> "数据加载完毕".equals(toast()));
        assertEquals(6, list.getAdapter().getCount());
    }

    @Test
    public void smsRecordsListed() {
        // One message to two numbers must produce two records, one per recipient.
        uploadSms("周末店内有优惠", "13900000001,13900000002");
        MainActivity main = openTab(3);
        tap(main, R.id.user_info_r2);
        MessageListActivity records = next(main, MessageListActivity.class);
        ListView list = records.findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        List<String> texts = visibleTexts(list);
        assertTrue(texts.contains("13900000001"));
        assertTrue(texts.contains("周末店内有优惠"));
    }

    @Test
    public void urlStringShowActivityShowsContentAndAsksBeforeLinks() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UrlStringShowActivity.class);
        intent.putExtra("content", "<p>联系我们 <a href='tel:10086'>电话</a></p>");
        intent.putExtra("title", "关于");
        UrlStringShowActivity page = launch(UrlStringShowActivity.class, intent);
        // Twenty milliseconds of main-looper time let the content load that the activity posts run
        // before the shadow is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        ShadowWebView web = web(page);
        assertEquals("关于", ((TextView) page.findViewById(R.id.tv_top_tittle)).getText().toString());
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("<p>联系我们 <a href='tel:10086'>电话</a></p>"));
        assertEquals(URLs.getHost(), web.getLastLoadDataWithBaseURL().baseUrl);
        assertTrue(web.getJavascriptInterface("JsInteraction") instanceof JsOperator);

        WebView inner = innerWebView(page);
        // Returning true means the WebView does not load the tel: link. Instead a confirm dialog
        // appears and nothing starts until its confirm button is pressed.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(inner, "tel:10086"));
        assertNull(shadowOf(page).getNextStartedActivity());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(ask.getWindow().getDecorView()).contains("是否拨打电话"));
        findText(ask.getWindow().getDecorView(), "确定").performClick();
        assertEquals("tel:10086", shadowOf(page).getNextStartedActivity().getDataString());

        // mailto: links get the same treatment, and cancelling the dialog must start nothing.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(inner, "mailto:a@b.cn"));
        ask = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(ask.getWindow().getDecorView()).contains("是否发送邮件"));
        findText(ask.getWindow().getDecorView(), "取消").performClick();
        assertNull(shadowOf(page).getNextStartedActivity());

        // The last loaded URL before the errors is kept, so the sub-resource failure can be shown
        // to leave it unchanged.
        String shown = web.getLastLoadedUrl();
        web.getWebViewClient().onReceivedError(inner, request(false), null);   // a picture of the content
        assertEquals(shown, web.getLastLoadedUrl());
        web.getWebViewClient().onReceivedError(inner, request(true), null);
        assertEquals("file:///android_asset/error.html", web.getLastLoadedUrl());
    }

    @Test
    public void pushNotificationOpensPage() {
        // The notification-opened broadcast carries a JSON extra. A msg_type of "1" together with
        // msg_url and msg_title must start UrlActivity from the application context.
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        push.putExtra("cn.jpush.android.EXTRA",
                "{\"msg_type\":\"1\",\"msg_url\":\"" + URLs.getHost() + "page/About\",\"msg_title\":\"关于我们\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(UrlActivity.class.getName(), opened.getComponent().getClassName());
        // The started intent is launched for real, to check that the URL and title in the push
        // extra reach the page.
        UrlActivity page = launch(UrlActivity.class, opened);
        assertEquals(URLs.getHost() + "page/About", web(page).getLastLoadedUrl());
        assertEquals("关于我们", ((TextView) page.findViewById(R.id.tv_top_tittle)).getText().toString());
    }

    // ---- rules ----

    @Test
    public void categoriesErrorRetryRefreshAndOffline() {
        // failNext makes the next categories request fail with the given message. The message must
        // appear as a toast and the error panel must show the retry text.
        server.failNext("api/Documents/Categorys", "服务器繁忙");
        MainActivity main = openTab(1);
        View tab = infoTab(main);
        View error = tab.findViewById(R.id.layout_error);
        ListView list = tab.findViewById(R.id.home_listview);
        SmartRefreshLayout refresh = tab.findViewById(R.id.home_refreshLayout);
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("获取数据错误请重试", ((TextView) tab.findViewById(R.id.tv_no_data)).getText().toString());
        assertEquals("服务器繁忙", toast());
        tap(tab, R.id.tv_refresh_btn);
        waitUntil(() -> list.getAdapter().getCount() == 3);

        // a pull asks again (its failed reply brings the panel back)
        server.failNext("api/Documents/Categorys", "服务器忙");
        pull(refresh, true);
        waitUntil(() -> "服务器忙".equals(toast()) && error.getVisibility() == View.VISIBLE);

        ConnectivityManager cm = main.getSystemService(ConnectivityManager.class);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the offline check runs before any request. The panel and its
        // offline text are therefore asserted at once, without waitUntil.
        shadowOf(cm).setActiveNetworkInfo(null);
        pull(refresh, true);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("网络连接失败", ((TextView) tab.findViewById(R.id.tv_no_data)).getText().toString());
        // The earlier network info is restored and a further pull must load normally. This shows
        // that the offline pull did not leave the layout stuck in a refreshing state.
        shadowOf(cm).setActiveNetworkInfo(online);   // the offline pull has ended: a pull loads again
        pull(refresh, true);
        waitUntil(() -> error.getVisibility() == View.GONE && list.getAdapter().getCount() == 3);
    }

    @Test
    public void listsPageUntilAnEmptyPage() {
        StringBuilder mobiles = new StringBuilder();
        for (int i = 0; i < 21; i++) {
            // The numbers run from 13700000001 to 13700000021 (i from 0 to 20) and are
            // comma-joined. The first entry has no leading comma.
            mobiles.append(i == 0 ? "" : ",").append(13700000000L + i);
        }
        uploadSms("群发", mobiles.toString());
        MessageListActivity records = launch(MessageListActivity.class, new Intent());
        ListView sms = records.findViewById(R.id.listview);
        // Twenty-one records against a page size of twenty: the first page fills twenty rows, one
        // load-more adds the 21st, and a further load-more gets an empty page and the end toast.
        waitUntil(() -> sms.getAdapter().getCount() == 20);
        pull(records.findViewById(R.id.refreshLayout), false);
        waitUntil(() -> sms.getAdapter().getCount() == 21);
        ShadowToast.reset();
        pull(records.findViewById(R.id.refreshLayout), false);
        waitUntil(() -> "数据加载完毕".equals(toast()));
        // A pull-down refresh goes back to page one, so the count drops back to twenty.
        pull(records.findViewById(R.id.refreshLayout), true);
        waitUntil(() -> sms.getAdapter().getCount() == 20);

        for (int i = 0; i < 21; i++) {
            // The task dates are 2030-02-01 to 2030-02-21, because i + 1 is formatted with %02d.
            // The task with the latest date ("任务20") must be last, at position 20, once the second
            // page has loaded.
            saveTask("任务" + i, String.format("2030-02-%02d 08:00", i + 1));
        }
        CalendarListActivity calendar = launch(CalendarListActivity.class, new Intent());
        ListView tasks = calendar.findViewById(R.id.listview);
        waitUntil(() -> tasks.getAdapter().getCount() == 20);
        pull(calendar.findViewById(R.id.refreshLayout), false);
        waitUntil(() -> tasks.getAdapter().getCount() == 21);
        assertEquals("任务20", ((com.quametix.entity.MyTaskBean) tasks.getAdapter().getItem(20)).getTaskText());
    }

    @Test
    public void scheduleErrorReplies() {
        saveTask("买菜", "2030-01-01 08:00");
        // Only the next list request fails. The retry tap then gets the saved task, and the panel
        // hides.
        server.failNext("api/Task/MyTask", "服务器繁忙");
        CalendarListActivity calendar = launch(CalendarListActivity.class, new Intent());
        ListView list = calendar.findViewById(R.id.listview);
        View error = calendar.findViewById(R.id.error_layout);
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("获取数据失败,请重试", ((TextView) calendar.findViewById(R.id.error_tv_notice)).getText().toString());
        tap(calendar, R.id.error_tv_refresh);
        waitUntil(() -> error.getVisibility() == View.GONE && list.getAdapter().getCount() == 1);

        // delete with nothing selected: the server's refusal is shown and no row goes
        tap(calendar, R.id.tv_top_right);
        tap(calendar, R.id.submit_btn);
        waitUntil(() -> "请选择要删除的日程".equals(toast()));
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void aReplyWithNoListShowsTheEmptyPanel() {
        // Each noDataNext gives a reply with no list at all, and every screen must treat that like
        // an empty list and show its empty panel.
        server.noDataNext("api/Task/MyTask");
        assertEmptyPanel(launch(CalendarListActivity.class, new Intent()));
        server.noDataNext("api/Help/List");
        assertEmptyPanel(launch(HelpCenterActivity.class, new Intent()));
        server.noDataNext("api/Sms/List");
        assertEmptyPanel(launch(MessageListActivity.class, new Intent()));
    }

    @Test
    public void emptyTaskTextIsRefused() {
        CalendarAddActivity add = launch(CalendarAddActivity.class, new Intent());
        ((EditText) add.findViewById(R.id.calendar_add_text)).setText("   ");
        add.findViewById(R.id.calendar_add_save).performClick();
        assertEquals("请输入日程内容", toast());
        assertFalse(add.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    // ---- helpers ----

    private static MainActivity openTab(int index) {
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        // Robolectric's TabHost keeps the tab specs without indicator views: select as a tap does.
        tabs.setCurrentTab(index);
        idle();
        return main;
    }

    /** The view of tab "信息" (ids such as home_listview and layout_error recur in other tabs). */
    private static View infoTab(MainActivity main) {
        // Tab index 1 is held by the fragment tagged "second". Searching inside its view avoids
        // hitting the same ids in the other tabs.
        return main.getSupportFragmentManager().findFragmentByTag("second").getView();
    }

    private static void idle() {
        // This runs only the tasks already due on the main looper. Delayed work needs idleFor or
        // waitUntil.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(Activity activity, int id) {
        tap(activity.getWindow().getDecorView(), id);
    }

    /** A tap, then the main looper runs (which also re-enables ButterKnife's debounced clicks). */
    private static void tap(View root, int id) {
        View view = root.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        idle();
    }

    private static Intent assertStarted(Activity from, Class<?> type) {
        // Each call takes the next intent from the activity's queue of started intents, so
        // successive checks see successive starts.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started, expected " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * This is a depth-first search for a visible TextView whose whole text equals the argument.
     * Partial matches and hidden views do not count.
     */
    private static View findText(View root, String text) {
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView
                && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Only the outermost call can throw here, and only when the search started at a view with
        // no parent. A miss deeper down, or from an attached root, returns null.
        if (root.getParent() == null) {
            throw new AssertionError("no view shows " + text);
        }
        return null;
    }

    /** A drag on the pull-to-refresh layout: down = refresh (from the list's top), up = load more (from its end). */
    private static void pull(SmartRefreshLayout layout, boolean down) {
        // When the child is a list, it is first scrolled to its top (refresh) or to its last row
        // (load more), so the layout accepts the drag in that direction.
        if (layout.getChildAt(0) instanceof ListView) {
            ListView list = (ListView) layout.getChildAt(0);
            list.setSelection(down ? 0 : list.getCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        long t = SystemClock.uptimeMillis();
        // The drag starts at y = 400 and ends at 900 when pulling down (500 px) or at -100 when
        // pulling up. The middle move is at 650 or 150.
        float from = 400, to = down ? 900 : -100;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, (from + to) / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, to, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, to, 0));
        idle();
    }

    private static void assertEmptyPanel(Activity screen) {
        waitUntil(() -> screen.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE);
        assertEquals("抱歉哦,暂无数据", ((TextView) screen.findViewById(R.id.error_tv_notice)).getText().toString());
    }

    /** A failed load of the page itself (true) or of something on it (false). */
    private static android.webkit.WebResourceRequest request(boolean mainFrame) {
        // Only isForMainFrame gets an answer, and every other method returns null. A client that
        // read another boolean from this request would fail unboxing null.
        return (android.webkit.WebResourceRequest) java.lang.reflect.Proxy.newProxyInstance(WebView.class.getClassLoader(),
                new Class<?>[]{android.webkit.WebResourceRequest.class},
                (proxy, method, args) -> "isForMainFrame".equals(method.getName()) ? (Object) mainFrame : null);
    }

    private static WebView innerWebView(Activity page) {
        // The layout view with this id wraps the WebView as its first child, which the shadow and
        // the client calls need.
        return (WebView) ((ViewGroup) page.findViewById(R.id.register_xieyi_web_view)).getChildAt(0);
    }

    private static ShadowWebView web(Activity page) {
        return shadowOf(innerWebView(page));
    }

    private static String firstTaskText(ListView list) {
        return ((com.quametix.entity.MyTaskBean) list.getAdapter().getItem(0)).getTaskText();
    }

    /** Posts a request with the app's own HttpMethods and parameters; waits for the reply. */
    private static void post(String path, JsonBuilder params) {
        // A one-element array lets the anonymous subscriber store the reply where the enclosing
        // method can read it.
        final String[] reply = new String[1];
        HttpMethods.getInstance().returnStringText(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The error is stored with an "error " prefix, so the wait still ends and the
                // assertion below fails with the exception text.
                reply[0] = "error " + e;
            }

            @Override
            public void onNext(String s) {
                reply[0] = s;
            }
        }, path, params);
        waitUntil(() -> reply[0] != null);
        assertFalse(reply[0], reply[0].startsWith("error "));
    }

    private static void saveTask(String text, String time) {
        // The JsonBuilder comes from the application, presumably with the device's common
        // parameters, and the task fields are added to it. The alarm flag is always off here.
        JsonBuilder b = MyApplication.getInstance().getJsonBudle();
        b.put("tasktext", text);
        b.put("tasktime", time);
        b.put("isclock", 0);
        post("api/Task/Save", b);
    }

    private static void uploadSms(String text, String mobiles) {
        JsonBuilder b = MyApplication.getInstance().getJsonBudle();
        // All recipients go in one comma-separated field, which the server splits into one record
        // per number.
        b.put("revmobiles", mobiles);
        b.put("text", text);
        post("api/Sms/UploadData", b);
    }

    /** Registers a fresh user (password abc123) on the API replacement; returns the mobile. */
    private static String register() {
        // nextInt gives 0 to 999,999,999, zero-padded to nine digits, so the result always has 11
        // digits: 42 becomes "13000000042".
        String mobile = "13" + String.format("%09d", new Random().nextInt(1000000000));
        JsonBuilder b = MyApplication.getInstance().getJsonBudle();
        b.put("mobile", mobile);
        b.put("password", "abc123");
        post("api/Customer/Regist", b);
        return mobile;
    }
}
