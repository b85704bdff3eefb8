/*
 * Lets the logged-in user submit a written suggestion. onCreate reads the user from MyApplication
 * and builds the listener. Tapping submit checks that the text is not empty, then posts it with
 * the device model, OS release and the user's mobile number to api/Suggestion/Upload. On success
 * the server's message is toasted and the screen closes through AppManager; on error the error
 * text is toasted and the input stays for another try.
 */
package com.quametix.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.wfs.common.AppManager;
import com.wfs.util.StringUtils;
import com.quametix.MyApplication;
import com.quametix.R;
import com.quametix.entity.HttpResult;
import com.quametix.entity.MessageBean;
import com.quametix.entity.User;
import com.quametix.http.HttpMethods;
import com.quametix.http.subscribers.ProgressSubscriber;
import com.quametix.http.subscribers.SubscriberOnNextListener;
import com.quametix.util.JsonBuilder;

import java.lang.reflect.Type;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.tv_top_tittle)
    TextView tvTopTittle;
    @BindView(R.id.feedback_content)
    EditText feedbackContent;

    private String mMessage;
    SubscriberOnNextListener listener;
    /**
     * Read once in onCreate; its mobile number is sent with each submission, so a logged-in user
     * must be present when submit is tapped.
     */
    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        tvTopTittle.setText(R.string.feedback_title);

        user = MyApplication.getInstance().getLogin();

        listener = new SubscriberOnNextListener<MessageBean>() {
            @Override
            public void onNext(MessageBean result) {
                showCustomToast(result.getMessage());
                AppManager.getAppManager(FeedbackActivity.this).finishActivity(FeedbackActivity.this);
            }

            @Override
            public void onError(String e) {
                showCustomToast(e);
            }
        };
    }

    @Override
    @OnClick({R.id.submit_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:
                mMessage = feedbackContent.getText().toString();
                // Empty input is rejected before any request is built, and the screen stays open.
                if (StringUtils.isEmpty(mMessage)){
                    showCustomToast("请填写你的宝贵意见");
                    return;
                }

                JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
                jsonBudle.put("text",mMessage);
                // Joins model and release with three spaces, for example model ABC and release 10
                // give "ABC   10".
                jsonBudle.put("system", Build.MODEL+"   "+Build.VERSION.RELEASE);
                jsonBudle.put("mobile",user.getMobile());
                Type type = new TypeToken<HttpResult<MessageBean>>() {}.getType();
                // The TypeToken has the reply parsed as an HttpResult wrapping a MessageBean,
                // whose message the listener toasts before closing the screen.
                HttpMethods.getInstance().returnStringText(new ProgressSubscriber<MessageBean>(listener,this,type),"api/Suggestion/Upload",jsonBudle);
                break;
        }
    }
}
