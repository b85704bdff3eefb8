package com.quametix.util;

import com.quametix.MyApplication;
import com.quametix.R;

/**
 * 接口地址
 */
public class URLs {

    public static boolean ifShowLog = false;

    // SharedPreferences key: the guide has been shown
    public static final String ifNewGuide = "ifNewGuide";

    /**
     * Server base URL, ending with "/".
     */
    public static String getHost() {
        return MyApplication.getInstance().getString(R.string.api_host);
    }
}
