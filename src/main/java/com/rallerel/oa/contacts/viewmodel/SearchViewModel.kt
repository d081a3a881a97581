/*
 * Fetches the contacts department tree from a remote endpoint, stores it in local DAOs, and serves
 * department and person lookups to the UI through LiveData or a callback. getDepartmentList sends
 * the stored version. On a valid, non-empty reply, saveDepartmentToDb writes departments and their
 * users on the IO dispatcher, records the new version, then reloads the root level with
 * selectDepartmentById("0"). The shared flag ContactsConstants.isLoadedDepartmentList blocks
 * repeat fetches: it is set before the request and cleared on each failure path and in onCleared.
 * Queries run on IO and publish on Main, and an empty root query starts a fetch.
 */
package com.rallerel.oa.contacts.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.rallerel.oa.base.BaseViewModel
import com.rallerel.oa.base.entity.BaseContacts
import com.rallerel.oa.base.utils.MgSafeLoadHelper
import com.rallerel.oa.conatcts_api.listener.OnResultCallback
import com.rallerel.oa.conatcts_api.model.DepartmentList
import com.rallerel.oa.conatcts_api.model.PersonList
import com.rallerel.oa.contacts.constant.ContactsConstants
import com.rallerel.oa.contacts.db.dao.DepartmentListDaoImpl
import com.rallerel.oa.contacts.db.dao.PersonListDaoImpl
import com.rallerel.oa.contacts.model.DepartmentSelectionEntity
import com.rallerel.oa.contacts.service.ContactsService
import com.rallerel.oa.contacts.util.ContactsVersionHelper
import com.rallerel.oa.network.OaCommonResponseHelper
import com.rallerel.oa.network.PostHttpParams
import com.cyvenor.task.http.HttpCallBack
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchViewModel : BaseViewModel() {

    /**
     * Built once on first access, and the body also locks on the view model instance; preloadDao
     * forces creation early so the first query does not pay for it.
     */
    val departmentDao: DepartmentListDaoImpl by lazy {
        synchronized(this) {
            DepartmentListDaoImpl()
        }
    }
    val personDao: PersonListDaoImpl by lazy {
        synchronized(this) {
            PersonListDaoImpl()
        }
    }

    /**
     * Overwritten by both selectDepartmentById and selectDepartmentByName, so observers see
     * whichever query finished last.
     */
    val departmentLiveData = MutableLiveData<List<DepartmentList>>()

    val personListLiveData = MutableLiveData<List<PersonList>>()

    /**
     * Holds mixed search results, with departments first and persons after them, as built in
     * selectPersonAndDepartmentByName.
     */
    val collectionLiveData = MutableLiveData<List<BaseContacts>>()

    init {
        preloadDao()
    }

    private fun preloadDao() {
        viewModelScope.launch {
            // Touch the lazy DAOs on the IO dispatcher so they are created ahead of use
            withContext(Dispatchers.IO) {
                // withContext waits for both child coroutines, so the launch ends only after both
                // DAOs exist.
                async {
                    departmentDao.hashCode()
                }.start()
                async {
                    personDao.hashCode()
                }.start()
            }
        }
    }

    fun getDepartmentList() {
        // The flag is set before the request goes out, so a second call made while the first is in
        // flight returns here and sends nothing.
        if (ContactsConstants.isLoadedDepartmentList) {
            return
        }
        ContactsConstants.isLoadedDepartmentList = true
        val version: String? = ContactsVersionHelper.getDepartmentListVersion()
        val params = PostHttpParams()
        params.put("version", version)
        val url = ContactsService.getDepartmentList
        val ts = mTaskStarter?.setHttpWholeResponse(true)
        ts?.startTask(url, params, object : HttpCallBack<DepartmentSelectionEntity>() {
            override fun success(userInfo: DepartmentSelectionEntity?) {
                // A rejected response code clears the flag so a later call can retry.
                if (!OaCommonResponseHelper.checkResponse(userInfo?.code)) {
                    ContactsConstants.isLoadedDepartmentList = false
                    return
                }
                MgSafeLoadHelper.safeLoad {
                    // An empty department list clears the flag and saves nothing, leaving the
                    // stored version unchanged.
                    if (userInfo?.data == null || userInfo.data.isEmpty()) {
                        ContactsConstants.isLoadedDepartmentList = false
                        return@safeLoad
                    }
                    saveDepartmentToDb(userInfo.data, userInfo.version)
                }
            }

            override fun failed(
                userInfo: DepartmentSelectionEntity?,
                httpStatus: Int,
                code: Int,
                info: String?,
                ex: Throwable?
            ) {
                // The flag is cleared first on any failure; the exception is reported to Bugly
                // only when checkResponse accepts the response code.
                ContactsConstants.isLoadedDepartmentList = false
                if (!OaCommonResponseHelper.checkResponse(userInfo?.code)) return
                CrashReport.postCatchedException(ex)
            }

            override fun previewCache(userInfo: DepartmentSelectionEntity?) {}
        })
    }

    /**
     * 保存部门到数据库
     */
    fun saveDepartmentToDb(data: List<DepartmentList>?, version: String?) {
        // The save runs on IO, and the flag and version are updated back on Main once the save
        // outcome is known.
        viewModelScope.launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                return@withContext saveData(data)
            }
            if (result) {
                ContactsConstants.isLoadedDepartmentList = true
                // A null version is stored as an empty string.
                ContactsVersionHelper.putDepartmentListVersion(version ?: "")
            } else {
                ContactsConstants.isLoadedDepartmentList = false
            }
            // The root is reloaded only after a successful save. Because the flag is now true, an
            // empty root here makes getDepartmentList return at once instead of fetching again.
            if (result ) {
                selectDepartmentById("0")
            }
        }
    }

    /**
     * Flattens every department's user_list into one list for personDao and stores each
     * department's users as JSON in userList (null when the list is empty). Any exception yields
     * false. Null or empty data still reaches both add calls, with an empty user list.
     */
    fun saveData(data: List<DepartmentList>?): Boolean =
        try {
            val userList = ArrayList<PersonList>()
            val gson = Gson()
            if (!data.isNullOrEmpty()) {
                for (bean in data) {
                    bean.user_list?.let {
                        bean.userList = if (it.isEmpty()) {
                            null
                        } else {
                            gson.toJson(it)
                        }
                        userList.addAll(it)
                    }
                    bean.user_list?.forEach {
                        // Each person's extra map is kept as JSON in extraInfo, or as "" when
                        // missing or empty. These are the same objects that were added to
                        // userList, so addUserList receives them with extraInfo filled in.
                        it.extraInfo = if (it.extra?.isNotEmpty() == true) Gson().toJson(
                            it
                                .extra
                        ) else ""
                    }
                }
            }
            departmentDao.addDepartmentList(data?.toMutableList())
            personDao.addUserList(userList)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

    /**
     * Loads the children of parentId, then runs one more query per child to count its own children
     * into childDepartNum (0 when that query returns null). For example, a root with 3 departments
     * costs 4 queries.
     */
    fun selectDepartmentById(parentId: String?) {
        viewModelScope.launch(Dispatchers.Main) {
            val resultData = withContext(Dispatchers.IO) {
                val departmentList = departmentDao.selectDepartmentById(parentId)
                departmentList?.forEach {
                    val list = departmentDao.selectDepartmentById(it.id)
                    it.childDepartNum = list?.size ?: 0
                }
                return@withContext departmentList
            }
            // "0" is the root id, the same value as COMPANY_ID. An empty root means nothing is
            // cached yet, so the list is fetched. A non-root level publishes its result even when
            // it is null or empty.
            if ("0".equals(parentId)) {
                if (resultData.isNullOrEmpty()) {
                    getDepartmentList()
                } else {
                    departmentLiveData.value = resultData
                }
            } else {
                departmentLiveData.value = resultData
            }

        }
    }

    fun selectDepartmentByName(name: String?) = viewModelScope.launch(Dispatchers.Main) {
        val resultData = withContext(Dispatchers.IO) {
            return@withContext departmentDao.selectDepartmentByName(name)
        }
        departmentLiveData.value = resultData
    }

    fun selectPersonAndDepartmentByName(name: String?, filterCompany: Boolean) =
        viewModelScope.launch(Dispatchers.Main) {
            val resultData = withContext(Dispatchers.IO) {
                // The department and person queries run concurrently on IO and are joined before
                // the results are merged.
                val departmentTask = async {
                    departmentDao.selectDepartmentByName(name)
                }
                val personTask = async {
                    personDao.selectPersonByWord(name)
                }
                val departments = departmentTask.await()
                val persons = personTask.await()
                val baseInfos = ArrayList<BaseContacts>()
                departments?.let {
                    if (!it.isNullOrEmpty()) {
                        // With filterCompany set, departments whose itemType is 0 are left out;
                        // persons are never filtered.
                        if (filterCompany) {
                            val departmentlist = ArrayList<DepartmentList>()
                            for (item in it){
                                if (item.itemType!=0){
                                    departmentlist.add(item)
                                }
                            }
                            baseInfos.addAll(departmentlist)
                        } else {
                            baseInfos.addAll(it)
                        }
                    }
                }
                persons?.let {
                    if (!it.isNullOrEmpty()) {
                        baseInfos.addAll(it)
                    }
                }
                return@withContext baseInfos
            }
            collectionLiveData.value = resultData
        }


    fun selectPersonByWord(word: String?) =
        viewModelScope.launch(Dispatchers.Main) {
            val resultData = withContext(Dispatchers.IO) {
                return@withContext personDao.selectPersonByWord(word)
            }
            personListLiveData.value = resultData
        }

    fun selectPersonByWordWithCallBack(
        word: String?,
        callBack: OnResultCallback
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            val resultData = withContext(Dispatchers.IO) {
                return@withContext personDao.selectPersonByWord(word)
            }
            // A null query result is passed on as an empty list, so the callback always receives a
            // list.
            callBack.onResult(resultData ?: arrayListOf())
        }
    }

    override fun onCleared() {
        // A separate scope is used so that releasing the helpers is not tied to viewModelScope,
        // which is being cancelled as the view model clears.
        CoroutineScope(Dispatchers.IO).launch {
            departmentDao.releaseHelper()
            personDao.releaseHelper()
        }
        // The flag is cleared so the next view model instance fetches the list again.
        ContactsConstants.isLoadedDepartmentList = false
        super.onCleared()
    }

    companion object {
        /**
         * Matches the root parent id "0" that selectDepartmentById and saveDepartmentToDb use as a
         * literal.
         */
        const val COMPANY_ID = "0"
    }
}
