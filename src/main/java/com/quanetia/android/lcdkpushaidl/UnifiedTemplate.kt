/*
 * Parcelable biometric template tagged with pin, no, type and index.
 * GetUnifiedTemplatesByWindowSize weighs each one by template length when it groups them into
 * windows.
 */
package com.quanetia.android.lcdkpushaidl

import android.os.Parcel
import android.os.Parcelable

data class UnifiedTemplate(
    var cmdId: String,
    var pin: String,
    var no: Int,
    var type: String,
    var index: Int,
    var template: String
): Parcelable {
    /**
     * Reads string, string, int, string, int, string, the same sequence writeToParcel writes. The
     * two Ints, no and index, are not adjacent, so their positions need care when editing. A null
     * template becomes empty and has weight 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: ""
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cmdId)
        parcel.writeString(pin)
        parcel.writeInt(no)
        parcel.writeString(type)
        parcel.writeInt(index)
        parcel.writeString(template)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UnifiedTemplate> {
        override fun createFromParcel(parcel: Parcel): UnifiedTemplate {
            return UnifiedTemplate(parcel)
        }

        override fun newArray(size: Int): Array<UnifiedTemplate?> {
            return arrayOfNulls(size)
        }
    }
}
