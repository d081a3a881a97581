package com.rallerel.oa.ui.widget

/**
 * 接口用于支持应用黑暗模式、灰度模式
 */
interface ISkinnable {
    /**
     * 记录资源与属性的对应关系
     */
    fun addAttributeResource(key: Int, value: Int) {

    }

    /**
     * 控件总入口
     */
    fun applyDayNight() {

    }

    /**
     * 实现灰度模式
     */
    fun applyGrayMode() {

    }
}
