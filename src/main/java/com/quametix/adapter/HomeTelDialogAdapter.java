/*
 * Lists phone numbers for a dialog, one TextView per row, each showing the tel of its HomeTelBean.
 * A tag-cached ViewHolder lets reused rows skip the view lookup.
 */
package com.quametix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quametix.R;
import com.quametix.entity.HomeTelBean;

public class HomeTelDialogAdapter extends AdapterBase<HomeTelBean> {

    public HomeTelDialogAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_tel, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The text is overwritten on every bind, so a reused row never keeps an older number.
        viewHolder.tvTel.setText(getItem(position).getTel());
        return convertView;
    }

    static class ViewHolder {
        TextView tvTel;

        ViewHolder(View view) {
            tvTel = (TextView) view.findViewById(R.id.item_tel);
        }
    }
}
