/*
 * Binds BusinessShareListAdapterBean items into grid cells that show a picture, a title and a
 * mobile number. It uses the same pattern as the other row adapters: the cell is inflated once and
 * its child views are cached in a tag-held ViewHolder.
 */
package com.quametix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quametix.R;
import com.quametix.entity.BusinessShareListAdapterBean;
import com.quametix.util.ImageLodingUtil;

public class ExtensionListAdapter extends AdapterBase<BusinessShareListAdapterBean> {

    public ExtensionListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new cell is inflated only when the grid has none to recycle; the holder stored in its
        // tag spares later binds the findViewById lookups.
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_extension_grid, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        BusinessShareListAdapterBean bean = getItem(position);
        viewHolder.tvTitle.setText(bean.getTitle());
        viewHolder.tvTel.setText(bean.getMobile());
        // The picture is requested on every bind, so a recycled cell is given the current item's
        // image.
        ImageLodingUtil.getInstance(getContext()).setImageLoaderUri(bean.getPicture(), viewHolder.ivImage);
        return convertView;
    }

    static class ViewHolder {
        ImageView ivImage;
        TextView tvTitle;
        TextView tvTel;

        ViewHolder(View view) {
            ivImage = (ImageView) view.findViewById(R.id.item_image);
            tvTitle = (TextView) view.findViewById(R.id.item_title);
            tvTel = (TextView) view.findViewById(R.id.item_tel);
        }
    }
}
