/*
 * Holds a list of Field entries so it can be written to a Parcel and rebuilt from one. Each
 * element goes through Field's own parcel code.
 */
package com.quanetia.android.lcdkpushaidl

import android.os.Parcel
import android.os.Parcelable

data class Constraints(
    var fields: List<Field>
): Parcelable {
    /**
     * If the list reads back as null it becomes empty, so fields is never null after unparceling.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(Field.CREATOR) ?: emptyList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(fields)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Constraints> {
        override fun createFromParcel(parcel: Parcel): Constraints {
            return Constraints(parcel)
        }

        override fun newArray(size: Int): Array<Constraints?> {
            return arrayOfNulls(size)
        }
    }
}
