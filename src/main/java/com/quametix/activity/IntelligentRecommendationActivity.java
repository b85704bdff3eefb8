/*
 * Shows a paged list of records near the device's location and lets the user dial their numbers,
 * send texts to them, or save them to the phone's contacts. onCreate wires the list, the refresh
 * layout and the click handlers, then starts a location fix, first asking through
 * PermissionsActivity if location permission is missing. The first location callback stores the
 * coordinates, tears down the location client and loads page 0 from "api/Record/QueryByPoint".
 * Every network callback posts a numbered message to the handler, which switches between the list
 * and the error layout and ends the refresh animations. Saving contacts first reports the count to
 * "api/Record/ExportToMobile", and only a successful reply starts the background insert through
 * DownloadTask.
 */
package com.quametix.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quametix.MyApplication;
import com.quametix.R;
import com.quametix.adapter.HomeListAdapter;
import com.quametix.dialog.HomeTelListDialog;
import com.quametix.entity.HomeAdapterBean;
import com.quametix.entity.HomeBean;
import com.quametix.entity.HomeTelBean;
import com.quametix.entity.HttpResult;
import com.quametix.entity.MessageBean;
import com.quametix.entity.TsContact;
import com.quametix.entity.TsContactNum;
import com.quametix.http.HttpMethods;
import com.quametix.http.subscribers.ProgressSubscriber;
import com.quametix.http.subscribers.SubscriberOnNextListener;
import com.quametix.util.ContentProviderHelper2;
import com.quametix.util.JsonBuilder;
import com.quametix.util.PermissionsChecker;
import com.quametix.util.Util;
import com.quametix.util.UtilContacts;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class IntelligentRecommendationActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_tishi)
    TextView tvTishi;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_top_tittle)
    TextView tvTopTittle;
    @BindView(R.id.btn_addbook)
    Button btnAddbook;
    @BindView(R.id.btn_sendmessage)
    Button btnSendmessage;
    @BindView(R.id.layout_topbar)
    LinearLayout layoutTopbar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.error_image)
    ImageView errorImage;
    @BindView(R.id.error_tv_notice)
    TextView errorTvNotice;
    @BindView(R.id.error_tv_refresh)
    TextView errorTvRefresh;
    @BindView(R.id.error_layout)
    LinearLayout errorLayout;

    /**
     * Holds the rows shown in the list; the dial, contact-export and text-message features all
     * read their numbers from adapter.getList().
     */
    HomeListAdapter adapter;

    /**
     * Gets the parsed HomeBean for each page request made by loadHomeList.
     */
    SubscriberOnNextListener homeListener;
    /**
     * Gets the reply to the export count sent by exportToMobile; only a successful reply starts
     * the contact insert.
     */
    SubscriberOnNextListener messageListener;
    private PermissionsChecker mChecker;
    private Subscriber<String> subscriberExportData;
    /**
     * Sent as "p" in each list request; it starts at 0, is incremented after every non-empty page,
     * and is reset to 0 by pull-to-refresh.
     */
    private int pageIndex = 0;//页码
    /**
     * Cleared when the server reports lastpage 1, after which load-more only shows a toast;
     * pull-to-refresh sets it back to true.
     */
    private boolean isNew = true; //是否能上拉加载


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intelligentrecommendation);
        ButterKnife.bind(this);
        tvTopTittle.setText("智能推荐");
        mChecker = new PermissionsChecker(this);
        ImmersionBar.setTitleBar(this, layoutTopbar);
        adapter = new HomeListAdapter(this);
        listview.setAdapter(adapter);
        // Page 0 replaces the adapter contents, while later pages are passed to setList without
        // clearing. Example: page 0 returns 20 rows, so the list is filled, pageIndex becomes 1
        // and message 2 shows the list; the next load returns 0 rows with pageIndex 1, so message
        // 1 shows the "all loaded" toast; an empty page 0 gives message 3, the no-data screen.
        homeListener = new SubscriberOnNextListener<HomeBean>() {
            @Override
            public void onNext(HomeBean bean) {
                tvTishi.setText(bean.getMessage());
                // The current page is still shown when lastpage is 1; the flag only stops later
                // load-more requests.
                if (bean.getLastpage() == 1) {
                    isNew = false;
                }
                if (pageIndex == 0) {
                    adapter.clearList();
                    if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                        adapter.setList(bean.getData());
                    }
                } else {
                    adapter.setList(bean.getData());
                }
                if (bean.getData().size() > 0) {
                    pageIndex++;
                    handler.obtainMessage(2).sendToTarget();
                } else if (bean.getData().size() == 0 && pageIndex == 0) {
                    handler.obtainMessage(3).sendToTarget();
                } else {
                    handler.obtainMessage(1).sendToTarget();
                }
            }

            @Override
            public void onError(String bean) {
                showCustomToast(bean);
                handler.obtainMessage(4).sendToTarget();
            }
        };
        messageListener = new SubscriberOnNextListener<MessageBean>() {

            @Override
            public void onNext(MessageBean bean) {
                // The handler runs DownloadTask, so contacts are written only after the server
                // accepts the count.
                handler.obtainMessage(5).sendToTarget();
            }

            @Override
            public void onError(String bean) {
                showCustomToast(bean);
            }
        };

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting pageIndex to 0 before the request makes the reply clear the adapter
                // instead of adding to it.
                if (Util.isNetworkConnected(IntelligentRecommendationActivity.this)) {
                    pageIndex = 0;
                    isNew = true;
                    loadHomeList(false);
                } else {
                    handler.obtainMessage(0).sendToTarget();
                }
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // pageIndex already points at the next page because onNext incremented it after
                // the last non-empty page.
                if (Util.isNetworkConnected(IntelligentRecommendationActivity.this)) {
                    if (isNew) {
                        loadHomeList(false);
                    } else {
                        showCustomToast("数据持续更新中，敬请期待");
                        // Both animations are ended here because no request is made that would end
                        // them through the handler.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                } else {
                    handler.obtainMessage(0).sendToTarget();
                }
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Tel holds comma-separated numbers: an empty value gives a toast, one number
                // opens the dialer directly, and several fill telBeans for the choice dialog.
                // ACTION_DIAL only opens the dialer with the number filled in and places no call.
                String tel = adapter.getList().get(position).getTel();
                if (tel.equals("")) {
                    showCustomToast("暂无电话");
                } else {
                    telBeans.clear();
                    strTelList = tel.split(",");
                    if (strTelList.length == 1) {
                        //直接拨打
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + strTelList[0]));
                        startActivity(intent);
                    } else {
                        for (String phone : strTelList) {
                            HomeTelBean bean = new HomeTelBean();
                            bean.setTel(phone);
                            telBeans.add(bean);
                        }
                        showTelDialog();
                    }

                }
            }
        });

        // initLocation must run before startLocation, which uses locationClient. With no network,
        // message 0 shows the no-network screen and neither a location fix nor a list request is
        // made.
        initLocation();
        if (Util.isNetworkConnected(this)) {
            if (!mChecker.lacksPermissions(locationPermissions)) {//已有定位权限，直接启动定位
                startLocation();
            } else {//无权限，则需要申请
                startPermissionsActivity();
            }
        } else {
            handler.obtainMessage(0).sendToTarget();
        }
        // The activity is the listener; onClick maps the retry link to a reload.
        errorTvRefresh.setOnClickListener(this);
    }

    void loadHomeList(boolean isShow) {
        // The JSON builder comes from MyApplication. Until a fix arrives the location fields are
        // still their defaults ("0" and empty strings), as on the permission-denied path. The
        // TypeToken tells the subscriber to parse the reply as HttpResult<HomeBean>, and
        // homeListener gets the result; isShow is passed to ProgressSubscriber as given.
        JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
        jsonBudle.put("pointx", pointx);
        jsonBudle.put("pointy", pointy);
        jsonBudle.put("address", strAddress);
        jsonBudle.put("province", strProvince);
        jsonBudle.put("city", strCity);
        jsonBudle.put("p", pageIndex);
        Type type = new TypeToken<HttpResult<HomeBean>>() {
        }.getType();
        ProgressSubscriber subscriber = new ProgressSubscriber<>(homeListener, this, isShow, type);
        HttpMethods.getInstance().returnStringText(subscriber, "api/Record/QueryByPoint", jsonBudle);
    }


    /**
     * Longitude is stored as a string; pointy below holds the latitude. Both stay "0" until the
     * location callback sets them.
     */
    private String pointx = "0";
    private String pointy = "0";
    private String strAddress = "";
    private String strProvince = "";
    private String strCity = "";
    /**
     * Created in initLocation and set to null by destroyLocation.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;


    // 需要的权限
    final String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS};
    /**
     * Lets onActivityResult tell the location permission result apart from the contacts one
     * (REQUEST_CODE_CONTACTS).
     */
    public int REQUEST_CODE = 1229;

    /**
     * 启动授权界面
     */
    private void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(this, REQUEST_CODE, locationPermissions);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.error_tv_refresh://重新加载
                // Retry asks for the current pageIndex again, passing true for isShow.
                loadHomeList(true);
                break;
        }

    }

    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(this);
        // The option is applied here and again in startLocation.
        locationOption = getDefaultOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null location leaves the earlier values in place, and the list is still loaded
            // with them.
            if (amapLocation != null) {
                pointx = amapLocation.getLongitude() + "";
                pointy = amapLocation.getLatitude() + "";
                strAddress = amapLocation.getAddress();
                strProvince = amapLocation.getProvince();
                strCity = amapLocation.getCity();
            }
            Log.i("xxx", strAddress + "。。" + pointx);
            // The client is stopped and destroyed after the first callback, so each location run
            // gives exactly one list load even though the option asks for repeated fixes.
            stopLocation();
            destroyLocation();
            //加载数据
            loadHomeList(true);
        }
    };

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        mOption.setGpsFirst(false);//设置是否gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间
        mOption.setInterval(10000);//设置定位间隔
        mOption.setNeedAddress(true);//设置是否返回逆地理地址信息
        // Continuous mode with the 10-second interval above, but the listener destroys the client
        // after the first result, so only that result is used.
        mOption.setOnceLocation(false);//设置是否单次定位
        mOption.setOnceLocationLatest(false);//设置是否等待wifi刷新
        // This setter is called on the class, not on mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议
        mOption.setSensorEnable(false);//设置是否使用传感器
        mOption.setWifiScan(true); //设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置是否使用缓存定位
        return mOption;
    }

    private void startLocation() {
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    private void stopLocation() {
        // 停止定位
        locationClient.stopLocation();
    }

    /**
     * 销毁定位
     */
    private void destroyLocation() {
        // The null check lets this run twice: once from the location callback and again from
        // onDestroy.
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the client when the activity closes before any fix has arrived.
        destroyLocation();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A denied permission loads the list with the coordinates held now, which are the
        // defaults if no fix has arrived. A granted one starts location, and its callback loads
        // the list.
        if (requestCode == REQUEST_CODE && resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
            loadHomeList(true);
        } else if (requestCode == REQUEST_CODE && resultCode == PermissionsActivity.PERMISSIONS_GRANTED) {
            startLocation();
        } else if (requestCode == REQUEST_CODE_CONTACTS && resultCode == PermissionsActivity.PERMISSIONS_GRANTED) {
            addContacts();
        }
    }

    /**
     * Message codes: 0 no network, 1 no more data, 2 show the list, 3 empty first page, 4 request
     * failed, 5 start the contact insert. Built with the no-argument constructor, it runs on the
     * looper of the thread that constructs the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The views are null until ButterKnife.bind runs, so the UI changes are
                    // skipped until then.
                    if (errorLayout != null) {
                        errorTvNotice.setText(R.string.no_intent);
                        errorImage.setImageResource(R.drawable.image_no_intent);
                        errorLayout.setVisibility(View.VISIBLE);
                        listview.setVisibility(View.GONE);
                        // The no-network screen hides the retry link, unlike case 4, which shows
                        // it.
                        errorTvRefresh.setVisibility(View.GONE);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                    break;
                case 1:
                    showCustomToast("数据加载完毕");
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    break;
                case 2:
                    if (errorLayout != null) {
                        errorLayout.setVisibility(View.GONE);
                        listview.setVisibility(View.VISIBLE);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                    break;
                case 3:
                    if (errorLayout != null) {
                        errorTvNotice.setText("抱歉哦,暂无数据");
                        errorImage.setImageResource(R.drawable.image_no_data);
                        errorLayout.setVisibility(View.VISIBLE);
                        listview.setVisibility(View.GONE);
                        errorTvRefresh.setVisibility(View.GONE);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                    break;
                case 4:
                    if (errorLayout != null) {
                        errorTvNotice.setText("获取数据失败,请重试");
                        errorImage.setImageResource(R.drawable.image_no_data);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorTvRefresh.setVisibility(View.VISIBLE);
                        listview.setVisibility(View.GONE);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                    break;
                case 5:
                    // Starts the background insert of the contacts that addContacts collected.
                    new DownloadTask().execute();
                    break;
            }
            super.handleMessage(msg);
        }
    };


    @OnClick({R.id.btn_addbook, R.id.btn_sendmessage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_addbook:
                // Without contact permissions the request goes through PermissionsActivity; a
                // granted result calls addContacts from onActivityResult, and a denied one does
                // nothing.
                if (!mChecker.lacksPermissions(contactPermissions)) {//已有权限，直接访问
                    addContacts();
                } else {//无权限，则需要申请
                    startPermissions_ContactsActivity();
                }
                break;
            case R.id.btn_sendmessage:
                sendMessage();
                break;
        }
    }

    final String[] contactPermissions = {Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.GET_ACCOUNTS};
    /**
     * Separates the contact permission result from the location one in onActivityResult.
     */
    public int REQUEST_CODE_CONTACTS = 1230;

    /**
     * 启动授权界面
     */
    private void startPermissions_ContactsActivity() {
        PermissionsActivity.startActivityForResult(this, REQUEST_CODE_CONTACTS, contactPermissions);
    }

    /**
     * Filled by addContacts on the main thread and read by DownloadTask off it; it is cleared and
     * rebuilt on each addContacts call.
     */
    List<TsContact> contacts = new ArrayList<>();

    //上报要导出到手机的联系人数量
    void exportToMobile(int count) {
        // The count goes as a string; a successful reply through messageListener posts message 5.
        JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
        jsonBudle.put("count", "" + count);
        Type type = new TypeToken<HttpResult<MessageBean>>() {
        }.getType();
        subscriberExportData = new ProgressSubscriber<>(messageListener, this, true, type);
        HttpMethods.getInstance().returnStringText(subscriberExportData, "api/Record/ExportToMobile", jsonBudle);
    }


    //添加联系人
    private void addContacts() {
        // Only a logged-in user with isAuth 1 and a non-empty mobile gets past this check. Each
        // row with numbers becomes a contact named "<compname>_超级名录" unless the phone already has
        // a contact with that name. Example: rows A with two numbers, B with no numbers and C
        // already saved give one new contact, A, and a reported count of 1. If nothing is new, no
        // request is sent and no message is shown.
        if (MyApplication.getInstance().getLogin() != null && MyApplication.getInstance().getLogin().getIsAuth() == 1
                && !MyApplication.getInstance().getLogin().getMobile().equals("")) {
            // 用户已升级Vip
            ArrayList<String> contactNames = UtilContacts.getContacts(IntelligentRecommendationActivity.this);
            contacts.clear();
            if (adapter.getList().size() > 0) {
                for (int i = 0; i < adapter.getList().size(); i++) {
                    String tel = adapter.getList().get(i).getTel();
                    if (!tel.equals("")) {
                        //组装要添加的联系人
                        boolean alreadyInContacts = false;
                        // Scans every existing contact name and stops at the first exact match.
                        for (int j = contactNames.size() - 1; j >= 0; j--) {
                            if (contactNames.get(j).equals(adapter.getList().get(i).getCompname() + "_超级名录")) {
                                alreadyInContacts = true;
                                break;
                            }
                        }
                        if (!alreadyInContacts) {
                            TsContact contact = new TsContact();
                            contact.setmFirstName(adapter.getList().get(i).getCompname() + "_超级名录");
                            //分割电话号码
                            phoneNumberList = tel.split(",");
                            List<TsContactNum> list = new ArrayList<>();
                            for (String num : phoneNumberList) {
                                TsContactNum numBean = new TsContactNum();
                                numBean.setmPhoneNumber(num);
                                // Numbers that Util.isPhone accepts are saved as mobile numbers,
                                // and all others as work mobile numbers.
                                if (Util.isPhone(num)) {
                                    numBean.setmPhoneType(Phone.TYPE_MOBILE);
                                } else {
                                    numBean.setmPhoneType(Phone.TYPE_WORK_MOBILE);
                                }
                                list.add(numBean);
                            }
                            contact.setmNum(list);
                            contacts.add(contact);
                        }
                    }
                }
                if (contacts.size() > 0) {//调接口
                    exportToMobile(contacts.size());
                }
            }
        } else {
            showCustomToast("请先升级Vip用户");
        }
    }

    private String[] phoneNumberList = {};

    //发送短息
    private void sendMessage() {
        // Same login check as addContacts. Each tel value is split on commas and then on spaces,
        // and only the pieces Util.isPhone accepts are kept. Example: "m1 m2,l1", where only m1
        // and m2 pass, adds "m1,m2". Duplicates are kept.
        if (MyApplication.getInstance().getLogin() != null && MyApplication.getInstance().getLogin().getIsAuth() == 1
                && !MyApplication.getInstance().getLogin().getMobile().equals("")) {
            // 用户已升级Vip
            if (adapter.getList().size() > 0) {
                String phone = "";
                for (int i = 0; i < adapter.getList().size(); i++) {
                    String strnum = adapter.getList().get(i).getTel();
                    if (!strnum.equals("")) {
                        String[] nums = strnum.split(",");
                        for (String num : nums) {
                            String[] parts = num.split(" ");
                            for (String part : parts) {
                                if (Util.isPhone(part)) {
                                    if (phone.equals("")) {
                                        phone = part;
                                    } else {
                                        phone = phone + "," + part;
                                    }
                                }
                            }

                        }
                    }
                }
                if (phone.equals("")) {
                    showCustomToast("未发现手机号码");
                } else {
                    Intent i = new Intent(this, SendMessagesActivity.class);
                    // The combined comma-separated numbers go to SendMessagesActivity in the
                    // "smscontent" extra.
                    i.putExtra("smscontent", phone);
                    startActivity(i);
                }
            } else {
                showCustomToast("请先检索数据");
            }

        } else {
            showCustomToast("请先升级Vip用户");
        }
    }


    //插入联系人
    class DownloadTask extends AsyncTask<Void, Integer, Boolean> {
        @Override
        protected void onPostExecute(Boolean result) {
            dismissProgress(result);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            updateProgressText(values);
        }

        @Override
        protected void onPreExecute() {
            // If the loading dialog already exists, its tip text is set before it is shown.
            if (loadingDialog != null) {//防止加载弹窗希显示不对
                TextView textView = (TextView) loadingDialog.findViewById(R.id.tipTextView);
                textView.setText("正在添加通讯录");
            }
            showProgressDialog("正在添加通讯录");
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return insertContacts(params);
        }

        protected Boolean insertContacts(Void... params) {
            try {
                // The first exception stops the loop and returns false, so contacts before it stay
                // inserted; the result is not used later, because dismissProgress only closes the
                // dialog.
                for (int i = 0; i < contacts.size(); i++) {
                    TsContact contact = contacts.get(i);
                    ContentProviderHelper2 helper = new ContentProviderHelper2(IntelligentRecommendationActivity.this, contact);
                    // Progress is published before each insert, so it counts from 0: three
                    // contacts show 0/3, 1/3 and 2/3.
                    publishProgress(i);
                    helper.insert();
                }
            } catch (Exception e) {
                return false;
            }
            return true;
        }

        protected void updateProgressText(Integer... values) {
            if (loadingDialog != null) {
                TextView textView = (TextView) loadingDialog.findViewById(R.id.tipTextView);
                textView.setText("正在添加通讯录" + values[0] + "/" + contacts.size());
            }
        }

        protected void dismissProgress(Boolean result) {
            cancelProgressDialog();
        }
    }

    /**
     * Filled from the tapped row's comma-separated numbers and cleared before each fill; the
     * dialog reads it when an item is clicked.
     */
    List<HomeTelBean> telBeans = new ArrayList<>();
    private String[] strTelList = new String[0];

    HomeTelListDialog telDialog;

    private void showTelDialog() {
        // The dialog is created once and reused; the window gravity, animation and outside-touch
        // setup run only on that first creation.
        if (telDialog == null) {
            telDialog = new HomeTelListDialog(this, R.style.popup_dialog_style);
            Window window = telDialog.getWindow();
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
            window.setWindowManager(windowManager, null, null);
            telDialog.setCanceledOnTouchOutside(true);
            window.setWindowAnimations(R.style.ContactAnimationPreview);
        }
        telDialog.show();
        // Data and the click listener are set again on every call, so the dialog always shows the
        // latest telBeans.
        telDialog.setdata(telBeans);
        telDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //直接拨打
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telBeans.get(position).getTel()));
                startActivity(intent);
                if (telDialog.isShowing()) {
                    telDialog.dismiss();
                }
            }
        });
    }
}
