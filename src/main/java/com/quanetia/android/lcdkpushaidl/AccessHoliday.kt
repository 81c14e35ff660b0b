/*
 * Parcelable holder for one holiday entry of six strings, which travels to another process in a
 * Parcel and is rebuilt through CREATOR.
 */
package com.quanetia.android.lcdkpushaidl

import android.os.Parcel
import android.os.Parcelable

data class AccessHoliday(
    var cmdId: String,
    var uid: String,
    var holidayName: String,
    var startDate: String,
    var endDate: String,
    var timeZone: String
): Parcelable {
    /**
     * Must read the six strings in the same order writeToParcel writes them, cmdId first and
     * timeZone last. Swapping two lines would silently swap their values, and a null reads back as
     * an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cmdId)
        parcel.writeString(uid)
        parcel.writeString(holidayName)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeString(timeZone)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AccessHoliday> {
        override fun createFromParcel(parcel: Parcel): AccessHoliday {
            return AccessHoliday(parcel)
        }

        override fun newArray(size: Int): Array<AccessHoliday?> {
            return arrayOfNulls(size)
        }
    }
}
