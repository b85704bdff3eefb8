/*
 * Shows a tab with a pull-to-refresh list of message categories loaded from the server, an error
 * panel for offline or failed loads, and a row of shortcut tiles that open other screens or send a
 * broadcast. onCreate stores the host MainActivity. onCreateView then wires the adapter, the
 * refresh listener and the categoryData callback before it issues the first load. loadCategories
 * sends each request and keeps its subscriber in subscriberCategoryData. categoryData either fills
 * the adapter or shows the error panel, and onDestroy unsubscribes the kept subscriber. The view
 * fields are filled and cleared by MessageFragment_ViewBinding.
 */
package com.quametix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quametix.MyApplication;
import com.quametix.R;
import com.quametix.activity.CalendarListActivity;
import com.quametix.activity.HelpCenterActivity;
import com.quametix.activity.IntelligentRecommendationActivity;
import com.quametix.activity.LoginActivity;
import com.quametix.activity.MainActivity;
import com.quametix.activity.UrlActivity;
import com.quametix.activity.WantToPromoteActivity;
import com.quametix.adapter.MessageCategorysListAdapter;
import com.quametix.entity.HttpResult;
import com.quametix.entity.MessageCategorysBean;
import com.quametix.http.HttpMethods;
import com.quametix.http.subscribers.ProgressSubscriber;
import com.quametix.http.subscribers.SubscriberOnNextListener;
import com.quametix.util.JsonBuilder;
import com.quametix.util.URLs;
import com.quametix.util.Util;

import java.util.List;

import rx.Subscriber;

public class MessageFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_top_tittle)
    TextView tvTopTittle;
    @BindView(R.id.btn_back_reght)
    ImageButton btnBackReght;
    @BindView(R.id.tv_top_right)
    TextView tvTopRight;
    @BindView(R.id.title_right_layout)
    LinearLayout titleRightLayout;
    @BindView(R.id.layout_topbar)
    LinearLayout layoutTopbar;
    @BindView(R.id.iv_no_data_img)
    ImageView ivNoDataImg;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_refresh_btn)
    TextView tvRefreshBtn;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;
    @BindView(R.id.home_listview)
    ListView homeListview;
    @BindView(R.id.home_refreshLayout)
    SmartRefreshLayout homeRefreshLayout;
    @BindView(R.id.layout_qiyeminglu)
    LinearLayout layoutQiyeminglu;
    @BindView(R.id.layout_zhinengtuijian)
    LinearLayout layoutZhinengtuijian;
    @BindView(R.id.layout_dianzimingpian)
    LinearLayout layoutDianzimingpian;
    @BindView(R.id.layout_richeng)
    LinearLayout layoutRicheng;
    @BindView(R.id.layout_bangzhuzhongxin)
    LinearLayout layoutBangzhuzhongxin;
    @BindView(R.id.layout_fuwu)
    LinearLayout layoutFuwu;
    /**
     * Subscriber of the latest category request; it stays null until loadCategories first runs,
     * which is why onDestroy checks it before unsubscribing.
     */
    private Subscriber<String> subscriberCategoryData;
    /**
     * One callback shared by every category request; it ends the refresh animation and then either
     * fills the list or shows the error panel.
     */
    private SubscriberOnNextListener categoryData;
    MainActivity mainActivity;
    MessageCategorysListAdapter adapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host is not a MainActivity; onCreateView uses
        // mainActivity as its context throughout, so it must be set first.
        mainActivity= (MainActivity) getActivity();
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setContentView(MessageFragment.this, R.layout.layout_message);
        ImmersionBar.setTitleBar(mainActivity, layoutTopbar);
        btnBackReght.setVisibility(View.GONE);
        btnBack.setVisibility(View.GONE);
        tvTopTittle.setText("信息");
        adapter=new MessageCategorysListAdapter(mainActivity);
        homeListview.setAdapter(adapter);
        // With no network this listener sends no request, so categoryData never runs to end the
        // pull. It therefore calls finishRefresh itself after showing the offline panel.
        homeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (Util.isNetworkConnected(mainActivity)) {
                    layoutError.setVisibility(View.GONE);
                    homeListview.setVisibility(View.VISIBLE);
                    loadCategories(true);
                } else {
                    layoutError.setVisibility(View.VISIBLE);
                    homeListview.setVisibility(View.GONE);
                    ivNoDataImg.setImageResource(R.drawable.no_intent_icon_v4);
                    tvNoData.setText("网络连接失败");
                    homeRefreshLayout.finishRefresh();
                }
            }
        });
        // categoryData must be assigned before the first loadCategories call below, because each
        // ProgressSubscriber is built from it.
        categoryData = new SubscriberOnNextListener<List<MessageCategorysBean>>() {
            @Override
            public void onNext(List<MessageCategorysBean> categories) {
                // Both outcomes call finishRefresh, so a pull gesture ends whether the request
                // succeeds or fails.
                homeRefreshLayout.finishRefresh();
                // An empty list still hides layoutError and shows the list, so an empty result
                // gives a blank list rather than the no-data panel.
                adapter.setList(categories);
                layoutError.setVisibility(View.GONE);
                homeListview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(String msg) {
                homeRefreshLayout.finishRefresh();
                showToast(msg);
                // homeListview is left as it was. The retry button made visible here reaches
                // loadCategories through onViewClicked, and a later onNext hides the whole panel
                // again.
                layoutError.setVisibility(View.VISIBLE);
                ivNoDataImg.setImageResource(R.drawable.no_data_icon_v4);
                tvNoData.setText("获取数据错误请重试");
                tvRefreshBtn.setVisibility(View.VISIBLE);
            }
        };
        homeListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
            }
        });
        // Initial load: unlike the refresh listener, the offline branch here does not call
        // finishRefresh, because no pull gesture is in progress.
        homeListview.setVisibility(View.GONE);
        //判断网络是否连接
        if (Util.isNetworkConnected(mainActivity)) {
            layoutError.setVisibility(View.GONE);
            homeListview.setVisibility(View.VISIBLE);
            loadCategories(true);
        } else {
            layoutError.setVisibility(View.VISIBLE);
            homeListview.setVisibility(View.GONE);
            ivNoDataImg.setImageResource(R.drawable.no_intent_icon_v4);
            tvNoData.setText("网络连接失败");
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
     /**
      * showProgress is passed to ProgressSubscriber unchanged, and every caller here passes true.
      * Each call replaces subscriberCategoryData, so onDestroy only unsubscribes the most recent
      * request.
      */
     void loadCategories(boolean showProgress) {
        // The request body is the application-wide JsonBuilder, passed as is.
        JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
        // The anonymous TypeToken subclass keeps the full generic type
        // HttpResult<List<MessageCategorysBean>> at runtime. ProgressSubscriber receives that type
        // along with categoryData, which takes the resulting list in onNext.
        subscriberCategoryData = new ProgressSubscriber<>(categoryData, mainActivity, showProgress, new TypeToken<HttpResult<List<MessageCategorysBean>>>() {
        }.getType());
        // Sends the request to the relative path api/Documents/Categorys, with
        // subscriberCategoryData as its subscriber.
        HttpMethods.getInstance().returnStringText(subscriberCategoryData, "api/Documents/Categorys", jsonBudle);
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
        // Only an IllegalArgumentException whose message contains "Receiver not registered" is
        // swallowed here; any other is rethrown. If no request was ever made, there is nothing to
        // unsubscribe.
        try {
            if (subscriberCategoryData != null) {
                subscriberCategoryData.unsubscribe();
            }
        }catch (IllegalArgumentException e){
            if (!e.getMessage().contains("Receiver not registered")){
                throw  e;
            }
        }
    }

    @OnClick({R.id.layout_qiyeminglu, R.id.layout_zhinengtuijian, R.id.layout_dianzimingpian, R.id.layout_richeng, R.id.tv_refresh_btn, R.id.layout_bangzhuzhongxin, R.id.layout_fuwu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_qiyeminglu:
                // No activity is started here. A broadcast with action back_home_type and extra
                // type 0 is sent, and whatever receives that action decides what happens.
                Intent intent2 = new Intent("back_home_type");
                intent2.putExtra("type", 0);
                mainActivity.sendBroadcast(intent2);
                break;
            case R.id.layout_zhinengtuijian:
                Intent intent = new Intent(mainActivity, IntelligentRecommendationActivity.class);
                mainActivity.startActivity(intent);
                break;
            case R.id.layout_dianzimingpian:
                // Three outcomes: a logged-out user goes to LoginActivity; a login that is
                // non-null, has isAuth equal to 1 and a non-empty mobile opens
                // WantToPromoteActivity; any other logged-in state only shows a toast.
                if (!MyApplication.getInstance().isLogin()) {
                    startActivity(new Intent(mainActivity, LoginActivity.class));
                } else {
                    if (MyApplication.getInstance().getLogin() != null && MyApplication.getInstance().getLogin().getIsAuth() == 1 && !MyApplication.getInstance().getLogin().getMobile().equals("")) {
                        // 我要推广
                        startActivity(new Intent(mainActivity, WantToPromoteActivity.class));
                        // This early break leaves the switch exactly as the break after the else
                        // would.
                        break;
                    } else {
                        showToast("请先升级Vip用户");
                    }

                }
                break;
            case R.id.layout_richeng:
                Intent intentRichrng = new Intent(mainActivity, CalendarListActivity.class);
                mainActivity.startActivity(intentRichrng);
                break;
            case R.id.tv_refresh_btn:
                // Retry from the error panel; unlike the refresh listener, it sends the request
                // without checking the network first.
                loadCategories(true);
                break;
            case R.id.layout_bangzhuzhongxin:
                // 帮助中心
                Intent intentNews = new Intent(mainActivity, HelpCenterActivity.class);
                mainActivity.startActivity(intentNews);
                break;

            case R.id.layout_fuwu:
                // 客服服务
                Intent intentWebView = new Intent(mainActivity, UrlActivity.class);
                intentWebView.putExtra("title", "定制服务");
                // The page address is the host from URLs.getHost() with page/CusService appended
                // directly, so the host format decides whether a separator is present.
                intentWebView.putExtra("url", URLs.getHost() + "page/CusService");
                mainActivity.startActivity(intentWebView);
                break;
        }
    }
}
