/*
 * Sits at the top of the parcelled tree: a nonce string plus a PresentationDefinition, which nests
 * InputDescriptor, Constraints, Field, Filter and Contains beneath it. The nonce is written first,
 * then the definition, and both are read back in that order.
 */
package com.quanetia.android.lcdkpushaidl

import android.os.Parcel
import android.os.Parcelable

data class PresentationRequest(
    var nonce: String,
    var presentationDefinition: PresentationDefinition
): Parcelable {
    /**
     * A missing definition makes the non-null assertion throw instead of yielding a partial
     * request.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readParcelable(PresentationDefinition::class.java.classLoader)!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nonce)
        parcel.writeParcelable(presentationDefinition, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PresentationRequest> {
        override fun createFromParcel(parcel: Parcel): PresentationRequest {
            return PresentationRequest(parcel)
        }

        override fun newArray(size: Int): Array<PresentationRequest?> {
            return arrayOfNulls(size)
        }
    }
}
