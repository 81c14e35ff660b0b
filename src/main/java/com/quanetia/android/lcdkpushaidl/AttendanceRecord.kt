/*
 * Parcelable attendance record that mixes strings, a Long time and two Int codes, and moves
 * between processes through a Parcel.
 */
package com.quanetia.android.lcdkpushaidl

import android.os.Parcel
import android.os.Parcelable

data class AttendanceRecord(
    var pin: String,
    var time: Long,
    var status: Int,
    var verify: Int,
    var workcode: String,
    var reserved1: String,
    var reserved2: String
): Parcelable {
    /**
     * The reads must follow the write sequence: string, long, int, int, then three strings. A
     * Parcel keeps no field names, so reading an Int where a String was written would misalign
     * every later field. Null strings become empty strings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pin)
        parcel.writeLong(time)
        parcel.writeInt(status)
        parcel.writeInt(verify)
        parcel.writeString(workcode)
        parcel.writeString(reserved1)
        parcel.writeString(reserved2)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AttendanceRecord> {
        override fun createFromParcel(parcel: Parcel): AttendanceRecord {
            return AttendanceRecord(parcel)
        }

        override fun newArray(size: Int): Array<AttendanceRecord?> {
            return arrayOfNulls(size)
        }
    }
}
