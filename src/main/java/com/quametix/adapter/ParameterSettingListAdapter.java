/*
 * Shows parameter options as grid cells of text, with colours marking the selected ones. The
 * drawing is done in the package-level static gridCell, which SendMessagesItemsListAdapter also
 * calls so its cells look the same.
 */
package com.quametix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quametix.R;
import com.quametix.entity.ParameterSettingAdapterBean;

public class ParameterSettingListAdapter extends AdapterBase<ParameterSettingAdapterBean> {

    public ParameterSettingListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ParameterSettingAdapterBean bean = getItem(position);
        return gridCell(getContext(), convertView, bean.getText(), bean.isIsselect());
    }

    /**
     * 网格中的一格文字，选中时蓝底白字（短信模板网格也用它）
     */
    static View gridCell(Context context, View convertView, String text, boolean selected) {
        // There is no ViewHolder here, so the text view is looked up on every call; this works for
        // reused cells because they all come from the same layout.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_grid_text, null);
        }
        TextView tvText = (TextView) convertView.findViewById(R.id.item_text);
        tvText.setText(text);
        // Both branches set the background and the text colour, so a reused cell that was selected
        // turns back to white when its new item is not selected.
        if (selected) {
            tvText.setBackgroundColor(Color.parseColor("#4286F5"));
            tvText.setTextColor(Color.WHITE);
        } else {
            tvText.setBackgroundColor(Color.WHITE);
            tvText.setTextColor(Color.parseColor("#333333"));
        }
        return convertView;
    }
}
