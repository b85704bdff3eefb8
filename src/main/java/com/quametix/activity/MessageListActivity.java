/*
 * Shows a paged list of SMS records loaded from api/Sms/List, with pull-to-refresh and load-more.
 * Each request sends the current page number. The shared onNextListener replaces or appends the
 * adapter's rows, advances page after a non-empty result and posts a code to messageHandler.
 * messageHandler then switches between the list, an empty state, a no-network state and an error
 * state with a retry button, and stops any running refresh or load-more animation. page is the
 * state the loaders and the callback share, so refresh resets it to 0 before loading.
 */
package com.quametix.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quametix.MyApplication;
import com.quametix.R;
import com.quametix.adapter.MessageListItemAdapter;
import com.quametix.entity.HttpResult;
import com.quametix.entity.MessageListBean;
import com.quametix.http.HttpMethods;
import com.quametix.http.subscribers.ProgressSubscriber;
import com.quametix.http.subscribers.SubscriberOnNextListener;
import com.quametix.util.JsonBuilder;
import com.quametix.util.Util;

import java.util.List;

/**
 * 短信记录页面
 */

public class MessageListActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_top_tittle)
    TextView tvTopTittle;
    @BindView(R.id.layout_topbar)
    LinearLayout layoutTopbar;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.error_image)
    ImageView errorImage;
    @BindView(R.id.error_tv_notice)
    TextView errorTvNotice;
    @BindView(R.id.error_tv_refresh)
    TextView errorTvRefresh;
    @BindView(R.id.error_layout)
    LinearLayout errorLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    SubscriberOnNextListener onNextListener;
    MessageListItemAdapter adapter;
    /**
     * Zero-based index sent as p. It advances only after a non-empty page, so an empty or failed
     * load requests the same page next time.
     */
    int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helpcenter);
        ButterKnife.bind(this);
        tvTopTittle.setText("短信记录");
        ImmersionBar.setTitleBar(this, layoutTopbar);

        adapter = new MessageListItemAdapter(this);
        listview.setAdapter(adapter);
        // Example: the first load with p=0 returns 10 rows, which replace the list, and page
        // becomes 1. Load-more then sends p=1; if that comes back empty, page stays 1 and code 1
        // reports that everything is loaded.
        onNextListener = new SubscriberOnNextListener<List<MessageListBean>>() {
            @Override
            public void onNext(List<MessageListBean> data) {
                // Page 0 always clears the rows, even when the result is empty; later pages
                // append.
                if (page == 0) {
                    adapter.clearList();
                    if (data != null && data.size() > 0)
                        adapter.setList(data);
                } else {
                    adapter.addList(data);
                }
                // Codes: 2 shows the list, 3 is the empty state for an empty first page, and 1
                // means a later page came back empty.
                if (data != null && data.size() > 0) {
                    page++;
                    messageHandler.obtainMessage(2).sendToTarget();
                } else if ((data == null || data.size() == 0) && page == 0) {
                    messageHandler.obtainMessage(3).sendToTarget();
                } else {
                    messageHandler.obtainMessage(1).sendToTarget();
                }
            }

            @Override
            public void onError(String text) {
                // Any failure shows the error state with retry and leaves page unchanged.
                messageHandler.obtainMessage(4).sendToTarget();

            }
        };
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 0 without a progress dialog; when offline it shows the
                // no-network state and leaves page as it was.
                if (Util.isNetworkConnected(MessageListActivity.this)) {
                    page = 0;
                    loadData(false);
                } else {
                    messageHandler.obtainMessage(0).sendToTarget();
                }
            }
        });
        // Requests whatever page the last non-empty load advanced to.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (Util.isNetworkConnected(MessageListActivity.this)) {
                    loadData(false);
                } else {
                    messageHandler.obtainMessage(0).sendToTarget();
                }
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        // Only the first load shows a progress dialog; when offline it goes straight to the
        // no-network state.
        if (Util.isNetworkConnected(this)){
            loadData(true);
        }else {
            messageHandler.obtainMessage(0).sendToTarget();
        }

        errorTvRefresh.setOnClickListener(this);
    }

    /**
     * The TypeToken makes ProgressSubscriber parse the reply as an HttpResult wrapping a list of
     * MessageListBean, which is then passed to onNextListener.
     */
    void loadData(boolean showDialog) {
        JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
        jsonBudle.put("p", page);
        HttpMethods.getInstance().returnStringText(new ProgressSubscriber(onNextListener, this, showDialog, new TypeToken<HttpResult<List<MessageListBean>>>() {
        }.getType()), "api/Sms/List", jsonBudle);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Retry reloads the current page with a dialog and does not reset page, so after a
            // failed load-more it retries that same page.
            case R.id.error_tv_refresh:
                loadData(true);
                break;
        }
    }

    /**
     * Runs the codes posted by the loaders and callbacks, and each handled case stops both the
     * refresh and the load-more indicators.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 执行UI操作
            switch (msg.what) {
                case 0:
                    // errorLayout becomes null once the bindings are cleared, and then these view
                    // updates are skipped.
                    if (errorLayout != null) {
                        errorTvNotice.setText(R.string.no_intent);
                        errorImage.setImageResource(R.drawable.image_no_intent);
                        errorLayout.setVisibility(View.VISIBLE);
                        listview.setVisibility(View.GONE);
                        // The offline state hides the retry button, so the user pulls to refresh
                        // instead.
                        errorTvRefresh.setVisibility(View.GONE);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                    break;

                case 1:
                    // Reached only when a later page comes back empty; the list stays visible with
                    // the rows already loaded.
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
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
