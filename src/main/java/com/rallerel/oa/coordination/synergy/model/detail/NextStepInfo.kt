/*
 * Carries a step id and title, both nullable, which Android can pass between components by writing
 * them to and reading them from a Parcel.
 */
package com.rallerel.oa.coordination.synergy.model.detail

import android.os.Parcel
import android.os.Parcelable

data class NextStepInfo(
    var step_id: String?,
    var step_title: String?
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them; swapping either side would mix
     * up id and title.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(step_id)
        parcel.writeString(step_title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NextStepInfo> {
        override fun createFromParcel(parcel: Parcel): NextStepInfo {
            return NextStepInfo(parcel)
        }

        override fun newArray(size: Int): Array<NextStepInfo?> {
            return arrayOfNulls(size)
        }
    }

}
