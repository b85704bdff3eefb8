/*
 * Looks up each view of HomeIndustryActivity by its resource id, stores it in the matching field,
 * and clears those fields again on unbind. A lookup fails if the id is missing from the layout or
 * the view has another type, and the quoted field description names the field in the error.
 */
package com.quametix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wfs.widget.ClearEditText;
import com.quametix.R;

public class HomeIndustryActivity_ViewBinding implements Unbinder {
  private HomeIndustryActivity target;

  @UiThread
  public HomeIndustryActivity_ViewBinding(HomeIndustryActivity target) {
    // Uses the window's decor view as the search root, so it must run after setContentView, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeIndustryActivity_ViewBinding(HomeIndustryActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing view stops binding at that field instead of leaving
    // the field null.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.tvTopTittle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'tvTopTittle'", TextView.class);
    target.layoutTopbar = Utils.findRequiredViewAsType(source, R.id.layout_topbar, "field 'layoutTopbar'", LinearLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.errorImage = Utils.findRequiredViewAsType(source, R.id.error_image, "field 'errorImage'", ImageView.class);
    target.errorTvNotice = Utils.findRequiredViewAsType(source, R.id.error_tv_notice, "field 'errorTvNotice'", TextView.class);
    target.errorTvRefresh = Utils.findRequiredViewAsType(source, R.id.error_tv_refresh, "field 'errorTvRefresh'", TextView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.autoEditText = Utils.findRequiredViewAsType(source, R.id.autoEditText, "field 'autoEditText'", ClearEditText.class);
    target.lSearch = Utils.findRequiredViewAsType(source, R.id.l_search, "field 'lSearch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is nulled before the fields, so a second call throws instead of clearing twice.
    // Afterwards, the activity's errorLayout null checks skip their view updates.
    HomeIndustryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTopTittle = null;
    target.layoutTopbar = null;
    target.listview = null;
    target.errorImage = null;
    target.errorTvNotice = null;
    target.errorTvRefresh = null;
    target.errorLayout = null;
    target.refreshLayout = null;
    target.autoEditText = null;
    target.lSearch = null;
  }
}
