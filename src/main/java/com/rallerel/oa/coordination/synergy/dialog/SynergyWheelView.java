/*
 * A wheel picker over a list of strings. setData installs the list through a StringWheelAdapter,
 * turns off cycling and resets to the first item. The other methods read the current index and its
 * text back from the same list.
 */
package com.rallerel.oa.coordination.synergy.dialog;

import android.content.Context;
import android.util.AttributeSet;

import com.rallerel.oa.ui.widget.wheel.adapter.StringWheelAdapter;
import com.rallerel.oa.ui.widget.wheel.lib.WheelView;

import java.util.ArrayList;

/**
 * Wheel of plain text options (department codes, contract types) used by SynergyWheelViewDialog.
 */
public class SynergyWheelView extends WheelView {

    private ArrayList<String> mData = new ArrayList<>();

    public SynergyWheelView(Context context) {
        super(context);
    }

    public SynergyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(ArrayList<String> data) {
        // A null list becomes an empty one. The given list itself is kept, while the adapter gets
        // an array snapshot of it.
        mData = data == null ? new ArrayList<>() : data;
        setCyclic(false);
        setAdapter(new StringWheelAdapter(mData.toArray(new String[0])));
        setCurrentItem(0);
    }

    public int getSelected() {
        return getCurrentItem();
    }

    public String getItemText(int position) {
        // An out-of-range position, such as -1 or the size, gives "".
        return position >= 0 && position < mData.size() ? mData.get(position) : "";
    }

    public int getSize() {
        return mData.size();
    }

    public void setDefault(int position) {
        setCurrentItem(position);
    }
}
