/*
 * Lets the user send one typed text as an SMS to every phone number passed in the launching
 * intent, and loads text templates from the server to fill it. onCreate builds the view state and
 * the two server listeners; pressing submit sets is_HaveSend and opens the permission screen,
 * onActivityResult sends the text once SEND_SMS is granted, and sentResultReceiver reports each
 * send result and posts the send record to the server after the first success. Network results
 * reach the layout through statusHandler using codes 0, 1 and 4, all on the main thread.
 */
package com.quametix.activity;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.wfs.util.StringUtils;
import com.wfs.widget.MyGridView;
import com.quametix.MyApplication;
import com.quametix.R;
import com.quametix.adapter.SendMessagesItemsListAdapter;
import com.quametix.entity.HttpResult;
import com.quametix.entity.MessageBean;
import com.quametix.entity.SendMessagesAdapterBean;
import com.quametix.http.HttpMethods;
import com.quametix.http.subscribers.ProgressSubscriber;
import com.quametix.http.subscribers.SubscriberOnNextListener;
import com.quametix.util.JsonBuilder;
import com.quametix.util.PermissionsChecker;
import com.quametix.util.Util;
import com.quametix.view.MyViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 群发短信
 */

public class SendMessagesActivity extends BaseActivity {

    /**
     * Passed to the permission screen and checked again in onActivityResult, so only that screen's
     * result leads to sending.
     */
    public static final int REQUEST_CODE = 1229;
    static final String[] smsPermissions = new String[]{
            Manifest.permission.SEND_SMS
    };
    /**
     * Content provider address that sendSMS writes each sent message into.
     */
    public static final Uri SMS_URI = Uri.parse("content://sms/");

    private PermissionsChecker mChecker;

    @BindView(R.id.tv_top_tittle)
    TextView tvTopTittle;
    @BindView(R.id.feedback_content)
    EditText feedbackContent;
    @BindView(R.id.tv_fontsnum)
    TextView tvFontsnum;
    @BindView(R.id.item_GridView)
    MyGridView itemGridView;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.iv_no_data_img)
    ImageView ivNoDataImg;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_refresh_btn)
    TextView tvRefreshBtn;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;
    @BindView(R.id.data_layout)
    ScrollView dataLayout;
    @BindView(R.id.myviewgroup)
    MyViewGroup myviewgroup;
    /**
     * Holds the template list; the grid's click listener reads and changes the same list to track
     * which template is selected.
     */
    private SendMessagesItemsListAdapter adapter;
    /**
     * Set by submit and cleared by the first successful send result, so one submit leads to at
     * most one upload record.
     */
    private boolean is_HaveSend = false;//当前是否点击了提交发送短信按钮
    private String phoneNumbers = "";//短信的发送电话
    private String[] phoneNumberList = new String[0];//切割的发送号码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendmessage);
        ButterKnife.bind(this);
        tvTopTittle.setText("群发短信");

        mChecker = new PermissionsChecker(this);
        // The receiver is registered once for the life of the screen; onDestroy unregisters it.
        registerReceiver(sentResultReceiver, new IntentFilter(sentSmsAction));

        // The intent must carry "smscontent"; a missing extra gives null here and the split below
        // fails.
        phoneNumbers = getIntent().getStringExtra("smscontent");
        // The numbers arrive as one comma-separated string, so "a,b" gives two entries. split
        // drops trailing empty entries but still returns one element for an empty string, so
        // phoneNumberList is never empty.
        phoneNumberList = phoneNumbers.split(",");

        adapter = new SendMessagesItemsListAdapter(this);
        itemGridView.setAdapter(adapter);

        // Shows the loaded templates, preselects the first and copies its text into the input with
        // the caret at the end; status 1 is posted even for an empty list.
        modelListener = new SubscriberOnNextListener<List<SendMessagesAdapterBean>>() {
            @Override
            public void onNext(List<SendMessagesAdapterBean> messageBeen) {
                adapter.setList(messageBeen);
                if (messageBeen.size() > 0) {
                    messageBeen.get(0).setIsselect(true);
                    feedbackContent.setText(messageBeen.get(0).getText());
                    feedbackContent.setSelection(messageBeen.get(0).getText().length());
                }
                statusHandler.obtainMessage(1).sendToTarget();
            }

            @Override
            public void onError(String resultMsg) {
                showCustomToast(resultMsg);
                statusHandler.obtainMessage(4).sendToTarget();
            }
        };
        uploadListener = new SubscriberOnNextListener<MessageBean>() {
            @Override
            public void onNext(MessageBean messageBeen) {
            }

            @Override
            public void onError(String resultMsg) {
            }
        };

        itemGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Copies the tapped template into the input, then clears every selected flag and
                // sets only the tapped one, so exactly one template looks selected.
                feedbackContent.setText(adapter.getList().get(position).getText());
                feedbackContent.setSelection(adapter.getList().get(position).getText().length());
                for (int i = 0; i < adapter.getList().size(); i++) {
                    adapter.getList().get(i).setIsselect(false);
                }
                adapter.getList().get(position).setIsselect(true);
                adapter.notifyDataSetChanged();
            }
        });

        //计算输入信息的长度
        feedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!StringUtils.isEmpty(feedbackContent.getText().toString())) {
                    tvFontsnum.setText(feedbackContent.getText().length() + "/70");
                } else {
                    tvFontsnum.setText("0/70");
                }
            }
        });

        //添加TextView
        if (myviewgroup.getChildCount() == 0) {
            TextView[] textViews = new TextView[phoneNumberList.length];
            for (int i = 0; i < phoneNumberList.length; i++) {
                TextView text = new TextView(this);
                text.setGravity(15);
                LinearLayout.LayoutParams mlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mlp.setMargins(10, 10, 10, 10);
                text.setLayoutParams(mlp);
                textViews[i] = text;
                textViews[i].setBackgroundResource(R.drawable.edit_search_bg_ffffff);
                textViews[i].setPadding(25, 15, 25, 15);
                textViews[i].setText(phoneNumberList[i]);
                // The tag is the chip's index in phoneNumberList.
                textViews[i].setTag(i);
                myviewgroup.addView(textViews[i]);
            }
        }

        tvRefreshBtn.setOnClickListener(this);

        // Templates load only when the device is online; otherwise status 0 shows the no-network
        // layout with its refresh button.
        if (Util.isNetworkConnected(this)) {
            layoutError.setVisibility(View.GONE);
            getData();
        } else {
            statusHandler.obtainMessage(0).sendToTarget();
        }

        //判断输入的短信长度是否超过七十字符
        feedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (feedbackContent.getText().toString().length() > 70) {
                    showCustomToast("运营商要求：短信内容过长,请在70字内;");
                }
            }
        });
    }

    //获取短信模板数据
    private void getData() {
        // Sends the application's base JSON to the template endpoint; the TypeToken tells
        // ProgressSubscriber to parse an HttpResult holding a list of templates before calling
        // modelListener.
        JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
        HttpMethods.getInstance().returnStringText(new ProgressSubscriber(modelListener, this,
                new TypeToken<HttpResult<List<SendMessagesAdapterBean>>>() {
                }.getType()), "api/Sms/Modles", jsonBudle);
    }

    //记录发送状态
    private void getUploadData() {
        // Reports the sent text and the recipients to the server once a send succeeds; the
        // response goes to uploadListener.
        JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
        // revmobiles is the same comma-separated string that phoneNumberList was split from.
        jsonBudle.put("revmobiles", phoneNumbers);
        jsonBudle.put("text", feedbackContent.getText());
        HttpMethods.getInstance().returnStringText(new ProgressSubscriber(uploadListener, this,
                new TypeToken<HttpResult<MessageBean>>() {
                }.getType()), "api/Sms/UploadData", jsonBudle);
    }

    /**
     * 发送短信
     */
    private void sentMessage() {
        // Every part's sent intent carries sentSmsAction, the action sentResultReceiver is
        // registered for, so each result reaches that receiver.
        Intent sent = new Intent(sentSmsAction);
        String message = feedbackContent.getText().toString();
        SmsManager smsManager = SmsManager.getDefault();
        // divideMessage splits text too long for one SMS into parts; the intent list below holds
        // one entry per part, matching the parts list.
        ArrayList<String> divideContents = smsManager.divideMessage(message);
        int messageCount = divideContents.size();
        // One PendingIntent with request code 0 serves every part for every recipient, so it must
        // stay usable after its first send.
        PendingIntent sendIntent = PendingIntent.getBroadcast(SendMessagesActivity.this, 0, sent, 0);
        ArrayList<PendingIntent> sendIntentList = new ArrayList<PendingIntent>(messageCount);
        for (int i = 0; i < messageCount; i++) {
            sendIntentList.add(sendIntent);
        }
        //逐一发送
        for (String mobil : phoneNumberList) {
            if (Util.isPhone(mobil)) {
                smsManager.sendMultipartTextMessage(mobil, null, divideContents, sendIntentList, null);
            }
        }
    }

    // 启动权限请求页面
    private void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(this, REQUEST_CODE, smsPermissions);
    }

    String sentSmsAction = "SENT_SMS_ACTION";
    String deliveredSmsAction = "DELIVERED_SMS_ACTION";

    /**
     * Sends the message as a single SMS to each number and writes each one as a row in the SMS
     * provider, stamped with the current time, marked unread and tagged with threadId; delivery
     * reports use deliveredSmsAction.
     */
    public void sendSMS(Set<String> mobiles, String message, long threadId) {
        android.telephony.SmsManager smsManager = android.telephony.SmsManager.getDefault();
        PendingIntent sentPI = PendingIntent.getBroadcast(this, 0, new Intent(sentSmsAction), 0);
        PendingIntent deliveredPI = PendingIntent.getBroadcast(this, 0, new Intent(deliveredSmsAction), 0);

        // 发送短信
        ContentValues values;
        for (String mobile : mobiles) {
            smsManager.sendTextMessage(mobile, null, message, sentPI, deliveredPI);

            // 写入已发送的短信到短信数据库
            values = new ContentValues();
            values.put("thread_id", threadId);
            values.put("date", System.currentTimeMillis());
            values.put("body", message);
            values.put("read", 0);
            values.put("type", 2);
            values.put("address", mobile);
            this.getContentResolver().insert(SMS_URI, values);
        }
    }

    BroadcastReceiver sentResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A success toast or a failure toast appears for every result broadcast; only the
            // first RESULT_OK after a submit uploads the record, because the flag is cleared
            // before the upload.
            switch (getResultCode()) {
                case Activity.RESULT_OK:
                    //提交服务器回执
                    if (is_HaveSend) {
                        is_HaveSend = false;
                        getUploadData();
                    }
                    Toast.makeText(SendMessagesActivity.this, "发送成功！", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(SendMessagesActivity.this, "发送失败！", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    SubscriberOnNextListener modelListener;
    SubscriberOnNextListener uploadListener;

    @OnClick({R.id.submit_btn, R.id.tv_refresh_btn})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_btn:
                // An empty text stops here with a hint and leaves is_HaveSend unchanged.
                mMessage = feedbackContent.getText().toString();
                if (StringUtils.isEmpty(mMessage)) {
                    showCustomToast("请输入你要发送的短信内容");
                    return;
                }
                is_HaveSend = true;
                startPermissionsActivity();
                break;
            case R.id.tv_refresh_btn:
                //重新请求网络
                getData();
                break;
        }
    }

    private String mMessage;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Sending happens only after the permission screen returns with granted; a denial only
        // shows a toast.
        if (requestCode == REQUEST_CODE && resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
            showCustomToast("必须授权才可以发送短信");
        } else if (requestCode == REQUEST_CODE && resultCode == PermissionsActivity.PERMISSIONS_GRANTED) {
            sentMessage();
        }
    }

    /**
     * Switches between the content and the error layouts: 0 means no network, 1 means templates
     * loaded and 4 means the load failed; other codes change nothing.
     */
    Handler statusHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    tvNoData.setText(R.string.no_intent);
                    ivNoDataImg.setImageResource(R.drawable.image_no_intent);
                    dataLayout.setVisibility(View.VISIBLE);
                    layoutError.setVisibility(View.VISIBLE);
                    tvRefreshBtn.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    dataLayout.setVisibility(View.VISIBLE);
                    layoutError.setVisibility(View.GONE);
                    tvRefreshBtn.setVisibility(View.GONE);
                    break;
                case 4:
                    tvNoData.setText("获取数据失败,请重试");
                    ivNoDataImg.setImageResource(R.drawable.image_no_data);
                    dataLayout.setVisibility(View.VISIBLE);
                    layoutError.setVisibility(View.VISIBLE);
                    tvRefreshBtn.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in onCreate; an IllegalArgumentException about an
        // unregistered receiver is ignored and any other is rethrown.
        try {
            unregisterReceiver(sentResultReceiver);
        } catch (IllegalArgumentException e) {
            if (!e.getMessage().contains("Receiver not registered")) {
                throw e;
            }
        }
    }
}
