/*
 * Handler that owns the loading dialog, so the dialog is shown and hidden on its looper thread
 * even when messages are posted from elsewhere. SHOW creates the dialog once, makes it cancelable
 * according to ifdismiss, and shows it unless ifshowProgress is false. DISMISS hides the dialog
 * and clears the reference, so a later SHOW builds a new one. A user cancel is forwarded to the
 * ProgressCancelListener.
 */
package com.quametix.progress;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.wfs.common.AppManager;
import com.quametix.view.MyDialogView;

/**
 * 功能：弹框Handler
 */

public class ProgressDialogHandler extends Handler {

    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;
    private Context context;
    private ProgressCancelListener mProgressCancelListener;
    private Dialog pd;                  //弹框
    /**
     * When false, the dialog is still created but never shown, giving a silent request.
     */
    private boolean ifshowProgress = true; //是否显示
    private boolean ifdismiss = true; //是否可以被取消，点击框外或者回退。

    public ProgressDialogHandler(Context context, ProgressCancelListener mProgressCancelListener) {
        this.context = context;
        this.mProgressCancelListener = mProgressCancelListener;
    }

    public ProgressDialogHandler(Context context, ProgressCancelListener mProgressCancelListener, boolean ifshowProgress) {
        this.context = context;
        this.mProgressCancelListener = mProgressCancelListener;
        this.ifshowProgress = ifshowProgress;
    }

    public ProgressDialogHandler(Context context, ProgressCancelListener mProgressCancelListener, boolean ifshowProgress ,boolean ifdismiss) {
        this.context = context;
        this.mProgressCancelListener = mProgressCancelListener;
        this.ifshowProgress = ifshowProgress;
        this.ifdismiss = ifdismiss;
    }

    /**
     * 初始化弹框
     */
    private void initProgressDialog(String content) {
        // Nothing is built when the context is null, when AppManager does not report the context's
        // class, or when a dialog already exists, so repeated SHOW messages never stack dialogs.
        if ((context != null) && AppManager.getAppManager(context).ifHaveClassActivity(context.getClass()) && pd == null) {

            pd = MyDialogView.createLoadingDialog(context, "请稍候");
            pd.setCancelable(ifdismiss);


            if (ifdismiss) {
                // Only cancelable dialogs get this listener; a cancel by back press or outside
                // touch reaches onCancelProgress, and the request is dropped.
                pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mProgressCancelListener.onCancelProgress();
                    }
                });
            }
            if (pd != null && !pd.isShowing() && ifshowProgress) {
                pd.show();
            }
        }
    }

    /**
     *  关闭弹框
     */
    private void dismissProgressDialog() {
        if (context != null) {
            // Exceptions from dismiss are swallowed, and finally always clears pd, even when the
            // dialog was never shown.
            try {
                if (pd != null && pd.isShowing()) {

                    pd.dismiss();

                }
            } catch (Exception E) {
            } finally {

                pd = null;
            }
        }
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                initProgressDialog("请稍候...");
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
        }
    }
}
