/*
 * Collects a phone number, asks the server to text a password-change code to it, and once a code
 * has been typed passes both to ForgotPwd2Activity. A click on send posts the number to
 * api/Sms/SendChangePswdCode through a ProgressSubscriber. On success, sendCodeListener disables
 * send and starts a one-second countdown driven by mhandle and runnbale. changeSendMessageBtn
 * reposts that countdown until timeMax seconds have passed, keeping the elapsed time in the time
 * field, and stop drops any pending tick when the screen is destroyed.
 */
package com.quametix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.wfs.widget.ClearEditText;
import com.quametix.MyApplication;
import com.quametix.R;
import com.quametix.entity.HttpResult;
import com.quametix.entity.MessageBean;
import com.quametix.http.HttpMethods;
import com.quametix.http.subscribers.ProgressSubscriber;
import com.quametix.http.subscribers.SubscriberOnNextListener;
import com.quametix.util.Common;
import com.quametix.util.JsonBuilder;

public class ForgotPwdActivity extends BaseActivity
{

    @BindView(R.id.tv_top_tittle)
    TextView tvTitle;

    @BindView(R.id.user_phone)
    ClearEditText userPhone;
    @BindView(R.id.yzm)
    TextView yzm;
    @BindView(R.id.send)
    TextView send;
    @BindView(R.id.user_yzm)
    ClearEditText userYzm;

    private String phoneNum = "";
    /**
     * Created while the activity is constructed on the main thread, so ticks run on the UI thread
     * and may change the send view.
     */
    private Handler mhandle = new Handler();
    private Runnable runnbale = new Runnable()
    {

        public void run()
        {
            changeSendMessageBtn();
        }
    };
    /**
     * Milliseconds elapsed in the current countdown. It goes back to 0 when the countdown ends, so
     * the next one starts from full.
     */
    private int time;
    private int timeMax = Common.GET_CODE_TIME;
    String message;
    SubscriberOnNextListener sendCodeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.forgot_pwd);
        ButterKnife.bind(this);

        tvTitle.setText("找回密码");

        sendCodeListener = new SubscriberOnNextListener<MessageBean>()
        {

            @Override
            public void onNext(MessageBean messageBean)
            {
                showCustomToast(messageBean.getMessage());
                // The first tick is queued one second out, and the label shows the full timeMax
                // until then. Disabling send keeps another request from starting mid-countdown.
                mhandle.postDelayed(runnbale, 1000);
                send.setEnabled(false);
                send.setText(timeMax + "s");
            }

            @Override
            public void onError(String e)
            {
                showCustomToast(e);
            }
        };
    }

    /**
     * One countdown tick. With timeMax of 60: tick 1 makes time 1000 and shows 59, and tick 59
     * shows 1. Tick 60 makes time 60000, which fails the test, so the label is reset and send is
     * re-enabled. Only the first branch reposts, so the countdown ends through the else branch or
     * through stop.
     */
    private void changeSendMessageBtn()
    {
        time = time + 1000;
        if (time < (timeMax * 1000))
        {
            send.setText((timeMax * 1000 - time) / 1000 + "秒后重试");
            mhandle.postDelayed(runnbale, 1000);
        } else
        {
            time = 0;
            send.setText("获取验证码");
            send.setEnabled(true);
            stop();
        }
    }

    /**
     * Both branches check the number the same way: empty input and any length other than 11 are
     * rejected with a toast, and the characters themselves are not checked.
     */
    @OnClick({R.id.forget_pwd, R.id.send})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.send:
                //获取验证码
                phoneNum = userPhone.getText().toString();
                if (phoneNum.equals(""))
                {
                    showCustomToast("请输入您的手机号！");
                    return;
                }
                if (phoneNum.length() != 11)
                {
                    showCustomToast("请输入正确的手机号！");
                    return;
                }
                // The shared JsonBuilder from MyApplication carries the request body, and only
                // mobile is set here.
                JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
                jsonBudle.put("mobile", phoneNum);
                HttpMethods.getInstance().returnStringText(new ProgressSubscriber(sendCodeListener, this,
                                new TypeToken<HttpResult<MessageBean>>()
                                {
                                }.getType()),
                        "api/Sms/SendChangePswdCode", jsonBudle);

                break;
            case R.id.forget_pwd:
                phoneNum = userPhone.getText().toString();
                if (phoneNum.equals(""))
                {
                    showCustomToast("请输入您的手机号！");
                    return;
                }
                if (phoneNum.length() != 11)
                {
                    showCustomToast("请输入正确的手机号！");
                    return;
                }
                // The code is only checked for being non-empty. It is forwarded unverified, with
                // the number, as the extras phone and code.
                if (userYzm.getText().toString().equals(""))
                {
                    showCustomToast("请输入验证码！");
                    return;
                } else
                {
                    Intent intent = new Intent(this, ForgotPwd2Activity.class);
                    intent.putExtra("phone", phoneNum);
                    intent.putExtra("code", userYzm.getText().toString());
                    startActivity(intent);
                }

                break;
        }
    }

    /**
     * Removes queued ticks from mhandle and leaves time and the button state as they are.
     */
    public void stop()
    {
        mhandle.removeCallbacks(runnbale);
    }

    @Override
    protected void onDestroy()
    {
        // The countdown ends with the screen.
        stop();
        super.onDestroy();
    }
}
