/*
 * Binds a list of items to one row layout. getView reuses a recycled row through
 * CommonViewHolder.get, then hands the holder, position and item to the subclass's fillItemData,
 * which sets the row's views.
 */
package com.rallerel.oa.im.widget.commons;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter of one row layout for list and grid views; subclasses fill each row.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<? extends T> mDatas;
    private final int mLayoutId;

    public CommonAdapter(Context context, int layoutId, List<? extends T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.get(mContext, convertView, parent, mLayoutId);
        fillItemData(holder, position, getItem(position));
        return holder.getContentView();
    }

    public abstract void fillItemData(CommonViewHolder viewHolder, int position, T item);
}
