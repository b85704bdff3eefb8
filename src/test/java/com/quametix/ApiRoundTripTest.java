package com.quametix;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.quametix.entity.HomeIndustryBean;
import com.quametix.entity.HttpResult;
import com.quametix.entity.User;
import com.quametix.http.HttpMethods;
import com.quametix.http.subscribers.ProgressSubscriber;
import com.quametix.http.subscribers.SubscriberOnNextListener;
import com.quametix.util.JsonBuilder;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Type;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ApiRoundTripTest extends TestSupport {

    private Object result;

    private void request(String path, JsonBuilder params, Type type) {
        result = null;
        Activity activity = Robolectric.setupActivity(Activity.class);
        HttpMethods.getInstance().returnStringText(new ProgressSubscriber<String>(new SubscriberOnNextListener<Object>() {
            @Override
            public void onNext(Object data) {
                result = data;
            }

            @Override
            public void onError(String error) {
                result = error;
            }
        }, activity, false, type), path, params);
        waitUntil(() -> result != null);
    }

    @Test
    public void successReachesOnNextWithTheDecodedData() {
        request("api/Record/Categorys", MyApplication.getInstance().getJsonBudle(),
                new TypeToken<HttpResult<List<HomeIndustryBean>>>() {}.getType());
        List<HomeIndustryBean> trades = (List<HomeIndustryBean>) result;
        assertTrue(trades.size() > 1);
        assertEquals("KTV唱吧/酒吧", trades.get(0).getCategoryName());
    }

    @Test
    public void refusedRequestAndUnreachableHostReachOnError() {
        JsonBuilder params = MyApplication.getInstance().getJsonBudle().put("mobile", "13900000001").put("password", "wrong1");
        request("api/Customer/LoginByMobile", params, new TypeToken<HttpResult<User>>() {}.getType());
        assertEquals("手机号或密码错误", result);

        server.stop();
        try {
            request("api/Record/Categorys", MyApplication.getInstance().getJsonBudle(),
                    new TypeToken<HttpResult<List<HomeIndustryBean>>>() {}.getType());
            assertEquals("网络中断，请检查您的网络状态", result);
        } finally {
            restartServer();
        }
    }
}
