/*
 * Holds one lazily created LiveData string, needSubType, for observers to share.
 */
package com.rallerel.oa.coordination.viewmodel

import androidx.lifecycle.MutableLiveData

import com.rallerel.oa.base.BaseViewModel

class OATypeCountViewModel: BaseViewModel() {

    val needSubType: MutableLiveData<String> by lazy { MutableLiveData() }
}
