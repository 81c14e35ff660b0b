/*
 * Parcelable work code with a cmdId, an Int pin, a code and a name. GetWorkcodesByWindowSize
 * counts each one as weight 1.
 */
package com.quanetia.android.lcdkpushaidl

import android.os.Parcel
import android.os.Parcelable

data class WorkCode(
    var cmdId: String,
    var pin: Int,
    var code: String,
    var name: String
): Parcelable {
    /**
     * pin is an Int here and is read second, matching writeToParcel. The remaining strings read
     * back as empty when null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cmdId)
        parcel.writeInt(pin)
        parcel.writeString(code)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkCode> {
        override fun createFromParcel(parcel: Parcel): WorkCode {
            return WorkCode(parcel)
        }

        override fun newArray(size: Int): Array<WorkCode?> {
            return arrayOfNulls(size)
        }
    }
}
