/*
 * Connects WantToPromoteActivity's five view fields to the layout and routes clicks on the image
 * and the submit button to its single onViewClicked handler. The constructor finds each view,
 * casts it to the declared field type and installs debouncing listeners, while unbind sets those
 * fields to null and removes the listeners. The two clickable views are also kept in this object
 * because they must outlive the field clearing long enough to have their listeners detached.
 */
package com.quametix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wfs.widget.ClearEditText;
import com.quametix.R;

public class WantToPromoteActivity_ViewBinding implements Unbinder {
  private WantToPromoteActivity target;

  private View idCardView;

  private View submitBtnView;

  @UiThread
  public WantToPromoteActivity_ViewBinding(WantToPromoteActivity target) {
    // Every id is looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WantToPromoteActivity_ViewBinding(final WantToPromoteActivity target, View source) {
    this.target = target;

    View view;
    target.tvTopTittle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'tvTopTittle'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", ClearEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    // The image is both a field and a click target, so it is found once, cast for the field and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.id_card, "field 'idCard' and method 'onViewClicked'");
    target.idCard = Utils.castView(view, R.id.id_card, "field 'idCard'", ImageView.class);
    idCardView = view;
    // Both listeners call the same method, which separates the two views by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WantToPromoteActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTittle = null;
    target.etTitle = null;
    target.etPhone = null;
    target.idCard = null;
    target.submitBtn = null;

    // Listeners are removed through the views kept in this object, because the activity's fields
    // were cleared just above.
    idCardView.setOnClickListener(null);
    idCardView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
