/*
 * Parcelable face template. GetFacesByWindowSize weighs each face by its template length, and
 * FaceSender passes each window on to the callback.
 */
package com.quanetia.android.lcdkpushaidl

import android.os.Parcel
import android.os.Parcelable

data class Face(
    var cmdId: String,
    var pin: String,
    var template: String
): Parcelable {
    /**
     * Reads cmdId, pin and template in the order writeToParcel wrote them. A null template becomes
     * empty, which gives that face weight 0 when windowed.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cmdId)
        parcel.writeString(pin)
        parcel.writeString(template)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Face> {
        override fun createFromParcel(parcel: Parcel): Face {
            return Face(parcel)
        }

        override fun newArray(size: Int): Array<Face?> {
            return arrayOfNulls(size)
        }
    }
}
