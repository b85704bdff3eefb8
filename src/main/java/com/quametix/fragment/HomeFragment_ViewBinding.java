/*
 * Fills and clears a fixed set of view fields on HomeFragment. The constructor resolves each id in
 * the given root view and stores it in the fragment field of that name, and unbind nulls the same
 * fields along with its stored target.
 */
package com.quametix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quametix.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Kept only for unbind, which sets it to null so a repeated call is detected.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException if the id is absent from source or the
    // view has another class, naming the field in the message.
    target.home_tz_listview = Utils.findRequiredViewAsType(source, R.id.home_tz_listview, "field 'home_tz_listview'", ListView.class);
    target.homeTitle = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'homeTitle'", TextView.class);
    target.layoutTopBar = Utils.findRequiredViewAsType(source, R.id.layout_top_bar, "field 'layoutTopBar'", RelativeLayout.class);
    target.homeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refreshLayout, "field 'homeRefreshLayout'", SmartRefreshLayout.class);
    target.ivNoDataImg = Utils.findRequiredViewAsType(source, R.id.iv_no_data_img, "field 'ivNoDataImg'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.tvRefreshBtn = Utils.findRequiredViewAsType(source, R.id.tv_refresh_btn, "field 'tvRefreshBtn'", TextView.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", RelativeLayout.class);
    // topView is looked up as a plain View, with no type check.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.tvTishi1 = Utils.findRequiredViewAsType(source, R.id.tv_tishi1, "field 'tvTishi1'", TextView.class);
    target.rSuspensionView = Utils.findRequiredViewAsType(source, R.id.r_suspension_view, "field 'rSuspensionView'", RelativeLayout.class);
    target.btnAddbook1 = Utils.findRequiredViewAsType(source, R.id.btn_addbook1, "field 'btnAddbook1'", Button.class);
    target.btnSendmessage1 = Utils.findRequiredViewAsType(source, R.id.btn_sendmessage1, "field 'btnSendmessage1'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all thirteen fields assigned in the constructor, in the same order, so none of these
    // view references outlive the unbind.
    target.home_tz_listview = null;
    target.homeTitle = null;
    target.layoutTopBar = null;
    target.homeRefreshLayout = null;
    target.ivNoDataImg = null;
    target.tvNoData = null;
    target.tvRefreshBtn = null;
    target.layoutError = null;
    target.topView = null;
    target.tvTishi1 = null;
    target.rSuspensionView = null;
    target.btnAddbook1 = null;
    target.btnSendmessage1 = null;
  }
}
