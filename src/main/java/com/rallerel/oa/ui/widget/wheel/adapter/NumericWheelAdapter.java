/*
 * Turns wheel positions into integers and back by adding or subtracting minValue, with no stored
 * list.
 */
package com.rallerel.oa.ui.widget.wheel.adapter;

/**
 * Numeric wheel adapter: the items are minValue..maxValue inclusive.
 */
public class NumericWheelAdapter implements WheelAdapter {

    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return minValue + index;
        }
        // Positions outside the range yield 0, not a boundary value.
        return 0;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public int indexOf(Object o) {
        // Example: minValue 2000 and 2003 give index 3; o must be an Integer.
        return (Integer) o - minValue;
    }
}
