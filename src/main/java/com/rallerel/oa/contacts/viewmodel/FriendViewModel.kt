/*
 * Loads a friend list from the server, saves it through FriendListDaoImpl and publishes a filtered
 * copy in friendList. The request sends the locally stored list version, and that version is
 * updated only after the database save succeeds. Local queries, single adds and deletes run the
 * DAO on the IO dispatcher and report back on Main, either through the LiveData fields or as a
 * FriendChangeEvent on LiveEventBus. isLoadedFriendList stops getFriendList_2 from starting a
 * second request while it is set, and the failure paths clear it. Deletion also notifies the IM
 * provider, and onCleared releases the DAO helper.
 */
package com.rallerel.oa.contacts.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.rallerel.imgo.liveeventbus.core.LiveEventBus
import com.rallerel.oa.base.BaseViewModel
import com.rallerel.oa.base.utils.MMKVUtil
import com.rallerel.oa.base.utils.MgSafeLoadHelper
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.base.utils.getString
import com.rallerel.oa.conatcts_api.event.FriendChangeEvent
import com.rallerel.oa.conatcts_api.model.FriendList
import com.rallerel.oa.contacts.R
import com.rallerel.oa.contacts.db.dao.FriendListDaoImpl
import com.rallerel.oa.contacts.model.FriendListModel
import com.rallerel.oa.contacts.util.ContactsVersionHelper
import com.rallerel.oa.imapi.IImProvider
import com.rallerel.oa.imlib.config.IMConfig
import com.rallerel.oa.imlib.core.CoreManager
import com.rallerel.oa.imlib.utils.HttpParamsHelper
import com.rallerel.oa.network.PostHttpParams
import com.cyvenor.task.http.HttpCallBack
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

 class FriendViewModel : BaseViewModel() {

    companion object{
        /**
         * Mode value that makes handleFriendList filter by the accountType passed in, instead of
         * by the locally stored guest flag.
         */
        const val selectByAccountTypeModel = 2
    }

    // 好友列表是否成功加载
    private var isLoadedFriendList = false

    // 好友列表
    val friendList: MutableLiveData<List<FriendList>> by lazy {
        // Receives null on request failure, on an unsuccessful result and on successful but empty
        // data, so observers must handle null.
        MutableLiveData<List<FriendList>>()
    }
    // 通过id查询好友的结果
    val friendResult: MutableLiveData<Boolean> by lazy {
        // Set to true when selectFriendById finds a stored friend and false otherwise.
        MutableLiveData<Boolean>()
    }
    // 删除好友是否成功
    val friendDelete: MutableLiveData<Boolean> by lazy {
        // Holds the local DAO delete result and is set on Main before the change event is posted.
        MutableLiveData<Boolean>()
    }

    private val friendListDao: FriendListDaoImpl by lazy {
        FriendListDaoImpl()
    }

    /**
     * Looked up through ARouter on first use; the result may be null, and deleteFriendById then
     * skips the IM call.
     */
    private val mIImProvider: IImProvider? by lazy {
        val build = ARouter.getInstance().build("/im/provider")
        build.navigation() as IImProvider?
    }

    /**
     * 获取好友列表（解决多次请求问题：避免短时间内重复请求）
     */
    fun getFriendList_2() {
        // The flag is set before the request starts, so calls made in the meantime return here. It
        // is cleared only by failed, by a non-success entity or by a failed save in addFriendList.
        if (isLoadedFriendList)
            return
        isLoadedFriendList = true
        getFriendList()
    }

    /**
     * 获取好友列表
     * @param selectMode 选择模式（按需分配）
     * @param accountType 用户类型
     */
    private  fun getFriendList(selectMode: Int? = null, accountType: String? = null) {
        // Without an IM login no request is made and friendList is not updated.
        if (!CoreManager.isIMLogin)
            return

        // 获取本地保存的好友列表版本
        val version = ContactsVersionHelper.getFriendListVersion()
        val params = PostHttpParams()
        // This is the version that putFriendListVersion stored after the last successful database
        // save.
        params.put("version", version)
        params.putParams(HttpParamsHelper.getCommonParams())
        // 获取好友列表
        mTaskStarter?.setHttpWholeResponse(true)?.startTask(IMConfig.getConfig().getFriendsList, params, object : HttpCallBack<FriendListModel>() {
                override fun previewCache(userInfo: FriendListModel?) {

                }

                override fun failed(userInfo: FriendListModel?, httpStatus: Int, code: Int, info: String?, e: Throwable?) {
                    friendList.postValue(null)
                    isLoadedFriendList = false
                    CrashReport.postCatchedException(e)
                }

                override fun success(entity: FriendListModel?) {

                    MgSafeLoadHelper.safeLoad {
                        // 成功时
                        if (entity?.isSuccess() == true) {
                            // 成功但值不能空
                            if (!entity.data.isNullOrEmpty()) {
                                // 保存好友列表
                                addFriendList(entity.data,entity.version)
                                // 处理选择模式
                                handleFriendList(selectMode,accountType,entity)
                            } else {
                                // 成功，但值为空
                                friendList.postValue(null)
                            }

                        } else {
                            // 请求失败
                            isLoadedFriendList = false
                            friendList.postValue(null)
                            ToastUtil.showToastShort(entity?.resultMsg ?: getString(R.string.contacts_request_failed))
                        }
                    }

                }
            })
    }

    /**
     * 处理选择模式
     * @param selectMode 选择模式
     * @param accountType 用户类型
     * @param entity 数据
     */
    private fun handleFriendList(selectMode: Int? = null,accountType: String? = null, entity: FriendListModel) {
        // 判断普通员工，游客模式
        when (selectMode) {
            // For example, selectMode 2 with accountType "1" keeps only the friends whose
            // accountType equals "1".
            selectByAccountTypeModel -> { // 通过不同的用户类型进行选择
                // 过滤不同类型的用户
                val filterList =entity.data?.filter { friend ->
                    friend.accountType== accountType
                }
                friendList.postValue(filterList)
            }
            else -> { // 默认按本地用户类型过滤
                // 普通员工使用自家的数据
                val localIsGuest = MMKVUtil.getInt("is_guest", 1).toString()
                friendList.postValue(entity.data?.filter { friend ->
                    friend.accountType== localIsGuest
                })
            }
        }
    }

    /**
     * 保存好友列表
     * @param friends 好友列表
     */
    fun addFriendList(friends: List<FriendList>?,version:String?) {
        // The list is saved on IO and the result is checked back on Main. Because this runs in its
        // own coroutine, handleFriendList may post the list before the save finishes.
        viewModelScope.launch(Dispatchers.Main) {
            val flag = withContext(Dispatchers.IO) {
                friendListDao.addFriendList(friends)
            }
            // The version is stored only after a successful save. A failed save clears the flag so
            // that the next getFriendList_2 fetches again.
            if (flag) {
                ContactsVersionHelper.putFriendListVersion(version ?: "")
            } else {
                isLoadedFriendList = false
            }
        }
    }

    /**
     * 保存单个好友
     * @param friend 新的好友
     */
    fun addFriend(friend: FriendList) {
        viewModelScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                val flag = friendListDao.addFriend(friend)
                // Posted from the IO context with type 1, and the flag tells listeners whether the
                // insert succeeded.
                LiveEventBus.get(FriendChangeEvent::class.java).post(FriendChangeEvent(flag, 1))
            }
        }
    }

    /**
     * 删除好友
     * @param id 好友Id
     */
    fun deleteFriendById(id: String) {
        viewModelScope.launch(Dispatchers.Main) {
            val flag = withContext(Dispatchers.IO) {
                friendListDao.deleteFriendById(id)
            }
            // Steps run in order: the LiveData first, then a type-2 event, then the IM deletion,
            // which happens only when the local delete succeeded.
            friendDelete.value = flag
            LiveEventBus.get(FriendChangeEvent::class.java).post(FriendChangeEvent(flag, 2))
            // 删除时调用[IM] 进行删除
            if (flag){
                mIImProvider?.deleteFriend(id)
            }

        }
    }

    /**
     * 通过关键词查询
     * @param key 关键词
     */
    fun selectFriendByKeyword(key: String?) {
        viewModelScope.launch(Dispatchers.Main) {
            val mList = withContext(Dispatchers.IO) {
                 friendListDao.selectFriendByKeyWord(key)
            }
            // Runs on Main, so the value is set directly instead of being posted.
            friendList.value = mList
        }
    }

    /**
     * 通过AccountType查询
     * @param accountType 用户类型
     */
    fun selectFriendByAccountType(accountType :String?,isChangeSelect:Boolean = false) {
        viewModelScope.launch(Dispatchers.Main) {
            val mList = withContext(Dispatchers.IO) {
                friendListDao.selectFriendByAccountType(accountType)
            }
            // When isChangeSelect is false and the local query returns nothing, the list is
            // fetched from the network in mode 2 for the same accountType. This path does not
            // check or set isLoadedFriendList.
            if (!isChangeSelect){
                if (mList.isNullOrEmpty()) { // 置为空时进行拉取网络请求
                    getFriendList(selectByAccountTypeModel,accountType)
                } else{
                    friendList.value = mList
                }
            } else{
                // 用户切换时直接使用查询结果
                friendList.value = mList
            }
        }
    }

    /**
     * 通过id查询
     * @param userId 好友Id
     */
    fun selectFriendById(userId: String?) {
        viewModelScope.launch(Dispatchers.Main) {
            val select = withContext(Dispatchers.IO) {
                 friendListDao.selectFriendById(userId ?: "")
            }
            // Only reports whether a match exists; the found friend itself is not exposed.
            friendResult.value = select != null
        }
    }

    override fun onCleared() {
        // Releases the DAO helper before the base class cleanup runs.
        friendListDao.releaseHelper()
        super.onCleared()
    }

}
