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
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_grid_text, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ParameterSettingAdapterBean bean = getItem(position);
        viewHolder.tvText.setText(bean.getText());
        if (bean.isIsselect()) {
            viewHolder.tvText.setBackgroundColor(Color.parseColor("#4286F5"));
            viewHolder.tvText.setTextColor(Color.WHITE);
        } else {
            viewHolder.tvText.setBackgroundColor(Color.WHITE);
            viewHolder.tvText.setTextColor(Color.parseColor("#333333"));
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tvText;

        ViewHolder(View view) {
            tvText = (TextView) view.findViewById(R.id.item_text);
        }
    }
}
