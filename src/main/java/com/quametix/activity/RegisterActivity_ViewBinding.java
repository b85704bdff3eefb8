/*
 * Connects RegisterActivity's annotated fields and its onViewClicked method to views found by id
 * in a source view, and clears them on unbind. The short constructor searches the window's decor
 * view; the full one throws if a required view is missing or has the wrong type. Only the register
 * button gets a listener. It is kept in view2131296947 so that unbind can detach it. unbind clears
 * target first, so a second call throws.
 */
package com.quametix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wfs.widget.ClearEditText;
import com.quametix.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View view2131296947;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.tvTopTittle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'tvTopTittle'", TextView.class);
    target.layoutTopbar = Utils.findRequiredViewAsType(source, R.id.layout_topbar, "field 'layoutTopbar'", LinearLayout.class);
    target.tvInputNewPhone = Utils.findRequiredViewAsType(source, R.id.tv_input_new_phone, "field 'tvInputNewPhone'", ClearEditText.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", ClearEditText.class);
    target.registerPassword = Utils.findRequiredViewAsType(source, R.id.register_password, "field 'registerPassword'", ClearEditText.class);
    target.loginSeePassword = Utils.findRequiredViewAsType(source, R.id.login_see_password, "field 'loginSeePassword'", CheckBox.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", ClearEditText.class);
    // The register button has no field in the activity; it is looked up only to attach the
    // debounced listener that calls onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    view2131296947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to views from this layout.
    target.btnBack = null;
    target.tvTopTittle = null;
    target.layoutTopbar = null;
    target.tvInputNewPhone = null;
    target.tvNick = null;
    target.registerPassword = null;
    target.loginSeePassword = null;
    target.tvCode = null;

    // Removing the listener drops its reference back to the activity.
    view2131296947.setOnClickListener(null);
    view2131296947 = null;
  }
}
