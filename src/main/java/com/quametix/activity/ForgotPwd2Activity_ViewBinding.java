/*
 * Binds ForgotPwd2Activity's title and two password fields from its layout. Clicks on the
 * forget_pwd button go to the activity's onClick through a debouncing listener, which drops a
 * click that comes too soon after another. unbind may run once: it clears the target, the three
 * fields and the button's listener, and a second call throws IllegalStateException.
 */
package com.quametix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wfs.widget.ClearEditText;
import com.quametix.R;

public class ForgotPwd2Activity_ViewBinding implements Unbinder {
  private ForgotPwd2Activity target;

  /**
   * Held only so unbind can remove the click listener from the button.
   */
  private View forgetPwd;

  @UiThread
  public ForgotPwd2Activity_ViewBinding(ForgotPwd2Activity target) {
    // Searches the activity window's decor view, which holds the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPwd2Activity_ViewBinding(final ForgotPwd2Activity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'tvTitle'", TextView.class);
    target.userPwd = Utils.findRequiredViewAsType(source, R.id.user_pwd, "field 'userPwd'", ClearEditText.class);
    target.userPwd2 = Utils.findRequiredViewAsType(source, R.id.user_pwd2, "field 'userPwd2'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.forget_pwd, "method 'onClick'");
    forgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPwd2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.userPwd = null;
    target.userPwd2 = null;

    forgetPwd.setOnClickListener(null);
    forgetPwd = null;
  }
}
