/*
 * Inflates one row layout and caches lookups of its child views by id. The holder stores itself as
 * the row's tag, so a recycled row leads back to the same holder and cache. The setters return the
 * holder for chaining and skip ids the row does not contain.
 */
package com.rallerel.oa.im.widget.commons;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder of {@link CommonAdapter}: the inflated row and its looked-up child views.
 */
public class CommonViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mContentView;

    private CommonViewHolder(Context context, ViewGroup parent, int layoutId) {
        // The row is inflated without being attached to the parent, because the list view adds the
        // returned row itself.
        mContentView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mContentView.setTag(this);
    }

    public static CommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new CommonViewHolder(context, parent, layoutId);
        }
        // The tag is cast back, so a recycled row must come from this class; context, parent and
        // layoutId are unused on this path.
        return (CommonViewHolder) convertView.getTag();
    }

    public View getContentView() {
        return mContentView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // findViewById runs once per id. A missing id stores null, which reads as absent, so that
        // id is searched again on every call.
        if (view == null) {
            view = mContentView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The unchecked cast fails at the caller's assignment if the id names a view of another
        // type.
        return (T) view;
    }

    public CommonViewHolder setTextForTextView(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        if (view != null) {
            view.setText(text);
        }
        return this;
    }

    public CommonViewHolder setImageForView(int viewId, int resId) {
        ImageView view = getView(viewId);
        if (view != null) {
            view.setImageResource(resId);
        }
        return this;
    }

    public CommonViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }
}
