/*
 * Parcelable link between a short message uid and a pin. GetUserMessagesByWindowSize counts each
 * one as weight 1, so its limit is an item count.
 */
package com.quanetia.android.lcdkpushaidl

import android.os.Parcel
import android.os.Parcelable

data class PersonalShortMessage(
    var cmdId: String,
    var uid: Int,
    var pin: String
): Parcelable {
    /**
     * uid is an Int and is read second, exactly where writeToParcel writes it. A null cmdId or pin
     * reads back as empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: ""
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cmdId)
        parcel.writeInt(uid)
        parcel.writeString(pin)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PersonalShortMessage> {
        override fun createFromParcel(parcel: Parcel): PersonalShortMessage {
            return PersonalShortMessage(parcel)
        }

        override fun newArray(size: Int): Array<PersonalShortMessage?> {
            return arrayOfNulls(size)
        }
    }
}
