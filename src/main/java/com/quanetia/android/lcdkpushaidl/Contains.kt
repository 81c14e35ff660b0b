/*
 * Carries a single string through a Parcel. The write and the read each handle exactly one string,
 * so they stay in step.
 */
package com.quanetia.android.lcdkpushaidl

import android.os.Parcel
import android.os.Parcelable

data class Contains(
    var const: String
): Parcelable {
    /**
     * A null string read from the parcel becomes the empty string rather than failing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: ""
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(const)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Contains> {
        override fun createFromParcel(parcel: Parcel): Contains {
            return Contains(parcel)
        }

        override fun newArray(size: Int): Array<Contains?> {
            return arrayOfNulls(size)
        }
    }
}
