/*
 * Pairs a path of strings with a Filter and parcels them in that order, string list first and then
 * the nested Filter. The constructor reads them back in the same order.
 */
package com.quanetia.android.lcdkpushaidl

import android.os.Parcel
import android.os.Parcelable

data class Field(
    var path: List<String>,
    var filter: Filter
): Parcelable {
    /**
     * A missing path list falls back to empty, but the non-null assertion throws if no Filter was
     * written.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList() ?: emptyList(),
        parcel.readParcelable(Filter::class.java.classLoader)!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(path)
        parcel.writeParcelable(filter, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Field> {
        override fun createFromParcel(parcel: Parcel): Field {
            return Field(parcel)
        }

        override fun newArray(size: Int): Array<Field?> {
            return arrayOfNulls(size)
        }
    }
}
