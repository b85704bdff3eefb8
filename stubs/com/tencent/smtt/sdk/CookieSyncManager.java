// Stand-in for the X5 web engine: cookie syncing, done by android.webkit.CookieManager.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.webkit.CookieManager;

public class CookieSyncManager {
    private static CookieSyncManager instance;

    private CookieSyncManager() {
    }

    public static synchronized CookieSyncManager createInstance(Context context) {
        if (instance == null) {
            instance = new CookieSyncManager();
        }
        return instance;
    }

    /**
     * This stub needs no earlier createInstance call, while the X5 class throws
     * IllegalStateException in that case.
     */
    public static synchronized CookieSyncManager getInstance() {
        return createInstance(null);
    }

    public void sync() {
        CookieManager.getInstance().flush();
    }
}
