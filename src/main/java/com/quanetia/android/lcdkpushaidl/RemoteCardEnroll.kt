/*
 * Parcelable request that carries a pin and an Int retry value, written and read as a string
 * followed by an int.
 */
package com.quanetia.android.lcdkpushaidl

import android.os.Parcel
import android.os.Parcelable

data class RemoteCardEnroll(
    var pin: String,
    var retry: Int
): Parcelable {
    /**
     * The read order must match writeToParcel. A null pin read from the parcel comes back as an
     * empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pin)
        parcel.writeInt(retry)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RemoteCardEnroll> {
        override fun createFromParcel(parcel: Parcel): RemoteCardEnroll {
            return RemoteCardEnroll(parcel)
        }

        override fun newArray(size: Int): Array<RemoteCardEnroll?> {
            return arrayOfNulls(size)
        }
    }
}
