/*
 * Displays an HTML fragment passed in the intent extra "content" inside an X5 web view, with the
 * extra "title" shown as the page title. onCreate reads both extras, registers the "JsInteraction"
 * script interface and a download listener, then posts MSG_INIT_UI with a 10 ms delay. The handler
 * responds by calling init, which installs the page and progress callbacks, configures the
 * settings, loads the wrapped HTML and syncs cookies. The same handler dismisses the progress
 * dialog after an error page, and onPause and onDestroy clear every message still pending on it.
 */
package com.quametix.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.wfs.common.AppManager;
import com.quametix.R;
import com.quametix.util.URLs;
import com.quametix.util.Util;
import com.quametix.view.X5WebView;
import com.zf.iosdialog.widget.AlertDialog;

public class UrlStringShowActivity extends BaseActivity {

    @BindView(R.id.register_xieyi_web_view)
    X5WebView x5WebView;  //webview
    @BindView(R.id.tv_top_tittle)
    TextView tvTitle;
    @BindView(R.id.progressBar)
    ProgressBar mPageLoadingProgressBar;
    /**
     * Both fields come straight from the starting intent and are null when the extra is absent.
     */
    String title; //标题内容

    String htmlContent;//链接内容

    /**
     * The handler only dismisses the progress dialog for this code; it is posted 5000 ms after a
     * main-frame error swaps in the error page.
     */
    public static final int MSG_OPEN_TEST_URL = 0;
    /**
     * Handled by calling init, so the web view clients and settings are applied only after this
     * message is delivered.
     */
    public static final int MSG_INIT_UI = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_url);

        // Read before init runs, because loadWebView later wraps this value into the page body.
        htmlContent = getIntent().getStringExtra("content");
        title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        //加载进度条
        mPageLoadingProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.color_progressbar));

        // 绑定接口
        x5WebView.addJavascriptInterface(new JsOperator(this), "JsInteraction");

        // 监听下载
        x5WebView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                // Downloads are not fetched by the web view; the URL goes to whichever app handles
                // ACTION_VIEW for it.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        //初始化webview
        mTestHandler.sendEmptyMessageDelayed(MSG_INIT_UI, 10);
    }

    /**
     * 包裹img样式
     */
    private String getFormateHtml(String content) {
        // Wraps the fragment in a full document whose CSS justifies paragraphs and scales images
        // to the full width with auto height. A null fragment becomes the text "null" through
        // string concatenation.
        return "<html><head>"
                + "<style type='text/css'>"
                + "p{text-align:justify;border-style: none;border-top-width: 2px;border-right-width: 2px;border-bottom-width: 2px;border-left-width: 2px;}"
                + "img{height:auto;width: auto;width:100%;}" + "</style>"
                + "</head><body>" + content
                + "</body></html>";
    }

    /**
     * 加载图文的webview
     */
    private void loadWebView() {
        // With no network nothing is loaded at all, so the web view stays empty and no error page
        // is shown.
        if (Util.isNetworkConnected(UrlStringShowActivity.this)) {
            // Using the host as the base URL lets relative image and link paths in the fragment
            // resolve against that server; the history URL is null.
            x5WebView.loadDataWithBaseURL(URLs.getHost(), getFormateHtml(htmlContent), "text/html",
                    "utf-8", null);
        }
    }

    //关闭
    public void actionClose(View view) {
        // Runs the base class back handling first, then removes this activity through the shared
        // AppManager.
        super.actionBack(view);
        AppManager.getAppManager(UrlStringShowActivity.this).finishActivity(this);
    }


    @Override
    protected void onPause() {
        if (mTestHandler != null) {
            // Passing null removes every pending message, so a MSG_INIT_UI that has not yet fired
            // and a pending MSG_OPEN_TEST_URL are both dropped.
            mTestHandler.removeCallbacksAndMessages(null);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mTestHandler != null) {
            mTestHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @OnClick({R.id.btn_webview_back})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only the back button is routed here by the binding; other ids fall through with no
        // action beyond the base class.
        switch (view.getId()) {
            case R.id.btn_webview_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. The first resume happens before the delayed init has loaded any
        // content.
        x5WebView.reload();
    }

    /**
     * Created as a field initializer, so it exists before onCreate posts to it, and it is bound to
     * the thread that constructs the activity.
     */
    private Handler mTestHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Dismisses the progress dialog that onPageStarted showed for the error page.
                case MSG_OPEN_TEST_URL:
                    cancelProgressDialog();
                    break;
                case MSG_INIT_UI:
                    init();
                    break;
                default:
                    break;

            }
            // Any other code is ignored apart from the base class handling.
            super.handleMessage(msg);
        }
    };

    /**
     * Must run before loadWebView so that the page callbacks and the enabled JavaScript are in
     * place when the HTML starts loading.
     */
    private void init() {
        //x5 webview的初始化
        x5WebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Phone, mail and map links are taken out of the web view and handed to other
                // apps; returning true below stops the web view from loading them itself.
                if (url != null && url.startsWith("tel:") ||
                        url.startsWith("mailto:") ||
                        url.startsWith("geo:")) {//tel,email,mapaddress
                    // Calls and mails ask for confirmation first, and the negative button only
                    // closes the dialog; geo links open without asking.
                    if (url.startsWith("tel:")) {
                        // 如果是拨打电话
                        new AlertDialog(UrlStringShowActivity.this).builder()
                                .setTitle("是否拨打电话")
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                })
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // 拨打电话
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                        startActivity(intent);
                                    }
                                }).show();
                    } else if (url.startsWith("mailto:")) {
                        // 如果是发送邮件
                        new AlertDialog(UrlStringShowActivity.this).builder()
                                .setTitle("是否发送邮件")
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                })
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // 发送邮件
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                        startActivity(intent);
                                    }
                                }).show();
                    } else if (url.startsWith("geo:")) {
                        // 如果是打开地图
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }

                    return true;
                }
                // Every other URL keeps the default handling, so ordinary links load inside this
                // web view.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                // Also runs for the bundled error page, so that page shows its own progress
                // dialog.
                showProgressDialog("请稍候...");
                x5WebView.setVisibility(View.VISIBLE);
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling makes the web view abandon a resource whose certificate failed
                // instead of loading it.
                sslErrorHandler.cancel();
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                cancelProgressDialog();
                super.onPageFinished(webView, s);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                // 只有页面本身加载失败才换成错误页，图片等子资源失败不影响已显示的内容
                if (webResourceRequest.isForMainFrame()) {
                    x5WebView.loadUrl("file:///android_asset/error.html");
                    // Schedules a dialog dismissal 5000 ms later on top of the one onPageFinished
                    // performs.
                    mTestHandler.sendEmptyMessageDelayed(MSG_OPEN_TEST_URL, 5000); // 5秒
                }
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }
        });

        x5WebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Example: at 40 the bar is made visible and set to 40; at 100 it is hidden until
                // the next load reports less than 100.
                if (newProgress == 100) {
                    mPageLoadingProgressBar.setVisibility(View.GONE);
                } else {
                    if (mPageLoadingProgressBar.getVisibility() == View.GONE)
                        mPageLoadingProgressBar.setVisibility(View.VISIBLE);
                    mPageLoadingProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        WebSettings webSetting = x5WebView.getSettings();
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Zoom support is off, so pinch zoom stays unavailable even though the built-in controls
        // are enabled and the on-screen buttons are hidden.
        webSetting.setSupportZoom(false);
        webSetting.setDisplayZoomControls(false);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        // JavaScript must be on for the page to call the JsInteraction interface registered in
        // onCreate.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        // Long.MAX_VALUE sets no size limit of its own on the application cache.
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);

        this.loadWebView();

        // Runs after the load has been started, creating the sync manager and then flushing
        // cookies.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }


}
