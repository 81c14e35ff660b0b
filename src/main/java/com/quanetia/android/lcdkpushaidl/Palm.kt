/*
 * Parcelable palm template with the same shape as FingerPrint. GetPalmsByWindowSize weighs each
 * one by template length when it splits lists into windows.
 */
package com.quanetia.android.lcdkpushaidl

import android.os.Parcel
import android.os.Parcelable

data class Palm(
    var cmdId: String,
    var pin: String,
    var index: Int,
    var template: String
): Parcelable {
    /**
     * The order string, string, int, string must mirror writeToParcel. A null string read back
     * becomes empty instead of null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: ""
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cmdId)
        parcel.writeString(pin)
        parcel.writeInt(index)
        parcel.writeString(template)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Palm> {
        override fun createFromParcel(parcel: Parcel): Palm {
            return Palm(parcel)
        }

        override fun newArray(size: Int): Array<Palm?> {
            return arrayOfNulls(size)
        }
    }
}
