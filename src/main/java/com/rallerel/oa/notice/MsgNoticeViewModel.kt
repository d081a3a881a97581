/*
 * Loads pages of the message list and deletes single messages through two POST endpoints built
 * once from the server host, publishing results through LiveData. Both requests share one
 * isLoading flag: while either is in flight, further calls to either method return at once. The
 * success and failed callbacks clear the flag. Callers set pageIndex and type before requesting. A
 * successful list request stores total_count and posts the entity, and a failure posts null. A
 * successful delete posts back the position the caller gave.
 */
package com.rallerel.oa.notice

import androidx.annotation.IntDef
import androidx.lifecycle.MutableLiveData
import com.rallerel.oa.base.BaseViewModel
import com.rallerel.oa.base.utils.ServerHostUtil
import com.rallerel.oa.network.PostHttpParams
import com.cyvenor.task.http.HttpCallBack

class MsgNoticeViewModel : BaseViewModel() {
    /**
     * One guard for both requests, so a delete started during a page load is dropped, not queued.
     */
    private var isLoading = false

    /**
     * 当前消息分页
     */
    var pageIndex = 0

    /**
     * 消息总条数
     */
    var totalCount = 0

    /**
     * 接口域名
     */
    private val OA_SERVER = ServerHostUtil.getHost()

    /**
     * 消息通知
     */
    private var urlMsgNoticeList = "$OA_SERVER/api/message/getUserMessageList"

    /**
     * 删除消息
     */
    private var urlMsgNoticeDelete = "$OA_SERVER/api/message/delMessageById"

    /**
     * 用户id
     */
    var userId: String = ""
    /**
     * Sent as the "type" parameter. getTypeByUserId yields values matching the NoticeType
     * constants, or "0".
     */
    var type: String = ""
    /**
     * Observers get null both on failure and on a success with an empty body.
     */
    val noticeEntity = MutableLiveData<MsgNoticeEntity>()
    val deletePosition = MutableLiveData<Int>()
    /**
     * pageIndex is sent as it stands, and nothing here advances it, so the caller must move it
     * between pages.
     */
    fun requestMsgNotices() {
        if (isLoading) {
            return
        }
        isLoading = true
        val httpParams = PostHttpParams()
        httpParams.put("page", pageIndex)
        httpParams.put("type", type)
        mTaskStarter?.setHttpWholeResponse(true)?.startTask(urlMsgNoticeList, httpParams, object : HttpCallBack<MsgNoticeEntity?>() {
            override fun previewCache(noticeEntity: MsgNoticeEntity?) {

            }

            override fun success(bean: MsgNoticeEntity?) {
                isLoading = false
                // A null body leaves totalCount at its previous value.
                bean?.let {
                    totalCount = it.total_count
                }
                noticeEntity.postValue(bean)
            }

            override fun failed(resultData: MsgNoticeEntity?, httpStatus: Int, code: Int, info: String, error: Throwable?) {
                isLoading = false
                noticeEntity.postValue(null)
            }
        })
    }

    /**
     * The position is not sent. It is only echoed through deletePosition on success so the list
     * can drop that row.
     */
    fun deleteMsg(id: String, position: Int) {
        if (isLoading) {
            return
        }
        isLoading = true
        val httpParams = PostHttpParams()
        httpParams.put("id", id)
        mTaskStarter?.setHttpWholeResponse(true)?.startTask(urlMsgNoticeDelete, httpParams, object : HttpCallBack<Result<Void>?>() {
            override fun success(resultData: Result<Void>?) {
                isLoading = false
                deletePosition.postValue(position)
            }

            override fun failed(resultData: Result<Void>?, httpStatus: Int, code: Int, info: String, error: Throwable?) {
                isLoading = false
            }

            override fun previewCache(resultData: Result<Void>?) {
            }
        })

    }

    /**
     * Maps four fixed user ids to the NoticeType values. For example, "10000017" gives "3"
     * (SYSTEM). Any other id, including an empty one, gives "0", which matches no constant.
     */
    fun getTypeByUserId(userId: String): String {
        return when (userId) {
            "10000015" -> "1"
            "10000017" -> "3"
            "10000018" -> "2"
            "10000024" -> "9"
            else -> "0"
        }
    }

    /**
     * Lint-only check on ints annotated with NoticeType. SOURCE retention keeps it out of the
     * compiled class.
     */
    @IntDef(NoticeType.ANNOUNCEMENT, NoticeType.SYSTEM, NoticeType.COORDINATION, NoticeType.UNI_APP)
    @Retention(AnnotationRetention.SOURCE)
    annotation class NoticeType {
        companion object {
            const val ANNOUNCEMENT = 1 //公告
            const val SYSTEM = 3 //系统消息
            const val COORDINATION = 2 //OA协作
            const val UNI_APP = 9 //微应用消息
        }
    }
}
