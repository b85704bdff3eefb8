/*
 * Shows message categories, each with a name, an intro and a vertical list of sub-category labels
 * built in code. Tapping a label opens UrlActivity with that entry's url and name. The labels are
 * rebuilt from the bean on every bind, and each label's click handler captures its own
 * sub-category, so openUrl always receives the entry the label displays.
 */
package com.quametix.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quametix.R;
import com.quametix.activity.UrlActivity;
import com.quametix.entity.MessageCategorysBean;

import java.util.List;

public class MessageCategorysListAdapter extends AdapterBase<MessageCategorysBean> {

    public MessageCategorysListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_message_category, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MessageCategorysBean bean = getItem(position);
        viewHolder.tvTitle.setText(bean.getName());
        viewHolder.tvContent.setText(bean.getIntro());
        // Clears the labels left from the item this row showed before; without this step a reused
        // row would stack old and new labels together.
        viewHolder.layoutItems.removeAllViews();
        List<MessageCategorysBean.CategorysBean> categorys = bean.getCategorys();
        // A null categorys list leaves the container empty, and an empty list has the same result.
        if (categorys != null) {
            for (final MessageCategorysBean.CategorysBean sub : categorys) {
                TextView tv = new TextView(getContext());
                // Converts 8 dp to pixels for the current screen density; at a density of 2.0 this
                // gives 16.0, truncated to 16 px of padding on each side.
                int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                        getContext().getResources().getDisplayMetrics());
                tv.setPadding(pad, pad, pad, pad);
                // The size is given in sp, so it follows the user's font scale setting.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv.setTextColor(Color.parseColor("#333333"));
                tv.setText(sub.getCategoryName());
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openUrl(sub);
                    }
                });
                viewHolder.layoutItems.addView(tv, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        return convertView;
    }

    /**
     * Returns without action when the url is null or empty, so labels without a link do nothing
     * when tapped.
     */
    private void openUrl(MessageCategorysBean.CategorysBean sub) {
        if (TextUtils.isEmpty(sub.getUrl())) {
            return;
        }
        Intent intent = new Intent(getContext(), UrlActivity.class);
        intent.putExtra("url", sub.getUrl());
        intent.putExtra("title", sub.getCategoryName());
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context; an Activity context starts it in the current task without the flag.
        if (!(getContext() instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        getContext().startActivity(intent);
    }

    static class ViewHolder {
        TextView tvTitle;
        TextView tvContent;
        LinearLayout layoutItems;

        ViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.item_title);
            tvContent = (TextView) view.findViewById(R.id.item_content);
            layoutItems = (LinearLayout) view.findViewById(R.id.item_container);
        }
    }
}
