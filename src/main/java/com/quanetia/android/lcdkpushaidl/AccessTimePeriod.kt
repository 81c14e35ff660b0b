/*
 * Parcelable time period made of a cmdId and uid pair plus a start and end string for each weekday
 * from Sunday through Saturday. It is packed into and out of a Parcel one field at a time.
 */
package com.quanetia.android.lcdkpushaidl

import android.os.Parcel
import android.os.Parcelable

data class AccessTimePeriod(
    var cmdId: String,
    var uid: String,
    var sunStart: String,
    var sunEnd: String,
    var monStart: String,
    var monEnd: String,
    var tuesStart: String,
    var tuesEnd: String,
    var wedStart: String,
    var wedEnd: String,
    var thurStart: String,
    var thursEnd: String,
    var friStart: String,
    var friEnd: String,
    var satStart: String,
    var satEnd: String
): Parcelable {
    /**
     * The sixteen readString calls fill the constructor parameters by position, so their order
     * must match writeToParcel exactly. The first two are cmdId and uid, and after them start and
     * end alternate for each day. A missing or null string becomes an empty string instead of
     * causing a failure.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
    }

    /**
     * Writes the day pairs in the same Sunday-first order the parcel constructor expects, so a new
     * field must go at the same position in both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cmdId)
        parcel.writeString(uid)
        parcel.writeString(sunStart)
        parcel.writeString(sunEnd)
        parcel.writeString(monStart)
        parcel.writeString(monEnd)
        parcel.writeString(tuesStart)
        parcel.writeString(tuesEnd)
        parcel.writeString(wedStart)
        parcel.writeString(wedEnd)
        parcel.writeString(thurStart)
        parcel.writeString(thursEnd)
        parcel.writeString(friStart)
        parcel.writeString(friEnd)
        parcel.writeString(satStart)
        parcel.writeString(satEnd)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AccessTimePeriod> {
        override fun createFromParcel(parcel: Parcel): AccessTimePeriod {
            return AccessTimePeriod(parcel)
        }

        override fun newArray(size: Int): Array<AccessTimePeriod?> {
            return arrayOfNulls(size)
        }
    }
}
