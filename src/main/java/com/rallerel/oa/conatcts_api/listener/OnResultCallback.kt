package com.rallerel.oa.conatcts_api.listener

import com.rallerel.oa.conatcts_api.model.PersonList

/**
 * 选择联系人回调监听
 * onResult 回调返回 参数 已选择的联系人列表 list<PersonList>
 */
interface OnResultCallback {
    /**
     * Called with the contacts the user picked, as PersonList items.
     */
    fun onResult(list: List<PersonList>)
}
