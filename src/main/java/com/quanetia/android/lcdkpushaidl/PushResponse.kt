/*
 * Parcelable outcome of one pushed command: the command's ID and name plus an Int error code,
 * carried across processes in a Parcel.
 */
package com.quanetia.android.lcdkpushaidl

import android.os.Parcel
import android.os.Parcelable

data class PushResponse(
    var cmdId: String,
    var cmdName: String,
    var errorCode: Int
): Parcelable {
    /**
     * Reads the two strings and then the Int, mirroring writeToParcel. Nulls in the strings become
     * empty strings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cmdId)
        parcel.writeString(cmdName)
        parcel.writeInt(errorCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PushResponse> {
        override fun createFromParcel(parcel: Parcel): PushResponse {
            return PushResponse(parcel)
        }

        override fun newArray(size: Int): Array<PushResponse?> {
            return arrayOfNulls(size)
        }
    }
}
