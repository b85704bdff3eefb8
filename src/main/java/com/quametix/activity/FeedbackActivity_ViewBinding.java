/*
 * Fills FeedbackActivity's title and input fields from its layout. Clicks on the submit button go
 * to the activity's onClick through a debouncing listener, which drops a click that comes too soon
 * after another. unbind works only once: it clears the target, the two fields and the button's
 * listener, and a second call throws IllegalStateException.
 */
package com.quametix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quametix.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Held only so unbind can remove the click listener; the button is not a field on the activity.
   */
  private View submitBtn;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Searches the activity window's decor view, which holds the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.tvTopTittle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'tvTopTittle'", TextView.class);
    target.feedbackContent = Utils.findRequiredViewAsType(source, R.id.feedback_content, "field 'feedbackContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
    submitBtn = view;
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
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTittle = null;
    target.feedbackContent = null;

    submitBtn.setOnClickListener(null);
    submitBtn = null;
  }
}
