/*
 * Hosts the app's four-tab main screen and wires it to JPush. onCreate registers a receiver that
 * jumps back to the home tab, builds the tabs, starts JPush and may open the saved splash advert
 * in UrlActivity. onResume re-selects the remembered tab and, for a logged-in user, registers the
 * user's mobile number as the push alias together with tags built from that same string.
 * Registration goes through mHandler, so the JPush callback can post a retry after a timeout.
 * Results for activities started from fragments go to the last such fragment, and a second back
 * press within two seconds exits.
 */
package com.quametix.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.wfs.common.AppManager;
import com.wfs.util.ToastUtil;
import com.quametix.MyApplication;
import com.quametix.R;
import com.quametix.entity.Splash_Advert_Bean;
import com.quametix.entity.User;
import com.quametix.fragment.ExtensionFragment;
import com.quametix.fragment.HomeFragment;
import com.quametix.fragment.MessageFragment;
import com.quametix.fragment.UserInfoFragment;
import com.quametix.util.Common;
import com.quametix.util.ExampleUtil;
import com.quametix.view.FragmentTabHost;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 主页面组
 */
public class MainActivity extends BaseActivity implements TabHost.OnTabChangeListener {

    /**
     * Reused while the tabs are built, so it only holds the most recently inflated indicator view.
     */
    private View indicator = null;

    /**
     * Indexes 0 to 3 line up with the tab tags first, second, third and forth, in the order
     * initTab adds them.
     */
    public static String[] tabNames = new String[]{"首页", "信息", "推广", "我的"};

    /**
     * Tag of the tab to show on resume; every tab change overwrites it.
     */
    String tagId = "first";

    /**
     * Holds the same tag as tagId after each tab change; onResume copies it back into tagId for a
     * logged-in user.
     */
    String currentTab = "first";

    User loginUser;
    /**
     * Reset to 0 by the back-home broadcast; other classes read and change it through getType and
     * setType.
     */
    int type = 0;
    /**
     * Time of the last back press that showed the exit hint; starting at 0 means the first press
     * always shows the hint.
     */
    private long exitTime = 0;
    /**
     * Holds only the fragment that most recently started an activity, so results for an earlier
     * fragment's request also go to this later one.
     */
    private Fragment mFragmentForResult;

    @BindView(android.R.id.tabhost)
    FragmentTabHost mTabHost;

    /**
     * Set from the logged-in user's mobile number in onResume and read when mHandler makes the
     * JPush call, so a delayed retry uses the alias current at that moment.
     */
    String alias;
    private static final int MSG_SET_TAGS = 1002;
    /**
     * The tag set travels in msg.obj, which lets the timeout retry resend exactly the tags of the
     * failed call.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_TAGS:
                    Log.d(TAG, "Set tags in handler.");
                    JPushInterface.setAliasAndTags(getApplicationContext(), alias, (Set<String>) msg.obj, mTagsCallback);
                    break;
                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };

    /**
     * Code 0 is logged as success. Code 6002 is logged as a timeout and reposts the same tags
     * after 60 000 ms, but only if the network is connected. Each retry gets this callback again,
     * so repeated timeouts keep rescheduling, while any other code is only logged.
     */
    private final TagAliasCallback mTagsCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    Log.i(TAG, "Set tag and alias success");
                    break;
                case 6002:
                    Log.i(TAG, "Failed to set alias and tags due to timeout. Try again after 60s.");
                    if (ExampleUtil.isConnected(getApplicationContext())) {
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_TAGS, tags), 1000 * 60);
                    } else {
                        Log.i(TAG, "No network");
                    }
                    break;
                default:
                    Log.e(TAG, "Failed with errorCode = " + code);
                    break;
            }
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Registered here and unregistered in onDestroy, so the receiver lives for the whole
        // activity lifetime.
        IntentFilter intentFilter = new IntentFilter(Common.BACK_HOME_TYPE);
        registerReceiver(backHomeReceiver, intentFilter);
        loginUser = MyApplication.getInstance().getLogin();
        initTab();
        JPushInterface.init(getApplicationContext());
        Intent intent = getIntent();
        // When launched with splashType true, the advert object stored under splash_data_old is
        // opened in UrlActivity, showing on top of the tabs.
        if (intent.getBooleanExtra("splashType", false)) {
            Splash_Advert_Bean splash_advert = (Splash_Advert_Bean) MyApplication.getInstance().readObject("splash_data_old");
            Intent advertIntent = new Intent(this, UrlActivity.class);
            advertIntent.putExtra("url", splash_advert.getUrl());
            advertIntent.putExtra("title", splash_advert.getText());
            startActivity(advertIntent);
        }

    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

    }

    private void initTab() {
        // setup must run before any addTab, so the host knows its fragment manager and the
        // tabcontent container that the tab fragments are placed in.
        mTabHost.setup(MainActivity.this, getSupportFragmentManager(), android.R.id.tabcontent);

        indicator = getIndicatorView(tabNames[0], R.layout.tab_item_first);
        mTabHost.addTab(mTabHost.newTabSpec("first").setIndicator(indicator),
                HomeFragment.class, null);

        indicator = getIndicatorView(tabNames[1], R.layout.tab_item_second);
        mTabHost.addTab(mTabHost.newTabSpec("second").setIndicator(indicator),
                MessageFragment.class, null);

        indicator = getIndicatorView(tabNames[2], R.layout.tab_item_third);
        mTabHost.addTab(mTabHost.newTabSpec("third").setIndicator(indicator),
                ExtensionFragment.class, null);

        // The fourth tab uses getIndicatorViewSetting, which builds its view the same way
        // getIndicatorView does.
        indicator = getIndicatorViewSetting(tabNames[3], R.layout.tab_item_forth);
        mTabHost.addTab(mTabHost.newTabSpec("forth").setIndicator(indicator),
                UserInfoFragment.class, null);

        // Set only after all four tabs are added, so adding them cannot trigger the broadcasts in
        // onTabChanged.
        mTabHost.setOnTabChangedListener(this);
        //这句就是设置分割线为空，去掉了默认dv分割线
        mTabHost.getTabWidget().setDividerDrawable(android.R.color.transparent);
    }


    /**
     * 获取选项卡布局
     */
    private View getIndicatorView(String name, int id) {
        // The inflated layout must contain a TextView with id tabText, or the cast result is null
        // and setText fails.
        View mView = getLayoutInflater().inflate(id, null);
        TextView tvTitle = (TextView) mView.findViewById(R.id.tabText);
        tvTitle.setText(name);
        return mView;
    }

    private View getIndicatorViewSetting(String name, int id) {
        View mView = getLayoutInflater().inflate(id, null);
        TextView tvTitle = (TextView) mView.findViewById(R.id.tabText);
        tvTitle.setText(name);
        return mView;
    }

    public int getType() {
        return type;
    }

    public String getTagId() {
        return tagId;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 点击两次按钮退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: a first press at 10 000 ms shows the hint and stores 10 000. A press at 11 500
        // ms (1 500 ms later) exits, while a press at 12 500 ms (2 500 ms later) shows the hint
        // again. Returning true consumes the key, so the default back behaviour never runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                ToastUtil.showToast(MainActivity.this, R.string.two_click_exit);
                exitTime = System.currentTimeMillis();
            } else {
                AppManager.getAppManager(this).AppExit(this);
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The support library puts a nonzero fragment marker in the upper 16 bits for
        // fragment-started requests. Example: code 0x10005 gives index 1, and the fragment
        // receives 0x10005 & 0xffff = 5. Activity-level requests have 0 there and are not
        // forwarded.
        int requestIndex = requestCode >> 16;
        if (requestIndex != 0) {
            if (mFragmentForResult != null) {
                mFragmentForResult.onActivityResult(requestCode & 0xffff, resultCode, data);
            }
        }
    }

    @Override
    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        // Stored before delegating so onActivityResult can pass the result back to this fragment.
        mFragmentForResult = fragment;
        super.startActivityFromFragment(fragment, intent, requestCode);
    }

    /**
     * 标签切换刷新
     */
    @Override
    public void onTabChanged(String tabId) {
        // The first and forth tabs also broadcast a refresh action; second and third switch
        // without one.
        currentTab = tabId;
        tagId = tabId;
        if (tabId.equals("first")) {
            Intent intent = new Intent();
            intent.setAction(Common.HOME_FRAMENT);
            sendBroadcast(intent);
        } else if (tabId.equals("forth")) {
            Intent intent = new Intent();
            intent.setAction(Common.USER_INFO_DATA);
            sendBroadcast(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both branches select the stored tab; the logged-in branch first syncs tagId from
        // currentTab, which onTabChanged keeps equal anyway.
        if (!MyApplication.getInstance().isLogin()) {
            mTabHost.setCurrentTabByTag(tagId);
        } else {
            tagId = currentTab;
            mTabHost.setCurrentTabByTag(currentTab);
        }
        loginUser = MyApplication.getInstance().getLogin();
        if (loginUser != null) {
            // The mobile number becomes the alias, and setTag splits that same string on commas to
            // form the tags.
            alias = String.valueOf(loginUser.getMobile());
            // Push is resumed only when it is stopped, and that happens before the alias and tags
            // are registered.
            if (JPushInterface.isPushStopped(this)) {
                JPushInterface.resumePush(this);
            }
            setTag();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(backHomeReceiver);
    }

    private void setTag() {

        // A null or empty alias registers nothing.
        if (TextUtils.isEmpty(alias)) {
            return;
        }

        // ","隔开的多个 转换成 Set
        String[] sArray = alias.split(",");
        // A LinkedHashSet keeps the split order and drops repeats, so "a,b,a" becomes {a, b}.
        Set<String> tagSet = new LinkedHashSet<String>();
        for (String sTagItme : sArray) {
            // One invalid item shows a toast and abandons the whole registration, so no partial
            // set is sent.
            if (!ExampleUtil.isValidTagAndAlias(sTagItme)) {
                Toast.makeText(this, "格式不对", Toast.LENGTH_SHORT).show();
                return;
            }
            tagSet.add(sTagItme);
        }

        //调用JPush API设置Tag
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, tagSet));

    }


    /**
     * Lets other screens return the user to the home tab by broadcasting Common.BACK_HOME_TYPE.
     */
    BroadcastReceiver backHomeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                int typeNew = intent.getIntExtra("type", 0);
                // A missing type extra also reads as 0, so such a broadcast returns to the home
                // tab; any other value is ignored.
                switch (typeNew) {
                    case 0:
                        type = 0;
                        mTabHost.setCurrentTabByTag("first");
                        break;
                    default:
                        break;

                }
            }
        }
    };
}
