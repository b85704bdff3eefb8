/*
 * Binds the eleven view fields of the home header's ViewHolder to views found by id inside one
 * root view, and clears them again when unbound. The constructor fills every field at once, so the
 * holder is usable right after construction. unbind nulls both the holder reference and each
 * field, and may run only once per binding.
 */
package com.quametix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quametix.R;
import com.youth.banner.Banner;

/**
 * Holds the link between one ViewHolder and its views; its unbind call is what releases those view
 * references.
 */
public class HomeFragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; a null value here is how a second unbind
   * call is detected.
   */
  private HomeFragment.ViewHolder target;

  @UiThread
  public HomeFragment$ViewHolder_ViewBinding(HomeFragment.ViewHolder target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.layoutCategory = Utils.findRequiredViewAsType(source, R.id.layout_Category, "field 'layoutCategory'", RelativeLayout.class);
    target.layoutArea = Utils.findRequiredViewAsType(source, R.id.layout_Area, "field 'layoutArea'", RelativeLayout.class);
    target.tvTishi = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'tvTishi'", TextView.class);
    target.btnAddbook = Utils.findRequiredViewAsType(source, R.id.btn_addbook, "field 'btnAddbook'", Button.class);
    target.btnSendmessage = Utils.findRequiredViewAsType(source, R.id.btn_sendmessage, "field 'btnSendmessage'", Button.class);
    target.layoutBtns = Utils.findRequiredViewAsType(source, R.id.layout_btns, "field 'layoutBtns'", LinearLayout.class);
    target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_Industry, "field 'tvIndustry'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_Address, "field 'tvAddress'", TextView.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    target.layoutErrorNoData = Utils.findRequiredViewAsType(source, R.id.layout_error_no_data, "field 'layoutErrorNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call stops at the check above instead of
    // clearing twice.
    this.target = null;

    target.banner = null;
    target.layoutCategory = null;
    target.layoutArea = null;
    target.tvTishi = null;
    target.btnAddbook = null;
    target.btnSendmessage = null;
    target.layoutBtns = null;
    target.tvIndustry = null;
    target.tvAddress = null;
    target.tvRefresh = null;
    target.layoutErrorNoData = null;
  }
}
