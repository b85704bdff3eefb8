/*
 * Second step of password recovery. It takes the verification code and phone number from the
 * intent, checks the two new-password entries, and posts mobile, code and password to
 * api/Sms/ChkCode. On success it stores isLogin as false in shared preferences, toasts the
 * server's message, and closes both this screen and ForgotPwdActivity. On error it toasts the
 * error text and stays open. Validation runs in a fixed order and shows only the first failing
 * rule.
 */
package com.quametix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.wfs.common.AppManager;
import com.wfs.util.SharedPreferencesUtils;
import com.wfs.widget.ClearEditText;
import com.quametix.MyApplication;
import com.quametix.R;
import com.quametix.entity.HttpResult;
import com.quametix.entity.MessageBean;
import com.quametix.http.HttpMethods;
import com.quametix.http.subscribers.ProgressSubscriber;
import com.quametix.http.subscribers.SubscriberOnNextListener;
import com.quametix.util.JsonBuilder;

import java.lang.reflect.Type;

public class ForgotPwd2Activity extends BaseActivity {

    @BindView(R.id.tv_top_tittle)
    TextView tvTitle;
    @BindView(R.id.user_pwd)
    ClearEditText userPwd;
    @BindView(R.id.user_pwd2)
    ClearEditText userPwd2;

    SubscriberOnNextListener resetListener,defaultListener;
    MessageBean result;
    private String strYzm="";
    private String phoneNum;
    String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgot_pwd2);
        tvTitle.setText("找回密码");
        Intent intent = getIntent();
        // The code and phone come from the launching intent, not from any input on this screen.
        strYzm = intent.getStringExtra("code");
        phoneNum = intent.getStringExtra("phone");

        resetListener = new SubscriberOnNextListener<MessageBean>() {
            @Override
            public void onNext(MessageBean result) {
                //修改完密码后，把登录状态关闭，使用户重新登录
                SharedPreferencesUtils.setParam(ForgotPwd2Activity.this, "isLogin", false);
                showCustomToast(result.getMessage());
                AppManager.getAppManager(ForgotPwd2Activity.this).finishActivity(ForgotPwd2Activity.this);
                AppManager.getAppManager(ForgotPwd2Activity.this).finishActivity(ForgotPwdActivity.class);
            }

            @Override
            public void onError(String e) {
                showCustomToast(e);
            }
        };
    }

    @Override
    @OnClick({R.id.forget_pwd})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forget_pwd:
                password = userPwd.getText().toString();
                String pwd2 = userPwd2.getText().toString();

                // The checks run in order, so the first one that fails decides the toast. For
                // example, password "abc12" with confirmation "abc123" stops at the length check,
                // not at the mismatch check. Both entries must be 6 to 12 characters long and
                // equal; which characters they contain is not checked here.
                if (strYzm.equals("")) {
                    showCustomToast("请输入验证码");
                } else if (password.equals("")){
                    showCustomToast("请输入登录密码！");
                } else if (pwd2.equals("")){
                    showCustomToast("请再次输入登录密码！");
                } else if (password.length()<6){
                    showCustomToast("密码为6到12位数字或字母");
                }else if (password.length()>12){
                    showCustomToast("密码为6到12位数字或字母");
                }else if (pwd2.length()<6){
                    showCustomToast("密码为6到12位数字或字母");
                }else if (pwd2.length()>12){
                    showCustomToast("密码为6到12位数字或字母");
                }else if (!password.equals(pwd2)){
                    showCustomToast("两次输入密码不一样，请重新输入！");
                }  else {
                    // The password is sent as typed, along with the phone and code taken from the
                    // intent.
                    JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
                    jsonBudle.put("mobile",phoneNum);
                    jsonBudle.put("code",strYzm);
                    jsonBudle.put("password",password);
                    Type type = new TypeToken<HttpResult<MessageBean>>() {}.getType();
                    // resetListener handles the reply, so a success here logs the user out and
                    // ends the recovery flow.
                    HttpMethods.getInstance().returnStringText(new ProgressSubscriber<MessageBean>(resetListener,this,type),"api/Sms/ChkCode",jsonBudle);
                }
                break;
        }
    }
}
