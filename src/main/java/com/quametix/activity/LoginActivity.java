/*
 * Validates a mobile number and password and posts them to api/Customer/LoginByMobile on top of
 * the shared base request. On success it stores the returned user and sets the isLogin flag, then
 * closes. The register and forgot-password buttons only open their own screens. Other screens read
 * the login through MyApplication.getLogin and isLogin, so both writes must happen for a login to
 * count there.
 */
package com.quametix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.wfs.common.AppManager;
import com.wfs.util.SharedPreferencesUtils;
import com.wfs.util.StringUtils;
import com.quametix.MyApplication;
import com.quametix.R;
import com.quametix.entity.HttpResult;
import com.quametix.entity.User;
import com.quametix.http.HttpMethods;
import com.quametix.http.subscribers.ProgressSubscriber;
import com.quametix.http.subscribers.SubscriberOnNextListener;
import com.quametix.util.JsonBuilder;

/**
 * 手机号+密码登录，也是注册和找回密码的入口
 */
public class LoginActivity extends BaseActivity {

    EditText loginMobile;
    EditText loginPassword;
    SubscriberOnNextListener loginListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ((TextView) findViewById(R.id.tv_top_tittle)).setText("登录");
        loginMobile = (EditText) findViewById(R.id.login_mobile);
        loginPassword = (EditText) findViewById(R.id.login_password);
        findViewById(R.id.login_submit).setOnClickListener(this);
        findViewById(R.id.login_register).setOnClickListener(this);
        findViewById(R.id.login_forgot).setOnClickListener(this);

        // Assigned once here as a raw-typed field; login passes it to every request.
        loginListener = new SubscriberOnNextListener<User>() {
            @Override
            public void onNext(User user) {
                // The returned user is stored with the password taken from the field when the
                // reply arrives.
                user.setPassword(loginPassword.getText().toString().trim());
                MyApplication.getInstance().saveObject(user, "user");
                // Set after the user is saved. getJsonBudle sends the mobile only when this flag
                // is true and a stored user exists.
                SharedPreferencesUtils.setParam(LoginActivity.this, "isLogin", true);
                AppManager.getAppManager(LoginActivity.this).finishActivity(LoginActivity.this);
            }

            @Override
            public void onError(String msg) {
                showCustomToast(msg);
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_submit:
                login();
                break;
            case R.id.login_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.login_forgot:
                startActivity(new Intent(this, ForgotPwdActivity.class));
                break;
        }
    }

    void login() {
        String mobile = loginMobile.getText().toString().trim();
        // Both values are trimmed, so surrounding spaces neither count toward the lengths nor get
        // sent.
        String pass = loginPassword.getText().toString().trim();
        if (StringUtils.isEmpty(mobile)) {
            showCustomToast("请输入手机号");
            return;
        }
        // Only the length is checked: any 11-character entry passes, and a 10- or 12-character one
        // is rejected.
        if (mobile.length() != 11) {
            showCustomToast("请输入正确的手机号");
            return;
        }
        if (StringUtils.isEmpty(pass)) {
            showCustomToast("请输入密码");
            return;
        }
        // The range is inclusive: 6 and 12 characters pass, while 5 and 13 are rejected.
        if (pass.length() < 6 || pass.length() > 12) {
            showCustomToast("密码长度为6-12位");
            return;
        }
        JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
        jsonBudle.put("mobile", mobile);
        jsonBudle.put("password", pass);
        HttpMethods.getInstance().returnStringText(new ProgressSubscriber<User>(loginListener, this, new TypeToken<HttpResult<User>>() {
        }.getType()), "api/Customer/LoginByMobile", jsonBudle);
    }
}
