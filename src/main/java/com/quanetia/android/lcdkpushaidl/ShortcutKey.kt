/*
 * Parcelable shortcut key definition held entirely as strings: key identity and function, status
 * code, display name, an automatic state and time, and one string per weekday from sun to sat.
 */
package com.quanetia.android.lcdkpushaidl

import android.os.Parcel
import android.os.Parcelable

data class ShortcutKey(
    var cmdId: String,
    var keyID: String,
    var keyFun: String,
    var statusCode: String,
    var showName: String,
    var autoState: String,
    var autoTime: String,
    var sun: String,
    var mon: String,
    var tue: String,
    var wed: String,
    var thu: String,
    var fri: String,
    var sat: String
): Parcelable {
    /**
     * The fourteen readString calls fill the constructor parameters by position, so they must stay
     * in the order writeToParcel uses. Because every field is a String, a wrong order would not
     * fail; it would just put values in the wrong fields. A null read gives an empty string.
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
        parcel.readString() ?: ""
    ) {
    }

    /**
     * Weekdays are written Sunday first, matching the parameter order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cmdId)
        parcel.writeString(keyID)
        parcel.writeString(keyFun)
        parcel.writeString(statusCode)
        parcel.writeString(showName)
        parcel.writeString(autoState)
        parcel.writeString(autoTime)
        parcel.writeString(sun)
        parcel.writeString(mon)
        parcel.writeString(tue)
        parcel.writeString(wed)
        parcel.writeString(thu)
        parcel.writeString(fri)
        parcel.writeString(sat)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShortcutKey> {
        override fun createFromParcel(parcel: Parcel): ShortcutKey {
            return ShortcutKey(parcel)
        }

        override fun newArray(size: Int): Array<ShortcutKey?> {
            return arrayOfNulls(size)
        }
    }
}
