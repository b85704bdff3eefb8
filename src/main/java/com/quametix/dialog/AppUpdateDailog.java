/*
 * Shows an app update prompt with release notes, then drives the download and install of the new
 * package. The caller passes the file name and Version through setData before the dialog is shown,
 * and onCreate reads them to fill the text and decide whether a cancel button appears. The done
 * button starts the download by calling back into the host HomeFragment. While the dialog is
 * visible, a broadcast receiver writes the progress onto the button, and at 100 the button becomes
 * an install button. Installing goes through checkIsAndroidO, which may first send the user to the
 * unknown-sources setting.
 */
package com.quametix.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wfs.util.StringUtils;
import com.quametix.MyApplication;
import com.quametix.R;
import com.quametix.entity.User;
import com.quametix.entity.Version;
import com.quametix.fragment.HomeFragment;
import com.quametix.service.UpdateManager;
import com.quametix.util.Common;
import com.quametix.util.FileUtil;
import com.quametix.util.PermissionsChecker;
import com.quametix.util.Util;
import com.zf.iosdialog.widget.AlertDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AppUpdateDailog extends Dialog {
    @BindView(R.id.dialog_webview)
    TextView dialogWebview;
    @BindView(R.id.downlow_text)
    TextView downlowText;
    @BindView(R.id.dialog_product_cancel)
    Button dialogProductCancel;
    @BindView(R.id.dialog_product_done)
    Button dialogProductDone;
    TextView dialogTitle;
    private Activity mContext;
    private User user;
    private MyApplication app;
    private String fileName;
    Version version;
    private HomeFragment homeFragment;
    public final int REQUEST_UPDATE_CODE = 1236;
    public final int INSTALL_PACKAGES_REQUESTCODE = 10086;
    /**
     * Both storage permissions must be granted before the done button touches the download
     * directory. Without them a click only calls homeFragment.startUpdatePermissionsActivity.
     */
    static final String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE

    };
    private PermissionsChecker mChecker;

    public AppUpdateDailog(Activity context) {
        super(context);
        this.mContext = context;
    }

    /**
     * The host fragment is used by every path of the done button and by checkIsAndroidO, which
     * call back into it to start the download or open the install setting.
     */
    public AppUpdateDailog(Activity context, HomeFragment mFragment, int theme) {
        super(context, theme);
        this.mContext = context;
        this.homeFragment = mFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_up_dialog);
        ButterKnife.bind(this);
        mChecker = new PermissionsChecker(mContext);
        app = MyApplication.getInstance();
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        user = MyApplication.getInstance().getLogin();
        // version comes from setData, which must run before show() because onCreate reads it only
        // once, here. With no version, or with empty notes, a fixed default text is shown.
        if (version != null && !StringUtils.isEmpty(version.getTrips())) {
            dialogWebview.setText(version.getTrips());
        } else {
            dialogWebview.setText("修改部分BUG");
        }
        // An isforce value of 1 marks a forced update, and the cancel button is removed. Any other
        // value, or no version, keeps it visible.
        if (version != null && version.getIsforce() == 1) {
            dialogProductCancel.setVisibility(View.GONE);
        } else {
            dialogProductCancel.setVisibility(View.VISIBLE);
        }
    }

    // 下载进度只在对话框显示时接收，关闭后不再更新或安装
    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter mIntentFilter = new IntentFilter(Common.APP_UP_NUM);
        mContext.registerReceiver(downloadReceiver, mIntentFilter);
    }

    @Override
    protected void onStop() {
        // Pairs with the registration in onStart, so each show and hide of the dialog registers
        // and unregisters the receiver once.
        mContext.unregisterReceiver(downloadReceiver);
        super.onStop();
    }

    /**
     * Stores the values used by onCreate, downlod and install. Both the stale file deleted before
     * a download and the file installed afterwards are Common.DOWNLOAD_DIR + "/" + fileName.
     */
    public void setData(String fileName, Version version) {
        this.version = version;
        this.fileName = fileName;
    }

    BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent != null) {

                // The num extra is the download percentage, and a missing extra reads as 0. For
                // example, num 42 shows "正在下载(42%)". At 100 the receiver re-enables the button,
                // relabels it "安装" and starts the install check at once.
                int mNum = intent.getIntExtra("num", 0);
                if (mNum == 100) {
                    dialogProductDone.setEnabled(true);
                    dialogProductDone.setText("安装");
                    checkIsAndroidO();
                } else {
                    dialogProductDone.setText("正在下载(" + mNum + "%)");
                }

            }
        }
    };

    @OnClick({R.id.dialog_product_cancel, R.id.dialog_product_done})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_product_cancel:
                dismiss();
                break;
            case R.id.dialog_product_done:
                // The button label doubles as state. Any label other than "安装" means nothing is
                // downloaded yet, so a click starts a download. "安装" means the download finished,
                // so a click retries the install.
                if (!dialogProductDone.getText().toString().equals("安装")) {
                    if (!mChecker.lacksPermissions(storagePermissions)) {
                        // If external storage is not mounted, the click does nothing at all.
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            // Removes any file already at the target path before a new download is
                            // requested.
                            File file = new File(Common.DOWNLOAD_DIR + "/" + fileName);
                            if (file != null && file.exists()) {
                                file.delete();
                            }
                            // The application-wide isDownload flag decides whether the network
                            // check runs. Each started download clears it, and noDownlod sets it
                            // back to true. While it is false, the download starts without asking
                            // about Wi-Fi.
                            if (app.isDownload()) {
                                if (Util.isWifi(mContext)) {
                                    homeFragment.startUpdatePermissionsActivity();
                                    dialogProductDone.setEnabled(false);
                                    app.setDownload(false);
                                    dialogProductDone.setText("正在下载中");
                                } else {
                                    // Off Wi-Fi the user must confirm using mobile data. Choosing
                                    // cancel closes the update dialog unless isforce is 1, in
                                    // which case the dialog stays open.
                                    new AlertDialog(mContext).builder().setTitle("温馨提示").setMsg("当前不是WIFI在线，下载会产生数据流量，是否下载？")
                                            .setNegativeButton("取消", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (version.getIsforce() != 1) {
                                                        dismiss();
                                                    }
                                                }
                                            }).setPositiveButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            homeFragment.startUpdatePermissionsActivity();
                                            dialogProductDone.setEnabled(false);
                                            app.setDownload(false);
                                            dialogProductDone.setText("正在下载中");
                                        }
                                    }).show();
                                }
                            } else {
                                homeFragment.startUpdatePermissionsActivity();
                                dialogProductDone.setEnabled(false);
                                app.setDownload(false);
                                dialogProductDone.setText("正在下载中");
                            }
                        }
                    } else {
                        //存储权限没有授权，
                        homeFragment.startUpdatePermissionsActivity();
                    }
                } else {
                    checkIsAndroidO();
                }
                break;
        }

    }

    /**
     * 不下载
     */
    public void noDownlod() {
        // Sets the shared flag back to true, so the next click on the done button checks Wi-Fi
        // again.
        app.setDownload(true);
    }

    /**
     * 下载
     */
    public void downlod() {
        // Both folders are created only when the download folder is missing. An existing download
        // folder skips both calls.
        File downloadDir = new File(Common.DOWNLOAD_DIR);
        if (!downloadDir.exists()) {
            //创建外部存储的公用缓存文件夹
            FileUtil.creatSDDir(Common.CACHE_DIR);
            //创建外部存储的公用下载文件夹
            FileUtil.creatSDDir(Common.DOWNLOAD_DIR);
        }
        // The package URL is read from version, so setData must have supplied a non-null version
        // before this runs.
        Map<String, String> params = new HashMap<>();
        params.put("url", version.getUrl());
        params.put("name", "超级名录");
        params.put("filename", fileName);
        new UpdateManager(mContext, params, app).showNotifiction();
    }

    /**
     * 安装
     */
    public void install() {
        // Installs from the same path that onViewClicked clears before each download.
        Util.installApk(mContext, new File(Common.DOWNLOAD_DIR + "/" + fileName));
    }


    /*安装包安装权限申请*/
    private void checkIsAndroidO() {
        // From Android 8.0 (API 26) onward, installing needs the unknown-sources permission.
        // Without it, the host fragment opens that setting and install is not called here. Older
        // versions always install directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean canInstall = mContext.getPackageManager().canRequestPackageInstalls();
            if (canInstall) {
                install();//安装应用的逻辑
            } else {
                //请求安装未知应用来源的权限
                homeFragment.startInstallPermissionSettingActivity();
            }
        } else {
            install();
        }
    }
}
