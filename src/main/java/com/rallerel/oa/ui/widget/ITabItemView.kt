package com.rallerel.oa.ui.widget

/**
 * App主界面tab item接口
 */
interface ITabItemView {
    /**
     * 切换屏幕点击切换
     */
    fun selectTab(isSelect: Boolean)
}
