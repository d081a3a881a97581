package com.rallerel.oa.ui.widget.flex;

import android.graphics.Point;
import android.view.View;

/**
 * 预估子控件尺寸，用于流式布局排行
 */
public class FlexMeasureHelper {

    /**
     * Measures the view without constraints and returns its natural width (x) and height (y).
     */
    public Point getMaxMeasure(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return new Point(view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}
