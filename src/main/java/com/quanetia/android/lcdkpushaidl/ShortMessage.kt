/*
 * Parcelable short message. GetMessagesByWindowSize weighs each one by the length of its message
 * text, and MessageSender hands each window to the callback as an array.
 */
package com.quanetia.android.lcdkpushaidl

import android.os.Parcel
import android.os.Parcelable

data class ShortMessage(
    var cmdId: String,
    var uid: Int,
    var message: String,
    var min: Int,
    var startTime: String,
    var tag: Int
): Parcelable {
    /**
     * Strings and ints alternate in the order cmdId, uid, message, min, startTime, tag, and the
     * reads must follow writeToParcel in that order. A null message reads back as empty and so
     * weighs 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cmdId)
        parcel.writeInt(uid)
        parcel.writeString(message)
        parcel.writeInt(min)
        parcel.writeString(startTime)
        parcel.writeInt(tag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShortMessage> {
        override fun createFromParcel(parcel: Parcel): ShortMessage {
            return ShortMessage(parcel)
        }

        override fun newArray(size: Int): Array<ShortMessage?> {
            return arrayOfNulls(size)
        }
    }
}
