/*
 * Fills the @BindView fields of a ShareDailog from its view tree and clears them again. The
 * one-argument constructor searches the dialog window's decor view, so it only finds the ids after
 * setContentView has run. Each lookup throws an exception naming the field when its id is absent
 * or has another view type. unbind can run only once.
 */
package com.quametix.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quametix.R;

public class ShareDailog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a second unbind call is detected.
   */
  private ShareDailog target;

  @UiThread
  public ShareDailog_ViewBinding(ShareDailog target) {
    // Falls back to the window's decor view when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDailog_ViewBinding(ShareDailog target, View source) {
    this.target = target;

    // The quoted text only appears in the exception message if this lookup fails.
    target.ibWechat = Utils.findRequiredViewAsType(source, R.id.ib_wechat, "field 'ibWechat'", ImageButton.class);
    target.ibWeixin = Utils.findRequiredViewAsType(source, R.id.ib_weixin, "field 'ibWeixin'", ImageButton.class);
    target.ibQzone = Utils.findRequiredViewAsType(source, R.id.ib_qzone, "field 'ibQzone'", ImageButton.class);
    target.ibQq = Utils.findRequiredViewAsType(source, R.id.ib_qq, "field 'ibQq'", ImageButton.class);
    target.ibAlipay = Utils.findRequiredViewAsType(source, R.id.ib_alipay, "field 'ibAlipay'", ImageButton.class);
    target.ibSina = Utils.findRequiredViewAsType(source, R.id.ib_sina, "field 'ibSina'", ImageButton.class);
    target.ibMessage = Utils.findRequiredViewAsType(source, R.id.ib_message, "field 'ibMessage'", ImageButton.class);
    target.ibLink = Utils.findRequiredViewAsType(source, R.id.ib_link, "field 'ibLink'", ImageButton.class);
    target.checkSexDialogCancel = Utils.findRequiredViewAsType(source, R.id.check_sex_dialog_cancel, "field 'checkSexDialogCancel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDailog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any later unbind call hits the check
    // above and throws instead of silently doing nothing.
    this.target = null;

    // Nulling the fields lets the views be released while the dialog object itself stays alive.
    target.ibWechat = null;
    target.ibWeixin = null;
    target.ibQzone = null;
    target.ibQq = null;
    target.ibAlipay = null;
    target.ibSina = null;
    target.ibMessage = null;
    target.ibLink = null;
    target.checkSexDialogCancel = null;
  }
}
