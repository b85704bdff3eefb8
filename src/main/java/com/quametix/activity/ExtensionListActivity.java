/*
 * Shows a paged grid of business share entries for the category name passed in the launching
 * intent, loading them from api/BusinessShare/List. Pull-to-refresh sets pageIndex back to 0,
 * while load-more keeps it. loadData sends the current pageIndex and category. The listener then
 * replaces or appends the adapter's list, and advances pageIndex only when a page has items. Each
 * outcome, including no network, is posted to the handler as a code from 0 to 4; the handler
 * switches between the grid and the error layout and ends any running refresh or load-more.
 * Tapping an entry whose isNavigate is 1 opens it in UrlActivity.
 */
package com.quametix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.quametix.adapter.ExtensionListAdapter;
import com.quametix.entity.BusinessShareListAdapterBean;
import com.quametix.entity.HttpResult;
import com.quametix.http.HttpMethods;
import com.quametix.http.subscribers.ProgressSubscriber;
import com.quametix.http.subscribers.SubscriberOnNextListener;
import com.quametix.util.JsonBuilder;
import com.quametix.util.Util;

import java.lang.reflect.Type;
import java.util.List;

/*业务推广列表*/
public class ExtensionListActivity extends BaseActivity{

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_top_tittle)
    TextView tvTopTittle;
    @BindView(R.id.layout_topbar)
    LinearLayout layoutTopbar;
    @BindView(R.id.gridView)
    GridView gridView;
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

    /**
     * Built in onCreate before the first loadData call, which hands it to every ProgressSubscriber
     * it creates.
     */
    SubscriberOnNextListener listener;
    ExtensionListAdapter adapter;
    /**
     * Zero-based number of the next page to request. It is reset to 0 on pull-to-refresh and
     * raised only after a page arrives with at least one item, so after pages 0 and 1 load it is
     * 2, and load-more then asks for p=2.
     */
    int pageIndex = 0;
    private String strCategoryname="";  //业务类别名称

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extension_list);
        ButterKnife.bind(this);

        // The same name becomes the title and the categoryname filter that loadData sends, so the
        // list stays scoped to the category that opened this screen.
        strCategoryname = getIntent().getStringExtra("categoryname");
        tvTopTittle.setText(strCategoryname);

        ImmersionBar.setTitleBar(this, layoutTopbar);

        adapter = new ExtensionListAdapter(this);
        gridView.setAdapter(adapter);

        // A reply for page 0 clears the adapter and refills it; a reply for any later page is
        // appended. The message then sent picks the view state: 2 when the page had items, 3 when
        // the first page is empty, and 1 when a later page is empty, meaning no more data.
        listener = new SubscriberOnNextListener<List<BusinessShareListAdapterBean>>() {
            @Override
            public void onNext(List<BusinessShareListAdapterBean>  data) {
                if (pageIndex == 0){
                    adapter.clearList();
                    if (data!=null && data.size()>0){
                        adapter.setList(data);
                    }
                }else {
                    adapter.addList(data);
                }

                // For example, page 0 with 10 items sends 2 and moves pageIndex to 1; a later
                // load-more returning an empty list leaves pageIndex at 1 and sends 1.
                if (data!=null && data.size()>0) {
                    pageIndex++;
                    handler.obtainMessage(2).sendToTarget();
                }else if ((data==null || data.size()==0) && pageIndex==0){
                    handler.obtainMessage(3).sendToTarget();
                }else {
                    handler.obtainMessage(1).sendToTarget();
                }
            }

            @Override
            public void onError(String e) {
                // A failure on any page shows the retry layout. pageIndex is left unchanged, so a
                // retry asks for the same page again.
                handler.obtainMessage(4).sendToTarget();
            }
        };

        // Refresh restarts at page 0, so the reply replaces the list; these loads pass false, so
        // no progress dialog is requested.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (Util.isNetworkConnected(ExtensionListActivity.this)){
                    pageIndex = 0;
                    loadData(false);
                }else {
                    handler.obtainMessage(0).sendToTarget();
                }
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                if (Util.isNetworkConnected(ExtensionListActivity.this)){
                    // Load-more keeps pageIndex as it is, since it already points at the next page
                    // not yet loaded.
                    loadData(false);
                }else {
                    handler.obtainMessage(0).sendToTarget();
                }
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Entries whose isNavigate is anything other than 1 do nothing on tap.
                if (adapter.getList().get(position).getIsNavigate()==1){
                    Intent intent = new Intent(ExtensionListActivity.this, UrlActivity.class);
                    intent.putExtra("url", adapter.getList().get(position).getUrl());
                    intent.putExtra("title", adapter.getList().get(position).getTitle());
                    startActivity(intent);
                }
            }
        });

        // The first load asks for the progress dialog; pageIndex is still 0 here, so the reply
        // fills the list fresh.
        if (Util.isNetworkConnected(this)){
            loadData(true);
        }else {
            handler.obtainMessage(0).sendToTarget();
        }

        // Routes the retry text's clicks to this activity's onClick.
        errorTvRefresh.setOnClickListener(this);
    }

    /**
     * 获取数据
     * @param isShowDialog  标志网络请求时，是否显示等待加载动画
     */
    void loadData(boolean isShowDialog) {
        // Adds p and categoryname to the JsonBuilder from MyApplication and posts it to
        // api/BusinessShare/List. The TypeToken has ProgressSubscriber parse the reply as an
        // HttpResult wrapping a list of entries, and the result goes to listener.
        JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
        jsonBudle.put("p",pageIndex);
        jsonBudle.put("categoryname",strCategoryname);
        Type type = new TypeToken<HttpResult<List<BusinessShareListAdapterBean>>>() {}.getType();
        HttpMethods.getInstance().returnStringText(new ProgressSubscriber(listener,this,isShowDialog,type),"api/BusinessShare/List",jsonBudle);
    }

    /**
     * Applies the view state for the codes posted above: 0 no network, 1 no more data, 2 data
     * shown, 3 empty first page, 4 request failed. Each branch that runs finishes both refresh and
     * load-more, so whichever one started the request stops. The errorLayout checks skip view
     * changes once unbind has set the fields to null.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    if (errorLayout!=null){
                        errorTvNotice.setText(R.string.no_intent);
                        errorImage.setImageResource(R.drawable.image_no_intent);
                        errorLayout.setVisibility(View.VISIBLE);
                        gridView.setVisibility(View.GONE);
                        // In this state the retry text is hidden, unlike the failure state in case
                        // 4.
                        errorTvRefresh.setVisibility(View.GONE);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                    break;
                case 1:
                    // The grid keeps the entries already shown; only the footer stops.
                    showCustomToast("数据加载完毕");
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    break;
                case 2:
                    if (errorLayout!=null){
                        errorLayout.setVisibility(View.GONE);
                        gridView.setVisibility(View.VISIBLE);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                    break;
                case 3:
                    if (errorLayout!=null){
                        errorTvNotice.setText("抱歉哦,暂无数据");
                        errorImage.setImageResource(R.drawable.image_no_data);
                        errorLayout.setVisibility(View.VISIBLE);
                        gridView.setVisibility(View.GONE);
                        errorTvRefresh.setVisibility(View.GONE);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                    break;
                case 4:
                    if (errorLayout!=null){
                        errorTvNotice.setText("获取数据失败,请重试");
                        errorImage.setImageResource(R.drawable.image_no_data);
                        errorLayout.setVisibility(View.VISIBLE);
                        // Only the failure state shows the retry text, whose click calls
                        // loadData(true).
                        errorTvRefresh.setVisibility(View.VISIBLE);
                        gridView.setVisibility(View.GONE);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.error_tv_refresh:
                // The retry reuses pageIndex as it stands. After a first-page failure it asks for
                // page 0 again; after a failed load-more it asks for that same next page, and the
                // reply is appended.
                loadData(true);
                break;
        }
    }
}
