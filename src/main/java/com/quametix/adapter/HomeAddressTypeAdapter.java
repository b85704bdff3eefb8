/*
 * Lists regions by name and highlights one chosen row in blue, while the other rows stay dark
 * grey. The choice is held as a position in mCurrentPos rather than on the beans, and
 * setmCurrentPos redraws every row so the old highlight is cleared and the new one drawn.
 */
package com.quametix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quametix.R;
import com.quametix.entity.HomeSelectAddressBean;

public class HomeAddressTypeAdapter extends AdapterBase<HomeSelectAddressBean> {
    /** Selected row, -1 = none. */
    private int mCurrentPos = -1;

    public HomeAddressTypeAdapter(Context context) {
        super(context);
    }

    /**
     * Any value outside 0..count-1, such as -1, matches no row, so no row is highlighted.
     */
    public void setmCurrentPos(int pos) {
        this.mCurrentPos = pos;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_address_type, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvTitle.setText(getItem(position).getRegion_name());
        // The colour is set in both cases because rows are reused; with mCurrentPos 2, row 2 turns
        // blue, and a reused row that was blue goes back to grey.
        viewHolder.tvTitle.setTextColor(position == mCurrentPos
                ? Color.parseColor("#4286F5") : Color.parseColor("#333333"));
        return convertView;
    }

    static class ViewHolder {
        TextView tvTitle;

        ViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.item_title);
        }
    }
}
