/*
 * Acts as the process-wide application object and the app's shared store. Serializable objects go
 * to private files named by a key, and the login flag lives in shared preferences. getJsonBudle
 * builds the base request body that every screen starts from. getInstance returns null until
 * onCreate has run. The user is read back from the "user" file on every call, so a new login shows
 * up in the next request with no cache to clear.
 */
package com.quametix;

import android.app.Application;
import android.provider.Settings;

import com.wfs.util.SharedPreferencesUtils;
import com.wfs.util.StringUtils;
import com.quametix.entity.User;
import com.quametix.util.JsonBuilder;

import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.UUID;

public class MyApplication extends Application {

    private static MyApplication instance;
    /**
     * true while no APK download is running.
     */
    private boolean download = true;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set here rather than in a constructor so that context methods such as openFileOutput
        // work through the shared instance.
        instance = this;
    }

    /**
     * 保存对象到私有存储
     */
    public boolean saveObject(Serializable obj, String key) {
        ObjectOutputStream oos = null;
        try {
            // MODE_PRIVATE truncates an existing file, so saving under the same key replaces the
            // previous object instead of appending to it.
            oos = new ObjectOutputStream(openFileOutput(key, MODE_PRIVATE));
            oos.writeObject(obj);
            oos.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (oos != null) oos.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 读取对象，不存在或读取失败时返回null
     */
    public Serializable readObject(String key) {
        // A key that was never saved returns null without logging. A file that exists but cannot
        // be read, for example after a class changed shape, is logged and also returns null.
        if (!new File(getFilesDir(), key).exists()) {
            return null;
        }
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(openFileInput(key));
            return (Serializable) ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (ois != null) ois.close();
            } catch (Exception e) {
            }
        }
    }

    public User getLogin() {
        return (User) readObject("user");
    }

    public void saveUser(User user) {
        saveObject(user, "user");
    }

    public boolean isLogin() {
        return (Boolean) SharedPreferencesUtils.getParam(this, "isLogin", false);
    }

    /**
     * 每次返回新的请求参数，已带上设备号、登录手机号和版本号
     */
    public JsonBuilder getJsonBudle() {
        JsonBuilder jsonBuilder = new JsonBuilder();
        jsonBuilder.put("devid", getDevId());
        User user = getLogin();
        // The mobile is sent only when the flag and the stored user agree. A stored user whose
        // flag was cleared still gives "".
        jsonBuilder.put("mobile", isLogin() && user != null && user.getMobile() != null ? user.getMobile() : "");
        jsonBuilder.put("version", getVersionName());
        return jsonBuilder;
    }

    private String getDevId() {
        String devId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // When the system id is empty, a stored random id is used. The first time, a UUID with its
        // dashes removed (32 hex characters) is made and saved, so later calls return the same
        // value.
        if (StringUtils.isEmpty(devId)) {
            devId = (String) SharedPreferencesUtils.getParam(this, "devid", "");
            if (StringUtils.isEmpty(devId)) {
                devId = UUID.randomUUID().toString().replace("-", "");
                SharedPreferencesUtils.setParam(this, "devid", devId);
            }
        }
        return devId;
    }

    private String getVersionName() {
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // A missing version name or a failed lookup becomes "", so the request field is always
            // a string.
            return versionName == null ? "" : versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public boolean isDownload() {
        return download;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }
}
