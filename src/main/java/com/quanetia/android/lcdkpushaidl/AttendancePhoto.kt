/*
 * Parcelable attendance photo made of a pin, a time stored as a Long and optional image bytes.
 */
package com.quanetia.android.lcdkpushaidl

import android.os.Parcel
import android.os.Parcelable

data class AttendancePhoto(
    var pin: String,
    var time: Long,
    var photo: ByteArray?
): Parcelable {
    /**
     * Reads in write order. createByteArray gives null when writeByteArray was given null, so a
     * missing photo stays null, while a null pin becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.createByteArray()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pin)
        parcel.writeLong(time)
        parcel.writeByteArray(photo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AttendancePhoto> {
        override fun createFromParcel(parcel: Parcel): AttendancePhoto {
            return AttendancePhoto(parcel)
        }

        override fun newArray(size: Int): Array<AttendancePhoto?> {
            return arrayOfNulls(size)
        }
    }
}
