/*
 * Click-throttling helpers for plain views and for the quick adapter's item and item-child clicks.
 * Each call keeps its own lastTime in the closure of the listener it installs, so separate views
 * or adapters never block each other. A click fires only when more than the window has passed
 * since the last click that fired. Quicker clicks are dropped and logged, not delayed.
 */
package com.rallerel.oa.base.utils

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 按钮点击事件添加
 */
fun View.onThrottleClick(minClickTime: Long = 500, click: (View)->Unit) {
    // lastTime starts at 0, so the first click always fires. With the default of 500, a click at t
    // fires and one at t+400 is dropped. One at t+501 then fires, because the gap is measured from
    // the last fired click, not the dropped one.
    var lastTime = 0L
    this.setOnClickListener {
        val currentTime = System.currentTimeMillis()
        // A window of zero or less turns throttling off.
        if (minClickTime <= 0) {
            click.invoke(it)
        } else {
            if (currentTime - lastTime > minClickTime) {
                click.invoke(it)
                lastTime = currentTime
            } else {
                LogUtil.e("onClick", "点击过快，取消触发")
            }
        }
    }
}

/**
 * 按钮点击事件添加
 */
fun View.onThrottleClick(click: (View)->Unit) {
    // This overload uses a fixed 500 ms window and otherwise works like the one above.
    var lastTime = 0L
    this.setOnClickListener {
        val currentTime = System.currentTimeMillis()
        if (500L <= 0) {
            click.invoke(it)
        } else {
            if (currentTime - lastTime > 500L) {
                click.invoke(it)
                lastTime = currentTime
            } else {
                LogUtil.e("onClick", "点击过快，取消触发")
            }
        }
    }
}

/**
 * RV子项点击事件
 */
fun BaseQuickAdapter<*, *>.onThrottleItemClick(minClickTime : Long = 500, click: (BaseQuickAdapter<*, *>, View, Int)->Unit){
    var lastTime = 0L
    // The adapter, view and position are passed through unchanged to click.
    this.setOnItemClickListener { adapter, view, position ->
        val currentTime = System.currentTimeMillis()
        if (minClickTime <= 0) {
            click.invoke(adapter, view, position)
        } else {
            if (currentTime - lastTime > minClickTime) {
                click.invoke(adapter, view, position)
                lastTime = currentTime
            } else {
                LogUtil.e("onThrottleItemClick", "点击过快，取消触发")
            }
        }
    }
}

/**
 * RV子项点击事件
 */
fun BaseQuickAdapter<*, *>.onThrottleItemChildClick(minClickTime: Long = 500, click: (BaseQuickAdapter<*, *>, View, Int)->Unit) {
    // Item-child clicks keep a lastTime separate from item clicks on the same adapter, because
    // each call has its own closure.
    var lastTime = 0L
    this.setOnItemChildClickListener { adapter, view, position ->
        val currentTime = System.currentTimeMillis()
        if (minClickTime <= 0) {
            click.invoke(adapter, view, position)
        } else {
            if (currentTime - lastTime > minClickTime) {
                click.invoke(adapter, view, position)
                lastTime = currentTime
            } else {
                LogUtil.e("onThrottleItemClick", "点击过快，取消触发")
            }
        }
    }
}

/**
 * RV子项点击事件
 */
fun BaseQuickAdapter<*, *>.onThrottleItemClick(click: (BaseQuickAdapter<*, *>, View, Int)->Unit) {
    // This overload uses a fixed 500 ms window and otherwise works like the item-click overload
    // above.
    var lastTime = 0L
    this.setOnItemClickListener { adapter, view, position ->
        val currentTime = System.currentTimeMillis()
        if (500L <= 0) {
            click.invoke(adapter, view, position)
        } else {
            if (currentTime - lastTime > 500L) {
                click.invoke(adapter, view, position)
                lastTime = currentTime
            } else {
                LogUtil.e("onThrottleItemClick", "点击过快，取消触发")
            }
        }
    }
}

/**
 * RV子项点击事件
 */
fun BaseQuickAdapter<*, *>.onThrottleItemChildClick(click: (BaseQuickAdapter<*, *>, View, Int)->Unit) {
    var lastTime = 0L
    this.setOnItemChildClickListener { adapter, view, position ->
        val currentTime = System.currentTimeMillis()
        if (500L <= 0) {
            click.invoke(adapter, view, position)
        } else {
            if (currentTime - lastTime > 500L) {
                click.invoke(adapter, view, position)
                lastTime = currentTime
            } else {
                LogUtil.e("onThrottleItemClick", "点击过快，取消触发")
            }
        }
    }
}
