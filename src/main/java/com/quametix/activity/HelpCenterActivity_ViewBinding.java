/*
 * Looks up the nine views HelpCenterActivity declares with @BindView and stores them in its
 * fields, and unbind sets them all back to null. No click handlers are bound here; the activity
 * sets the retry link's listener itself in onCreate.
 */
package com.quametix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quametix.R;

public class HelpCenterActivity_ViewBinding implements Unbinder
{
    private HelpCenterActivity target;

    @UiThread
    public HelpCenterActivity_ViewBinding(HelpCenterActivity target)
    {
        // When no root is given, lookups search the window's decor view, which holds the whole
        // content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HelpCenterActivity_ViewBinding(HelpCenterActivity target, View source)
    {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or the view has
        // another type. A layout lacking any of these ids therefore fails at bind time rather than
        // later.
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'",
                ImageButton.class);
        target.tvTopTittle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field " +
                "'tvTopTittle'", TextView.class);
        target.layoutTopbar = Utils.findRequiredViewAsType(source, R.id.layout_topbar, "field " +
                "'layoutTopbar'", LinearLayout.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'",
                ListView.class);
        target.errorImage = Utils.findRequiredViewAsType(source, R.id.error_image, "field " +
                "'errorImage'", ImageView.class);
        target.errorTvNotice = Utils.findRequiredViewAsType(source, R.id.error_tv_notice, "field 'errorTvNotice'",
                TextView.class);
        target.errorTvRefresh = Utils.findRequiredViewAsType(source, R.id.error_tv_refresh, "field " +
                "'errorTvRefresh'", TextView.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field " +
                "'errorLayout'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field " +
                "'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        HelpCenterActivity target = this.target;
        // A second unbind throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, messageHandler finds errorLayout null in cases 0, 2, 3 and 4 and skips their
        // updates.
        target.btnBack = null;
        target.tvTopTittle = null;
        target.layoutTopbar = null;
        target.listview = null;
        target.errorImage = null;
        target.errorTvNotice = null;
        target.errorTvRefresh = null;
        target.errorLayout = null;
        target.refreshLayout = null;
    }
}
