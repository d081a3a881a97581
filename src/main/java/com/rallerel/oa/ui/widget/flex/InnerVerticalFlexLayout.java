/*
 * A single horizontal row of the flex layout, which stores the width its parent has already filled
 * so that the parent can decide whether the next child fits.
 */
package com.rallerel.oa.ui.widget.flex;

import android.content.Context;

import com.rallerel.oa.ui.widget.MgLinearLayout;

/**
 * 流式布局中的一行，横向排列并记录当前已占用的宽度
 */
public class InnerVerticalFlexLayout extends MgLinearLayout {

    /**
     * This value is set only by callers; adding children to this row does not update it.
     */
    private int mCurrentWidth;

    public static InnerVerticalFlexLayout create(Context context) {
        return new InnerVerticalFlexLayout(context);
    }

    private InnerVerticalFlexLayout(Context context) {
        super(context);
        this.setOrientation(HORIZONTAL);
    }

    public void setCurrentWidth(int width) {
        mCurrentWidth = width;
    }

    public int getCurrentWidth() {
        return mCurrentWidth;
    }
}
