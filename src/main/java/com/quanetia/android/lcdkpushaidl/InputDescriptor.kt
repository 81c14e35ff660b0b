/*
 * Ties an id string to a Constraints value and parcels the id first, then the nested Constraints,
 * which in turn parcels its Field list. The constructor reads them back in that same order.
 */
package com.quanetia.android.lcdkpushaidl

import android.os.Parcel
import android.os.Parcelable

data class InputDescriptor(
    var id: String,
    var constraints: Constraints
): Parcelable {
    /**
     * A null id becomes empty, while a null Constraints makes the non-null assertion throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readParcelable(Constraints::class.java.classLoader)!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeParcelable(constraints, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InputDescriptor> {
        override fun createFromParcel(parcel: Parcel): InputDescriptor {
            return InputDescriptor(parcel)
        }

        override fun newArray(size: Int): Array<InputDescriptor?> {
            return arrayOfNulls(size)
        }
    }
}
