/*
 * Connects UrlStringShowActivity's three view fields to the layout and forwards clicks on the back
 * button to its onClick method. The constructor fills the fields and installs the listener, and
 * unbind clears the same references, so it can run only once per binding.
 */
package com.quametix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quametix.R;
import com.quametix.view.X5WebView;

public class UrlStringShowActivity_ViewBinding implements Unbinder {
  private UrlStringShowActivity target;

  private View btnWebviewBackView;

  @UiThread
  public UrlStringShowActivity_ViewBinding(UrlStringShowActivity target) {
    // Uses the window's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UrlStringShowActivity_ViewBinding(final UrlStringShowActivity target, View source) {
    this.target = target;

    View view;
    target.x5WebView = Utils.findRequiredViewAsType(source, R.id.register_xieyi_web_view, "field 'x5WebView'", X5WebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'tvTitle'", TextView.class);
    target.mPageLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mPageLoadingProgressBar'", ProgressBar.class);
    // The back button is kept only to install and later remove its listener; the activity holds no
    // field for it.
    view = Utils.findRequiredView(source, R.id.btn_webview_back, "method 'onClick'");
    btnWebviewBackView = view;
    // The debouncing listener drops clicks that follow too closely on one already being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UrlStringShowActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.x5WebView = null;
    target.tvTitle = null;
    target.mPageLoadingProgressBar = null;

    btnWebviewBackView.setOnClickListener(null);
    btnWebviewBackView = null;
  }
}
