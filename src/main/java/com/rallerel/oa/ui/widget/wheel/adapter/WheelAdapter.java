package com.rallerel.oa.ui.widget.wheel.adapter;

/**
 * Supplies wheel items by position. indexOf must return the position that getItem gave the item.
 */
public interface WheelAdapter<T> {
    /**
     * Gets items count
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * Gets a wheel item by index.
     * @param index the item index
     * @return the wheel item text or null
     */
    T getItem(int index);


    /**
     * Gets the index of a wheel item.
     * @param o the wheel item
     * @return the item index
     */
    int indexOf(T o);
}
