/*
 * Wires ForgotPwdActivity's annotated fields and click handlers to views found under a root view,
 * and undoes that wiring in unbind. Each view is looked up by id and stored in the activity. The
 * two clickable views are also kept here so unbind can detach their listeners, and both listeners
 * forward to the activity's single onClick, which tells them apart by id.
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

public class ForgotPwdActivity_ViewBinding implements Unbinder
{
    private ForgotPwdActivity target;

    private View view2131296794;

    private View view2131296470;

    @UiThread
    public ForgotPwdActivity_ViewBinding(ForgotPwdActivity target)
    {
        // Without an explicit root, lookups search the window's decor view, which holds the whole
        // content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgotPwdActivity_ViewBinding(final ForgotPwdActivity target, View source)
    {
        this.target = target;

        View view;
        // Throws an exception naming the field when the id is absent or the view has another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'tvTitle'",
                TextView.class);
        target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'",
                ClearEditText.class);
        target.yzm = Utils.findRequiredViewAsType(source, R.id.yzm, "field 'yzm'", TextView.class);
        view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'onClick'");
        target.send = Utils.castView(view, R.id.send, "field 'send'", TextView.class);
        view2131296794 = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap on send does
        // not start two requests.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onClick(clicked);
            }
        });
        target.userYzm = Utils.findRequiredViewAsType(source, R.id.user_yzm, "field 'userYzm'",
                ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.forget_pwd, "method 'onClick'");
        view2131296470 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        ForgotPwdActivity target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.userPhone = null;
        target.yzm = null;
        target.send = null;
        target.userYzm = null;

        // Detaching the listeners drops their references to the activity.
        view2131296794.setOnClickListener(null);
        view2131296794 = null;
        view2131296470.setOnClickListener(null);
        view2131296470 = null;
    }
}
