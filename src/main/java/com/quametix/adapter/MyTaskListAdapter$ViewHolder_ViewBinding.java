/*
 * Binds four views from an inflated task row into the holder's fields and clears them again on
 * unbind. The constructor must run on the UI thread, and unbind may be called only once.
 */
package com.quametix.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quametix.R;

public class MyTaskListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyTaskListAdapter.ViewHolder target;

  @UiThread
  public MyTaskListAdapter$ViewHolder_ViewBinding(MyTaskListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view is not an
    // ImageView; the quoted field name is used in that error message.
    target.ivDelect = Utils.findRequiredViewAsType(source, R.id.iv_Delect, "field 'ivDelect'", ImageView.class);
    target.tvMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tvMessageTitle'", TextView.class);
    target.tvMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_message_content, "field 'tvMessageContent'", TextView.class);
    target.ivTask = Utils.findRequiredViewAsType(source, R.id.iv_Task, "field 'ivTask'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTaskListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already nulled and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDelect = null;
    target.tvMessageTitle = null;
    target.tvMessageContent = null;
    target.ivTask = null;
  }
}
