/*
 * Lists help entries as title rows whose content text is shown or hidden when the row is tapped.
 * The open state is kept in the expanded set rather than in the views. Each bind therefore resets
 * a recycled row from that set, and each tap flips whether the bound bean is in the set.
 */
package com.quametix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quametix.R;
import com.quametix.entity.HelpCenterAdapterBean;

import java.util.HashSet;
import java.util.Set;

public class HelpCenterItemAdapter extends AdapterBase<HelpCenterAdapterBean> {
    /** Items whose content is shown (by identity). */
    private final Set<HelpCenterAdapterBean> expanded = new HashSet<HelpCenterAdapterBean>();

    public HelpCenterItemAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_help_center, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final HelpCenterAdapterBean bean = getItem(position);
        viewHolder.tvTitle.setText(bean.getTitle());
        viewHolder.tvContent.setText(bean.getContent());
        // Set on every bind, because a reused row may still show the open state of the item it
        // displayed before.
        viewHolder.tvContent.setVisibility(expanded.contains(bean) ? View.VISIBLE : View.GONE);
        // Each bind replaces the old listener with one that captures this position's bean and
        // holder, so a reused row never toggles the item it showed earlier.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove returns false when the bean was not in the set, meaning it was closed, so
                // it is then added; a single tap always flips the state.
                if (!expanded.remove(bean)) {
                    expanded.add(bean);
                }
                viewHolder.tvContent.setVisibility(expanded.contains(bean) ? View.VISIBLE : View.GONE);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView tvTitle;
        TextView tvContent;

        ViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.item_title);
            tvContent = (TextView) view.findViewById(R.id.item_content);
        }
    }
}
