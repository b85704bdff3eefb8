/*
 * Shows the account screen inside MainActivity: it fetches the current user from the server, fills
 * the name, phone, type and counter views, and sends taps on the menu rows to other activities, a
 * share dialog or contact clearing. Requests go through ProgressSubscriber with userListener or
 * shareListener, both built in initListeners. Their callbacks update the shared user and shareBean
 * fields and post codes to handler, which switches between the error panel and the content. User
 * loads start from onResume when the host's tag id is "forth", from pull-to-refresh, from the
 * retry button and from the "user_info_data" broadcast. Contact clearing asks for contact
 * permissions first, then posts messages 6 and 5 so a progress dialog shows before a worker thread
 * runs clearContact.
 */
package com.quametix.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wfs.util.SharedPreferencesUtils;
import com.wfs.util.StringUtils;
import com.wfs.widget.CircularImage;
import com.quametix.MyApplication;
import com.quametix.R;
import com.quametix.activity.ContactUsActivity;
import com.quametix.activity.FeedbackActivity;
import com.quametix.activity.LoginActivity;
import com.quametix.activity.MainActivity;
import com.quametix.activity.MessageListActivity;
import com.quametix.activity.ParameterSettingActivity;
import com.quametix.activity.PermissionsActivity;
import com.quametix.activity.WantToPromoteActivity;
import com.quametix.dialog.ShareDailog;
import com.quametix.entity.HttpResult;
import com.quametix.entity.ShareBean;
import com.quametix.entity.User;
import com.quametix.http.HttpMethods;
import com.quametix.http.subscribers.ProgressSubscriber;
import com.quametix.http.subscribers.SubscriberOnNextListener;
import com.quametix.util.JsonBuilder;
import com.quametix.util.PermissionsChecker;
import com.quametix.util.Util;
import com.quametix.util.UtilContacts;
import com.zf.iosdialog.widget.AlertDialog;

import rx.Subscriber;

/**
 * Lint warnings are turned off for this fragment class and for its anonymous Handler subclass.
 */
@SuppressLint({"ValidFragment", "HandlerLeak"})
public class UserInfoFragment extends BaseFragment implements OnClickListener {

    // Host activity, cast once in onCreate; every Intent, receiver registration, permission check
    // and dialog in this class uses it as its Context.
    MainActivity activity;


    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.tv_top_tittle)
    TextView topTittle;
    @BindView(R.id.iv_person_info)
    CircularImage ivPersonInfo;
    @BindView(R.id.mine_user_name)
    TextView mineUserName;
    @BindView(R.id.tv_vcardtoast)
    TextView tvVcardtoast;
    @BindView(R.id.mine_user_phone)
    TextView mineUserPhone;
    @BindView(R.id.tv_sharefriendtoast)
    TextView tvSharefriendtoast;
    @BindView(R.id.mine_user_type)
    TextView mineUserType;
    @BindView(R.id.iv_exit)
    ImageView ivExit;
    @BindView(R.id.tv_jiansuo)
    TextView tvJiansuo;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_tuiguang)
    TextView tvTuiguang;
    @BindView(R.id.user_info_r1)
    RelativeLayout userInfoR1;
    @BindView(R.id.user_info_r2)
    RelativeLayout userInfoR2;
    @BindView(R.id.user_info_r3)
    RelativeLayout userInfoR3;
    @BindView(R.id.user_info_r4)
    RelativeLayout userInfoR4;
    @BindView(R.id.user_info_r5)
    RelativeLayout userInfoR5;
    @BindView(R.id.user_info_r6)
    RelativeLayout userInfoR6;
    @BindView(R.id.user_info_r7)
    RelativeLayout userInfoR7;
    @BindView(R.id.user_info_r8)
    RelativeLayout userInfoR8;
    @BindView(R.id.tv_promotetoast)
    TextView tvPromotetoast;
    @BindView(R.id.tv_clearaddresstoast)
    TextView tvClearaddresstoast;
    @BindView(R.id.mine_user_info_layout)
    RelativeLayout mineUserInfoLayout;
    // Wraps the content; pulling it reloads the user, and each handler outcome for a load calls
    // finishRefresh to stop its spinner.
    @BindView(R.id.home_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_refresh_btn)
    TextView tvRefreshBtn;
    // Error panel shown by handler codes 0 and 4, each with its own text and image, and hidden
    // again by code 1.
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;
    @BindView(R.id.layout_top_bar)
    RelativeLayout layoutTopBar;
    @BindView(R.id.iv_no_data_img)
    ImageView ivNoDataImg;

    private String strPassword = "";
    /*共享对象*/
    User user;
    SubscriberOnNextListener userListener;
    SubscriberOnNextListener shareListener;
    // True until the first successful user response; onResume branches on it, so only loads made
    // before that point pass true as ProgressSubscriber's isLoading flag.
    boolean firstLoad = true;

    ShareDailog shareDialog;
    // Cached share settings; null until loadShareSettings succeeds, after which the share row
    // opens the dialog without a new request.
    private ShareBean shareBean = null;
    //读写通讯录权限
    private PermissionsChecker mChecker;
    //读取权限
    final String[] contactPermissions = new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS};
    // Request code handed to PermissionsActivity; onActivityResult checks it before reading the
    // result code.
    public int REQUEST_CODE_CONTACTS = 1230;//读取通讯录权限请求码
    // Kept so onDestroy can unsubscribe a user request still in flight; each loadUserInfo call
    // replaces it, so only the latest request is held.
    private Subscriber<String> subscriberUserData;
    private Subscriber<String> subscribershareData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        activity = (MainActivity) getActivity();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        setContentView(this, R.layout.frament_user_info);

        topTittle.setText("我的账户");


        // 需要动态申请权限
        mChecker = new PermissionsChecker(activity);

        // 用户信息更新通知
        IntentFilter filter = new IntentFilter("user_info_data");
        // Both receivers are registered on the host activity here and removed in onDestroy.
        activity.registerReceiver(userInfoReceiver, filter);

        //个人信息加载完毕，通知刷新控件隐藏刷新
        IntentFilter fliter = new IntentFilter("user_info_data_show");
        activity.registerReceiver(hideRefreshReceiver, fliter);

        layoutError.setVisibility(View.GONE);
        // Pull-to-refresh reloads with isLoading false when online; offline it posts code 0, which
        // shows the no-network panel and stops the refresh spinner.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                if (Util.isNetworkConnected(activity)) {
                    loadUserInfo(false);
                } else {
                    handler.obtainMessage(0).sendToTarget();
                }
            }
        });

        initListeners();
    }

    /**
     * 加载用户信息数据
     */
    void loadUserInfo(boolean isLoading) {
        // Reads the saved login on every call; the listener later checks this snapshot to decide
        // which password the new user gets.
        user = MyApplication.getInstance().getLogin();
        JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();

        // A logged-in user is logged in again by mobile, with the stored password added to the
        // shared request builder; anyone else goes to the WhiteLogin endpoint without a password.
        if (MyApplication.getInstance().isLogin()) {
            jsonBudle.put("password", user.getPassword());
        }

        // The TypeToken gives ProgressSubscriber the generic type HttpResult<User>, so the
        // response can be parsed before userListener.onNext receives the User.
        subscriberUserData = new ProgressSubscriber<>(userListener, activity, isLoading, new TypeToken<HttpResult<User>>() {
        }.getType());
        if (MyApplication.getInstance().isLogin()) {
            HttpMethods.getInstance().returnStringText(subscriberUserData, "api/Customer/LoginByMobile", jsonBudle);
        } else {
            HttpMethods.getInstance().returnStringText(subscriberUserData, "api/Customer/WhiteLogin", jsonBudle);
        }
    }

    // Requests share settings with the app's common request body; success goes to shareListener,
    // which caches the bean and opens the dialog at once.
    void loadShareSettings() {
        JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();

        subscribershareData = new ProgressSubscriber<>(shareListener, activity, true, new TypeToken<HttpResult<ShareBean>>() {
        }.getType());
        HttpMethods.getInstance().returnStringText(subscribershareData, "api/AppSetting/ShareSetting", jsonBudle);
    }

    /**
     * 初始化监听器
     */
    void initListeners() {
        // Handles a successful user response: it carries over the previous password, saves the
        // user, posts code 1 to show the content, then fills the views.
        userListener = new SubscriberOnNextListener<User>() {
            @Override
            public void onNext(User newUser) {
                firstLoad = false;
                // Example: if the stored user had password "abc", it is copied onto newUser; with
                // no user or an empty password, the new user gets an empty string, so this path
                // never leaves the password null.
                if (null != user && !StringUtils.isEmpty(user.getPassword())) {
                    newUser.setPassword(user.getPassword());
                } else {
                    newUser.setPassword("");
                }


                user = newUser;
                // A non-empty mobile marks the app as logged in; an empty one leaves the flag as
                // it was.
                if (!user.getMobile().equals("")) {
                    SharedPreferencesUtils.setParam(activity, "isLogin", true);
                }
                MyApplication.getInstance().saveUser(user);
                handler.obtainMessage(1).sendToTarget();

                // Once the fragment is detached the view writes are skipped, while the save and
                // the handler message above still happen.
                if (getActivity() != null) {
                    mineUserName.setText(newUser.getNickname());
                    // An empty mobile means the account is unregistered, so the name is replaced
                    // by the unregistered label, the type is hidden and the phone line becomes the
                    // login prompt.
                    if (newUser.getMobile().equals("")) {
                        mineUserName.setText("未注册");
                        mineUserType.setVisibility(View.GONE);
                        mineUserPhone.setText("登录/注册");
                    } else {
                        mineUserType.setVisibility(View.VISIBLE);
                        mineUserPhone.setText(newUser.getMobile());
                    }
                    mineUserType.setText(newUser.getType());
                    // Each count is joined to an empty string so setText receives text rather than
                    // an int, which it would treat as a resource id.
                    tvJiansuo.setText("" + newUser.getQueryCnt());
                    tvAdd.setText("" + newUser.getAddCnt());
                    tvTuiguang.setText("" + newUser.getShareCnt());
                }

            }

            @Override
            public void onError(String message) {
                showToast(message);
                // Code 4 shows the load-failure panel and ends both refresh and load-more.
                handler.obtainMessage(4).sendToTarget();
            }
        };

        shareListener = new SubscriberOnNextListener<ShareBean>() {

            @Override
            public void onNext(ShareBean bean) {
                shareBean = bean;
                doShare();
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
            }
        };
    }


    @Override
    public void onResume() {
        super.onResume();
        // The login state is applied to the header before any load, so a logged-out user sees the
        // unregistered layout even when no request is made.
        if (MyApplication.getInstance().isLogin()) {
            ivPersonInfo.setImageResource(R.drawable.image_login_login);
            ivExit.setVisibility(View.VISIBLE);

        } else {
            ivExit.setVisibility(View.GONE);
            ivPersonInfo.setImageResource(R.drawable.icon_touxiang);
            mineUserName.setText("未注册");
            mineUserType.setVisibility(View.GONE);
            mineUserPhone.setText("登录/注册");
        }
        // Loads only when the host's current tag id is "forth"; otherwise resuming leaves the
        // shown data as it is.
        if (activity != null && activity.getTagId().equals("forth")) {
            if (Util.isNetworkConnected(activity)) {
                if (firstLoad) {
                    loadUserInfo(true);
                } else {
                    loadUserInfo(false);
                }
            } else {
                handler.obtainMessage(0).sendToTarget();
            }
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Code 0 is the offline state: no-network text and image, with the retry button
                // shown.
                case 0:
                    tvNoData.setText(R.string.no_intent);
                    ivNoDataImg.setImageResource(R.drawable.image_no_intent);
                    refreshLayout.setVisibility(View.VISIBLE);
                    layoutError.setVisibility(View.VISIBLE);
                    tvRefreshBtn.setVisibility(View.VISIBLE);
                    refreshLayout.finishRefresh();
                    break;
                case 4:
                    tvNoData.setText("获取数据失败,请重试");
                    ivNoDataImg.setImageResource(R.drawable.image_no_data);
                    refreshLayout.setVisibility(View.VISIBLE);
                    layoutError.setVisibility(View.VISIBLE);
                    tvRefreshBtn.setVisibility(View.VISIBLE);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    break;
                // Code 1 follows a successful user load: the content is shown and the error panel
                // and retry button are hidden.
                case 1:
                    refreshLayout.setVisibility(View.VISIBLE);
                    layoutError.setVisibility(View.GONE);
                    tvRefreshBtn.setVisibility(View.GONE);
                    refreshLayout.finishRefresh();
                    break;
                // Both places that post code 6 post code 5 right after it, so the progress dialog
                // is up before the clearing thread starts.
                case 6:
                    showProgressDialog("正在清理通讯录");
                    break;
                case 5:
                    // Contact deletion runs on a new thread, so its content-provider queries stay
                    // off the handler's thread.
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            clearContact();

                        }
                    }).start();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    // On "user_info_data_show", hides the whole refresh layout.
    BroadcastReceiver hideRefreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                refreshLayout.setVisibility(View.GONE);
            }

        }
    };

    // On "user_info_data", reloads with isLoading false, but only for a logged-in user; offline it
    // shows the no-network panel instead.
    BroadcastReceiver userInfoReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent != null) {
                if (MyApplication.getInstance().isLogin()) {

                    if (Util.isNetworkConnected(activity)) {
                        loadUserInfo(false);
                    } else {
                        handler.obtainMessage(0).sendToTarget();
                    }
                }
            }
        }

    };

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The receivers registered in onCreateView are released here, and any running user-data
        // or share-settings request is unsubscribed.
        try {
            activity.unregisterReceiver(userInfoReceiver);
            activity.unregisterReceiver(hideRefreshReceiver);
            if (subscriberUserData != null) {
                subscriberUserData.unsubscribe();
            }
            if (subscribershareData != null) {
                subscribershareData.unsubscribe();
            }
        } catch (IllegalArgumentException e) {
            if (e.getMessage().contains("Receiver not registered")) {
                // Ignore this exception. This is exactly what is desired
            } else {
                // unexpected, re-throw
                throw e;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // A single handler serves every listed view; the switch picks the action by view id.
    @OnClick({R.id.r_login, R.id.user_info_r1, R.id.user_info_r2, R.id.user_info_r3, R.id.user_info_r4,
            R.id.user_info_r5, R.id.user_info_r6, R.id.user_info_r7, R.id.user_info_r8, R.id.iv_exit,
            R.id.tv_refresh_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.r_login://头像
                // The avatar opens login only when logged out; a tap while logged in does nothing.
                if (!MyApplication.getInstance().isLogin()) {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                }
                break;
            case R.id.user_info_r1://分享APP
                // The first tap fetches the settings and the response opens the dialog; later taps
                // reuse the cached shareBean.
                if (shareBean != null)
                    doShare();
                else
                    loadShareSettings();
                break;
            case R.id.user_info_r2://消息推送
                Intent intent2 = new Intent(activity, MessageListActivity.class);
                activity.startActivity(intent2);
                break;
            case R.id.user_info_r4://我要推广
                // Needs isAuth equal to 1 and a non-empty mobile; a null user, as before the first
                // successful load, also takes the toast branch.
                if (user != null && user.getIsAuth() == 1 && !user.getMobile().equals("")) {
                    Intent intent4 = new Intent(activity, WantToPromoteActivity.class);
                    activity.startActivity(intent4);
                } else {
                    showToast("VIP资源，请升级后访问！");
                }
                break;
            case R.id.user_info_r5:
                Intent intent = new Intent(activity, ParameterSettingActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.user_info_r6:
                // After confirmation, missing contact permissions send the user to
                // PermissionsActivity, and onActivityResult picks the flow up again.
                new AlertDialog(activity).builder().setTitle("温馨提示")
                        .setMsg("您确定要删除从超级名录里添加的联系人吗？")
                        .setNegativeButton("取消", new OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).setPositiveButton("确定", new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (mChecker.lacksPermissions(contactPermissions)) {
                            startPermissions_ContactsActivity();
                        } else {
                            // Clears only when UtilContacts reports at least one matching entry;
                            // otherwise a toast says there are none.
                            if (UtilContacts.getContactsSuperList(activity).size() > 0) {
                                handler.obtainMessage(6).sendToTarget();
                                handler.obtainMessage(5).sendToTarget();
                            } else {
                                showToast("通讯录无名录导出信息");
                            }
                        }
                    }
                }).show();
                break;
            case R.id.user_info_r7://意见反馈
                Intent intent7 = new Intent(activity, FeedbackActivity.class);
                activity.startActivity(intent7);
                break;
            case R.id.user_info_r8://联系我们
                Intent intent8 = new Intent(activity, ContactUsActivity.class);
                activity.startActivity(intent8);
                break;
            case R.id.iv_exit://退出
                new AlertDialog(activity).builder().setTitle("提示")
                        .setMsg("是否退出该用户？")
                        .setNegativeButton("否", new OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).setPositiveButton("是", new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Logging out only clears the isLogin flag and opens LoginActivity; the
                        // saved user is not removed here.
                        SharedPreferencesUtils.setParam(activity, "isLogin", false);
                        Intent intent = new Intent(activity, LoginActivity.class);
                        activity.startActivity(intent);
                    }
                }).show();
                break;
            case R.id.tv_refresh_btn:
                // Retry passes isLoading true, unlike pull-to-refresh.
                loadUserInfo(true);
                break;
        }
    }

    /**
     * 申请读取通讯录权限
     */
    private void startPermissions_ContactsActivity() {
        // Opens PermissionsActivity for the contact permissions; its result comes back to
        // onActivityResult under REQUEST_CODE_CONTACTS.
        PermissionsActivity.startActivityForResultFragment(this, REQUEST_CODE_CONTACTS, contactPermissions);
    }


    // Builds the dialog once, anchored bottom-centre with an animation and cancel on outside
    // touch, then reuses it; data is set from shareBean on every call, so shareBean must be
    // non-null, which both callers ensure.
    private void doShare() {
        if (shareDialog == null) {
            shareDialog = new ShareDailog(activity, R.style.popup_dialog_style);
            Window window = shareDialog.getWindow();
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            window.setWindowManager((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE), null, null);
            shareDialog.setCanceledOnTouchOutside(true);
            window.setWindowAnimations(R.style.ContactAnimationPreview);
            shareDialog.show();
        } else {
            shareDialog.show();
        }
        shareDialog.SetData(shareBean.getShareAppTitle(), shareBean.getShareAppLogo(), shareBean.getShareAppUrl(), shareBean.getShareAppTrip());
    }


    // Deletes every contact whose display name ends with "超级名录": for each one it looks up a raw
    // contact id by that exact name, deletes the raw contacts with that name, then deletes the
    // data rows of that id.
    public void clearContact() {
        try {
            ContentResolver cr = activity.getContentResolver();

            Cursor cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    //获取联系人姓名
                    String displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                    //删除名字为超级名录的记录
                    if (!StringUtils.isEmpty(displayName) && displayName.endsWith("超级名录")) {
                        Uri delUri = Uri.parse("content://com.android.contacts/raw_contacts");
                        Cursor contactsCursor = cr.query(delUri,
                                new String[]{ContactsContract.Contacts._ID},
                                ContactsContract.Contacts.DISPLAY_NAME + "=?",
                                new String[]{displayName}, null);
                        if (contactsCursor.moveToFirst()) {
                            // Only the id of the first matching raw contact is used for the
                            // data-table delete.
                            int rowId = contactsCursor.getInt(0);
                            // 根据姓名删除联系人数据表
                            cr.delete(delUri,
                                    ContactsContract.Contacts.DISPLAY_NAME + "=?",
                                    new String[]{displayName});
                            // 根据联系人Id删除data数据表
                            cr.delete(Uri.parse("content://com.android.contacts/data"),
                                    "raw_contact_id=?",
                                    new String[]{rowId + ""});
                        }
                        contactsCursor.close();

                    }

                }
            }
            cursor.close();
            showToast("通讯录信息清理完毕");
        } catch (final Exception e) {

        }
        // Sits after the try block, so the progress dialog from code 6 is dismissed whether
        // clearing finished or threw.
        cancelProgressDialog();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A denied permission only shows a toast; a granted one goes on to clearing when there are
        // contacts named with "超级名录".
        if (requestCode == REQUEST_CODE_CONTACTS && resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
            showToast("请同意软件的权限，才能继续提供服务");
        } else if (requestCode == REQUEST_CODE_CONTACTS && resultCode == PermissionsActivity.PERMISSIONS_GRANTED) {
            if (UtilContacts.getContactsSuperList(activity).size() > 0) {
                handler.obtainMessage(6).sendToTarget();
                handler.obtainMessage(5).sendToTarget();
            } else {
                showToast("通讯录无名录导出信息");
            }

        }
    }


}
