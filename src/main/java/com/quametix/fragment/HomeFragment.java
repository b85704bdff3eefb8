/*
 * Drives the home screen: a banner carousel, a header with category and region pickers, and a
 * paged list of companies with phone numbers fetched from the server. onCreateView builds the
 * views and creates the network callbacks in initSubscribers, then requests banners and an update
 * check and starts a one-shot location fix that can preset the region. A search posts category,
 * province, city and page number; pageIndex and isNew carry the paging state that pull-to-refresh,
 * load-more and the search button share. From the loaded rows the user can dial a number, send an
 * SMS to every mobile number, or export new companies into the device contacts. An export first
 * reports its count to the server, and only after that succeeds does a Handler start the
 * background task that writes the contacts.
 */
package com.quametix.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.os.TransactionTooLargeException;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wfs.util.SharedPreferencesUtils;
import com.wfs.util.StringUtils;
import com.quametix.MyApplication;
import com.quametix.R;
import com.quametix.activity.HomeIndustryActivity;
import com.quametix.activity.MainActivity;
import com.quametix.activity.PermissionsActivity;
import com.quametix.activity.SendMessagesActivity;
import com.quametix.activity.UrlActivity;
import com.quametix.adapter.HomeListAdapter;
import com.quametix.dialog.AppUpdateDailog;
import com.quametix.dialog.HomeCheckAddressTypesDialog;
import com.quametix.dialog.HomeTelListDialog;
import com.quametix.entity.HomeAdapterBean;
import com.quametix.entity.HomeAddressBean;
import com.quametix.entity.HomeBannersBean;
import com.quametix.entity.HomeBean;
import com.quametix.entity.HomeSelectAddressBean;
import com.quametix.entity.HomeTelBean;
import com.quametix.entity.HttpResult;
import com.quametix.entity.MessageBean;
import com.quametix.entity.TsContact;
import com.quametix.entity.TsContactNum;
import com.quametix.entity.Version;
import com.quametix.http.HttpMethods;
import com.quametix.http.subscribers.ProgressSubscriber;
import com.quametix.http.subscribers.SubscriberOnNextListener;
import com.quametix.util.ContentProviderHelper2;
import com.quametix.util.ImageLodingUtil;
import com.quametix.util.JsonBuilder;
import com.quametix.util.PermissionsChecker;
import com.quametix.util.Util;
import com.quametix.util.UtilContacts;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * onClick handles both the header buttons and their copies in the floating bar, switching on the
 * view id.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set in onCreate by casting the host activity, so this fragment can only be hosted by
     * MainActivity; it serves as the Context for every view, dialog and request below.
     */
    MainActivity activity;

    /**
     * Callback and subscriber for the update check; the subscriber is kept so onDestroy can
     * unsubscribe it.
     */
    private SubscriberOnNextListener appUpLoad;
    private Subscriber<String> subscriberAppUpLoad;

    /**
     * Stays invisible while the list is near the top and becomes visible only once the scroll
     * passes the banner's fade range.
     */
    @BindView(R.id.top_view)
    View topView;

    @BindView(R.id.home_refreshLayout)
    SmartRefreshLayout homeRefreshLayout;
    @BindView(R.id.home_tz_listview)
    ListView home_tz_listview;
    @BindView(R.id.r_suspension_view)
    RelativeLayout rSuspensionView;
    /**
     * The floating bar rSuspensionView repeats the header's add-to-contacts and send-SMS buttons,
     * and onClick treats each copy the same as its header twin.
     */
    @BindView(R.id.btn_addbook1)
    Button btnAddbook1;
    @BindView(R.id.btn_sendmessage1)
    Button btnSendmessage1;
    /**
     * Shows the same server message as the header's tvTishi, so the text stays readable when the
     * header has scrolled away.
     */
    @BindView(R.id.tv_tishi1)
    TextView tvTishi1;
    @BindView(R.id.layout_top_bar)
    RelativeLayout layoutTopBar;
    @BindView(R.id.home_title)
    TextView homeTitle;
    @BindView(R.id.iv_no_data_img)
    ImageView ivNoDataImg;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_refresh_btn)
    TextView tvRefreshBtn;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;

    /**
     * Scroll distance in pixels past which the floating bar is shown; it is computed once in
     * onCreateView from the banner height.
     */
    private int showBar;


    /**
     * Inflated separately and added as the list's header, so its views are reached through
     * headerHolder rather than the fragment's own bound fields.
     */
    View headerView;
    ViewHolder headerHolder;


    List<HomeAdapterBean> adapterBeans = new ArrayList<>();
    HomeListAdapter listAdapter;


    /**
     * Each request keeps its subscriber in a field like this one so that onDestroy can cancel
     * whatever is still pending.
     */
    private Subscriber<String> subscriberHomeData;
    private SubscriberOnNextListener homeData;

    List<String> bannerUrls = new ArrayList<>();

    private Subscriber<String> subscriberhomeAddressData;
    private SubscriberOnNextListener homeAddressData;

    private Subscriber<String> subscriberhomeQueryData;
    private SubscriberOnNextListener homeQueryData;

    private Subscriber<String> subscriberhomeAddData;
    private SubscriberOnNextListener homeAddData;

    /**
     * Next page number sent as "p". Page 0 means a fresh search that clears the list, and the
     * number advances only when a page comes back with rows.
     */
    private int pageIndex = 0;
    /**
     * Turned false once the server marks a page as the last one; after that, load-more and repeat
     * searches only show a toast until a reset sets it back to true.
     */
    private boolean isNew = true;
    /**
     * Scratch array filled by addContacts with the comma-separated parts of one company's phone
     * field.
     */
    private String[] phoneNumberList = new String[0];
    /**
     * Category sent with each query and shown in the header; the result from HomeIndustryActivity
     * replaces it.
     */
    private String strCategory = "KTV唱吧/酒吧";
    /**
     * Category used by the last search-button query; when it differs from strCategory, the next
     * search restarts from page 0.
     */
    private String strCategoryold = "";
    /**
     * Province, city and area tree from the server. While it is empty, tapping the region row
     * fetches it, and once filled it is reused for every later dialog.
     */
    private List<HomeAddressBean> addressBeans = new ArrayList<>();
    /**
     * Display rows for the three dialog levels; the city and area lists are cleared and rebuilt
     * each time that level is opened.
     */
    private List<HomeSelectAddressBean> listProvinceName = new ArrayList<>();
    private List<HomeSelectAddressBean> listCityName = new ArrayList<>();
    private List<HomeSelectAddressBean> listAreaName = new ArrayList<>();

    /**
     * Names picked inside the region dialog before the choice is committed to the n-prefixed
     * fields.
     */
    private String sProvincename = "";
    private String sCityname = "";
    private String sAreaname = "";

    /**
     * Region actually queried and shown in the header. It starts at the default province and city,
     * and the location fix may replace it.
     */
    private String nProvincename = "北京";
    private String nCityname = "北京";
    private String nAreaname = "";

    /**
     * Region of the last search-button query, compared with the n-prefixed fields to decide
     * whether paging must restart.
     */
    private String oProvincename = "";
    private String oCityname = "";
    private String oAreaname = "";

    /**
     * Longitude and latitude from the location fix, kept as strings.
     */
    private String pointx = "0";
    private String pointy = "0";

    private String strAddress = "";
    private String strProvincename = "";
    private String strCityname = "";


    final String[] contactsPermissions = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS};
    /**
     * Request codes that onActivityResult matches to tell which screen or permission request has
     * answered.
     */
    public int REQUEST_CODE_CONTACTS = 1230;
    public int REQUEST_CODE_INDUSTRY = 1235;
    public int REQUEST_UPDATE_CODE = 1236;
    public int INSTALL_PACKAGES_REQUESTCODE = 10086;


    /**
     * Contacts to be written, built on the main thread by addContacts and read by DownloadTask on
     * its background thread.
     */
    List<TsContact> contacts = new ArrayList<>();

    /**
     * Created as a field without a Looper argument, so it runs on the looper of the thread that
     * creates the fragment. Message 0, sent after a successful export call, starts DownloadTask
     * from that thread, since an AsyncTask has to be executed from the UI thread. Any other
     * message code is ignored.
     */
    Handler downloadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                new HomeFragment.DownloadTask().execute();
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Numbers shown in the multi-number dialog; positions in that dialog index straight into this
     * list.
     */
    List<HomeTelBean> telBeans = new ArrayList<>();
    private String[] strTelList = new String[0];
    /**
     * Current picks in the region dialog. A province index of -1 means nothing has been picked
     * yet, and addressLevel 0, 1 and 2 mean the province, city and area pages.
     */
    int selectedAreaIndex;
    int selectedCityIndex;
    int selectedProvinceIndex = -1;
    int addressLevel = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fetched once here; every later call in this class relies on this reference instead of
        // calling getActivity again.
        activity = (MainActivity) getActivity();

    }


    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);

        setContentView(HomeFragment.this, R.layout.layout_home);

        // 64dp converted to pixels. It is subtracted from the banner height both for the title-bar
        // fade range and for showBar.
        barHeight = Util.dip2px(activity, 64);

        // Inflated without a parent because the ListView adopts it as a header. The header is
        // added before setAdapter, the order older Android versions require for header views.
        headerView = LayoutInflater.from(activity).inflate(R.layout.layout_home_headerview, null);
        headerHolder = new ViewHolder(headerView);
        home_tz_listview.addHeaderView(headerView);

        mChecker = new PermissionsChecker(activity);

        // Sets the height field that the showBar calculation below depends on, so it has to run
        // before that line.
        adjustBannerSize();

        listAdapter = new HomeListAdapter(activity);
        home_tz_listview.setAdapter(listAdapter);
        // No dividers while the list is empty; the query callback switches to a 1px divider once
        // rows arrive.
        home_tz_listview.setDividerHeight(0);

        // A pull-down refresh restarts paging from page 0 with the current category and region.
        // When offline, it only stops the refresh indicators so the spinner does not hang.
        homeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (Util.isNetworkConnected(activity)) {
                    layoutError.setVisibility(View.GONE);
                    pageIndex = 0;
                    isNew = true;

                    queryHomeData(false);
                } else {
                    homeRefreshLayout.finishRefresh();
                    homeRefreshLayout.finishLoadmore();
                }
            }
        });

        headerHolder.tvIndustry.setText(strCategory);
        headerHolder.tvAddress.setText(nProvincename + "-" + nCityname);
        // Load-more continues from the current pageIndex without resetting it. When offline it
        // shows the error layout and stops only the load-more indicator.
        homeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (Util.isNetworkConnected(activity)) {
                    if (isNew) {
                        layoutError.setVisibility(View.GONE);
                        queryHomeData(false);
                    } else {
                        showToast("数据持续更新中，敬请期待");
                        homeRefreshLayout.finishRefresh();
                        homeRefreshLayout.finishLoadmore();
                    }
                } else {
                    layoutError.setVisibility(View.VISIBLE);

                    homeRefreshLayout.finishLoadmore();
                }
            }
        });


        // Has to come before any request below, because each ProgressSubscriber takes the listener
        // field's value when it is created, and that value is null until this runs.
        initSubscribers();
        initScrollListener();

        // Banner height plus 35dp and 14sp, minus the bar height. For example, on a 1080px-wide
        // screen at density 3: 576 + 105 + 42 - 192 = 531, so the floating bar appears after 531px
        // of scrolling.
        showBar = height + Util.dip2px(activity, 35) + Util.sp2px(activity, 14) - barHeight;


        home_tz_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header view, which holds no company.
                if (position < home_tz_listview.getHeaderViewsCount()) {
                    return;
                }
                // Subtracting 1 turns the list position into an adapter index, because exactly one
                // header view sits in front of the rows.
                String strTel = listAdapter.getList().get(position - 1).getTel();
                if (strTel.equals("")) {
                    showToast("暂无电话");
                    return;
                }

                telBeans.clear();
                // The phone field may hold several numbers separated by commas. A single number
                // opens the dialer directly, while several are first listed in a dialog to pick
                // from. ACTION_DIAL only fills in the dialer and does not place the call.
                strTelList = strTel.split(",");
                if (strTelList.length == 1) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                            .parse("tel:" + strTelList[0]));
                    activity.startActivity(intent);
                } else {
                    for (String s :strTelList) {
                        HomeTelBean bean = new HomeTelBean();
                        bean.setTel(s);
                        telBeans.add(bean);
                    }
                    showTelDialog();
                }
            }
        });

        // Kept hidden until the banner request succeeds; the banner callback makes the list
        // visible.
        home_tz_listview.setVisibility(View.GONE);

        if (Util.isNetworkConnected(activity)) {
            layoutError.setVisibility(View.GONE);
            loadBanners(true);
        } else {
            layoutError.setVisibility(View.VISIBLE);
            ivNoDataImg.setImageResource(R.drawable.no_intent_icon_v4);
            tvNoData.setText("网络连接失败");
        }
        tvRefreshBtn.setOnClickListener(this);

        headerHolder.layoutCategory.setOnClickListener(this);
        headerHolder.layoutArea.setOnClickListener(this);
        headerHolder.btnSendmessage.setOnClickListener(this);
        headerHolder.btnAddbook.setOnClickListener(this);
        btnAddbook1.setOnClickListener(this);
        btnSendmessage1.setOnClickListener(this);
        headerHolder.tvRefresh.setOnClickListener(this);

        // A one-time message stored under "splash_message" is shown once and then overwritten with
        // an empty string, so it does not appear again.
        if (!SharedPreferencesUtils.getParam(activity, "splash_message", "").equals("")) {
            showToast((String) SharedPreferencesUtils.getParam(activity, "splash_message", ""));
            SharedPreferencesUtils.setParam(activity, "splash_message", "");
        }

        if (Util.isNetworkConnected(activity)) {
            JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();

            // The update check passes false as the progress flag, and its failure callback is
            // empty, so the check stays silent.
            subscriberAppUpLoad = new ProgressSubscriber<String>(appUpLoad, activity, false, new TypeToken<HttpResult<Version>>() {
            }.getType());
            HttpMethods.getInstance().returnStringText(subscriberAppUpLoad, "api/AppSetting/Upgrade", jsonBudle);
        }

        // The client has to exist before startLocation. When permissions are missing, the start
        // happens later in onActivityResult once PermissionsActivity reports them granted.
        initLocation();

        if (mChecker.lacksPermissions(locationPermissions)) {
            startPermissionsActivity();
        } else {
            startLocation();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private int height;
    private int barHeight;

    /**
     * Sizes the banner to the full screen width at a 750:400 ratio and keeps the pixel height in
     * the height field for the scroll calculations. For example, a 1080px width gives 1080 * 400 /
     * 750 = 576px.
     */
    void adjustBannerSize() {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int bannerHeight = screenWidth * 400 / 750;
        this.height = bannerHeight;
        ViewGroup.LayoutParams lp = headerHolder.banner.getLayoutParams();
        lp.height = bannerHeight;
        lp.width = screenWidth;
        headerHolder.banner.setLayoutParams(lp);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btn_addbook:
            // Asks for the contacts permissions first when any is missing; addContacts then runs
            // from onActivityResult after they are granted.
            case R.id.btn_addbook1:
                if (mChecker.lacksPermissions(contactsPermissions)) {
                    startPermissions_ContactsActivity();
                } else {
                    addContacts();
                }
                break;
            case R.id.btn_sendmessage1:
            case R.id.btn_sendmessage:
                sendMessage();
                break;


            // Reuses the cached region tree when it exists. Otherwise it fetches the tree, and the
            // fetch callback opens the dialog.
            case R.id.layout_Area:
                if (addressBeans.size() > 0) {
                    showChooseDialog(addressBeans);
                } else {
                    loadAddresses(true);
                }
                break;

            case R.id.layout_Category:

                startActivityForResult(new Intent(activity, HomeIndustryActivity.class), REQUEST_CODE_INDUSTRY);

                break;
            // Restarts paging only when the category or region changed since the last search. If
            // nothing changed and more pages remain, the same tap asks for the next page, which
            // the query callback passes to the adapter. For example, after switching category,
            // pageIndex goes back to 0 and queryHomeData clears the list before asking again.
            case R.id.tvRefresh:


                if (!strCategoryold.equals(strCategory)) {
                    pageIndex = 0;
                    isNew = true;
                    strCategoryold = strCategory;
                }

                if (!oProvincename.equals(nProvincename) || !oCityname.equals(nCityname)) {
                    pageIndex = 0;
                    isNew = true;
                    oProvincename = nProvincename;
                    oCityname = nCityname;
                }

                if (isNew) {
                    queryHomeData(true);
                } else {
                    showToast("数据持续更新中，敬请期待");
                    homeRefreshLayout.finishRefresh();
                    homeRefreshLayout.finishLoadmore();
                }

                break;
            // Retry button on the error page; it reloads the banners, showing progress.
            case R.id.tv_refresh_btn:
                loadBanners(true);
                break;
            default:
                break;
        }
    }


    private void startPermissions_ContactsActivity() {

        // The grant or denial comes back to onActivityResult under REQUEST_CODE_CONTACTS.
        PermissionsActivity.startActivityForResultFragment(HomeFragment.this, REQUEST_CODE_CONTACTS, contactsPermissions);

    }

    private void addContacts() {
        // Only a logged-in user whose isAuth is 1 and whose mobile is non-empty may export;
        // everyone else gets the upgrade toast.
        if (MyApplication.getInstance().getLogin() == null ||
                MyApplication.getInstance().getLogin().getIsAuth() != 1 ||
                MyApplication.getInstance().getLogin().getMobile().equals("")) {

            showToast("请先升级Vip用户");
            return;
        }

        // Display names already stored on the device, used to skip companies that were exported
        // before.
        ArrayList<String> listContact = UtilContacts.getContacts(activity);
        contacts.clear();

        if (listAdapter.getList().size() < 1) {

            return;
        }

        for (int i = 0; i < listAdapter.getList().size(); i++) {
            String strTel = listAdapter.getList().get(i).getTel();
            if (strTel.equals("")) {
                continue;
            }

            boolean flag = false;
            // A company counts as present when some existing name equals its company name plus the
            // fixed suffix; the same suffix is given to new contacts, so repeated exports add only
            // the companies that are still missing. Rows with an empty phone field are skipped as
            // well.
            for (int j = listContact.size() - 1; j >= 0; j--) {
                if (listContact.get(j).equals(listAdapter.getList().get(i).getCompname() + "_超级名录")) {
                    flag = true;
                    break;
                }
            }

            if (flag) {
                continue;
            }

            TsContact tsContact = new TsContact();
            tsContact.setmFirstName(listAdapter.getList().get(i).getCompname() + "_超级名录");

            phoneNumberList = strTel.split(",");

            List<TsContactNum> tsContactNums = new ArrayList<>();
            for (String s : phoneNumberList) {
                TsContactNum tsContactNum = new TsContactNum();
                tsContactNum.setmPhoneNumber(s);

                // Numbers that pass Util.isPhone are saved as mobile numbers and all others as
                // work-mobile numbers.
                if (Util.isPhone(s)) {
                    tsContactNum.setmPhoneType(ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
                } else {
                    tsContactNum.setmPhoneType(ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE);
                }

                tsContactNums.add(tsContactNum);
            }

            tsContact.setmNum(tsContactNums);

            contacts.add(tsContact);
        }

        // Nothing is sent when every row was skipped. Otherwise only the count goes to the server,
        // and the contacts are written after that call succeeds.
        if (contacts.size() > 0) {
            exportToMobile(contacts.size());
        }
    }

    /**
     * Builds a comma-joined list of mobile numbers from every loaded row and passes it to
     * SendMessagesActivity under "smscontent". It uses the same VIP check as addContacts.
     */
    private void sendMessage() {
        if (MyApplication.getInstance().getLogin() == null ||
                MyApplication.getInstance().getLogin().getIsAuth() != 1 ||
                MyApplication.getInstance().getLogin().getMobile().equals("")) {

            showToast("请先升级Vip用户");
            return;
        }
        if (listAdapter.getList().size() > 0) {
            String strTel = "";
            for (int i = 0; i < listAdapter.getList().size(); i++) {
                String tempTel = listAdapter.getList().get(i).getTel();
                if (tempTel.equals("")) {
                    continue;
                }
                String[] strTelList = tempTel.split(",");
                for (String tel : strTelList) {

                    // Each comma part is further split on spaces, and only the pieces that pass
                    // Util.isPhone are kept. For example, a field "A B,C" where A and C pass gives
                    // "A,C".
                    for (String s : tel.split(" ")) {
                        if (Util.isPhone(s)) {
                            if (strTel.equals("")) {
                                strTel = s;
                            } else {
                                strTel = strTel + "," + s;
                            }
                        }
                    }
                }
            }
            if (strTel.equals("")) {
                showToast("未发现手机号码");
                return;
            }
            Intent intent = new Intent(activity, SendMessagesActivity.class);
            intent.putExtra("smscontent", strTel);
            activity.startActivity(intent);

        } else {
            showToast("请先检索数据");
        }

    }


    HomeTelListDialog telListDialog;
    HomeCheckAddressTypesDialog addressTypesDialog;

    private void showTelDialog() {

        // The dialog is built and styled once, anchored to the bottom and animated, and then
        // reused on later calls.
        if (telListDialog == null) {
            telListDialog = new HomeTelListDialog(activity, R.style.popup_dialog_style);

            Window window = telListDialog.getWindow();
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            WindowManager manager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            window.setWindowManager(manager, null, null);

            telListDialog.setCanceledOnTouchOutside(true);
            window.setWindowAnimations(R.style.ContactAnimationPreview);
        }

        telListDialog.show();

        telListDialog.setdata(telBeans);
        // The listener is set again on every call; it indexes telBeans, which the list click
        // refilled just before this method ran.
        telListDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                        .parse("tel:" + telBeans.get(position).getTel()));
                activity.startActivity(intent);

                if (telListDialog.isShowing()) {
                    telListDialog.dismiss();
                }
            }
        });

    }

    /**
     * Each opening starts on the province page with the last picked province highlighted. The
     * listeners capture homeAddressBeans, the tree passed in when the dialog is opened.
     */
    private void showChooseDialog(List<HomeAddressBean> homeAddressBeans) {
        if (addressTypesDialog == null) {
            addressTypesDialog = new HomeCheckAddressTypesDialog(activity, R.style.popup_dialog_style);

            Window window = addressTypesDialog.getWindow();
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            WindowManager manager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            window.setWindowManager(manager, null, null);

            addressTypesDialog.setCanceledOnTouchOutside(true);
            window.setWindowAnimations(R.style.ContactAnimationPreview);

            addressTypesDialog.show();
        } else {
            addressTypesDialog.show();
        }
        addressLevel = 0;
        addressTypesDialog.setViewVisibility(addressLevel);
        addressTypesDialog.setData(listProvinceName, selectedProvinceIndex);
        addressTypesDialog.setTop();

        addressTypesDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tab headers jump straight to a level using the stored province and city
                // indices, rebuilding that level's rows from the tree.
                switch (v.getId()) {
                    case R.id.tv1:
                        addressLevel = 0;
                        addressTypesDialog.setViewVisibility(addressLevel);
                        addressTypesDialog.setData(listProvinceName, selectedProvinceIndex);
                        break;
                    case R.id.tv2:
                        addressLevel = 1;
                        addressTypesDialog.setViewVisibility(addressLevel);

                        List<HomeAddressBean.CitysBean> cityBeans = homeAddressBeans.get(selectedProvinceIndex).getCitys();


                        listCityName.clear();

                        for (HomeAddressBean.CitysBean cityName : cityBeans) {
                            HomeSelectAddressBean homeSelectAddressBean = new HomeSelectAddressBean();
                            homeSelectAddressBean.setRegion_name(cityName.getCityName());
                            listCityName.add(homeSelectAddressBean);
                        }

                        addressTypesDialog.setData(listCityName, selectedCityIndex);
                        break;
                    case R.id.tv3:
                        addressLevel = 2;
                        addressTypesDialog.setViewVisibility(addressLevel);


                        List<HomeAddressBean.CitysBean.AreasBean> areaBeans = homeAddressBeans.get(selectedProvinceIndex).getCitys().get(selectedCityIndex).getAreas();

                        listAreaName.clear();

                        for (HomeAddressBean.CitysBean.AreasBean areaName : areaBeans) {
                            HomeSelectAddressBean DBAreaName = new HomeSelectAddressBean();
                            DBAreaName.setRegion_name(areaName.getArea());
                            listAreaName.add(DBAreaName);
                        }

                        addressTypesDialog.setData(listAreaName, selectedAreaIndex);
                        break;
                }
            }
        });


        addressTypesDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                addressTypesDialog.setselect(position);

                // Picking a province resets the city pick when the province changed, then moves to
                // the city page. Picking a city commits both names to the header and the query
                // fields and closes the dialog.
                if (addressLevel == 0) {
                    addressTypesDialog.setTextSt(addressLevel, position);
                    if (position != selectedProvinceIndex) {
                        selectedCityIndex = 0;
                    }
                    // Recorded after the comparison above, so the city index is reset only when
                    // the new province differs from the previous one.
                    selectedProvinceIndex = position;
                    sProvincename = addressTypesDialog.getSelectName(position);
                } else if (addressLevel == 1) {
                    addressTypesDialog.setTextSt(addressLevel, position);
                    if (position != selectedCityIndex) {
                        selectedAreaIndex = 0;
                    }
                    selectedCityIndex = position;
                    sCityname = addressTypesDialog.getSelectName(position);

                    nProvincename = sProvincename;
                    nCityname = sCityname;

                    headerHolder.tvAddress.setText(nProvincename + "-" + nCityname);
                    addressTypesDialog.dismiss();
                    return;
                } else if (addressLevel == 2) {
                    return;
                }

                addressLevel++;

                addressTypesDialog.setViewVisibility(addressLevel);
                switch (addressLevel) {
                    case 1:
                        List<HomeAddressBean.CitysBean> cityBeans = homeAddressBeans.get(selectedProvinceIndex).getCitys();

                        listCityName.clear();

                        for (HomeAddressBean.CitysBean cityName : cityBeans) {
                            HomeSelectAddressBean homeSelectAddressBean = new HomeSelectAddressBean();
                            homeSelectAddressBean.setRegion_name(cityName.getCityName());
                            listCityName.add(homeSelectAddressBean);
                        }

                        addressTypesDialog.setData(listCityName, selectedCityIndex);
                        break;
                    case 2:

                        List<HomeAddressBean.CitysBean.AreasBean> areaBeans = homeAddressBeans.get(selectedProvinceIndex).getCitys().get(selectedCityIndex).getAreas();

                        listAreaName.clear();

                        for (HomeAddressBean.CitysBean.AreasBean areaName : areaBeans) {
                            HomeSelectAddressBean DBAreaName = new HomeSelectAddressBean();
                            DBAreaName.setRegion_name(areaName.getArea());
                            listAreaName.add(DBAreaName);
                        }

                        addressTypesDialog.setData(listAreaName, selectedAreaIndex);
                        break;
                }
            }
        });
    }

    /**
     * Fetches the banner list; the homeData callback fills the carousel and reveals the list.
     */
    void loadBanners(boolean isShow) {
        JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();

        subscriberHomeData = new ProgressSubscriber<String>(homeData, activity, isShow, new TypeToken<HttpResult<List<HomeBannersBean>>>() {
        }.getType());
        HttpMethods.getInstance().returnStringText(subscriberHomeData, "api/AppSetting/Banners", jsonBudle);
    }

    /**
     * Fetches the whole province, city and area tree; homeAddressData caches it and opens the
     * picker.
     */
    void loadAddresses(boolean isShow) {
        JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();

        subscriberhomeAddressData = new ProgressSubscriber<String>(homeAddressData, activity, isShow, new TypeToken<HttpResult<List<HomeAddressBean>>>() {
        }.getType());
        HttpMethods.getInstance().returnStringText(subscriberhomeAddressData, "api/Record/Provices", jsonBudle);
    }

    /**
     * Sends the category, the committed province and city, and pageIndex to the query endpoint.
     * With isShow, the fragment's own progress dialog is shown or relabelled with the category,
     * and the query callback closes it.
     */
    void queryHomeData(boolean isShow) {
        JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();

        jsonBudle.put("category", strCategory);
        jsonBudle.put("province", nProvincename);
        jsonBudle.put("city", nCityname);
        jsonBudle.put("p", pageIndex);


        headerHolder.layoutErrorNoData.setVisibility(View.GONE);
        if (isShow) {
            if (progressDialog != null) {
                TextView tv_tip = progressDialog.findViewById(R.id.tipTextView);
                tv_tip.setText("正在检索[" + strCategory + "]");
            }
            showProgressDialog("正在检索[" + strCategory + "]");
        }

        // A fresh search empties the list right away, so rows from the previous category or region
        // are never shown alongside the new results.
        if (pageIndex == 0) {
            listAdapter.clearList();
        }

        subscriberhomeQueryData = new ProgressSubscriber<String>(homeQueryData, activity, false, new TypeToken<HttpResult<HomeBean>>() {
        }.getType());
        HttpMethods.getInstance().returnStringText(subscriberhomeQueryData, "api/Record/Query", jsonBudle);
    }


    /**
     * Reports how many contacts are about to be written; success of this call is what triggers the
     * local insert.
     */
    void exportToMobile(int count) {
        JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();

        jsonBudle.put("count", count + "");


        subscriberhomeAddData = new ProgressSubscriber<String>(homeAddData, activity, true, new TypeToken<HttpResult<MessageBean>>() {
        }.getType());
        HttpMethods.getInstance().returnStringText(subscriberhomeAddData, "api/Record/ExportToMobile", jsonBudle);

    }


    /**
     * Creates the callback for each request type; these listeners must exist before the matching
     * ProgressSubscriber is built.
     */
    void initSubscribers() {
        appUpLoad = new SubscriberOnNextListener<Version>() {
            @Override
            public void onNext(Version version) {
                // The file name comes from the reported version. An isforce value of 1 makes the
                // dialog impossible to dismiss by touch or back, so the user cannot skip a forced
                // update.
                String filename = "superlist" + version.getNewVersion() + ".apk";
                // Stored in the dialog field so that onActivityResult can continue the download or
                // install once the permission screens return.
                dialog = new AppUpdateDailog(activity, HomeFragment.this, R.style.popup_dialog_style);
                if (version.getIsforce() == 1) {
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                }

                dialog.setData(filename, version);
                dialog.show();
            }

            @Override
            public void onError(String message) {
            }
        };

        // 加载轮播图
        homeData = new SubscriberOnNextListener<List<HomeBannersBean>>() {
            // Stops both indicators and reveals the list even when no banners came back; only the
            // carousel setup is skipped when the list is empty.
            @Override
            public void onNext(final List<HomeBannersBean> banners) {
                homeRefreshLayout.finishRefresh();
                homeRefreshLayout.finishLoadmore();

                layoutError.setVisibility(View.GONE);

                home_tz_listview.setVisibility(View.VISIBLE);

                if (banners == null || banners.size() <= 0) {
                    return;
                }

                bannerUrls.clear();
                for (int i = 0; i < banners.size(); i++) {
                    bannerUrls.add(banners.get(i).getPicture());
                }

                //设置banner样式
                headerHolder.banner.setBannerStyle(1);
                //设置图片集合
                headerHolder.banner.setImages(bannerUrls);
                //设置图片加载器

                headerHolder.banner.setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        ImageLodingUtil.getInstance(activity).setImageLoader((String) path, imageView, R.drawable.home_banner_icon, R.drawable.home_banner_icon);
                    }
                });

                headerHolder.banner.setBannerAnimation(Transformer.Default);
                //设置轮播间隔时间
                headerHolder.banner.isAutoPlay(true);

                headerHolder.banner.setDelayTime(4000);
                //设置指示器位置 (当banner模式中有指示器时)

                headerHolder.banner.setIndicatorGravity(6);


                // Keeps every banner page alive, so swiping does not reload images.
                headerHolder.banner.setOffscreenPageLimit(bannerUrls.size());

                // Uses the final banners list captured by this callback, so positions match the
                // images that were set. A banner with isNavigate 0 or an empty url does nothing
                // when tapped.
                headerHolder.banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        if (banners.get(position).getIsNavigate() == 0) {
                            return;
                        }

                        if (StringUtils.isEmpty(banners.get(position).getUrl())) {
                            return;
                        }

                        Intent intent = new Intent(activity, UrlActivity.class);
                        intent.putExtra("url", banners.get(position).getUrl());
                        intent.putExtra("title", banners.get(position).getName());
                        startActivity(intent);

                    }
                });

                //banner设置方法全部调用完毕时最后调用
                headerHolder.banner.start();
            }

            // On failure, the error page is shown with a retry button that calls loadBanners
            // again.
            @Override
            public void onError(String message) {
                homeRefreshLayout.finishRefresh();
                homeRefreshLayout.finishLoadmore();
                showToast(message);

                layoutError.setVisibility(View.VISIBLE);
                ivNoDataImg.setImageResource(R.drawable.no_data_icon_v4);
                tvNoData.setText("获取数据错误请重试");
                tvRefreshBtn.setVisibility(View.VISIBLE);
            }
        };

        // Caches the tree, builds the province rows from it, and opens the picker right away.
        homeAddressData = new SubscriberOnNextListener<List<HomeAddressBean>>() {
            @Override
            public void onNext(List<HomeAddressBean> homeAddressBeans) {
                addressBeans.clear();
                addressBeans.addAll(homeAddressBeans);

                listProvinceName.clear();

                for (HomeAddressBean provinceName : homeAddressBeans) {
                    HomeSelectAddressBean DBProvinceName = new HomeSelectAddressBean();
                    DBProvinceName.setRegion_name(provinceName.getProvinceName());
                    listProvinceName.add(DBProvinceName);
                }

                showChooseDialog(homeAddressBeans);
            }

            @Override
            public void onError(String message) {
                showToast(message);
            }
        };

        homeQueryData = new SubscriberOnNextListener<HomeBean>() {
            @Override
            public void onNext(HomeBean homeBean) {
                homeRefreshLayout.finishRefresh();
                homeRefreshLayout.finishLoadmore();
                // A lastpage value of 1 stops further paging until a new search resets isNew.
                if (homeBean.getLastpage() == 1) {
                    isNew = false;
                }
                // On page 0 the adapter gets the fresh rows, and the empty-state view and divider
                // are chosen by whether any rows came back.
                if (pageIndex == 0) {
                    adapterBeans.clear();
                    listAdapter.setList(homeBean.getData());

                    if (homeBean.getData().size() > 0) {
                        headerHolder.layoutErrorNoData.setVisibility(View.GONE);
                        home_tz_listview.setDividerHeight(1);
                    } else {
                        headerHolder.layoutErrorNoData.setVisibility(View.VISIBLE);
                        home_tz_listview.setDividerHeight(0);
                    }
                } else {
                    listAdapter.setList(homeBean.getData());
                }
                // pageIndex advances only when rows came back. For example, a page with 20 rows
                // moves it from 0 to 1, while an empty page leaves it unchanged, so the next load
                // asks for the same page again.
                if (homeBean.getData().size() > 0) {
                    pageIndex++;
                }


                headerHolder.tvTishi.setText(homeBean.getMessage());
                tvTishi1.setText(homeBean.getMessage());

                cancelProgressDialog();
            }

            @Override
            public void onError(String message) {
                showToast(message);
                cancelProgressDialog();
                homeRefreshLayout.finishRefresh();
                homeRefreshLayout.finishLoadmore();
            }
        };

        // Success posts message 0 to downloadHandler, which starts DownloadTask.
        homeAddData = new SubscriberOnNextListener<MessageBean>() {
            @Override
            public void onNext(MessageBean messageBean) {
                downloadHandler.obtainMessage(0).sendToTarget();
            }

            @Override
            public void onError(String message) {
                showToast(message);
            }
        };

    }

    // 根据列表滚动距离调整标题栏透明度和悬浮栏显示
    private void initScrollListener() {
        // Estimates the scroll offset of a ListView whose rows differ in height, then fades the
        // title bar and toggles the floating bar from that value.
        home_tz_listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Keyed by adapter position. Each entry holds the height and top that position last
            // had while it was the first visible item.
            private SparseArray<ItemRecod> RecodSA = new SparseArray<>();
            private int mFirstItem = 0;
            private int defaultHeight = 0;

            @Override
            @SuppressLint("NewApi")
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                mFirstItem = firstVisibleItem;
                View firstView = view.getChildAt(0);
                if (firstView != null) {
                    ItemRecod itemRecod = RecodSA.get(firstVisibleItem);
                    if (itemRecod == null) {
                        // When a fast scroll skips positions, each missing one is filled with the
                        // last measured height, so the sum in getScrollY never reads an empty
                        // slot.
                        for (int i = 0; i < firstVisibleItem; i++) {
                            if (RecodSA.get(i) == null) {
                                ItemRecod missingRecod = new ItemRecod();
                                missingRecod.height = defaultHeight;
                                RecodSA.append(i, missingRecod);
                            }
                        }
                        itemRecod = new ItemRecod();
                    }
                    itemRecod.height = defaultHeight = firstView.getHeight();
                    itemRecod.top = firstView.getTop();
                    RecodSA.append(firstVisibleItem, itemRecod);
                }

                int scrollY = getScrollY();
                // Up to 15px the bar stays fully transparent. Between there and height - barHeight
                // the alpha scales linearly, and beyond that the bar is solid. For example, with
                // height 576 and barHeight 192, a scrollY of 192 gives scale 0.5 and alpha 127.
                if (scrollY <= 15) {
                    layoutTopBar.setBackgroundColor(Color.argb(0, 144, 151, 166));
                    homeTitle.setTextColor(getResources().getColor(R.color.transparent));
                    topView.setVisibility(View.INVISIBLE);
                } else if (scrollY > 0 && scrollY <= height - barHeight) {
                    float scale = (float) scrollY / (height - barHeight);
                    int alpha = (int) (255 * scale);
                    homeTitle.setTextColor(Color.argb(alpha, 255, 255, 255));
                    layoutTopBar.setBackgroundColor(Color.argb(alpha, 66, 134, 245));
                } else {
                    layoutTopBar.setBackgroundColor(getResources().getColor(R.color.title_color));
                    homeTitle.setTextColor(getResources().getColor(R.color.white));
                    topView.setVisibility(View.VISIBLE);
                }

                if (scrollY < showBar) {
                    rSuspensionView.setVisibility(View.GONE);
                } else {
                    rSuspensionView.setVisibility(View.VISIBLE);
                }
            }

            // 累加已滚过条目的高度，算出列表的滚动距离
            private int getScrollY() {
                // Sums the recorded heights of the items above the first visible one and subtracts
                // its top, which is zero or negative. For example, an 800px header scrolled away,
                // with row 1 at top -50, gives 800 + 50 = 850.
                int totalHeight = 0;
                for (int i = 0; i < mFirstItem; i++) {
                    totalHeight += RecodSA.get(i).height;
                }
                ItemRecod itemRecod = RecodSA.get(mFirstItem);
                if (itemRecod == null) {
                    itemRecod = new ItemRecod();
                }
                return totalHeight - itemRecod.top;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            class ItemRecod {
                int height = 0;
                int top = 0;
            }
        });
    }

    /**
     * Writes the contacts list into the device contacts off the main thread, showing a progress
     * dialog whose text counts the inserts.
     */
    class DownloadTask extends AsyncTask<Void, Integer, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            return insertAllContacts(params);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            onInsertDone(result);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            showInsertProgress(values);
        }

        @Override
        protected void onPreExecute() {
            if (progressDialog != null) {
                TextView tv_tip = progressDialog.findViewById(R.id.tipTextView);
                tv_tip.setText("正在添加通讯录");
            }
            showProgressDialog("正在添加通讯录");
        }

        /**
         * publishProgress runs before each insert, so the dialog shows how many contacts are
         * already done; three contacts show 0/3, 1/3 and 2/3. Any exception stops the remaining
         * inserts and returns false.
         */
        protected Boolean insertAllContacts(Void... params) {
            try {
                ContentProviderHelper2 cph;
                for (int i = 0; i < contacts.size(); i++) {
                    cph = new ContentProviderHelper2(activity, contacts.get(i));
                    publishProgress(i);
                    cph.insert();
                }
            } catch (Exception e) {
                return false;
            }
            return true;
        }

        protected void showInsertProgress(Integer... values) {
            if (progressDialog != null) {
                TextView tv_tip = progressDialog.findViewById(R.id.tipTextView);
                tv_tip.setText("正在添加通讯录" + values[0] + "/" + contacts.size());
            }
        }

        /**
         * Closes the dialog whether the inserts succeeded or failed; the result is not shown to
         * the user.
         */
        protected void onInsertDone(Boolean result) {
            cancelProgressDialog();

        }
    }

    /**
     * Checked in onCreateView; if any is missing, PermissionsActivity is opened under REQUEST_CODE
     * before the location starts.
     */
    final String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS};
    public int REQUEST_CODE = 1229;
    private PermissionsChecker mChecker; // 权限检测器


    private void syncTSContactsToContactsProvider(List<TsContact> contactList) {
        int iApplyCounts = contactList.size();
        while (iApplyCounts > 0) {
            int iContactsCount = 0;
            iContactsCount = iContactsCount + iApplyCounts;
            ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

            for (int i = 0; i < contactList.size(); i++) {

                TsContact contactsBean = contactList.get(i);

                int rawContactInsertIndex = ops.size();

                // 先插入Raw Contact
                ops.add(ContentProviderOperation
                        .newInsert(ContactsContract.RawContacts.CONTENT_URI)
                        .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                        .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                        .withYieldAllowed(true).build());

                ops.add(ContentProviderOperation
                        .newInsert(android.provider.ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(
                                android.provider.ContactsContract.Data.RAW_CONTACT_ID,
                                rawContactInsertIndex)
                        .withValue(
                                android.provider.ContactsContract.Data.MIMETYPE,
                                android.provider.ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                        .withValue(
                                android.provider.ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME,
                                contactsBean.mLastName)
                        .withValue(
                                android.provider.ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
                                contactsBean.mFirstName)
                        .withValue(
                                android.provider.ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME,
                                contactsBean.mMiddlename).withYieldAllowed(true)
                        .build());

                // 插入电话号码
                for (TsContactNum tsContactNum : contactsBean.getmNum()) {
                    ops.add(ContentProviderOperation
                            .newInsert(android.provider.ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(
                                    android.provider.ContactsContract.Data.RAW_CONTACT_ID,
                                    rawContactInsertIndex)
                            .withValue(
                                    android.provider.ContactsContract.Data.MIMETYPE,
                                    android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                            .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,
                                    tsContactNum.mPhoneNumber)
                            .withValue(
                                    android.provider.ContactsContract.CommonDataKinds.Phone.TYPE,
                                    tsContactNum.mPhoneType)
                            .withValue(
                                    android.provider.ContactsContract.CommonDataKinds.Phone.LABEL,
                                    "").withYieldAllowed(true).build());
                }
            }
            try {
                activity.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
                ops.clear();
                cancelProgressDialog();
            } catch (TransactionTooLargeException e) {
                e.printStackTrace();
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (OperationApplicationException e) {
                e.printStackTrace();
            } finally {
                cancelProgressDialog();
            }

        }
    }

    private void startPermissionsActivity() {
        // The answer arrives in onActivityResult, and a grant there starts the location.
        PermissionsActivity.startActivityForResultFragment(this, REQUEST_CODE, locationPermissions);
    }

    //声明AMapLocationClient类对象，一般准备一个全局变量
    private AMapLocationClient locationClient = null;
    //声明AMapLocationClientOption对象，一般为了节省内存，准备一个全局变量并在onDestroy()中销毁
    private AMapLocationClientOption locationOption = null;


    /**
     * Builds the client with the default options and the one-shot listener below; startLocation
     * applies the options again before starting.
     */
    private void initLocation() {
        // 初始化client
        locationClient = new AMapLocationClient(activity);
        locationOption = getDefaultOption();
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // The client is set up for continuous updates every 10 seconds, but the listener stops and
        // destroys it after the first callback, so only one fix is ever used.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 关闭gps优先
        mOption.setGpsFirst(false);
        // 设置网络请求超时时间为30秒
        mOption.setHttpTimeOut(30000);
        // 设置定位间隔为10秒
        mOption.setInterval(10000);
        // 返回逆地理地址信息
        mOption.setNeedAddress(true);
        // 持续定位，不单次定位
        mOption.setOnceLocation(false);
        // 不等待wifi刷新
        mOption.setOnceLocationLatest(false);
        // 网络请求使用HTTP协议
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        // 不使用传感器
        mOption.setSensorEnable(false);
        // 开启wifi扫描
        mOption.setWifiScan(true);
        // 使用缓存定位
        mOption.setLocationCacheEnable(true);
        return mOption;
    }


    /**
     * 开始定位
     */
    private void startLocation() {
        // 启动定位
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        // 停止定位服务
        locationClient.stopLocation();
    }


    /**
     * 销毁定位
     */
    private void destroyLocation() {
        // The null check lets both the listener and onDestroy call this without harm, whichever
        // runs first.
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    //声明定位回调监听器
    AMapLocationListener locationListener = new AMapLocationListener() {
        // Stores the coordinates and address of the first fix. It replaces the region only while
        // the province is still the default and no rows have loaded, so a fix that arrives after a
        // search does not change what the list shows.
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                pointx = location.getLongitude() + "";
                pointy = location.getLatitude() + "";
                strAddress = location.getAddress();
                strProvincename = location.getProvince();
                strCityname = location.getCity();
                if (nProvincename.equals("北京") && listAdapter.getList().size() < 1) {
                    if (!strProvincename.equals("") && strProvincename != null) {
                        nProvincename = strProvincename;
                        nCityname = strCityname;
                        headerHolder.tvAddress.setText(nProvincename + "-" + nCityname);
                    }
                }
            }
            Log.i("xxx", strAddress + "。。" + strProvincename);
            // Stops and releases the client after this first callback.
            stopLocation();
            destroyLocation();
        }
    };


    /**
     * Dispatches on the request code: a location grant starts the location, a contacts grant
     * resumes the export, and the industry screen's non-empty "message" extra replaces the
     * category. The update permission and install-settings returns are handed to the update
     * dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == PermissionsActivity.PERMISSIONS_GRANTED) {
            startLocation();
        }

        if (requestCode == REQUEST_CODE_CONTACTS && resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
            showToast("请同意软件的权限，才能继续提供服务");
        } else if (requestCode == REQUEST_CODE_CONTACTS && resultCode == PermissionsActivity.PERMISSIONS_GRANTED) {
            addContacts();
        }

        if (requestCode == REQUEST_CODE_INDUSTRY && data != null && !data.getStringExtra("message").equals("")) {
            strCategory = data.getStringExtra("message");
            headerHolder.tvIndustry.setText(strCategory);
        }

        if (requestCode == REQUEST_UPDATE_CODE && resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
            showToast("请同意软件的权限，才能继续提供服务");
            dialog.noDownlod();
        } else if (requestCode == REQUEST_UPDATE_CODE && resultCode == PermissionsActivity.PERMISSIONS_GRANTED) {
            dialog.downlod();
        }

        // Calls install on any return from the unknown-sources settings screen, whatever the
        // result code.
        if (requestCode == INSTALL_PACKAGES_REQUESTCODE) {
            dialog.install();
        }
    }


    private AppUpdateDailog dialog;

    //读写权限
    static final String[] storagePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Public so that code holding this fragment can ask for storage access; the answer returns
     * here under REQUEST_UPDATE_CODE and calls downlod or noDownlod.
     */
    public void startUpdatePermissionsActivity() {
        PermissionsActivity.startActivityForResultFragment(this, REQUEST_UPDATE_CODE, storagePermissions);
    }

    /**
     * Opens the settings screen for installing unknown apps, available from API 26; returning from
     * it calls dialog.install in onActivityResult.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void startInstallPermissionSettingActivity() {

        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        startActivityForResult(intent, INSTALL_PACKAGES_REQUESTCODE);
    }

    /**
     * Holds the header view's widgets; ButterKnife.bind in the constructor fills every field from
     * the inflated header.
     */
    static class ViewHolder {
        @BindView(R.id.banner)
        Banner banner;
        @BindView(R.id.layout_Category)
        RelativeLayout layoutCategory;
        @BindView(R.id.layout_Area)
        RelativeLayout layoutArea;
        @BindView(R.id.tv_tishi)
        TextView tvTishi;
        @BindView(R.id.btn_addbook)
        Button btnAddbook;
        @BindView(R.id.btn_sendmessage)
        Button btnSendmessage;
        @BindView(R.id.layout_btns)
        LinearLayout layoutBtns;
        @BindView(R.id.tv_Industry)
        TextView tvIndustry;
        @BindView(R.id.tv_Address)
        TextView tvAddress;
        @BindView(R.id.tvRefresh)
        TextView tvRefresh;
        @BindView(R.id.layout_error_no_data)
        LinearLayout layoutErrorNoData;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    @Override
    public void onPause() {
        super.onPause();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pending banner, update, query, region and export requests are unsubscribed, so their
        // callbacks do not touch views after destruction.
        try {
            if (subscriberHomeData != null && !subscriberHomeData.isUnsubscribed()) {
                subscriberHomeData.unsubscribe();
            }
            if (subscriberAppUpLoad != null && !subscriberAppUpLoad.isUnsubscribed()) {
                subscriberAppUpLoad.unsubscribe();
            }
            if (subscriberhomeQueryData != null && !subscriberhomeQueryData.isUnsubscribed()) {
                subscriberhomeQueryData.unsubscribe();
            }
            if (subscriberhomeAddressData != null && !subscriberhomeAddressData.isUnsubscribed()) {
                subscriberhomeAddressData.unsubscribe();
            }
            if (subscriberhomeAddData != null && !subscriberhomeAddData.isUnsubscribed()) {
                subscriberhomeAddData.unsubscribe();
            }

            // Releases the location client too, in case no fix arrived while the fragment was
            // alive.
            destroyLocation();
        } catch (IllegalArgumentException e) {
            if (!e.getMessage().contains("Receiver not registered")) {
                // Some other exception, probably not Unregistered.  Rethrow
                throw e;
            }
        }
    }

}
