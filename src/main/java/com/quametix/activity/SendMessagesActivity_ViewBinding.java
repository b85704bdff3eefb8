/*
 * Connects SendMessagesActivity to its layout: the constructor looks up each annotated field's
 * view by id inside source and stores it on the activity, and it sends clicks on the submit and
 * refresh buttons to the activity's onClick. The one-argument constructor searches the window's
 * decor view, so the content view must already be set, as onCreate does before ButterKnife.bind.
 * unbind clears the fields and detaches both click listeners; a second call throws.
 */
package com.quametix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wfs.widget.MyGridView;
import com.quametix.R;
import com.quametix.view.MyViewGroup;

public class SendMessagesActivity_ViewBinding implements Unbinder {
	private SendMessagesActivity target;

	/**
	 * The two clickable views are kept so unbind can remove their listeners.
	 */
	private View view2131296833;
	private View view2131296945;

	@UiThread
	public SendMessagesActivity_ViewBinding(SendMessagesActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SendMessagesActivity_ViewBinding(final SendMessagesActivity target, View source) {
		this.target = target;

		View view;
		// A missing view or a view of another type throws at once, with the quoted field name in
		// the message.
		target.tvTopTittle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'tvTopTittle'", TextView.class);
		target.feedbackContent = Utils.findRequiredViewAsType(source, R.id.feedback_content, "field 'feedbackContent'", EditText.class);
		target.tvFontsnum = Utils.findRequiredViewAsType(source, R.id.tv_fontsnum, "field 'tvFontsnum'", TextView.class);
		target.itemGridView = Utils.findRequiredViewAsType(source, R.id.item_GridView, "field 'itemGridView'", MyGridView.class);
		view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
		target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
		view2131296833 = view;
		// DebouncingOnClickListener drops rapid repeat clicks before they reach onClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.ivNoDataImg = Utils.findRequiredViewAsType(source, R.id.iv_no_data_img, "field 'ivNoDataImg'", ImageView.class);
		target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_refresh_btn, "field 'tvRefreshBtn' and method 'onClick'");
		target.tvRefreshBtn = Utils.castView(view, R.id.tv_refresh_btn, "field 'tvRefreshBtn'", TextView.class);
		view2131296945 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", RelativeLayout.class);
		target.dataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'dataLayout'", ScrollView.class);
		target.myviewgroup = Utils.findRequiredViewAsType(source, R.id.myviewgroup, "field 'myviewgroup'", MyViewGroup.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SendMessagesActivity target = this.target;
		// target doubles as the bound flag: it is nulled first, so any later call fails here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTopTittle = null;
		target.feedbackContent = null;
		target.tvFontsnum = null;
		target.itemGridView = null;
		target.submitBtn = null;
		target.ivNoDataImg = null;
		target.tvNoData = null;
		target.tvRefreshBtn = null;
		target.layoutError = null;
		target.dataLayout = null;
		target.myviewgroup = null;

		view2131296833.setOnClickListener(null);
		view2131296833 = null;
		view2131296945.setOnClickListener(null);
		view2131296945 = null;
	}
}
