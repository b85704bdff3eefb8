/*
 * Shows a paged help list fetched from api/Help/List, with pull-to-refresh, load-more, and an
 * error panel for no network, no data and failure. Every fetch goes through loadData, which sends
 * the current pageIndex. listListener merges the reply into the adapter, advances pageIndex when a
 * page had rows, and posts a code to messageHandler. messageHandler switches between the list and
 * the panel and ends any refresh or load-more animation. Refresh resets pageIndex to 0 before
 * fetching, while load-more and the retry link reuse its current value.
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
import com.quametix.adapter.HelpCenterItemAdapter;
import com.quametix.entity.HelpCenterAdapterBean;
import com.quametix.entity.HttpResult;
import com.quametix.http.HttpMethods;
import com.quametix.http.subscribers.ProgressSubscriber;
import com.quametix.http.subscribers.SubscriberOnNextListener;
import com.quametix.util.JsonBuilder;
import com.quametix.util.Util;

import java.util.List;

public class HelpCenterActivity extends BaseActivity
{
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_top_tittle)
    TextView tvTopTittle;
    @BindView(R.id.layout_topbar)
    LinearLayout layoutTopbar;
    @BindView(R.id.error_image)
    ImageView errorImage;
    @BindView(R.id.error_tv_notice)
    TextView errorTvNotice;
    @BindView(R.id.error_tv_refresh)
    TextView errorTvRefresh;
    @BindView(R.id.error_layout)
    LinearLayout errorLayout;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    HelpCenterItemAdapter adapter;

    SubscriberOnNextListener listListener;
    /**
     * Index of the next page to request. It starts at 0 and is advanced only by a reply that
     * contains rows.
     */
    int pageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helpcenter);
        ButterKnife.bind(this);
        tvTopTittle.setText("帮助中心");
        ImmersionBar.setTitleBar(this, layoutTopbar);
        adapter = new HelpCenterItemAdapter(this);
        listview.setAdapter(adapter);

        listListener = new SubscriberOnNextListener<List<HelpCenterAdapterBean>>()
        {
            @Override
            public void onNext(List<HelpCenterAdapterBean> data)
            {
                // A reply while pageIndex is 0 replaces the list, so a refresh drops old rows even
                // when the new first page is empty. Later pages are appended.
                if (pageIndex == 0)
                {
                    adapter.clearList();
                    if (data != null && data.size() > 0)
                    {
                        adapter.setList(data);
                    }
                } else
                {
                    adapter.addList(data);
                }
                // Picks the message code: rows present gives 2, an empty page 0 gives 3 (the empty
                // panel), and an empty later page gives 1 (the end toast). Example: after pages 0
                // and 1 held rows, pageIndex is 2. An empty third reply leaves it at 2, so another
                // load-more asks for page 2 again.
                if (data != null && data.size() > 0)
                {
                    pageIndex += 1;
                    messageHandler.obtainMessage(2).sendToTarget();
                } else if ((data == null || data.size() == 0) && pageIndex == 0)
                {
                    messageHandler.obtainMessage(3).sendToTarget();
                } else
                {
                    messageHandler.obtainMessage(1).sendToTarget();
                }
            }

            @Override
            public void onError(String e)
            {
                // Failures leave pageIndex unchanged, so the retry link asks for the same page.
                messageHandler.obtainMessage(4).sendToTarget();
            }
        };

        refreshLayout.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(RefreshLayout refreshlayout)
            {
                // With no network nothing is sent; code 0 shows the offline panel and stops the
                // pull animation.
                if (Util.isNetworkConnected(HelpCenterActivity.this))
                {
                    pageIndex = 0;
                    // Passes false for the dialog, since the pull gesture already shows the
                    // refresh layout's header.
                    loadData(false);
                } else
                {
                    messageHandler.obtainMessage(0).sendToTarget();
                }
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener()
        {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout)
            {
                if (Util.isNetworkConnected(HelpCenterActivity.this))
                {
                    loadData(false);
                } else
                {
                    messageHandler.obtainMessage(0).sendToTarget();
                }
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {

            }
        });


        // The first load and the retry link pass true for the progress dialog, unlike the pull
        // gestures.
        if (Util.isNetworkConnected(HelpCenterActivity.this))
        {
            loadData(true);
        } else
        {
            messageHandler.obtainMessage(0).sendToTarget();
        }
        // Routed to onClick below, which handles only the retry link.
        errorTvRefresh.setOnClickListener(this);
    }

    /**
     * Created on the main thread, so handleMessage runs there and can change views whichever
     * thread posted the code.
     */
    Handler messageHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 0://手机无网络
                    // The null check skips the update once the binding's unbind has set the views
                    // to null.
                    if (errorLayout != null)
                    {
                        errorTvNotice.setText(R.string.no_intent);
                        errorImage.setImageResource(R.drawable.image_no_intent);
                        errorLayout.setVisibility(View.VISIBLE);
                        listview.setVisibility(View.GONE);
                        // The retry link stays hidden while offline, so recovery is by pulling to
                        // refresh.
                        errorTvRefresh.setVisibility(View.GONE);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                    break;
                case 1://数据加载完毕
                    // Unlike the other codes, this leaves the list and the panel as they are.
                    showCustomToast("数据加载完毕");
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    break;
                case 2:
                    if (errorLayout != null)
                    {
                        errorLayout.setVisibility(View.GONE);
                        listview.setVisibility(View.VISIBLE);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                    break;
                case 3://暂无数据
                    if (errorLayout != null)
                    {
                        errorTvNotice.setText("抱歉哦,暂无数据");
                        errorImage.setImageResource(R.drawable.image_no_data);
                        errorLayout.setVisibility(View.VISIBLE);
                        listview.setVisibility(View.GONE);
                        errorTvRefresh.setVisibility(View.GONE);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                    break;
                case 4://获取数据失败
                    if (errorLayout != null)
                    {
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

    void loadData(boolean isShowDialog)
    {
        JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
        // p carries the page number in the shared JsonBuilder body from MyApplication.
        jsonBudle.put("p", pageIndex);
        // The type token describes the reply as an HttpResult holding a list of
        // HelpCenterAdapterBean, the type listListener receives.
        HttpMethods.getInstance().returnStringText(new ProgressSubscriber(listListener,
                        HelpCenterActivity.this, isShowDialog, new TypeToken<HttpResult<List<HelpCenterAdapterBean>>>()
                {
                }.getType()),
                "api/Help/List", jsonBudle);
    }


    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        switch (v.getId()){
            case R.id.error_tv_refresh:
                // Retries with the current pageIndex and a progress dialog, without checking the
                // network first.
                loadData(true);
                break;
        }
    }
}
