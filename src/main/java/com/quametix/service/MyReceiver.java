/*
 * Handles JPush broadcasts but acts only when the user opens a notification; all other actions are
 * received and ignored. On open, it removes that notification and reads the extra JSON. For
 * msg_type "1", it opens UrlActivity with the message's url and title. Any failure, such as a
 * missing extra, unparsable JSON or an absent key, is caught and printed only when URLs.ifShowLog
 * is set.
 */
package com.quametix.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.quametix.MyApplication;
import com.quametix.activity.UrlActivity;
import com.quametix.entity.User;
import com.quametix.util.URLs;

import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";
	User user;

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {

		} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {

		} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {

		} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
			user = MyApplication.getInstance().getLogin();
			JPushInterface.clearNotificationById(context, bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));
			String data = null;
			String cmd = null;
			JSONObject json;
			try {
				data = bundle.getString("cn.jpush.android.EXTRA");
				json = new JSONObject(data);
				cmd = json.getString("msg_type");
				// Unknown msg_type values fall through and do nothing.
				switch (cmd) {
					case "1":
						Intent urlIntent = new Intent(context, UrlActivity.class);
						urlIntent.putExtra("url", json.getString("msg_url"));
						urlIntent.putExtra("title", json.getString("msg_title"));
						// NEW_TASK is needed to start an activity from a receiver context;
						// CLEAR_TOP removes activities above an existing UrlActivity instead of
						// stacking another copy.
						urlIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						context.startActivity(urlIntent);
						break;
				}
			}catch (Exception e){
				if (URLs.ifShowLog) {
					e.printStackTrace();
				}
			}
		} else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {

		} else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {

		}
	}


}
