/*
 * Parcelable request that holds a pin plus three Int values, fid, retry and overwrite, packed into
 * a Parcel in that order.
 */
package com.quanetia.android.lcdkpushaidl

import android.os.Parcel
import android.os.Parcelable

data class RemoteFingerprintEnroll(
    var pin: String,
    var fid: Int,
    var retry: Int,
    var overwrite: Int
): Parcelable {
    /**
     * The three readInt calls are positional, so swapping any two would silently exchange fid,
     * retry and overwrite, because a Parcel stores no field names. A null pin becomes empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pin)
        parcel.writeInt(fid)
        parcel.writeInt(retry)
        parcel.writeInt(overwrite)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RemoteFingerprintEnroll> {
        override fun createFromParcel(parcel: Parcel): RemoteFingerprintEnroll {
            return RemoteFingerprintEnroll(parcel)
        }

        override fun newArray(size: Int): Array<RemoteFingerprintEnroll?> {
            return arrayOfNulls(size)
        }
    }
}
