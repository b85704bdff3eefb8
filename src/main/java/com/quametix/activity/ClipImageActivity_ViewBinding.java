/*
 * Finds the crop layout and title in a given root view and assigns them to ClipImageActivity's
 * fields. It also routes taps on the confirm and cancel texts to onViewClicked. unbind clears
 * those fields and removes both listeners, and it throws if called again.
 */
package com.quametix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quametix.R;
import com.quametix.view.ClipImageLayout;

public class ClipImageActivity_ViewBinding implements Unbinder {
  private ClipImageActivity target;

  /**
   * Neither button is stored in the activity, so these fields are the only references unbind can
   * use to detach their listeners.
   */
  private View sureClick;
  private View cancelClick;

  @UiThread
  public ClipImageActivity_ViewBinding(ClipImageActivity target) {
    // With no root given, the lookup runs over the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClipImageActivity_ViewBinding(final ClipImageActivity target, View source) {
    this.target = target;

    View view;
    target.clipimage = Utils.findRequiredViewAsType(source, R.id.clipimage, "field 'clipimage'", ClipImageLayout.class);
    target.tvTopTittle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'tvTopTittle'", TextView.class);
    // tv_sure has no field in the activity, so it is only looked up in order to attach the click
    // handler; a missing id throws with a message naming onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    sureClick = view;
    // Repeated taps are debounced, so one confirm gesture does not save the bitmap twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_canle, "method 'onViewClicked'");
    cancelClick = view;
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
    ClipImageActivity target = this.target;
    // A second unbind throws, because target was already set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clipimage = null;
    target.tvTopTittle = null;

    // Removing the listeners breaks the link from the buttons back to the activity.
    sureClick.setOnClickListener(null);
    sureClick = null;
    cancelClick.setOnClickListener(null);
    cancelClick = null;
  }
}
