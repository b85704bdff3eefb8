/*
 * Shared constants: the app's cache and download directories under external storage, a
 * code-request interval, and string keys for user data, broadcasts and web-to-home navigation.
 */
package com.quametix.util;

import android.os.Environment;

/**
 * 文件目录
 */
public class Common {
	// 每次获取验证码的间隔时间
	public static final int GET_CODE_TIME = 60;

	/**
	 * Worked out once, when the class first loads, from the external storage path at that moment.
	 */
	public static final String CACHE_DIR = Environment
			.getExternalStorageDirectory().getPath() + "/com.quametix/cache";
	public static final String DOWNLOAD_DIR = Environment
			.getExternalStorageDirectory().getPath() + "/com.quametix/download";

	/**
	 * 常量 Common.
	 */
	public static final String USER_INFO_DATA = "user_info_data"; //用户信息
	public static final String USER_INFO_DATA_SHOW = "user_info_data_show"; //用户信息
	public static final String CANCEL_BROADCAST = "CANCEL_BROADCAST"; //取消app退出 广播
	public static final String HOME_FRAMENT = "home_frament"; //网页跳转的接口名称
	public static final String BACK_HOME_TYPE = "back_home_type"; //网页返回调用
	public static final String APP_UP_NUM = "app_up_num"; //app更新下载id

}
