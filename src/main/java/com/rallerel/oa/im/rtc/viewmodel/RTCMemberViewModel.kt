package com.rallerel.oa.im.rtc.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rallerel.oa.base.BaseViewModel
import com.rallerel.oa.imlib.bean.room.RoomMember

class RTCMemberViewModel : BaseViewModel() {
    /**
     * The member whose selection was just toggled.
     */
    val changeSelectMem = MutableLiveData<RoomMember>()
}
