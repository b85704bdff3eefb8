/*
 * Loads the given url in an X5 web view with JavaScript and DOM storage on, and exposes JsOperator
 * to the page. Links with an http prefix stay in the view, other schemes go to the system, and a
 * failed main page is replaced by a bundled error page. A progress bar tracks loading. Back first
 * walks the page history, while actionClose leaves regardless.
 */
package com.quametix.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.quametix.R;
import com.quametix.view.X5WebView;

/**
 * 显示网页，extra "url" 为地址，"title" 为标题
 */
public class UrlActivity extends BaseActivity {

    X5WebView x5WebView;
    ProgressBar mPageLoadingProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_url);
        x5WebView = (X5WebView) findViewById(R.id.register_xieyi_web_view);
        mPageLoadingProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        ((TextView) findViewById(R.id.tv_top_tittle)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.btn_webview_back).setOnClickListener(this);

        WebSettings webSetting = x5WebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        // Registered before loadUrl so the first page can already call it.
        x5WebView.addJavascriptInterface(new JsOperator(this), "JsInteraction");
        x5WebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the view load the link itself. This covers https too, since
                // the check is only a prefix.
                if (url == null || url.startsWith("http")) {
                    return false;
                }
                // tel:, mailto:, geo: 等交给系统处理
                try {
                    // If no app can open the link, the exception is logged. True is still
                    // returned, so the view does not try to load it either.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // 页面本身加载失败显示本地错误页（同 UrlStringShowActivity）
                if (request.isForMainFrame()) {
                    x5WebView.loadUrl("file:///android_asset/error.html");
                }
            }
        });
        x5WebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Hidden once loading reaches 100 and shown again for any lower value, so a new
                // navigation brings it back.
                mPageLoadingProgressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                mPageLoadingProgressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
        x5WebView.loadUrl(getIntent().getStringExtra("url"));
    }

    //关闭（activity_url 与 UrlStringShowActivity 共用，布局中 tv_close 的 android:onClick="actionClose"）
    public void actionClose(View view) {
        // Closes through AppManager without stepping back through the page history.
        actionBack(view);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The top back button follows the same history-first rule as the hardware back key.
        if (view.getId() == R.id.btn_webview_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // 网页能后退则后退，否则关闭页面
        if (x5WebView.canGoBack()) {
            x5WebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
