/*
 * Connects ExtensionListActivity's view fields to the views in its layout and later clears them.
 * The one-argument constructor searches the activity window's decor view. The two-argument one
 * looks up each id in the given view and throws if a view is missing or has the wrong type. unbind
 * may run only once: it nulls the target first, so a second call throws. It then sets each view
 * field back to null, which the activity's handler detects through errorLayout.
 */
package com.quametix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quametix.R;

public class ExtensionListActivity_ViewBinding implements Unbinder {
  private ExtensionListActivity target;

  @UiThread
  public ExtensionListActivity_ViewBinding(ExtensionListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtensionListActivity_ViewBinding(ExtensionListActivity target, View source) {
    this.target = target;

    // Each lookup carries the field's name, so a missing or mistyped view is reported by field
    // rather than only by id.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.tvTopTittle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'tvTopTittle'", TextView.class);
    target.layoutTopbar = Utils.findRequiredViewAsType(source, R.id.layout_topbar, "field 'layoutTopbar'", LinearLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.errorImage = Utils.findRequiredViewAsType(source, R.id.error_image, "field 'errorImage'", ImageView.class);
    target.errorTvNotice = Utils.findRequiredViewAsType(source, R.id.error_tv_notice, "field 'errorTvNotice'", TextView.class);
    target.errorTvRefresh = Utils.findRequiredViewAsType(source, R.id.error_tv_refresh, "field 'errorTvRefresh'", TextView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtensionListActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind fails at once instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTopTittle = null;
    target.layoutTopbar = null;
    target.gridView = null;
    target.errorImage = null;
    target.errorTvNotice = null;
    target.errorTvRefresh = null;
    target.errorLayout = null;
    target.refreshLayout = null;
  }
}
