/*
 * Binds the update dialog's views by id into its fields and routes clicks on both buttons to
 * AppUpdateDailog.onViewClicked. Each lookup fails if the id is missing from the layout or the
 * view has the wrong type. unbind reverses the work by clearing the fields and removing the click
 * listeners, and it may be called only once.
 */
package com.quametix.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quametix.R;

public class AppUpdateDailog_ViewBinding implements Unbinder {
  private AppUpdateDailog target;

  private View viewProductCancel;

  private View viewProductDone;

  @UiThread
  public AppUpdateDailog_ViewBinding(AppUpdateDailog target) {
    // Uses the dialog window's decor view as the search root, so setContentView must already have
    // run when this is constructed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppUpdateDailog_ViewBinding(final AppUpdateDailog target, View source) {
    this.target = target;

    View view;
    target.dialogWebview = Utils.findRequiredViewAsType(source, R.id.dialog_webview, "field 'dialogWebview'", TextView.class);
    target.downlowText = Utils.findRequiredViewAsType(source, R.id.downlow_text, "field 'downlowText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_product_cancel, "field 'dialogProductCancel' and method 'onViewClicked'");
    target.dialogProductCancel = Utils.castView(view, R.id.dialog_product_cancel, "field 'dialogProductCancel'", Button.class);
    viewProductCancel = view;
    // The debouncing listener drops repeat clicks that arrive before the first one is handled, so
    // a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_product_done, "field 'dialogProductDone' and method 'onViewClicked'");
    target.dialogProductDone = Utils.castView(view, R.id.dialog_product_done, "field 'dialogProductDone'", Button.class);
    viewProductDone = view;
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
    AppUpdateDailog target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogWebview = null;
    target.downlowText = null;
    target.dialogProductCancel = null;
    target.dialogProductDone = null;

    viewProductCancel.setOnClickListener(null);
    viewProductCancel = null;
    viewProductDone.setOnClickListener(null);
    viewProductDone = null;
  }
}
