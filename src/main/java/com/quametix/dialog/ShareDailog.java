/*
 * A full-width dialog with one button per share target that sends the content given to SetData
 * through the Umeng social SDK's ShareAction. SetData must run before any share button is pressed,
 * because it builds the two media objects the click handler reads. The UMWeb goes to the WEIXIN
 * and WEIXIN_CIRCLE targets, and the UMVideo goes to QQ, QZONE, SINA and ALIPAY. onCreate binds
 * the views, routes every button to onClick and launches the storage-permission screen right away.
 * The WEIXIN, WEIXIN_CIRCLE, QQ, QZONE and ALIPAY branches recheck those permissions and relaunch
 * that screen instead of sharing when any are missing. Each share gets a fresh ShareReturnBask;
 * its onStart fires a share-settings request, and its other callbacks report the outcome as
 * toasts.
 */
package com.quametix.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.Log;
import com.wfs.util.ToastUtil;
import com.quametix.MyApplication;
import com.quametix.R;
import com.quametix.activity.PermissionsActivity;
import com.quametix.entity.HttpResult;
import com.quametix.entity.MessageBean;
import com.quametix.http.HttpMethods;
import com.quametix.http.subscribers.ProgressSubscriber;
import com.quametix.http.subscribers.SubscriberOnNextListener;
import com.quametix.util.PermissionsChecker;

public class ShareDailog extends Dialog implements View.OnClickListener {

    /**
     * Kept as the host Activity rather than the dialog's own context. It is handed to ShareAction,
     * UMShareAPI, UMImage, the permission checker and the permission screen, and every toast is
     * shown through it.
     */
    private Activity mContext;
    @BindView(R.id.ib_wechat)
    ImageButton ibWechat;
    @BindView(R.id.ib_weixin)
    ImageButton ibWeixin;
    @BindView(R.id.ib_qzone)
    ImageButton ibQzone;
    @BindView(R.id.ib_qq)
    ImageButton ibQq;
    @BindView(R.id.ib_alipay)
    ImageButton ibAlipay;
    @BindView(R.id.ib_sina)
    ImageButton ibSina;
    @BindView(R.id.ib_message)
    ImageButton ibMessage;
    @BindView(R.id.ib_link)
    ImageButton ibLink;
    @BindView(R.id.check_sex_dialog_cancel)
    LinearLayout checkSexDialogCancel;

    /**
     * Both stay null until SetData runs, and each SetData call replaces both of them.
     */
    UMVideo videoShare;
    UMWeb webShare;

    private PermissionsChecker mChecker; // 权限检测器
    /**
     * The same array is both checked before a share and requested through the permission screen,
     * so what is checked and what is requested are always the same list.
     */
    final String[] requiredPermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Passed to the permission screen each time it is launched. The field is public and not final,
     * so a caller can change it before the screen is opened.
     */
    public int REQUEST_CODE = 1229;

    /**
     * Only shareDescription and shareUrl are read again, by the message and link buttons, which
     * send plain text instead of the media objects.
     */
    String shareTitle;
    String shareThumb;
    String shareUrl;
    String shareDescription;

    /**
     * Assigned in onCreate and passed to every share-settings request made by loadShareSettings.
     */
    SubscriberOnNextListener resultListener;


    /**
     * Takes an Activity rather than any Context, because the SDK calls and the permission screen
     * are given mContext.
     */
    public ShareDailog(@NonNull Activity context) {
        super(context);
        this.mContext = context;

    }

    public ShareDailog(@NonNull Activity context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_share_dialog_new);
        // This must follow setContentView, because the binding looks the ids up in the window's
        // decor view and throws for any id that is missing.
        ButterKnife.bind(this);
        // The width matches the parent and the height wraps the layout, so the dialog spans the
        // screen and is only as tall as its buttons.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mChecker = new PermissionsChecker(mContext);
        ibWeixin.setOnClickListener(this);
        ibWechat.setOnClickListener(this);
        ibQq.setOnClickListener(this);
        ibSina.setOnClickListener(this);
        ibAlipay.setOnClickListener(this);
        ibQzone.setOnClickListener(this);
        ibMessage.setOnClickListener(this);
        ibLink.setOnClickListener(this);
        checkSexDialogCancel.setOnClickListener(this);
        // Both callbacks are empty, so neither the share-settings response nor an error from that
        // request changes anything in the dialog.
        resultListener = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object object) {

            }

            @Override
            public void onError(String error) {

            }
        };
        // This runs on every onCreate whether or not the permissions are already granted. The
        // checker is only consulted later, when a share button is clicked.
        startPermissionsActivity();
    }

    /**
     * Builds both media objects from the same four values, each with its own UMImage thumbnail
     * made from thumb. onClick reads the fields at click time, so calling SetData again before a
     * click changes what gets shared.
     */
    public void SetData(String title, String thumb, String url, String description){
        shareTitle = title;
        shareThumb = thumb;
        shareUrl = url;
        shareDescription = description;
        videoShare = new UMVideo(url);
        videoShare.setTitle(title);
        videoShare.setThumb(new UMImage(mContext, thumb));
        videoShare.setDescription(description);
        webShare = new UMWeb(url);
        webShare.setTitle(title);
        webShare.setThumb(new UMImage(mContext, thumb));
        webShare.setDescription(description);
    }

    @Override
    public void onClick(View view) {
        // Each share branch dismisses the dialog only after share() is called. If the target
        // client is not installed, a toast asks the user to install it and the dialog stays open
        // so another target can be picked.
        switch (view.getId()) {
            case R.id.ib_wechat:
                // When the checker reports missing permissions, the permission screen is opened
                // again and the dialog stays open without sharing.
                if (!mChecker.lacksPermissions(requiredPermissions)) {
                    boolean installed = UMShareAPI.get(mContext).isInstall(mContext, SHARE_MEDIA.WEIXIN);
                    if (installed)
                    {
                        // The wechat and weixin buttons both test for the SHARE_MEDIA.WEIXIN
                        // client and both share webShare. They differ only in platform: WEIXIN
                        // here and WEIXIN_CIRCLE in the next branch.
                        new ShareAction(mContext).withMedia(webShare)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .setCallback(new ShareReturnBask())
                                .share();
                        this.dismiss();
                    } else {
                        ToastUtil.showToast(mContext, "请先安装微信客户端");
                    }
                } else {
                    startPermissionsActivity();
                }
                break;
            case R.id.ib_weixin:
                if (!mChecker.lacksPermissions(requiredPermissions)) {
                    boolean installed = UMShareAPI.get(mContext).isInstall(mContext, SHARE_MEDIA.WEIXIN);
                    if (installed)
                    {
                        new ShareAction(mContext).withMedia(webShare)
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setCallback(new ShareReturnBask())
                                .share();
                        this.dismiss();
                    } else {
                        ToastUtil.showToast(mContext, "请先安装微信客户端");
                    }
                } else {
                    startPermissionsActivity();
                }
                break;
            case R.id.ib_qq:
                if (!mChecker.lacksPermissions(requiredPermissions)) {
                    boolean installed = UMShareAPI.get(mContext).isInstall(mContext, SHARE_MEDIA.QQ);
                    if (installed)
                    {
                        // QQ and QZONE both share videoShare. The QZONE branch also asks isInstall
                        // about SHARE_MEDIA.QQ, so both depend on the same client.
                        new ShareAction(mContext).withMedia(videoShare)
                                .setPlatform(SHARE_MEDIA.QQ)
                                .setCallback(new ShareReturnBask())
                                .share();
                        this.dismiss();
                    } else {
                        ToastUtil.showToast(mContext, "请先安装QQ客户端");
                    }
                } else {
                    startPermissionsActivity();
                }
                break;
            case R.id.ib_qzone:
                if (!mChecker.lacksPermissions(requiredPermissions)) {
                    boolean installed = UMShareAPI.get(mContext).isInstall(mContext, SHARE_MEDIA.QQ);
                    if (installed)
                    {
                        new ShareAction(mContext).withMedia(videoShare)
                                .setPlatform(SHARE_MEDIA.QZONE)
                                .setCallback(new ShareReturnBask())
                                .share();
                        this.dismiss();
                    } else {
                        ToastUtil.showToast(mContext, "请先安装QQ客户端");
                    }
                } else {
                    startPermissionsActivity();
                }
                break;
            case R.id.ib_sina:
                // This branch skips both the permission check and the install check and shares
                // videoShare straight away.
                new ShareAction(mContext).withMedia(videoShare)
                        .setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(new ShareReturnBask())
                        .share();
                this.dismiss();
                break;
            case R.id.ib_alipay:
                if (!mChecker.lacksPermissions(requiredPermissions)) {
                    // Same flow as the QQ branches, with SHARE_MEDIA.ALIPAY used for both the
                    // install test and the platform.
                    boolean installed = UMShareAPI.get(mContext).isInstall(mContext, SHARE_MEDIA.ALIPAY);
                    if (installed)
                    {
                        new ShareAction(mContext).withMedia(videoShare)
                                .setPlatform(SHARE_MEDIA.ALIPAY)
                                .setCallback(new ShareReturnBask())
                                .share();
                        this.dismiss();
                    } else {
                        ToastUtil.showToast(mContext, "请先安装支付宝客户端");
                    }
                } else {
                    startPermissionsActivity();
                }
                break;
            case R.id.ib_message:
                // Description and URL are joined with no separator, and a null field appears as
                // the text null.
                new ShareAction(mContext).withText(shareDescription + shareUrl)
                        .setPlatform(SHARE_MEDIA.SMS)
                        .setCallback(new ShareReturnBask())
                        .share();
                this.dismiss();
                break;
            case R.id.ib_link:
                // Copies only the URL and leaves the dialog open, unlike the share branches.
                this.copyText();
                break;
            case R.id.check_sex_dialog_cancel:
                this.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Puts shareUrl on the clipboard as plain text through the framework ClipboardManager, then
     * confirms with a long toast. The method is public, so it can be called without the link
     * button.
     */
    public void copyText() {
        ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(shareUrl);
        ToastUtil.showLongToast(mContext, "复制成功,马上分享给好友吧！");
    }

    private void startPermissionsActivity() {
        // Passes the host activity, REQUEST_CODE and the same storage permission array that the
        // share branches check.
        PermissionsActivity.startActivityForResult(mContext, REQUEST_CODE, requiredPermissions);
    }

    /**
     * An inner class, so it can reach mContext and loadShareSettings. A new instance is made for
     * each share. The dialog is dismissed right after share() is called, so results reach the user
     * as toasts through the host activity.
     */
    class ShareReturnBask implements UMShareListener {

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            // Every share start sends one share-settings request, so repeated shares send repeated
            // requests.
            loadShareSettings();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // This Log is the social SDK's own utility class, not android.util.Log.
            Log.d("plat", "platform" + platform);
            ToastUtil.showLongToast(mContext, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showLongToast(mContext, "分享失败");
            // The failure toast is always shown; the throwable is only read when it is non-null.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showLongToast(mContext, "分享取消了");
        }
    }

    void loadShareSettings()
    {
        // Calls the api/AppSetting/Share path through the shared HttpMethods instance with the
        // bundle from getJsonBudle, and the result goes to resultListener. The anonymous TypeToken
        // subclass keeps the full generic type HttpResult<MessageBean> at runtime, which a plain
        // class literal would erase.
        HttpMethods.getInstance().returnStringText(
                new ProgressSubscriber(resultListener, mContext, false, new TypeToken<HttpResult<MessageBean>>() {
                }.getType()), "api/AppSetting/Share", MyApplication.getInstance().getJsonBudle());
    }
}
