/*
 * Robolectric tests that drive the account screens reached from MainActivity's fourth tab: login,
 * registration, password reset, logout, parameter settings, feedback and contact details. Every
 * test starts with openMine, which builds MainActivity, selects tab index 3 and waits until the
 * fragment tagged "forth" has a view and has either loaded a user or shown its error panel. Longer
 * flows chain registerFromLogin, logIn and backToMain. Each of these types into fields, clicks,
 * and waits until the screen finishes or a toast appears. The state the tests share is the
 * application's stored login user and the "isLogin" preference, plus the test server behind the
 * app's HTTP calls. Each run draws a fresh mobile number, so a registration never collides with an
 * account left by earlier runs.
 */
package com.quametix;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.TextView;

import com.quametix.activity.ContactUsActivity;
import com.quametix.activity.FeedbackActivity;
import com.quametix.activity.ForgotPwd2Activity;
import com.quametix.activity.ForgotPwdActivity;
import com.quametix.activity.LoginActivity;
import com.quametix.activity.MainActivity;
import com.quametix.activity.ParameterSettingActivity;
import com.quametix.activity.RegisterActivity;
import com.quametix.entity.User;
import com.quametix.fragment.UserInfoFragment;
import com.wfs.util.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs reached from MainActivity's tab "我的". */
public class AccountJobsTest extends TestSupport {

    /**
     * Kept so that backToMain can pause and resume the same activity instance; openMine sets it,
     * so every helper that uses main or fragment() needs openMine to have run first.
     */
    private ActivityController<MainActivity> mainController;
    private MainActivity main;

    // ---- helpers ----

    private static String newMobile() {
        // Produces an 11-digit number: "13" followed by a random value below 10^9, zero-padded to
        // nine digits. For example, 4217 gives "13000004217". The server refuses a mobile that is
        // already registered, so each call draws a new one.
        return "13" + String.format("%09d", new Random().nextInt(1000000000));
    }

    private static MyApplication app() {
        return MyApplication.getInstance();
    }

    /** Opens MainActivity, taps the tab "我的" and waits for the user info to load. */
    private View openMine() {
        // The location permissions are granted before setup(), so any permission check made while
        // MainActivity is created already finds them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        mainController = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        main = mainController.get();
        // Robolectric's ShadowTabHost keeps the tabs off the TabWidget; select it as a tap does.
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        // Polls until the fragment for the selected tab exists and has inflated its view, because
        // selecting the tab does not hand back the fragment.
        waitUntil(() -> fragment() != null && fragment().getView() != null);
        View root = fragment().getView();
        // Either outcome ends the wait: a stored login user, which is the device user when nobody
        // is logged in, or the error panel, as in the no-network test. The idle that follows runs
        // the pending main-looper work so the views show the result.
        waitUntil(() -> app().getLogin() != null || root.findViewById(R.id.layout_error).getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idle();
        return root;
    }

    private UserInfoFragment fragment() {
        // Looks the fragment up by tag on every call instead of caching it, so the same fragment
        // is found after backToMain resumes the activity.
        return (UserInfoFragment) main.getSupportFragmentManager().findFragmentByTag("forth");
    }

    /** Back on the main screen: it is resumed again, so the tab reloads. */
    private void backToMain() {
        // Pausing and then resuming fires onPause and onResume without recreating the activity, so
        // the fragment and its views stay the same objects that callers already hold.
        mainController.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Depth-first walk that clicks every TextView whose text equals the given text exactly. It
     * does not stop at the first match, so two views with the same text would both be clicked.
     */
    private static void clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            click(root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    private static boolean isLogin() {
        return app().isLogin();
    }

    /** Mine tab → avatar row → LoginActivity → register; returns the login screen. */
    private LoginActivity registerFromLogin(String mobile, String password) {
        // Needs openMine first. The mobile must have at least 8 characters for substring(7); the
        // nickname is "nick" plus the digits from index 7, so "13000004217" gives "nick4217".
        click(fragment().getView().findViewById(R.id.r_login));
        LoginActivity login = next(main, LoginActivity.class);
        click(login.findViewById(R.id.login_register));
        RegisterActivity register = next(login, RegisterActivity.class);
        type(register, R.id.tv_input_new_phone, mobile);
        type(register, R.id.tv_nick, "nick" + mobile.substring(7));
        type(register, R.id.register_password, password);
        click(register.findViewById(R.id.tv_register));
        waitUntil(register::isFinishing);
        // The LoginActivity stays open under the finished RegisterActivity, so callers go on to
        // log in or reset the password on it.
        return login;
    }

    private static void logIn(LoginActivity login, String mobile, String password) {
        type(login, R.id.login_mobile, mobile);
        type(login, R.id.login_password, password);
        // Clearing the toasts first means the wait below sees only a toast raised by this submit.
        // The wait ends on success (the screen finishes) or on refusal (a toast), so callers must
        // assert which one happened.
        ShadowToast.reset();
        click(login.findViewById(R.id.login_submit));
        waitUntil(() -> login.isFinishing() || ShadowToast.getLatestToast() != null);
    }

    /** Registers and logs in through the app, then returns to the resumed main screen. */
    private void registerAndLogIn() {
        String mobile = newMobile();
        LoginActivity login = registerFromLogin(mobile, "secret1");
        logIn(login, mobile, "secret1");
        assertTrue(login.isFinishing());
        backToMain();
        // After the resume the tab reloads the login, and the phone row shows the new mobile only
        // once that reload has finished.
        waitUntil(() -> mobile.equals(text(fragment().getView(), R.id.mine_user_phone)));
    }

    // ---- the jobs ----

    @Test
    public void mineTabShowsTheDeviceUserWhenNotLoggedIn() {
        View mine = openMine();
        // The expected name and phone texts are the ones shown when nobody is logged in, and the
        // user-type row is hidden.
        assertEquals("未注册", text(mine, R.id.mine_user_name));
        assertEquals("登录/注册", text(mine, R.id.mine_user_phone));
        assertEquals(View.GONE, mine.findViewById(R.id.mine_user_type).getVisibility());
        // Even logged out, the app holds a device user with an empty mobile; the tab shows its
        // three counters as their integer text.
        User device = app().getLogin();
        assertEquals("", device.getMobile());
        assertEquals("" + device.getQueryCnt(), text(mine, R.id.tv_jiansuo));
        assertEquals("" + device.getAddCnt(), text(mine, R.id.tv_add));
        assertEquals("" + device.getShareCnt(), text(mine, R.id.tv_tuiguang));
        assertFalse(isLogin());
    }

    @Test
    public void logInFromTheAvatarRow() {
        openMine();
        String mobile = newMobile();
        LoginActivity login = registerFromLogin(mobile, "secret1");
        logIn(login, mobile, "secret1");
        assertTrue(login.isFinishing());
        assertTrue(isLogin());
        // A successful login stores the typed password in the application's login user.
        assertEquals("secret1", app().getLogin().getPassword());
        backToMain();
        View mine = fragment().getView();
        waitUntil(() -> mobile.equals(text(mine, R.id.mine_user_phone)));
        assertEquals("nick" + mobile.substring(7), text(mine, R.id.mine_user_name));
        assertEquals("普通用户", text(mine, R.id.mine_user_type));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_exit).getVisibility());
    }

    @Test
    public void registerFromTheLoginScreen() {
        openMine();
        String mobile = newMobile();
        registerFromLogin(mobile, "secret2");
        // Registering alone already writes the new mobile and password into the stored login user,
        // without any login step.
        User saved = app().getLogin();
        assertEquals(mobile, saved.getMobile());
        assertEquals("secret2", saved.getPassword());
    }

    @Test
    public void resetThePasswordFromTheLoginScreen() {
        openMine();
        String mobile = newMobile();
        LoginActivity login = registerFromLogin(mobile, "oldpass");
        click(login.findViewById(R.id.login_forgot));
        ForgotPwdActivity forgot = next(login, ForgotPwdActivity.class);
        type(forgot, R.id.user_phone, mobile);
        TextView send = forgot.findViewById(R.id.send);
        click(send);
        // Clicking send shows "60s" on the button and disables it. The countdown runs on the main
        // looper, so advancing it by one second turns 60 into the 59-second retry text.
        waitUntil(() -> "60s".equals(send.getText().toString()));
        assertFalse(send.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals("59秒后重试", send.getText().toString());
        // The code typed here is the last one the test server sent to this mobile.
        type(forgot, R.id.user_yzm, server.lastCode(mobile));
        click(forgot.findViewById(R.id.forget_pwd));
        ForgotPwd2Activity forgot2 = next(forgot, ForgotPwd2Activity.class);
        type(forgot2, R.id.user_pwd, "newpass");
        type(forgot2, R.id.user_pwd2, "newpass");
        click(forgot2.findViewById(R.id.forget_pwd));
        waitUntil(forgot2::isFinishing);
        // Finishing the second reset step also finishes the first. The user stays logged out, and
        // the LoginActivity still open underneath now accepts the new password.
        assertTrue(forgot.isFinishing());
        assertEquals("密码修改成功", customToast());
        assertFalse(isLogin());
        logIn(login, mobile, "newpass");
        assertTrue(login.isFinishing());
    }

    @Test
    public void logOutFromTheExitIcon() {
        openMine();
        registerAndLogIn();
        // the tab reloads the login twice on return; a reply landing after the logout logs in again
        long settled = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > settled);
        click(fragment().getView().findViewById(R.id.iv_exit));
        // The confirmation dialog's button is found by its text in the dialog's decor view.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是");
        assertFalse(isLogin());
        // After the logout, MainActivity goes on to open LoginActivity.
        next(main, LoginActivity.class);
    }

    @Test
    public void parameterSettingsSaveAndCopy() {
        View mine = openMine();
        User device = app().getLogin();
        click(mine.findViewById(R.id.user_info_r5));
        ParameterSettingActivity settings = next(main, ParameterSettingActivity.class);
        click(settings.findViewById(R.id.l_CharacteristiCode));
        ClipboardManager clip = (ClipboardManager) settings.getSystemService(Context.CLIPBOARD_SERVICE);
        // Clicking each code row copies a value to the clipboard: first the device user's id, then
        // its active code.
        assertEquals(device.getDevId(), clip.getText().toString());
        click(settings.findViewById(R.id.l_ExtensionCode));
        assertEquals(device.getActiveCode(), clip.getText().toString());

        GridView grid = settings.findViewById(R.id.item_GridView);
        // performItemClick needs the child view at position 2, so the grid must already have laid
        // out at least three items.
        grid.performItemClick(grid.getChildAt(2), 2, 2); // 50
        click(settings.findViewById(R.id.cb_From));
        // The box is read after the click rather than assumed, so the check at the end holds
        // whatever its starting state was.
        boolean from = ((android.widget.CheckBox) settings.findViewById(R.id.cb_From)).isChecked();
        click(settings.findViewById(R.id.tv_Save));
        waitUntil(settings::isFinishing);
        assertEquals("设置成功", customToast());
        // showOrigin is stored as 1 when the box is checked and 0 when it is not.
        assertEquals(from ? 1 : 0, app().getLogin().getShowOrigin());
        assertEquals(50, app().getLogin().getRows());   // kept here at once, as the other settings are
        backToMain();
        // The reload after resuming must keep the saved row count, not reset it.
        waitUntil(() -> app().getLogin().getRows() == 50);
    }

    @Test
    public void feedbackRefusesEmptyTextAndSendsText() {
        View mine = openMine();
        click(mine.findViewById(R.id.user_info_r7));
        FeedbackActivity feedback = next(main, FeedbackActivity.class);
        // An empty submit is refused with a toast and the screen stays open; once text is entered,
        // the submit finishes it.
        click(feedback.findViewById(R.id.submit_btn));
        assertEquals("请填写你的宝贵意见", customToast());
        type(feedback, R.id.feedback_content, "很好用");
        click(feedback.findViewById(R.id.submit_btn));
        waitUntil(feedback::isFinishing);
    }

    @Test
    public void contactUsShowsTheApiContacts() {
        View mine = openMine();
        click(mine.findViewById(R.id.user_info_r8));
        ContactUsActivity contact = next(main, ContactUsActivity.class);
        View root = contact.getWindow().getDecorView();
        // The contact texts arrive from the API after the screen opens, so the test waits for the
        // QQ field to fill before it compares all three with the values the test server returns.
        waitUntil(() -> text(root, R.id.contact_qq).length() > 0);
        assertEquals("400-800-1234", text(root, R.id.contact_mobile));
        assertEquals("mingl_kefu", text(root, R.id.contact_wx));
        assertEquals("800012345", text(root, R.id.contact_qq));
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void mineTabNoNetworkAndFailedReplyPanels() {
        // The current network info is saved so it can be restored; setting it to null leaves no
        // active network.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        View mine = openMine();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.layout_error).getVisibility());
        // Without a network the error panel shows the no_intent string resource.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_intent), text(mine, R.id.tv_no_data));
        shadowOf(cm).setActiveNetworkInfo(online);
        // A stored login whose password the server refuses: the retry asks LoginByMobile and fails.
        User stale = new User();
        stale.setMobile(newMobile());
        stale.setPassword("wrongpw");
        app().saveObject(stale, "user");
        // The "isLogin" flag is set through SharedPreferencesUtils together with the stored user,
        // so the retry takes the logged-in path.
        SharedPreferencesUtils.setParam(main, "isLogin", true);
        click(mine.findViewById(R.id.tv_refresh_btn));
        // The refused login leaves the panel's failure text in place and raises the server's
        // refusal toast.
        waitUntil(() -> "获取数据失败,请重试".equals(text(mine, R.id.tv_no_data)));
        assertEquals("手机号或密码错误", customToast());
        // Logged out again, the retry reloads the device user and hides the panel.
        SharedPreferencesUtils.setParam(main, "isLogin", false);
        click(mine.findViewById(R.id.tv_refresh_btn));
        waitUntil(() -> mine.findViewById(R.id.layout_error).getVisibility() == View.GONE);
        assertEquals("登录/注册", text(mine, R.id.mine_user_phone));
    }

    @Test
    public void loginChecksInOrderAndRefusal() {
        openMine();
        click(fragment().getView().findViewById(R.id.r_login));
        LoginActivity login = next(main, LoginActivity.class);
        // Each row breaks exactly one rule, in the order the screen checks them. "1380000000" has
        // only 10 digits, so it fails the format check, and "12345" has 5 characters, below the
        // minimum of 6.
        String[][] cases = {
                {"", "secret1", "请输入手机号"},
                {"1380000000", "secret1", "请输入正确的手机号"},
                {newMobile(), "", "请输入密码"},
                {newMobile(), "12345", "密码长度为6-12位"},
        }; // the password field takes at most 12 characters
        for (String[] c : cases) {
            type(login, R.id.login_mobile, c[0]);
            type(login, R.id.login_password, c[1]);
            click(login.findViewById(R.id.login_submit));
            // No wait is needed, because the local checks raise their toast during the click.
            assertEquals(c[2], customToast());
        }
        // A fresh, unregistered mobile passes the local checks but is refused by the server, so
        // the screen stays open and the user stays logged out.
        logIn(login, newMobile(), "secret1");
        assertEquals("手机号或密码错误", customToast());
        assertFalse(login.isFinishing());
        assertFalse(isLogin());
        // no server: ProgressSubscriber's network message
        server.stop();
        try {
            logIn(login, newMobile(), "secret1");
            assertEquals("网络中断，请检查您的网络状态", customToast());
        } finally {
            restartServer();
        }
    }

    @Test
    public void registerChecksInOrderAndTakenMobile() {
        openMine();
        String taken = newMobile();
        // The first registration uses the taken mobile up, so the final submit below exercises the
        // server's refusal of a mobile that is already registered.
        LoginActivity login = registerFromLogin(taken, "secret1");
        click(login.findViewById(R.id.login_register));
        RegisterActivity register = next(login, RegisterActivity.class);
        // "1234567890123" has 13 characters, one over 12, and gets the same message as the
        // 5-character password; each later row repeats valid values for the earlier fields.
        String[][] cases = {
                {"", "", "", "请输入手机号码"},
                {"1380000000", "n", "secret1", "请输入正确的手机号码"},
                {newMobile(), "", "secret1", "请输入昵称"},
                {newMobile(), "n", "", "请输入密码"},
                {newMobile(), "n", "12345", "密码为6到12位数字或字母"},
                {newMobile(), "n", "1234567890123", "密码为6到12位数字或字母"},
        };
        for (String[] c : cases) {
            type(register, R.id.tv_input_new_phone, c[0]);
            type(register, R.id.tv_nick, c[1]);
            type(register, R.id.register_password, c[2]);
            click(register.findViewById(R.id.tv_register));
            assertEquals(c[3], customToast());
        }
        // The toasts are cleared so the wait below ends only on the server's reply to this submit.
        ShadowToast.reset();
        type(register, R.id.tv_input_new_phone, taken);
        type(register, R.id.tv_nick, "n");
        type(register, R.id.register_password, "secret1");
        click(register.findViewById(R.id.tv_register));
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("该手机号已注册", customToast());
        assertFalse(register.isFinishing());
    }

    @Test
    public void forgotPwdChecksAndWrongCode() {
        openMine();
        String mobile = newMobile();
        LoginActivity login = registerFromLogin(mobile, "secret1");
        click(login.findViewById(R.id.login_forgot));
        ForgotPwdActivity forgot = next(login, ForgotPwdActivity.class);
        // Send with an empty phone is refused first. The next two clicks show that the format
        // check comes before the code check.
        click(forgot.findViewById(R.id.send));
        assertEquals("请输入您的手机号！", customToast());
        type(forgot, R.id.user_phone, "1380000000");
        click(forgot.findViewById(R.id.forget_pwd));
        assertEquals("请输入正确的手机号！", customToast());
        type(forgot, R.id.user_phone, mobile);
        click(forgot.findViewById(R.id.forget_pwd));
        assertEquals("请输入验证码！", customToast());
        type(forgot, R.id.user_yzm, "000000");
        // "000000" passes the local checks and opens the second step; the server checks the code
        // only on the final submit.
        click(forgot.findViewById(R.id.forget_pwd));
        ForgotPwd2Activity forgot2 = next(forgot, ForgotPwd2Activity.class);
        // The row with "secret2" and "12345" gets the length message, not the mismatch one, so the
        // length of both fields is checked before they are compared.
        String[][] cases = {
                {"", "secret2", "请输入登录密码！"},
                {"secret2", "", "请再次输入登录密码！"},
                {"12345", "12345", "密码为6到12位数字或字母"},
                {"1234567890123", "1234567890123", "密码为6到12位数字或字母"},
                {"secret2", "12345", "密码为6到12位数字或字母"},
                {"secret2", "secret3", "两次输入密码不一样，请重新输入！"},
        };
        for (String[] c : cases) {
            type(forgot2, R.id.user_pwd, c[0]);
            type(forgot2, R.id.user_pwd2, c[1]);
            click(forgot2.findViewById(R.id.forget_pwd));
            assertEquals(c[2], customToast());
        }
        ShadowToast.reset();
        type(forgot2, R.id.user_pwd, "secret2");
        type(forgot2, R.id.user_pwd2, "secret2");
        click(forgot2.findViewById(R.id.forget_pwd));
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("验证码错误", customToast());
        // A wrong code keeps the second step open.
        assertFalse(forgot2.isFinishing());
    }
}
