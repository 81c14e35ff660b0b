/*
 * Parcelable user record of ten strings, including password and card values, that crosses process
 * boundaries in a Parcel. GetUsersByWindowSize counts each user as weight 1, so its limit is a
 * user count.
 */
package com.quanetia.android.lcdkpushaidl

import android.os.Parcel
import android.os.Parcelable

data class User(
    var cmdId: String,
    var pin: String,
    var name: String,
    var pri: String,
    var password: String,
    var card: String,
    var startdatetime: String,
    var enddatetime: String,
    var tz: String,
    var grp: String = ""
): Parcelable {
    /**
     * The ten reads match the ten writes one to one. grp is read last, so its empty-string default
     * applies only when the object is built directly, not when it comes from a parcel. Null
     * strings become empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cmdId)
        parcel.writeString(pin)
        parcel.writeString(name)
        parcel.writeString(pri)
        parcel.writeString(password)
        parcel.writeString(card)
        parcel.writeString(startdatetime)
        parcel.writeString(enddatetime)
        parcel.writeString(tz)
        parcel.writeString(grp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return User(parcel)
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }
}
