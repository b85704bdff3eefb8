/*
 * Fetches the contact details from api/AppSetting/Contact using the shared base request, then puts
 * the phone, WeChat and QQ values into their text views. A failure only shows a toast and leaves
 * the views as the layout set them.
 */
package com.quametix.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.quametix.MyApplication;
import com.quametix.R;
import com.quametix.entity.ContactUsBean;
import com.quametix.entity.HttpResult;
import com.quametix.http.HttpMethods;
import com.quametix.http.subscribers.ProgressSubscriber;
import com.quametix.http.subscribers.SubscriberOnNextListener;

/**
 * 联系我们：客服电话、微信、QQ
 */
public class ContactUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        ((TextView) findViewById(R.id.tv_top_tittle)).setText("联系我们");
        // Final so that the listener, which runs after onCreate returns, can fill them.
        final TextView contactMobile = (TextView) findViewById(R.id.contact_mobile);
        final TextView contactWx = (TextView) findViewById(R.id.contact_wx);
        final TextView contactQq = (TextView) findViewById(R.id.contact_qq);

        SubscriberOnNextListener<ContactUsBean> listener = new SubscriberOnNextListener<ContactUsBean>() {
            @Override
            public void onNext(ContactUsBean bean) {
                contactMobile.setText(bean.getMobile());
                contactWx.setText(bean.getWx());
                contactQq.setText(bean.getQQ());
            }

            @Override
            public void onError(String msg) {
                showCustomToast(msg);
            }
        };
        // The request starts as soon as the screen is created, so every visit fetches fresh values
        // and nothing is cached.
        HttpMethods.getInstance().returnStringText(new ProgressSubscriber<ContactUsBean>(listener, this, new TypeToken<HttpResult<ContactUsBean>>() {
        }.getType()), "api/AppSetting/Contact", MyApplication.getInstance().getJsonBudle());
    }
}
