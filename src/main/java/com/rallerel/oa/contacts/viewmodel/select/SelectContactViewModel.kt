/*
 * Holds a screen's contact-selection state and passes each selection event to a SelectProcessor
 * chosen from selectMode. init must run first: it stores the mode and the preset contacts, picks
 * the processor and lets it load its data. Every change is applied by the processor, which fills
 * the one ContactsSelectedResult that selectedLiveData posts.
 */
package com.rallerel.oa.contacts.viewmodel.select

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.rallerel.oa.base.BaseViewModel
import com.rallerel.oa.base.entity.BaseContacts
import com.rallerel.oa.contacts.model.ContactsSelectedResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SelectContactViewModel : BaseViewModel(), ContactSelectedChecker {

    /**
     * Created once and handed to the processor on every change.
     */
    private val value: ContactsSelectedResult = ContactsSelectedResult(ArrayList(), ArrayList())

    val selectedLiveData: MutableLiveData<ContactsSelectedResult> =
        MutableLiveData(value)

    var selectMode: Int = 0

    var extraSelectedContacts: HashSet<String>? = null

    private var selectProcessor: SelectProcessor? = null

    fun init(selectMode: Int, extraSelectedContacts: HashSet<String>?) {
        this.selectMode = selectMode
        this.extraSelectedContacts = extraSelectedContacts
        selectProcessor = getSelectProcessor()
        selectProcessor?.initData()
    }

    /**
     * 联系人选中状态变化时的处理
     */
    fun onContactSelectChange(contact: BaseContacts) {
        selectProcessor?.let {
            it.processSelect(contact)
            // postValue allows calls from any thread; observers receive the latest result.
            selectedLiveData.postValue(it.getContactsSelectedResult(value))
        }
    }

    override fun isSelected(contact: BaseContacts): Boolean {
        return selectProcessor?.isSelected(contact) ?: false
    }

    override fun onCleared() {
        // A standalone IO scope, so release still runs after clearing cancels viewModelScope.
        CoroutineScope(Dispatchers.IO).launch {
            selectProcessor?.release()
        }
        super.onCleared()
    }

    /**
     * Mode 0 gives null, so events are ignored and isSelected returns false. Mode 5 gives
     * MultiTypeSelectProcessor, and any other value, such as 1 or 4, gives BaseSelectProcessor.
     */
    private fun getSelectProcessor(): SelectProcessor? {
        if (!isSelectMode()) {
            return null
        }
        if (isSelectDepartAndUser()) {
            return MultiTypeSelectProcessor(this)
        }
        return BaseSelectProcessor(this)
    }
}
