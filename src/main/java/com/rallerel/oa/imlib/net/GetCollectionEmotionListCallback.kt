/*
 * Delivers the server's list of collected emotions to an optional IMNetCallBack. This class never
 * calls onFail, so the caller hears nothing when the reply is flagged or carries a non-success
 * code.
 */
package com.rallerel.oa.imlib.net

import com.rallerel.oa.imlib.bean.collection.EmotionCollection
import com.rallerel.oa.imlib.helper.IMNetCallBack
import com.rallerel.oa.imlib.net.result.ArrayResult
import com.rallerel.oa.imlib.net.result.Result
import com.cyvenor.task.http.HttpCallBack

/**
 * @description 获取收藏表情列表
 */
class GetCollectionEmotionListCallback(private val imNetCallBack: IMNetCallBack<List<EmotionCollection?>?>?) :
    HttpCallBack<ArrayResult<EmotionCollection?>?>() {
    override fun success(result: ArrayResult<EmotionCollection?>?) {
        // When ChatNetManager.checkResult returns true, no callback is made.
        if (ChatNetManager.checkResult(result)) {
            return
        }
        if (result != null && result.resultCode == Result.CODE_SUCCESS) {
            // A success reply with null data also ends without a callback, while an empty list is
            // still passed on.
            if (result.data == null) {
                return
            }
            val emotionCollectionList = result.data
            imNetCallBack?.onSuccess(emotionCollectionList)
        }
    }

    override fun previewCache(resultData: ArrayResult<EmotionCollection?>?) {}
}
