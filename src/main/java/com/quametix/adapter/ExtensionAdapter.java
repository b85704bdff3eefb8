/*
 * Shows ExtensionBean items as rows with an icon, a name and an intro text. getView reuses a
 * recycled row when the widget passes one, and it finds the row's child views only once, caching
 * them in a ViewHolder kept as the row's tag. The icon value is then handed to ImageLodingUtil for
 * loading.
 */
package com.quametix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quametix.R;
import com.quametix.entity.ExtensionBean;
import com.quametix.util.ImageLodingUtil;

public class ExtensionAdapter extends AdapterBase<ExtensionBean> {

    public ExtensionAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no row to reuse, so a new row is inflated and its
        // holder attached; otherwise the holder stored in the tag here is read back.
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_extension, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ExtensionBean bean = getItem(position);
        viewHolder.tvTitle.setText(bean.getName());
        viewHolder.tvContent.setText(bean.getIntro());
        // Runs on every bind, including for reused rows, so the image view is always pointed at
        // the current bean's icon.
        ImageLodingUtil.getInstance(getContext()).setImageLoaderUri(bean.getIco(), viewHolder.ivImage);
        return convertView;
    }

    static class ViewHolder {
        ImageView ivImage;
        TextView tvTitle;
        TextView tvContent;

        ViewHolder(View view) {
            ivImage = (ImageView) view.findViewById(R.id.item_image);
            tvTitle = (TextView) view.findViewById(R.id.item_title);
            tvContent = (TextView) view.findViewById(R.id.item_content);
        }
    }
}
