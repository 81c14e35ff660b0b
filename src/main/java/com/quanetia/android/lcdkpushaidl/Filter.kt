/*
 * Pairs a type string with a nested Contains value and parcels the string before the Contains. The
 * write and the constructor must keep that order.
 */
package com.quanetia.android.lcdkpushaidl

import android.os.Parcel
import android.os.Parcelable

data class Filter(
    var type: String,
    var contains: Contains
): Parcelable {
    /**
     * A null type becomes empty, but a missing Contains makes the non-null assertion throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readParcelable(Contains::class.java.classLoader)!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeParcelable(contains, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Filter> {
        override fun createFromParcel(parcel: Parcel): Filter {
            return Filter(parcel)
        }

        override fun newArray(size: Int): Array<Filter?> {
            return arrayOfNulls(size)
        }
    }
}
