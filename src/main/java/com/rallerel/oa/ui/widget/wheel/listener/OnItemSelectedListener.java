/*
 * Callback that receives the adapter index a wheel has settled on.
 */
package com.rallerel.oa.ui.widget.wheel.listener;

/**
 * 滚轮选中项变化监听
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
