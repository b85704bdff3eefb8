/*
 * Connects a UserInfoFragment to the views in its layout and later disconnects them. The
 * constructor finds each view by id in source, casts it to the field's type and stores it on the
 * fragment. For clickable views it also installs a listener that passes the click on to
 * onViewClicked. unbind reverses all of this, clearing the fragment's fields and removing every
 * listener, and it may be called only once for each binding.
 */
package com.quametix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wfs.widget.CircularImage;
import com.quametix.R;

/**
 * Binds UserInfoFragment's views. The exit icon, the eight menu rows, the refresh text and the
 * login row (which has no field) all call onViewClicked.
 */
public class UserInfoFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, which is how a second call to unbind is detected.
   */
  private UserInfoFragment target;

  /**
   * Separate references to each clickable view, kept so unbind can still reach them after the
   * fragment's fields are set to null. rLoginView has no matching field on the fragment at all.
   */
  private View ivExitView;
  private View userInfoR1View;
  private View userInfoR2View;
  private View userInfoR3View;
  private View userInfoR4View;
  private View userInfoR5View;
  private View userInfoR6View;
  private View userInfoR7View;
  private View userInfoR8View;
  private View tvRefreshBtnView;
  private View rLoginView;

  /**
   * Annotated to run on the UI thread, because it touches views and sets listeners.
   */
  @UiThread
  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the quoted description, when the id is
    // missing from source, so a layout without any of these views fails at bind time rather than
    // on first use.
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    // findRequiredViewAsType also casts the view to the given class and reports the named field
    // when the view found has another type.
    target.topTittle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'topTittle'", TextView.class);
    target.ivPersonInfo = Utils.findRequiredViewAsType(source, R.id.iv_person_info, "field 'ivPersonInfo'", CircularImage.class);
    target.mineUserName = Utils.findRequiredViewAsType(source, R.id.mine_user_name, "field 'mineUserName'", TextView.class);
    target.tvVcardtoast = Utils.findRequiredViewAsType(source, R.id.tv_vcardtoast, "field 'tvVcardtoast'", TextView.class);
    target.mineUserPhone = Utils.findRequiredViewAsType(source, R.id.mine_user_phone, "field 'mineUserPhone'", TextView.class);
    target.tvSharefriendtoast = Utils.findRequiredViewAsType(source, R.id.tv_sharefriendtoast, "field 'tvSharefriendtoast'", TextView.class);
    target.mineUserType = Utils.findRequiredViewAsType(source, R.id.mine_user_type, "field 'mineUserType'", TextView.class);
    // For clickable fields the view is found once and then cast separately for the field, so one
    // object serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_exit, "field 'ivExit' and method 'onViewClicked'");
    target.ivExit = Utils.castView(view, R.id.iv_exit, "field 'ivExit'", ImageView.class);
    ivExitView = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks, on any view that uses it,
    // until a posted re-enable has run on the main thread. A quick double tap, or taps on two rows
    // at once, therefore reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so onViewClicked has to tell the sources apart by the
        // view's id.
        target.onViewClicked(p0);
      }
    });
    target.tvJiansuo = Utils.findRequiredViewAsType(source, R.id.tv_jiansuo, "field 'tvJiansuo'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.tvTuiguang = Utils.findRequiredViewAsType(source, R.id.tv_tuiguang, "field 'tvTuiguang'", TextView.class);
    // The eight menu rows repeat this pattern, and each one forwards to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.user_info_r1, "field 'userInfoR1' and method 'onViewClicked'");
    target.userInfoR1 = Utils.castView(view, R.id.user_info_r1, "field 'userInfoR1'", RelativeLayout.class);
    userInfoR1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_r2, "field 'userInfoR2' and method 'onViewClicked'");
    target.userInfoR2 = Utils.castView(view, R.id.user_info_r2, "field 'userInfoR2'", RelativeLayout.class);
    userInfoR2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_r3, "field 'userInfoR3' and method 'onViewClicked'");
    target.userInfoR3 = Utils.castView(view, R.id.user_info_r3, "field 'userInfoR3'", RelativeLayout.class);
    userInfoR3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_r4, "field 'userInfoR4' and method 'onViewClicked'");
    target.userInfoR4 = Utils.castView(view, R.id.user_info_r4, "field 'userInfoR4'", RelativeLayout.class);
    userInfoR4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_r5, "field 'userInfoR5' and method 'onViewClicked'");
    target.userInfoR5 = Utils.castView(view, R.id.user_info_r5, "field 'userInfoR5'", RelativeLayout.class);
    userInfoR5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_r6, "field 'userInfoR6' and method 'onViewClicked'");
    target.userInfoR6 = Utils.castView(view, R.id.user_info_r6, "field 'userInfoR6'", RelativeLayout.class);
    userInfoR6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_r7, "field 'userInfoR7' and method 'onViewClicked'");
    target.userInfoR7 = Utils.castView(view, R.id.user_info_r7, "field 'userInfoR7'", RelativeLayout.class);
    userInfoR7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_r8, "field 'userInfoR8' and method 'onViewClicked'");
    target.userInfoR8 = Utils.castView(view, R.id.user_info_r8, "field 'userInfoR8'", RelativeLayout.class);
    userInfoR8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPromotetoast = Utils.findRequiredViewAsType(source, R.id.tv_promotetoast, "field 'tvPromotetoast'", TextView.class);
    target.tvClearaddresstoast = Utils.findRequiredViewAsType(source, R.id.tv_clearaddresstoast, "field 'tvClearaddresstoast'", TextView.class);
    target.mineUserInfoLayout = Utils.findRequiredViewAsType(source, R.id.mine_user_info_layout, "field 'mineUserInfoLayout'", RelativeLayout.class);
    // The refresh layout is bound only as a field; no listener is installed on it here.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    // The refresh text is clickable as well, and its clicks reach onViewClicked in the same way as
    // the menu rows.
    view = Utils.findRequiredView(source, R.id.tv_refresh_btn, "field 'tvRefreshBtn' and method 'onViewClicked'");
    target.tvRefreshBtn = Utils.castView(view, R.id.tv_refresh_btn, "field 'tvRefreshBtn'", TextView.class);
    tvRefreshBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", RelativeLayout.class);
    target.layoutTopBar = Utils.findRequiredViewAsType(source, R.id.layout_top_bar, "field 'layoutTopBar'", RelativeLayout.class);
    target.ivNoDataImg = Utils.findRequiredViewAsType(source, R.id.iv_no_data_img, "field 'ivNoDataImg'", ImageView.class);
    // The login row is bound only for its click, so the fragment has no field for it and
    // rLoginView holds the only reference that unbind needs.
    view = Utils.findRequiredView(source, R.id.r_login, "method 'onViewClicked'");
    rLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The CallSuper annotation means a subclass that overrides unbind must call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserInfoFragment target = this.target;
    // A second call throws here rather than failing later on views that have already been set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so the check above catches a repeat call even if a later
    // step throws.
    this.target = null;

    // Setting the fragment's view fields to null lets the view hierarchy be garbage-collected
    // while the fragment object is still referenced elsewhere.
    target.fakeStatusBar = null;
    target.topTittle = null;
    target.ivPersonInfo = null;
    target.mineUserName = null;
    target.tvVcardtoast = null;
    target.mineUserPhone = null;
    target.tvSharefriendtoast = null;
    target.mineUserType = null;
    target.ivExit = null;
    target.tvJiansuo = null;
    target.tvAdd = null;
    target.tvTuiguang = null;
    target.userInfoR1 = null;
    target.userInfoR2 = null;
    target.userInfoR3 = null;
    target.userInfoR4 = null;
    target.userInfoR5 = null;
    target.userInfoR6 = null;
    target.userInfoR7 = null;
    target.userInfoR8 = null;
    target.tvPromotetoast = null;
    target.tvClearaddresstoast = null;
    target.mineUserInfoLayout = null;
    target.refreshLayout = null;
    target.tvNoData = null;
    target.tvRefreshBtn = null;
    target.layoutError = null;
    target.layoutTopBar = null;
    target.ivNoDataImg = null;

    // Removing each listener cuts the path from the view back to the fragment that the anonymous
    // listener captured, and nulling the stored view releases it from this binding.
    ivExitView.setOnClickListener(null);
    ivExitView = null;
    userInfoR1View.setOnClickListener(null);
    userInfoR1View = null;
    userInfoR2View.setOnClickListener(null);
    userInfoR2View = null;
    userInfoR3View.setOnClickListener(null);
    userInfoR3View = null;
    userInfoR4View.setOnClickListener(null);
    userInfoR4View = null;
    userInfoR5View.setOnClickListener(null);
    userInfoR5View = null;
    userInfoR6View.setOnClickListener(null);
    userInfoR6View = null;
    userInfoR7View.setOnClickListener(null);
    userInfoR7View = null;
    userInfoR8View.setOnClickListener(null);
    userInfoR8View = null;
    tvRefreshBtnView.setOnClickListener(null);
    tvRefreshBtnView = null;
    // The login row is handled last here; it has no fragment field, so there was nothing to clear
    // for it in the block above.
    rLoginView.setOnClickListener(null);
    rLoginView = null;
  }
}
