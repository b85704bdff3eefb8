/*
 * Connects MessageFragment to its views. The constructor finds each view by id in the given root,
 * casts it and stores it in the matching fragment field, and it routes clicks on seven of them to
 * onViewClicked. Those seven clickable views are also kept here so that unbind can remove their
 * listeners. unbind nulls every fragment field and every kept reference, and a second call on the
 * same binding throws.
 */
package com.quametix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quametix.R;

public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value marks a binding that has
   * already been released.
   */
  private MessageFragment target;

  /**
   * Each clickable view is kept apart from the fragment's own field, so unbind can still remove
   * its listener after the fragment fields are nulled.
   */
  private View tvRefreshBtnView;
  private View layoutQiyemingluView;
  private View layoutZhinengtuijianView;
  private View layoutDianzimingpianView;
  private View layoutRichengView;
  private View layoutBangzhuzhongxinView;
  private View layoutFuwuView;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent from source or the
    // view has another class; the quoted text names the field in that message.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.tvTopTittle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'tvTopTittle'", TextView.class);
    target.btnBackReght = Utils.findRequiredViewAsType(source, R.id.btn_back_reght, "field 'btnBackReght'", ImageButton.class);
    target.tvTopRight = Utils.findRequiredViewAsType(source, R.id.tv_top_right, "field 'tvTopRight'", TextView.class);
    target.titleRightLayout = Utils.findRequiredViewAsType(source, R.id.title_right_layout, "field 'titleRightLayout'", LinearLayout.class);
    target.layoutTopbar = Utils.findRequiredViewAsType(source, R.id.layout_topbar, "field 'layoutTopbar'", LinearLayout.class);
    target.ivNoDataImg = Utils.findRequiredViewAsType(source, R.id.iv_no_data_img, "field 'ivNoDataImg'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    // Views that have a click handler are first fetched as plain Views, so that the same object
    // can be cast into the field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_refresh_btn, "field 'tvRefreshBtn' and method 'onViewClicked'");
    target.tvRefreshBtn = Utils.castView(view, R.id.tv_refresh_btn, "field 'tvRefreshBtn'", TextView.class);
    tvRefreshBtnView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled. The clicked view p0 is passed on so that the fragment's switch on its id picks the
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", RelativeLayout.class);
    target.homeListview = Utils.findRequiredViewAsType(source, R.id.home_listview, "field 'homeListview'", ListView.class);
    target.homeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refreshLayout, "field 'homeRefreshLayout'", SmartRefreshLayout.class);
    // The same find, cast, keep and listen steps repeat for each clickable layout, and all seven
    // listeners call the one onViewClicked.
    view = Utils.findRequiredView(source, R.id.layout_qiyeminglu, "field 'layoutQiyeminglu' and method 'onViewClicked'");
    target.layoutQiyeminglu = Utils.castView(view, R.id.layout_qiyeminglu, "field 'layoutQiyeminglu'", LinearLayout.class);
    layoutQiyemingluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_zhinengtuijian, "field 'layoutZhinengtuijian' and method 'onViewClicked'");
    target.layoutZhinengtuijian = Utils.castView(view, R.id.layout_zhinengtuijian, "field 'layoutZhinengtuijian'", LinearLayout.class);
    layoutZhinengtuijianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_dianzimingpian, "field 'layoutDianzimingpian' and method 'onViewClicked'");
    target.layoutDianzimingpian = Utils.castView(view, R.id.layout_dianzimingpian, "field 'layoutDianzimingpian'", LinearLayout.class);
    layoutDianzimingpianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_richeng, "field 'layoutRicheng' and method 'onViewClicked'");
    target.layoutRicheng = Utils.castView(view, R.id.layout_richeng, "field 'layoutRicheng'", LinearLayout.class);
    layoutRichengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bangzhuzhongxin, "field 'layoutBangzhuzhongxin' and method 'onViewClicked'");
    target.layoutBangzhuzhongxin = Utils.castView(view, R.id.layout_bangzhuzhongxin, "field 'layoutBangzhuzhongxin'", LinearLayout.class);
    layoutBangzhuzhongxinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The quoted name must match the field as declared, layoutFuwu, for the error message to point
    // at the right field.
    view = Utils.findRequiredView(source, R.id.layout_fuwu, "field 'layoutFuwu' and method 'onViewClicked'");
    target.layoutFuwu = Utils.castView(view, R.id.layout_fuwu, "field 'layoutFuwu'", LinearLayout.class);
    layoutFuwuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // target is checked and nulled before anything else, so a second unbind fails here with a
    // clear message. Without this check it would hit a NullPointerException on the already-cleared
    // view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the fragment's references to the views; code that reads the fields after
    // unbinding sees null.
    target.btnBack = null;
    target.tvTopTittle = null;
    target.btnBackReght = null;
    target.tvTopRight = null;
    target.titleRightLayout = null;
    target.layoutTopbar = null;
    target.ivNoDataImg = null;
    target.tvNoData = null;
    target.tvRefreshBtn = null;
    target.layoutError = null;
    target.homeListview = null;
    target.homeRefreshLayout = null;
    target.layoutQiyeminglu = null;
    target.layoutZhinengtuijian = null;
    target.layoutDianzimingpian = null;
    target.layoutRicheng = null;
    target.layoutBangzhuzhongxin = null;
    target.layoutFuwu = null;

    // Each listener calls onViewClicked on target. Leaving them set would let a click after unbind
    // run the fragment's switch while its view fields are null.
    tvRefreshBtnView.setOnClickListener(null);
    tvRefreshBtnView = null;
    layoutQiyemingluView.setOnClickListener(null);
    layoutQiyemingluView = null;
    layoutZhinengtuijianView.setOnClickListener(null);
    layoutZhinengtuijianView = null;
    layoutDianzimingpianView.setOnClickListener(null);
    layoutDianzimingpianView = null;
    layoutRichengView.setOnClickListener(null);
    layoutRichengView = null;
    layoutBangzhuzhongxinView.setOnClickListener(null);
    layoutBangzhuzhongxinView = null;
    layoutFuwuView.setOnClickListener(null);
    layoutFuwuView = null;
  }
}
