/*
 * Fetches a user's profile and copies it onto the matching local Friend row, then reports the
 * nickname. When Result.checkSuccess passes, companyName, accountType, mobile and nickname are
 * read from the JSON; a Friend already stored for userId is updated and saved, while an unknown
 * user is not created.
 */
package com.rallerel.oa.imlib.net

import com.alibaba.fastjson.JSONObject
import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.imlib.db.dao.FriendDao
import com.rallerel.oa.imlib.helper.IMNetCallBack
import com.rallerel.oa.imlib.net.result.ObjectResult
import com.rallerel.oa.imlib.net.result.Result
import com.cyvenor.task.http.HttpCallBack
import com.tencent.bugly.crashreport.CrashReport

internal class UserInfoCallback(private val userId: String, private val imNetCallBack: IMNetCallBack<String?>?)
    : HttpCallBack<ObjectResult<JSONObject?>?>() {

    override fun previewCache(resultData: ObjectResult<JSONObject?>?) {}

    override fun success(resultData: ObjectResult<JSONObject?>?) {
        // A true checkResult returns with no callback.
        if (ChatNetManager.checkResult(resultData)) {
            return
        }
        if (Result.checkSuccess(AppUtils.getContext(), resultData)) {
            try {
                // Starts as an empty string, so a successful reply without data still calls
                // onSuccess with "".
                var userName: String? = ""
                val userJson = resultData?.data
                if (null != userJson) {
                    val companyName = userJson.getString("companyName")
                    // getIntValue gives 0 when accountType is absent.
                    val accountType = userJson.getIntValue("accountType")
                    val mobile = userJson.getString("mobile")
                    userName = userJson.getString("nickname")
                    val friend = FriendDao.getInstance().getFriend(userId)
                    if (null != friend) {
                        //更新数据
                        friend.setCompanyName(companyName)
                        friend.setAccountType(accountType)
                        friend.setMobile(mobile)
                        friend.setNickName(userName)
                        FriendDao.getInstance().createOrUpdateFriend(friend)
                    }
                }

                //成功回掉
                imNetCallBack?.onSuccess(userName)
            } catch (e: Exception) {
                // An exception before onSuccess is only reported to Bugly; the caller then gets
                // neither onSuccess nor onFail.
                CrashReport.postCatchedException(e)
            }
        } else {
            if (null != imNetCallBack) {
                imNetCallBack.onFail()
            }
        }
    }

}
