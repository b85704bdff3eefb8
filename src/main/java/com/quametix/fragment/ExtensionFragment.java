/*
 * Shows a pull-to-refresh list of promotion categories fetched from the server and opens
 * ExtensionListActivity for a tapped category. The onCreateView hook inflates and binds the
 * layout, wires the refresh, item and retry handlers, builds the categoryData callback, then
 * starts the first load when the network is up. Each load goes through loadData, which sends the
 * request with a new ProgressSubscriber that reports to categoryData; its onNext fills the adapter
 * and reveals the list, while onError shows the error panel with a retry button. The latest
 * subscriber is unsubscribed in onDestroy.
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

import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quametix.MyApplication;
import com.quametix.R;
import com.quametix.activity.ExtensionListActivity;
import com.quametix.activity.MainActivity;
import com.quametix.adapter.ExtensionAdapter;
import com.quametix.entity.ExtensionBean;
import com.quametix.entity.HttpResult;
import com.quametix.http.HttpMethods;
import com.quametix.http.subscribers.ProgressSubscriber;
import com.quametix.http.subscribers.SubscriberOnNextListener;
import com.quametix.util.JsonBuilder;
import com.quametix.util.Util;

import java.util.List;

import rx.Subscriber;

public class ExtensionFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.home_listview)
    ListView homeListview;
    @BindView(R.id.home_refreshLayout)
    SmartRefreshLayout homeRefreshLayout;
    @BindView(R.id.iv_no_data_img)
    ImageView ivNoDataImg;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_refresh_btn)
    TextView tvRefreshBtn;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;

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

    MainActivity mainActivity;
    ExtensionAdapter adapter;
    private SubscriberOnNextListener categoryData;
    private Subscriber<String> subscriberCategoryData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if this fragment is hosted by any activity other than
        // MainActivity.
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Must run before any bound field below is used, because setContentView is where the views
        // get bound.
        setContentView(this, R.layout.layout_extension);
        // Lets ImmersionBar fit the top bar below the status bar.
        ImmersionBar.setTitleBar(mainActivity, layoutTopbar);
        btnBackReght.setVisibility(View.GONE);
        btnBack.setVisibility(View.GONE);
        tvTopTittle.setText("推广");

        adapter = new ExtensionAdapter(mainActivity);
        homeListview.setAdapter(adapter);

        homeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull refresh loads without the progress dialog; offline it only stops the
                // spinner and shows the error panel, which keeps whatever image and text it last
                // had.
                if (Util.isNetworkConnected(mainActivity)) {
                    layoutError.setVisibility(View.GONE);
                    loadData(false);
                } else {
                    layoutError.setVisibility(View.VISIBLE);
                    homeRefreshLayout.finishRefresh();
                }
            }
        });

        // Created before the first loadData call below, because ProgressSubscriber captures
        // categoryData when it is built.
        categoryData = new SubscriberOnNextListener<List<ExtensionBean>>() {
            @Override
            public void onNext(List<ExtensionBean> categories) {
                homeRefreshLayout.finishRefresh();
                // setList replaces the adapter's items; layoutError is hidden here too because a
                // retry from the refresh button does not hide it before loading.
                adapter.setList(categories);
                layoutError.setVisibility(View.GONE);
                homeListview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(String msg) {
                homeRefreshLayout.finishRefresh();
                showToast(msg);
                layoutError.setVisibility(View.VISIBLE);
                // The same panel serves offline and server errors; here it switches to the no-data
                // image and error text and reveals the retry button.
                ivNoDataImg.setImageResource(R.drawable.no_data_icon_v4);
                tvNoData.setText("获取数据错误请重试");
                tvRefreshBtn.setVisibility(View.VISIBLE);
            }
        };

        homeListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent(mainActivity,ExtensionListActivity.class);
                // i is used directly as an index into the adapter list.
                intent.putExtra("categoryname", adapter.getList().get(i).getName());
                mainActivity.startActivity(intent);
            }
        });


        // The list stays hidden until a successful response makes it visible in onNext.
        homeListview.setVisibility(View.GONE);
        if (Util.isNetworkConnected(mainActivity)) {
            layoutError.setVisibility(View.GONE);
            // The first load shows the progress dialog; offline, no request is sent and the panel
            // gets the no-network image and text.
            loadData(true);
        } else {
            layoutError.setVisibility(View.VISIBLE);
            ivNoDataImg.setImageResource(R.drawable.no_intent_icon_v4);
            tvNoData.setText("网络连接失败");
        }
        tvRefreshBtn.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        // Retry always reloads with the progress dialog and, unlike the pull handler, does not
        // check the network first.
        if(i== R.id.tv_refresh_btn){
            loadData(true);
        }
    }


    void loadData(boolean showProgress) {

        JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
        // The TypeToken gives ProgressSubscriber the response type
        // HttpResult<List<ExtensionBean>>; each call replaces subscriberCategoryData, so onDestroy
        // reaches only the latest request's subscriber.
        subscriberCategoryData = new ProgressSubscriber(categoryData, mainActivity, showProgress, new TypeToken<HttpResult<List<ExtensionBean>>>() {
        }.getType());
        // Sends the request to the ShareCategory endpoint along with the JsonBuilder held by
        // MyApplication.
        HttpMethods.getInstance().returnStringText(subscriberCategoryData, "api/BusinessShare/ShareCategory", jsonBudle);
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
        try {
            if (subscriberCategoryData != null) {
                subscriberCategoryData.unsubscribe();
            }
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException whose message mentions an unregistered receiver is
            // swallowed during unsubscribe; any other is rethrown.
            if (!e.getMessage().contains("Receiver not registered")) {
                throw e;
            }
        }
    }

}
