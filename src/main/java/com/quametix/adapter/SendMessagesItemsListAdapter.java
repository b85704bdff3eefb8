/*
 * Draws send-message items as grid cells through ParameterSettingListAdapter.gridCell, so their
 * text and selection colours match the parameter grid exactly.
 */
package com.quametix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quametix.entity.SendMessagesAdapterBean;

public class SendMessagesItemsListAdapter extends AdapterBase<SendMessagesAdapterBean> {

    public SendMessagesItemsListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SendMessagesAdapterBean bean = getItem(position);
        return ParameterSettingListAdapter.gridCell(getContext(), convertView, bean.getText(), bean.isIsselect());
    }
}
