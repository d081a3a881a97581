package com.rallerel.oa.im.rtc.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rallerel.oa.base.BaseViewModel
import com.rallerel.oa.imlib.bean.room.RoomMember

class RTCMemberViewModel : BaseViewModel() {
    /**
     * Nullable, so observers can receive null as well as a member.
     */
    val changeSelectMem = MutableLiveData<RoomMember?>()
}
