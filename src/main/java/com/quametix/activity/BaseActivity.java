/*
 * Base class for the app's screens. Each screen registers with AppManager when created and removes
 * itself when destroyed, and binds ButterKnife views right after its layout is set. It also
 * reports resume and pause to MobclickAgent and offers a shared toast and a single loading dialog.
 * Subclasses override onClick, because the default does nothing.
 */
package com.quametix.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import com.wfs.common.AppManager;
import com.wfs.util.StringUtils;
import com.quametix.R;
import com.quametix.view.MyDialogView;

public class BaseActivity extends FragmentActivity implements View.OnClickListener {
    public static final String TAG = "BaseActivity";
    protected Dialog loadingDialog;
    Toast toast;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager(this).addActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding needs the inflated layout, so it runs after super.setContentView. A screen that
        // never calls this has no unbinder, which onDestroy allows for.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The dialog belongs to this activity's window, so it is dismissed before the activity
        // goes away.
        cancelProgressDialog();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        AppManager.getAppManager(this).removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 返回按钮，布局中 android:onClick="actionBack"
     */
    public void actionBack(View view) {
        AppManager.getAppManager(this).finishActivity(this);
    }

    public void showCustomToast(String message) {
        View view = LayoutInflater.from(this).inflate(R.layout.common_toast, null);
        TextView textView = (TextView) view.findViewById(R.id.toast_text);
        textView.setText(message);
        // One Toast is reused, so a new message replaces the one on screen. A fresh view is still
        // inflated on every call.
        if (toast == null)
            toast = new Toast(this);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        // An empty or null message still updates the toast but shows nothing.
        if (!StringUtils.isEmpty(message))
            toast.show();
    }

    public void showProgressDialog(String msg) {
        // 只在第一次创建，之后的文字不变
        if (loadingDialog == null) {
            // The message is used only when the dialog is first built. Later calls show the same
            // dialog with its first text, and a call while it is showing does nothing.
            loadingDialog = MyDialogView.createLoadingDialog(this, msg);
            loadingDialog.setCancelable(true);
        }
        try {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelProgressDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
