/*
 * Keeps a list of items of any type and serves it to list widgets through BaseAdapter, so
 * subclasses only have to supply getView. Every method that changes the list ends with
 * notifyDataSetChanged, so the attached widget redraws from the new contents. A row's position is
 * also used as its item id.
 */
package com.quametix.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AdapterBase<T> extends BaseAdapter {
    private final Context mContext;
    /**
     * Owned by the adapter and never reassigned; setList copies the caller's items into it rather
     * than keeping the caller's list.
     */
    private final List<T> mList = new ArrayList<T>();

    public AdapterBase(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    /** The live backing list. */
    public List<T> getList() {
        // Returned directly, so changes made through this reference do not call
        // notifyDataSetChanged; the caller has to notify the widget itself.
        return mList;
    }

    /** Replaces the content with a copy of {@code list} (null = empty). */
    public void setList(List<T> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addList(List<T> list) {
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clearList() {
        mList.clear();
        notifyDataSetChanged();
    }

    public void removeOne(int position) {
        // An out-of-range position, such as -1 or a value equal to the size, is ignored and causes
        // no redraw.
        if (position >= 0 && position < mList.size()) {
            mList.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
