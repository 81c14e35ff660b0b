/*
 * Parcelable holder for the five string fields of one access group, so the group can cross a
 * process boundary in a Parcel. OnUpdateAccessGroup builds these from the domain AccessGroup and
 * passes them to the push callback as an array.
 */
package com.quanetia.android.lcdkpushaidl

import android.os.Parcel
import android.os.Parcelable

data class AccessGroup(
    var cmdId: String,
    var id: String,
    var verify: String,
    var validHoliday: String,
    var tz: String
): Parcelable {
    /**
     * Reads the fields in the exact order writeToParcel wrote them, and a null string reads back
     * as an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cmdId)
        parcel.writeString(id)
        parcel.writeString(verify)
        parcel.writeString(validHoliday)
        parcel.writeString(tz)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AccessGroup> {
        override fun createFromParcel(parcel: Parcel): AccessGroup {
            return AccessGroup(parcel)
        }

        override fun newArray(size: Int): Array<AccessGroup?> {
            return arrayOfNulls(size)
        }
    }
}
