/*
 * Shows a list of industry categories fetched from the server, lets the user filter it by typing,
 * and returns the tapped category name to the calling activity. onCreate wires the adapter and the
 * refresh, load-more, item-click and search listeners, then starts the first load. loadData posts
 * a request whose result arrives in onNextListener. Each outcome becomes a message code for the
 * handler, which switches between the list, the search bar and the error layout and stops the
 * refresh animation. allbeanList holds the last full result, and the search filter reads from it.
 */
package com.quametix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.wfs.widget.ClearEditText;
import com.quametix.MyApplication;
import com.quametix.R;
import com.quametix.adapter.HomeIndustryDialogAdapter;
import com.quametix.entity.HomeIndustryBean;
import com.quametix.entity.HttpResult;
import com.quametix.http.HttpMethods;
import com.quametix.http.subscribers.ProgressSubscriber;
import com.quametix.http.subscribers.SubscriberOnNextListener;
import com.quametix.util.JsonBuilder;
import com.quametix.util.Util;

import java.util.ArrayList;
import java.util.List;

public class HomeIndustryActivity extends BaseActivity {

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
    @BindView(R.id.autoEditText)
    ClearEditText autoEditText;
    @BindView(R.id.l_search)
    LinearLayout lSearch;
    HomeIndustryDialogAdapter adapter;
    SubscriberOnNextListener onNextListener;
    /**
     * Full result of the last successful load; the search filter starts from this list, and an
     * empty search restores it.
     */
    private List<HomeIndustryBean> allbeanList = new ArrayList<>();
    /**
     * Reused buffer for filter matches; it is cleared and refilled on each non-empty search.
     */
    private List<HomeIndustryBean> searchbeanList = new ArrayList<>();
    /**
     * Created with no looper argument, so it uses the looper of the thread constructing the
     * activity, normally the main thread; state changes are sent here as codes 0 to 4 and applied
     * after the current callback returns.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Codes: 0 no network, 1 load-finished toast, 2 show list, 3 empty result, 4 request
            // failed. Every handled branch ends both the refresh and the load-more animations so
            // the pull indicator does not keep spinning.
            switch (msg.what) {
                case 0:
                    // A null errorLayout is taken to mean the views are no longer bound, so the
                    // view updates are skipped.
                    if (errorLayout != null) {
                        errorTvNotice.setText(R.string.no_intent);
                        errorImage.setImageResource(R.drawable.image_no_intent);
                        errorLayout.setVisibility(View.VISIBLE);
                        listview.setVisibility(View.GONE);
                        // Unlike code 4, the offline state hides the retry link.
                        errorTvRefresh.setVisibility(View.GONE);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                    lSearch.setVisibility(View.GONE);
                    break;
                case 1://刷新完成
                    showCustomToast("数据加载完毕");
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    break;
                case 2://展示listview
                    if (errorLayout != null) {
                        errorLayout.setVisibility(View.GONE);
                        listview.setVisibility(View.VISIBLE);
                        lSearch.setVisibility(View.VISIBLE);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                    break;
                case 3://无数据
                    if (errorLayout != null) {
                        errorTvNotice.setText("抱歉哦,暂无数据");
                        lSearch.setVisibility(View.GONE);
                        errorImage.setImageResource(R.drawable.image_no_data);
                        errorLayout.setVisibility(View.VISIBLE);
                        listview.setVisibility(View.GONE);
                        errorTvRefresh.setVisibility(View.GONE);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                    break;
                case 4://获取失败
                    if (errorLayout != null) {
                        errorTvNotice.setText("获取数据失败,请重试");
                        // The search bar stays visible if the adapter still holds rows from an
                        // earlier load: a refresh that fails after 30 rows were shown keeps it,
                        // while with 0 rows it is hidden.
                        if (adapter.getList().size()>0){
                            lSearch.setVisibility(View.VISIBLE);
                        }else {
                            lSearch.setVisibility(View.GONE);
                        }
                        errorImage.setImageResource(R.drawable.image_no_data);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorTvRefresh.setVisibility(View.VISIBLE);
                        listview.setVisibility(View.GONE);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homeindustry);
        ButterKnife.bind(this);
        tvTopTittle.setText("选择行业");
        ImmersionBar.setTitleBar(this, layoutTopbar);
        adapter = new HomeIndustryDialogAdapter(this);
        listview.setAdapter(adapter);

        // Receives the parsed category list. The adapter and allbeanList are cleared first, so a
        // null or empty result leaves no stale rows to display or search.
        onNextListener = new SubscriberOnNextListener<List<HomeIndustryBean>>() {
            @Override
            public void onNext(List<HomeIndustryBean> result) {
                adapter.clearList();
                allbeanList.clear();
                if (result != null && result.size() > 0) {
                    adapter.setList(result);
                    allbeanList.addAll(result);
                    // The title shows the count, so 12 categories gives the title with [12]
                    // appended.
                    tvTopTittle.setText("选择行业["+result.size()+"]");
                    lSearch.setVisibility(View.VISIBLE);
                }
                // A non-empty result sends code 2, and a null or empty one sends code 3.
                if (result != null && result.size() > 0) {
                    handler.obtainMessage(2).sendToTarget();
                } else if (result == null || result.size() == 0) {
                    handler.obtainMessage(3).sendToTarget();
                } else {
                    handler.obtainMessage(1).sendToTarget();
                }
            }

            @Override
            public void onError(String s) {
                // A failure leaves the previous rows in the adapter; code 4 uses them to decide
                // whether to keep the search bar.
                handler.obtainMessage(4).sendToTarget();
            }
        };

        // Both pull-to-refresh and load-more reload the whole list without a progress display;
        // nothing tracks pages, so load-more replaces rows rather than appending them.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (Util.isNetworkConnected(HomeIndustryActivity.this)) {
                    loadData(false);
                } else {
                    handler.obtainMessage(0).sendToTarget();
                }
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (Util.isNetworkConnected(HomeIndustryActivity.this)) {
                    loadData(false);
                } else {
                    handler.obtainMessage(0).sendToTarget();
                }
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // position indexes the adapter's current list, which afterTextChanged sets to the
                // filtered list while a search is active, so the returned name matches the tapped
                // row.
                intent.putExtra("message", adapter.getList().get(position).getCategoryName());
                // 设置结果，并进行传送
                setResult(RESULT_OK, intent);
                // Returns RESULT_OK with the category name under the message extra to the caller.
                finish();
            }
        });
        autoEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Matching is a case-insensitive substring test on the category name, so typing
                // tec matches Tech and Biotech. Empty text shows allbeanList again.
                String inputstr = autoEditText.getText().toString();
                if (inputstr.length() > 0) {
                    searchbeanList.clear();
                    for (HomeIndustryBean dictionary : allbeanList) {
                        if (dictionary.getCategoryName().toLowerCase().contains(inputstr.toLowerCase())) {
                            searchbeanList.add(dictionary);
                        }
                    }
                    adapter.setList(searchbeanList);
                } else {
                    adapter.setList(allbeanList);
                }
                // Scrolls back to the top because the old scroll position may lie past the end of
                // a shorter filtered list.
                listview.smoothScrollToPosition(0);
                adapter.notifyDataSetChanged();

            }
        });
        // The first load shows progress; without a network connection it goes straight to the
        // offline state.
        if (Util.isNetworkConnected(this)) {
            loadData(true);
        } else {
            handler.obtainMessage(0).sendToTarget();
        }

        // Handled by onClick below as a retry.
        errorTvRefresh.setOnClickListener(this);

    }

    /**
     * Clearing the search box first fires afterTextChanged, which resets the adapter to
     * allbeanList before the new result replaces it. show is passed to ProgressSubscriber: true
     * for the first load and the retry link, false for pull gestures.
     */
    void loadData(boolean show) {
        autoEditText.setText("");
        JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
        // The anonymous TypeToken subclass keeps the full generic type
        // HttpResult<List<HomeIndustryBean>> at runtime, so the response can be parsed into that
        // shape. The request body comes from the application's shared JsonBuilder.
        HttpMethods.getInstance().returnStringText(new ProgressSubscriber<List<HomeIndustryBean>>(onNextListener,
                this, show, new TypeToken<HttpResult<List<HomeIndustryBean>>>() {
        }.getType()), "api/Record/Categorys", jsonBudle);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The retry link reloads with progress shown and, unlike the other entry points, does not
        // check the network first.
        if (v.getId() == R.id.error_tv_refresh) {
            loadData(true);
        }

    }

}
