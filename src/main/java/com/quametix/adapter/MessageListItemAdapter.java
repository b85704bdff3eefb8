/*
 * Displays message records as rows showing the target mobile number, the time added and the text.
 * It only copies these three strings from each MessageListBean into cached views, so the time
 * appears exactly as the bean holds it.
 */
package com.quametix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quametix.R;
import com.quametix.entity.MessageListBean;

public class MessageListItemAdapter extends AdapterBase<MessageListBean> {

    public MessageListItemAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_message_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // All three fields are overwritten on every bind, so a reused row carries nothing over
        // from the item it showed before.
        MessageListBean bean = getItem(position);
        viewHolder.tvTel.setText(bean.getTargetMobile());
        viewHolder.tvTime.setText(bean.getAddTime());
        viewHolder.tvContent.setText(bean.getText());
        return convertView;
    }

    static class ViewHolder {
        TextView tvTel;
        TextView tvTime;
        TextView tvContent;

        ViewHolder(View view) {
            tvTel = (TextView) view.findViewById(R.id.item_tel);
            tvTime = (TextView) view.findViewById(R.id.item_time);
            tvContent = (TextView) view.findViewById(R.id.item_content);
        }
    }
}
