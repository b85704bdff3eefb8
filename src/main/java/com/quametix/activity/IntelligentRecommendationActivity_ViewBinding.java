/*
 * Connects the views in IntelligentRecommendationActivity's layout to its fields and later clears
 * them. The constructor looks each view up under the given root and throws if a required id is
 * absent. It keeps the two button views so that unbind can remove their listeners. unbind nulls
 * every field and may run only once.
 */
package com.quametix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quametix.R;

/**
 * Binds IntelligentRecommendationActivity's views. Both buttons call onViewClicked; the error
 * layout's refresh text gets its listener in the activity itself.
 */
public class IntelligentRecommendationActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private IntelligentRecommendationActivity target;

  /**
   * Held only so that unbind can detach the click listener after the target's own field is
   * cleared.
   */
  private View btnAddbookView;
  private View btnSendmessageView;

  @UiThread
  public IntelligentRecommendationActivity_ViewBinding(IntelligentRecommendationActivity target) {
    // The decor view is the whole window, so ids are found anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntelligentRecommendationActivity_ViewBinding(final IntelligentRecommendationActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is of another type; the quoted text
    // names the field in that error.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.tvTishi = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'tvTishi'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.tvTopTittle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'tvTopTittle'", TextView.class);
    // Looked up as a plain View first, because the same view serves both as the field and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.btn_addbook, "field 'btnAddbook' and method 'onViewClicked'");
    target.btnAddbook = Utils.castView(view, R.id.btn_addbook, "field 'btnAddbook'", Button.class);
    btnAddbookView = view;
    // The debouncing listener drops further clicks until the main thread has run again after the
    // first one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sendmessage, "field 'btnSendmessage' and method 'onViewClicked'");
    target.btnSendmessage = Utils.castView(view, R.id.btn_sendmessage, "field 'btnSendmessage'", Button.class);
    btnSendmessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutTopbar = Utils.findRequiredViewAsType(source, R.id.layout_topbar, "field 'layoutTopbar'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.errorImage = Utils.findRequiredViewAsType(source, R.id.error_image, "field 'errorImage'", ImageView.class);
    target.errorTvNotice = Utils.findRequiredViewAsType(source, R.id.error_tv_notice, "field 'errorTvNotice'", TextView.class);
    target.errorTvRefresh = Utils.findRequiredViewAsType(source, R.id.error_tv_refresh, "field 'errorTvRefresh'", TextView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntelligentRecommendationActivity target = this.target;
    // A second call fails loudly instead of writing to fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTishi = null;
    target.listview = null;
    target.tvTopTittle = null;
    target.btnAddbook = null;
    target.btnSendmessage = null;
    target.layoutTopbar = null;
    target.refreshLayout = null;
    target.errorImage = null;
    target.errorTvNotice = null;
    target.errorTvRefresh = null;
    target.errorLayout = null;

    // Removing the listeners drops their reference to the activity, so views kept elsewhere cannot
    // hold on to it after unbinding.
    btnAddbookView.setOnClickListener(null);
    btnAddbookView = null;
    btnSendmessageView.setOnClickListener(null);
    btnSendmessageView = null;
  }
}
