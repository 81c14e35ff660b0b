/*
 * Parcelable bio photo description. GetBiophosByWindowSize counts each one as weight 1, and
 * BioPhotoSender hands each window to the callback as an array.
 */
package com.quanetia.android.lcdkpushaidl

import android.os.Parcel
import android.os.Parcelable

data class BioPhoto(
    var cmdId: String,
    var pin: String,
    var type: String,
    var format: Int,
    var url: String,
    var name: String,
    var content: String = ""
): Parcelable {
    /**
     * All seven fields are read, content included, so a default empty content still travels as an
     * empty string. format is the only Int, and it sits fourth in both the read order and the
     * write order.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cmdId)
        parcel.writeString(pin)
        parcel.writeString(type)
        parcel.writeInt(format)
        parcel.writeString(url)
        parcel.writeString(name)
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BioPhoto> {
        override fun createFromParcel(parcel: Parcel): BioPhoto {
            return BioPhoto(parcel)
        }

        override fun newArray(size: Int): Array<BioPhoto?> {
            return arrayOfNulls(size)
        }
    }
}
