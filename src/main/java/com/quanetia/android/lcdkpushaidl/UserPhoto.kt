/*
 * Parcelable user photo made of a cmdId, a pin, an Int size, optional content bytes and a file
 * name. GetUserPhotosByWindowSize uses size as the weight, not the content length.
 */
package com.quanetia.android.lcdkpushaidl

import android.os.Parcel
import android.os.Parcelable

data class UserPhoto(
    var cmdId: String,
    var pin: String,
    var size: Int,
    var content: ByteArray?,
    var fileName: String = ""
): Parcelable {
    /**
     * Reads in write order. createByteArray returns null for content that was written as null, and
     * fileName, read last, becomes empty when null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.createByteArray(),
        parcel.readString() ?: ""
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cmdId)
        parcel.writeString(pin)
        parcel.writeInt(size)
        parcel.writeByteArray(content)
        parcel.writeString(fileName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserPhoto> {
        override fun createFromParcel(parcel: Parcel): UserPhoto {
            return UserPhoto(parcel)
        }

        override fun newArray(size: Int): Array<UserPhoto?> {
            return arrayOfNulls(size)
        }
    }
}
