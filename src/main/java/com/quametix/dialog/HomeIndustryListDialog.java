/*
 * Shows a full-width list of HomeIndustryBean rows and passes row taps to a listener the caller
 * supplies. The list view and its adapter are created only in onCreate, so setdata and
 * setOnItemClickListener must be called after the dialog has been shown.
 */
package com.quametix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quametix.R;
import com.quametix.adapter.HomeIndustryDialogAdapter;
import com.quametix.entity.HomeIndustryBean;

import java.util.List;

public class HomeIndustryListDialog extends Dialog {


    ListView listView;
    HomeIndustryDialogAdapter adapter;
    private View.OnClickListener mOnClick;
    private AdapterView.OnItemClickListener onItemClickListener;

    private Context mContext;

    public HomeIndustryListDialog(Context context) {
        super(context);
        this.mContext = context;
    }
    public HomeIndustryListDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_industry_list);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        initViews();
       // Reuses an adapter left from an earlier onCreate instead of replacing it.
       if(adapter == null){
           adapter = new HomeIndustryDialogAdapter(mContext);
       }
        listView.setAdapter(adapter);
    }

    /**
     * adapter is still null before onCreate, so calling this earlier throws.
     */
    public void setdata(List<HomeIndustryBean> alllist) {
        adapter.setList(alllist);
    }

    private void initViews() {
    listView = (ListView) findViewById(R.id.listview);
    }

    public void setOnClickListener(View.OnClickListener onClick) {
        this.mOnClick = onClick;
    }
    /**
     * Registers the listener on the list view itself, so it receives the tapped row's position in
     * the current list.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener mOnItemClickListener) {
        this.onItemClickListener = mOnItemClickListener;
        listView.setOnItemClickListener(this.onItemClickListener);
    }
}
