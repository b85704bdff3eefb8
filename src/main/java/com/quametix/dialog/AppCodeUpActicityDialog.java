/*
 * Offers an app update in a dialog-styled activity and drives the download and install. On confirm
 * it deletes any earlier file, warns when not on Wi-Fi, asks for storage permission through
 * PermissionsActivity and, once it is granted, starts UpdateManager. Progress arrives as
 * Common.APP_UP_NUM broadcasts carrying a percentage, and at 100 the APK is installed; on Android
 * O and later, unknown-source install permission is checked first. The app-wide isDownload flag
 * blocks a second download and is restored if permission is denied. A forced version hides cancel
 * and ignores back.
 */
package com.quametix.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.wfs.util.StringUtils;
import com.quametix.MyApplication;
import com.quametix.R;
import com.quametix.activity.PermissionsActivity;
import com.quametix.entity.MessageBean;
import com.quametix.entity.User;
import com.quametix.entity.Version;
import com.quametix.http.subscribers.SubscriberOnNextListener;
import com.quametix.service.UpdateManager;
import com.quametix.util.Common;
import com.quametix.util.FileUtil;
import com.quametix.util.Util;
import com.zf.iosdialog.widget.AlertDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AppCodeUpActicityDialog extends Activity implements View.OnClickListener {

    /**
     * Request code matched in onActivityResult against the PermissionsActivity result.
     */
    public final int REQUEST_CODE = 1229;
    public final int INSTALL_PACKAGES_REQUESTCODE = 10086;//申请安装应用的权限
    TextView downloadText;
    private TextView messageText;
    private Button doneBtn;
    private Button cancelBtn;
    User user;
    Version appVersion;
    String fileName;
    MyApplication app;
    /**
     * Both storage permissions are requested together in a single PermissionsActivity call.
     */
    static final String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    SubscriberOnNextListener messageListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_up_dialog);

        IntentFilter intentFilter = new IntentFilter(Common.APP_UP_NUM);
        // Registered before the views are looked up; this is fine because broadcasts reach the
        // main thread only after onCreate returns, and by then doneBtn is assigned.
        registerReceiver(downloadReceiver, intentFilter);

        app = MyApplication.getInstance();
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        user = MyApplication.getInstance().getLogin();
        initViews();
        // Both extras come from the launching intent; a null version is tolerated here and falls
        // back to the default message below.
        appVersion = (Version) getIntent().getSerializableExtra("version");
        fileName = getIntent().getStringExtra("fileName");

        if (appVersion != null && !StringUtils.isEmpty(appVersion.getTrips())) {
            messageText.setText(appVersion.getTrips());
        } else {
            messageText.setText("修改部分BUG");
        }
        doneBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);

        messageListener = new SubscriberOnNextListener<MessageBean>() {

            @Override
            public void onNext(MessageBean obj) {
            }

            @Override
            public void onError(String message) {

            }
        };

    }

    private void initViews() {
        downloadText = (TextView) findViewById(R.id.downlow_text);
        messageText = (TextView) findViewById(R.id.dialog_webview);
        messageText.setMovementMethod(ScrollingMovementMethod.getInstance());
        doneBtn = (Button) findViewById(R.id.dialog_product_done);
        cancelBtn = (Button) findViewById(R.id.dialog_product_cancel);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_product_cancel:
                finish();
                break;
            case R.id.dialog_product_done:// 判断有没有sdcard
                // If external storage is not mounted, the tap does nothing.
                String sdStatus = Environment.getExternalStorageState();
                if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
                    // Removing a file left under the same name keeps a stale APK from being
                    // installed over the new download.
                    File oldFile = new File(Common.DOWNLOAD_DIR + "/" + fileName);
                    if (oldFile != null && oldFile.exists()) {
                        oldFile.delete();
                    }
                    // true means no download is running. When it is false, the button is only
                    // disabled and relabelled again, and no second download starts.
                    if (app.isDownload()) {
                        boolean isWifi = Util.isWifi(this);
                        if (!isWifi) {
                            AlertDialog dialog = new AlertDialog(this).builder().setTitle("温馨提示").setMsg("当前不是WIFI在线，下载会产生数据流量，是否下载？")
                                    .setNegativeButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Declining the mobile-data warning closes the
                                            // activity only for non-forced updates; a forced
                                            // update stays on screen.
                                            if (appVersion.getIsforce() != 1) {
                                                finish();
                                            }
                                        }
                                    }).setPositiveButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The flag is cleared right after the permission
                                            // request starts, so a second tap cannot start another
                                            // download while the result is pending.
                                            startPermissionsActivity();
                                            doneBtn.setEnabled(false);
                                            app.setDownload(false);
                                            doneBtn.setText("正在下载中");
                                        }
                                    });
                            dialog.show();
                        } else {
                            startPermissionsActivity();
                            doneBtn.setEnabled(false);
                            app.setDownload(false);
                            doneBtn.setText("正在下载中");
                        }

                    } else {
                        doneBtn.setEnabled(false);
                        app.setDownload(false);
                        doneBtn.setText("正在下载中");
                    }

                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The button is re-enabled only when no download is running. The label is reset on every
        // resume, and the next progress broadcast overwrites it.
        if (app.isDownload()) {
            doneBtn.setEnabled(true);
        }
        if (appVersion != null && appVersion.getIsforce() == 1) {
            cancelBtn.setVisibility(View.GONE);
        } else {
            cancelBtn.setVisibility(View.VISIBLE);
        }
        doneBtn.setText("立即更新");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Returning without calling super leaves the back key unhandled, so a forced update
            // cannot be dismissed.
            if (appVersion.getIsforce() == 1) {
                return false;
            } else {
                // Non-forced updates finish here, and super still receives the key afterwards.
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Only the "Receiver not registered" error is swallowed; any other
            // IllegalArgumentException is rethrown.
            unregisterReceiver(downloadReceiver);
        } catch (IllegalArgumentException e) {
            if (e.getMessage().contains("Receiver not registered")) {
                // Ignore this exception. This is exactly what is desired
            } else {
                // unexpected, re-throw
                throw e;
            }
        }
    }

    BroadcastReceiver downloadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // A missing extra reads as 0; exactly 100 is treated as complete, and any other
                // value updates the progress label.
                int num = intent.getIntExtra("num", 0);
                if (num == 100) {
                    doneBtn.setText("安装");
                    //安装Apk
                    checkIsAndroidO();
                } else {
                    doneBtn.setText("正在下载(" + num + "%)");
                }
            }
        }
    };

    private void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(this, REQUEST_CODE, storagePermissions);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On denial the flag is restored so the user can tap update again.
        if (requestCode == REQUEST_CODE && resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
            app.setDownload(true);
        } else if (requestCode == REQUEST_CODE && resultCode == PermissionsActivity.PERMISSIONS_GRANTED) {
            File file = new File(Common.DOWNLOAD_DIR);
            // The cache directory is created before the download directory whenever the download
            // directory is missing.
            if (!file.exists()) {
                FileUtil.creatSDDir(Common.CACHE_DIR);
                FileUtil.creatSDDir(Common.DOWNLOAD_DIR);
            }
            Map<String, String> apkMap = new HashMap<String, String>();
            // UpdateManager receives the download url, a display name and the target file name in
            // this map.
            apkMap.put("url", appVersion.getUrl());
            apkMap.put("name", "超级名录");
            apkMap.put("filename", fileName);
            new UpdateManager(AppCodeUpActicityDialog.this, apkMap, app).showNotifiction();
        } else if (requestCode == INSTALL_PACKAGES_REQUESTCODE) {
            // Returning from the install-sources settings screen attempts the install whatever
            // resultCode says.
            Util.installApk(AppCodeUpActicityDialog.this, new File(Common.DOWNLOAD_DIR + "/" + fileName));
        }
    }

    /**
     * 检查适配Android O
     */
    private void checkIsAndroidO() {
        // From Android O on, installing needs the unknown-sources permission, so it is checked
        // before installing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean canInstall = getPackageManager().canRequestPackageInstalls();
            if (canInstall) {
                Util.installApk(AppCodeUpActicityDialog.this, new File(Common.DOWNLOAD_DIR + "/" + fileName));
            } else {
                //请求安装应用
                startInstallPermissionSettingActivity();
            }
        } else {
            Util.installApk(AppCodeUpActicityDialog.this, new File(Common.DOWNLOAD_DIR + "/" + fileName));
        }

    }

    /**
     * 请求安装应用
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        // The result comes back to onActivityResult under INSTALL_PACKAGES_REQUESTCODE, which then
        // installs the downloaded file.
        startActivityForResult(intent, INSTALL_PACKAGES_REQUESTCODE);
    }
}
