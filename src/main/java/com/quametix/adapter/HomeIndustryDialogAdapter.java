/*
 * Lists industry categories by name and shows a badge view only on entries flagged as new. Rows
 * are reused through a ViewHolder cached in the row's tag.
 */
package com.quametix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quametix.R;
import com.quametix.entity.HomeIndustryBean;

public class HomeIndustryDialogAdapter extends AdapterBase<HomeIndustryBean> {

    public HomeIndustryDialogAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_industry, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        HomeIndustryBean bean = getItem(position);
        viewHolder.tvTitle.setText(bean.getCategoryName());
        // Any nonzero isNew value shows the badge, and 0 hides it with GONE so it takes up no
        // space. Visibility is set in both cases because a reused row may have shown the badge for
        // an earlier item.
        viewHolder.tvNew.setVisibility(bean.getIsNew() != 0 ? View.VISIBLE : View.GONE);
        return convertView;
    }

    static class ViewHolder {
        TextView tvTitle;
        TextView tvNew;

        ViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.item_title);
            tvNew = (TextView) view.findViewById(R.id.item_new);
        }
    }
}
