/*
 * Collects a phone number, nickname and password, plus a code that is not checked locally, then
 * registers the account with the server. onCreate binds the views, wires the show-password box and
 * creates registerListener. Tapping register runs the checks in onViewClicked in order. Only if
 * all pass does submitRegistration post the fields to api/Customer/Regist. On success the returned
 * user, with the typed password added, is saved under "user" and the screen closes; on failure the
 * server's message is shown.
 */
package com.quametix.activity;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.wfs.common.AppManager;
import com.wfs.util.StringUtils;
import com.wfs.widget.ClearEditText;
import com.quametix.MyApplication;
import com.quametix.R;
import com.quametix.entity.HttpResult;
import com.quametix.entity.User;
import com.quametix.http.HttpMethods;
import com.quametix.http.subscribers.ProgressSubscriber;
import com.quametix.http.subscribers.SubscriberOnNextListener;
import com.quametix.util.JsonBuilder;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.btn_back) ImageButton btnBack;
    @BindView(R.id.tv_top_tittle) TextView tvTopTittle;
    @BindView(R.id.layout_topbar) LinearLayout layoutTopbar;
    @BindView(R.id.tv_input_new_phone) ClearEditText tvInputNewPhone;
    @BindView(R.id.tv_nick) ClearEditText tvNick;
    @BindView(R.id.register_password) ClearEditText registerPassword;
    @BindView(R.id.login_see_password) CheckBox loginSeePassword;
    @BindView(R.id.tv_code) ClearEditText tvCode;
    SubscriberOnNextListener registerListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        tvTopTittle.setText("注册");
        // Switches the transformation to show or hide the password, then puts the cursor back at
        // the end of the text.
        loginSeePassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    registerPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    registerPassword.setSelection(registerPassword.getText().toString().length());
                } else {
                    registerPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    registerPassword.setSelection(registerPassword.getText().toString().length());
                }
            }
        });

        /**
         * 接口回调
         */
        registerListener = new SubscriberOnNextListener<User>() {
            @Override
            public void onNext(User user) {
                // Stores the password field's text, untrimmed, on the returned user before saving
                // it under "user".
                user.setPassword(registerPassword.getText().toString());
                MyApplication.getInstance().saveObject(user,"user");
                AppManager.getAppManager(RegisterActivity.this).finishActivity(RegisterActivity.this);

            }

            @Override
            public void onError(String msg) {
                // The screen stays open so the user can change the input and try again.
                showCustomToast(msg);
            }
        };

    }


    void submitRegistration() {
        JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
        // Phone and password are trimmed; nickname and code are sent exactly as typed.
        jsonBudle.put("mobile", tvInputNewPhone.getText().toString().trim());
        jsonBudle.put("password", registerPassword.getText().toString().trim());
        jsonBudle.put("nickname",tvNick.getText().toString());
        jsonBudle.put("agencycode",tvCode.getText().toString());
        // The reply is parsed as HttpResult<User> and passed to registerListener.
        HttpMethods.getInstance().returnStringText(new ProgressSubscriber(registerListener, RegisterActivity.this, true, new TypeToken<HttpResult<User>>() {
        }.getType()), "api/Customer/Regist", jsonBudle);
    }

    @OnClick(R.id.tv_register)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
                String phone_first = tvInputNewPhone.getText().toString().trim();
                if (StringUtils.isEmpty(phone_first)) {
                    showCustomToast("请输入手机号码");
                    return;
                }
                // Only the length is checked, so any 11 characters pass.
                if (phone_first.length() != 11) {
                    showCustomToast("请输入正确的手机号码");
                    return;
                }
                if (StringUtils.isEmpty(tvNick.getText().toString().trim())) {
                    showCustomToast("请输入昵称");
                    return;
                }
                String pass = registerPassword.getText().toString().trim();
                if (StringUtils.isEmpty(pass)) {
                    showCustomToast("请输入密码");
                    return;
                }
                // The trimmed length must be 6 to 12, e.g. 5 or 13 characters both show the same
                // message; only the length is tested.
                if (pass.length() < 6) {
                    showCustomToast("密码为6到12位数字或字母");
                    return;
                }
                if (pass.length() > 12) {
                    showCustomToast("密码为6到12位数字或字母");
                    return;
                }
                // Reached only after every check above has passed.
                submitRegistration();
                break;
        }
    }
}
