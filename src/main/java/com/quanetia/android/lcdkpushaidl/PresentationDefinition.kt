/*
 * Holds an id and a list of InputDescriptor values. It parcels the id followed by the typed list,
 * and each element is written and rebuilt through InputDescriptor's own parcel code.
 */
package com.quanetia.android.lcdkpushaidl

import android.os.Parcel
import android.os.Parcelable

data class PresentationDefinition(
    var id: String,
    var inputDescriptors: List<InputDescriptor>
): Parcelable {
    /**
     * A null id or list read from the parcel becomes an empty string or an empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.createTypedArrayList(InputDescriptor.CREATOR) ?: emptyList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeTypedList(inputDescriptors)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PresentationDefinition> {
        override fun createFromParcel(parcel: Parcel): PresentationDefinition {
            return PresentationDefinition(parcel)
        }

        override fun newArray(size: Int): Array<PresentationDefinition?> {
            return arrayOfNulls(size)
        }
    }
}
