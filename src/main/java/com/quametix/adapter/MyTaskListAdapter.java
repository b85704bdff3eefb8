/*
 * Renders MyTaskBean rows with a title, a time, a clock-state icon and, in delete mode, a per-row
 * selection marker. Rows are recycled through a tagged ViewHolder whose fields Butter Knife fills.
 * Calling setIsDeleShow switches delete mode for every row at once and redraws the list.
 */
package com.quametix.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quametix.R;
import com.quametix.entity.MyTaskBean;

public class MyTaskListAdapter extends AdapterBase<MyTaskBean> {
    private Context mContext;
    /**
     * Adapter-wide flag read by every getView call, so all rows show or hide the delete marker
     * together.
     */
    private Boolean isDeleShow = false;

    public MyTaskListAdapter(Activity context) {
        super(context);
        mContext = context;
    }

    public void setIsDeleShow(boolean show) {
        this.isDeleShow = show;
        // Forces getView to run again for the visible rows, so the new visibility takes effect
        // without touching the data.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // The row is inflated without a parent and gets a new holder stored as its tag, so
            // recycled rows can skip the view lookup.
            convertView = View.inflate(getContext(), R.layout.adapter_calendarlist_item,
                    null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MyTaskBean bean = getItem(position);
        viewHolder.tvMessageTitle.setText(bean.getTaskText());
        viewHolder.tvMessageContent.setText(bean.getTaskTime());
        // A clock value of 1 gets the selected icon; any other value, including 0, gets the common
        // one.
        if (bean.getIsClock() == 1) {
            viewHolder.ivTask.setBackgroundResource(R.drawable.client_icon_choice_select);
        } else {
            viewHolder.ivTask.setBackgroundResource(R.drawable.client_icon_choice_common);
        }
        // Both branches always set visibility, and the visible branch always sets the background,
        // because a recycled row still carries the previous row's marker state.
        if (isDeleShow) {
            viewHolder.ivDelect.setVisibility(View.VISIBLE);
            if (bean.isSelect()) {
                viewHolder.ivDelect.setBackgroundResource(R.drawable.client_photoalbum_choicepic);
            } else {
                viewHolder.ivDelect.setBackgroundResource(R.drawable.client_photoalbum_choicepic_normal);
            }
        } else {
            viewHolder.ivDelect.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_Delect)
        ImageView ivDelect;
        @BindView(R.id.tv_message_title)
        TextView tvMessageTitle;
        @BindView(R.id.tv_message_content)
        TextView tvMessageContent;
        @BindView(R.id.iv_Task)
        ImageView ivTask;

        /**
         * Fills the annotated fields through the generated
         * MyTaskListAdapter$ViewHolder_ViewBinding.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
