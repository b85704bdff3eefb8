/*
 * Shows a full-width list of HomeTelBean rows, with a cancel label that closes the dialog, and
 * passes row taps to a listener the caller supplies. The list view and adapter are built in
 * onCreate, so setdata and setOnItemClickListener work only after the dialog has been shown.
 */
package com.quametix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.quametix.R;
import com.quametix.adapter.HomeTelDialogAdapter;
import com.quametix.entity.HomeTelBean;

import java.util.List;

public class HomeTelListDialog extends Dialog {


    ListView listView;
    private TextView tvCancel;
    HomeTelDialogAdapter adapter;
    private View.OnClickListener mOnClick;
    private AdapterView.OnItemClickListener onItemClickListener;

    private Context mContext;

    public HomeTelListDialog(Context context) {
        super(context);
        this.mContext = context;
    }
    public HomeTelListDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tel_list);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        initViews();
       // Reuses an adapter left from an earlier onCreate instead of creating a new one.
       if(adapter == null){
           adapter = new HomeTelDialogAdapter(mContext);
       }
        listView.setAdapter(adapter);
    }

    /**
     * adapter is null until onCreate has run, so calling this earlier throws.
     */
    public void setdata(List<HomeTelBean> alllist) {
        adapter.setList(alllist);
    }

    private void initViews() {
    listView = (ListView) findViewById(R.id.listview);
        tvCancel = (TextView) findViewById(R.id.tv_cancle);
        // The cancel label only dismisses the dialog and does not notify the item listener.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnClickListener(View.OnClickListener onClick) {
        this.mOnClick = onClick;
    }
    public void setOnItemClickListener(AdapterView.OnItemClickListener mOnItemClickListener) {
        this.onItemClickListener = mOnItemClickListener;
        // The listener receives the tapped row's position, which matches the list passed to
        // setdata.
        listView.setOnItemClickListener(this.onItemClickListener);
    }
}
