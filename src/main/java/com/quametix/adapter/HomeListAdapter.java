/*
 * Renders company rows with a name and a telephone number, hiding the phone line when there is no
 * number. Pages accumulate, because setList appends instead of replacing: the list grows as pages
 * arrive and only clearList empties it.
 */
package com.quametix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quametix.R;
import com.quametix.entity.HomeAdapterBean;

import java.util.List;

public class HomeListAdapter extends AdapterBase<HomeAdapterBean> {

    public HomeListAdapter(Context context) {
        super(context);
    }

    /**
     * Appends: callers pass later pages to setList and call clearList() before page 0.
     */
    @Override
    public void setList(List<HomeAdapterBean> list) {
        // Delegates to addList, which skips a null page but still notifies, so a null page leaves
        // the contents unchanged but causes a redraw.
        addList(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_home_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        HomeAdapterBean bean = getItem(position);
        viewHolder.tvTitle.setText(bean.getCompname());
        String tel = bean.getTel();
        // Whitespace-only numbers count as empty: " " trims to length 0 and hides the view.
        // Setting visibility in both branches stops a reused row from showing the previous item's
        // number.
        if (tel == null || tel.trim().length() == 0) {
            viewHolder.tvTel.setVisibility(View.GONE);
        } else {
            viewHolder.tvTel.setVisibility(View.VISIBLE);
            viewHolder.tvTel.setText(tel);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tvTitle;
        TextView tvTel;

        ViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.item_title);
            tvTel = (TextView) view.findViewById(R.id.item_tel);
        }
    }
}
