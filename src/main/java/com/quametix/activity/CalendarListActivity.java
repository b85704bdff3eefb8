/*
 * Shows the user's tasks in a pull-to-refresh, paged list, and lets the user open a task for
 * editing, create one, or delete several at once. Every load, refresh or load-more goes through
 * getMyTask, which posts the current page number to the task endpoint. The getData listener fills
 * the adapter, advances currentPage and sends a numbered message to handler, which switches
 * between the list and the error layout and ends the refresh or load-more animation. The top-right
 * label toggles isShowDelete: while it is on, row taps mark tasks, and the bottom button sends
 * their ids through getDel, whose listener drops the marked rows.
 */
package com.quametix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quametix.MyApplication;
import com.quametix.R;
import com.quametix.adapter.MyTaskListAdapter;
import com.quametix.entity.HttpResult;
import com.quametix.entity.MessageBean;
import com.quametix.entity.MyTaskBean;
import com.quametix.http.HttpMethods;
import com.quametix.http.subscribers.ProgressSubscriber;
import com.quametix.http.subscribers.SubscriberOnNextListener;
import com.quametix.util.JsonBuilder;
import com.quametix.util.Util;

import java.io.Serializable;
import java.util.List;

import rx.Subscriber;

public class CalendarListActivity extends BaseActivity {

    @BindView(R.id.tv_top_tittle)
    TextView tvTopTittle;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.error_image)
    ImageView errorImage;
    @BindView(R.id.error_tv_notice)
    TextView errorTvNotice;
    @BindView(R.id.error_layout)
    LinearLayout errorLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_top_right)
    TextView tvTopRight;
    @BindView(R.id.error_tv_refresh)
    TextView errorTvRefresh;
    @BindView(R.id.submit_btn)
    Button submitBtn;

    /**
     * Holds the loaded MyTaskBean rows; each row's isSelect flag is what getDel and the delete
     * listener read to pick the tasks to remove.
     */
    MyTaskListAdapter adapter;
    /**
     * Both subscribers are kept in fields so that onDestroy can unsubscribe whichever request is
     * still pending.
     */
    private Subscriber<String> subscriberTaskData;
    private Subscriber<String> subscriberDelData;

    private SubscriberOnNextListener getData;

    private SubscriberOnNextListener getDel;

    /**
     * Page index sent as "p"; it only grows when a page comes back non-empty, so the next
     * load-more asks for the following page.
     */
    int currentPage = 0;

    /**
     * When true, row taps toggle selection and the bottom button deletes; when false, taps open
     * the task and the button creates one.
     */
    private boolean isShowDelete = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendarlist);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onResume() {
        // Reloads from page 0 each time the screen comes back, for instance after returning from
        // CalendarAddActivity, so edits made there show up; with no network the no-network layout
        // is shown instead.
        if(Util.isNetworkConnected(this))
        {
            currentPage=0;
            getMyTask(true);
        }
        else
        {
            handler.obtainMessage(0).sendToTarget();
        }
        super.onResume();
    }

    private void initData() {
        tvTopTittle.setText("我的日程");

        adapter = new MyTaskListAdapter(this);
        listview.setAdapter(adapter);

        tvTopRight.setText("删除");
        tvTopRight.setVisibility(View.VISIBLE);

        // Trace: page 0 returns 5 rows, so the list is replaced, currentPage becomes 1 and message
        // 2 shows the list. A load-more sends p=1 and gets 0 rows, so currentPage stays 1 and
        // message 1 reports that everything is loaded. If page 0 itself is empty, message 3 shows
        // the empty layout.
        getData=new SubscriberOnNextListener<List<MyTaskBean>>() {
            @Override
            public void onNext(List<MyTaskBean> data) {
                // A first-page response replaces the whole list, so a refresh never duplicates
                // rows; later pages are appended.
                if(currentPage==0) {
                    adapter.clearList();
                    if(data!=null&&data.size()>0) {
                        adapter.setList(data);
                    }
                }else
                {
                    adapter.addList(data);
                }

                if(data!=null&&data.size()>0)
                {
                    currentPage++;
                    handler.obtainMessage(2).sendToTarget();
                }else {
                    // Reached only with no rows, so the test really checks whether this was the
                    // first page (empty list) or a later one (end of data).
                    if((data==null||data.size()==0)&&currentPage==0)
                    {
                        handler.obtainMessage(3).sendToTarget();
                    }else
                    {
                        handler.obtainMessage(1).sendToTarget();
                    }
                }
            }

            @Override
            public void onError(String errorStr) {
                handler.obtainMessage(4).sendToTarget();
            }

        };
        // On success the server message is shown and the rows that were sent for deletion are
        // removed locally, with no reload.
        getDel=new SubscriberOnNextListener<MessageBean>() {
            @Override
            public void onNext(MessageBean data) {
                showCustomToast(data.getMessage());
                // Walks backwards so that removing index i does not shift the indexes still to be
                // visited; a forward loop would skip the row after each removed one.
                for(int i=adapter.getList().size()-1;i>=0;i--){
                    if(adapter.getList().get(i).isSelect()){
                        adapter.removeOne(i);
                    }
                }
            }

            @Override
            public void onError(String errorStr) {
                showCustomToast(errorStr);
            }
        };

        // Pull-to-refresh starts again from page 0 and passes false, so no progress dialog is
        // requested while the pull animation runs.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (Util.isNetworkConnected(CalendarListActivity.this)) {
                    currentPage = 0;
                    getMyTask(false);
                } else {
                    handler.obtainMessage(0).sendToTarget();
                }
            }
        });

        // Load-more keeps currentPage, which getData already advanced past the last non-empty
        // page.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (Util.isNetworkConnected(CalendarListActivity.this)) {
                    getMyTask(false);
                } else {
                    handler.obtainMessage(0).sendToTarget();
                }
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In delete mode a tap flips the row's mark and redraws the list; nothing is sent
                // until the bottom button is pressed.
                if(isShowDelete){
                    adapter.getList().get(position).setSelect(!adapter.getList().get(position).isSelect());
                    adapter.notifyDataSetChanged();
                }else{
                    Intent intent = new Intent(CalendarListActivity.this,CalendarAddActivity.class);
                    // The task is passed as a Serializable extra under "bean" so
                    // CalendarAddActivity can open it for editing.
                    intent.putExtra("bean", (Serializable) adapter.getList().get(position));
                    startActivity(intent);
                }

            }
        });

    }

    /**
     * isShowDialog is handed on to ProgressSubscriber unchanged; callers pass true for screen
     * entry and retry, and false for pull gestures.
     */
    private void getMyTask(boolean isShowDialog) {
        JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
        jsonBudle.put("p",currentPage);
        // The TypeToken gives the full generic type HttpResult<List<MyTaskBean>> used to parse the
        // response string.
        subscriberTaskData = new ProgressSubscriber<String>(getData, this, isShowDialog,new TypeToken<HttpResult<List<MyTaskBean>>>(){}.getType());
        HttpMethods.getInstance().returnStringText(subscriberTaskData, "api/Task/MyTask", jsonBudle);
    }

    /**
     * Trace: if rows with ids 7 and 12 are marked, id becomes "7,12" and is posted as "id" to the
     * delete endpoint.
     */
    private void getDel() {
       // comma-separated ids of the selected tasks
       String id = "";
        for (int i =0;i<adapter.getList().size();i++){
            if(adapter.getList().get(i).isSelect()){
               // The first id is added with no leading comma; each later one is prefixed with a
               // comma.
               if(id.equals("")){
                   id += adapter.getList().get(i).getId();
               }else{
                   id +=","+adapter.getList().get(i).getId();
               }
            }
        }

        JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
        jsonBudle.put("id",id);
        subscriberDelData = new ProgressSubscriber<String>(getDel, this, true,new TypeToken<HttpResult<MessageBean>>(){}.getType());
        HttpMethods.getInstance().returnStringText(subscriberDelData, "api/Task/Delete", jsonBudle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending list and delete requests are dropped, so their callbacks do not reach this
        // destroyed screen.
        if (subscriberTaskData != null) {
            subscriberTaskData.unsubscribe();
        }
        if (subscriberDelData != null) {
            subscriberDelData.unsubscribe();
        }
    }

    @OnClick({R.id.tv_top_right, R.id.error_tv_refresh, R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_top_right:
                // Entering delete mode relabels the header to the finish text and the bottom
                // button to delete; leaving restores both, and the adapter is told the new mode.
                if(!isShowDelete){
                    isShowDelete=true;
                    tvTopRight.setText("完成");
                    submitBtn.setText("删除");
                }else{
                    isShowDelete=false;
                    tvTopRight.setText("删除");
                    submitBtn.setText("创建日程");
                }
                adapter.setIsDeleShow(isShowDelete);
                break;
            case R.id.error_tv_refresh:
                // Retry reloads using currentPage as it stands, with the dialog flag on.
                getMyTask(true);
                break;
            case R.id.submit_btn:
                // The same button deletes the marked tasks in delete mode and otherwise opens an
                // empty CalendarAddActivity.
                if(isShowDelete){
                    getDel();
                }else{
                    startActivity(new Intent(CalendarListActivity.this,CalendarAddActivity.class));
                }
                break;
        }
    }
    // 0: no network, 1: no more data, 2: data loaded, 3: empty list, 4: load failed
    Handler handler = new Handler() {
        // Runs on the thread that created the handler, so every network callback sends a message
        // here rather than touching views itself.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The layout updates are skipped when errorLayout is null, so a message
                    // arriving after the views are cleared does nothing.
                    if (errorLayout != null) {
                        errorTvNotice.setText(R.string.no_intent);
                        errorImage.setImageResource(R.drawable.image_no_intent);
                        errorLayout.setVisibility(View.VISIBLE);
                        listview.setVisibility(View.GONE);
                        errorTvRefresh.setVisibility(View.GONE);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                    break;
                // Leaves the list visible and only shows a toast, because rows were already loaded
                // on earlier pages.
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
                        // Failure is the only case that shows the refresh text; tapping it goes to
                        // onViewClicked and retries the load.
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

}
