/*
 * Round-trips each lcdkpushaidl parcelable class through an Android Parcel under Robolectric and
 * checks that every instance field comes back equal. Each class is built by reflection from its
 * widest constructor with distinct values per position. It is written with writeTypedArray and
 * read back with the class's CREATOR. If writeToParcel and createFromParcel disagree on order or
 * skip a field, the assertion names that field. The field count must also equal the constructor's
 * parameter count, which ties the check to all of the class's state.
 */
package com.quanetia.android.lcdkpushservice

import android.os.Parcel
import android.os.Parcelable
import com.quanetia.android.lcdkpushaidl.AccessGroup
import com.quanetia.android.lcdkpushaidl.AccessHoliday
import com.quanetia.android.lcdkpushaidl.AccessTimePeriod
import com.quanetia.android.lcdkpushaidl.AttendancePhoto
import com.quanetia.android.lcdkpushaidl.AttendanceRecord
import com.quanetia.android.lcdkpushaidl.BioPhoto
import com.quanetia.android.lcdkpushaidl.Face
import com.quanetia.android.lcdkpushaidl.FingerPrint
import com.quanetia.android.lcdkpushaidl.Palm
import com.quanetia.android.lcdkpushaidl.PersonalShortMessage
import com.quanetia.android.lcdkpushaidl.PushResponse
import com.quanetia.android.lcdkpushaidl.RemoteCardEnroll
import com.quanetia.android.lcdkpushaidl.RemoteFingerprintEnroll
import com.quanetia.android.lcdkpushaidl.ShortMessage
import com.quanetia.android.lcdkpushaidl.ShortcutKey
import com.quanetia.android.lcdkpushaidl.UnifiedTemplate
import com.quanetia.android.lcdkpushaidl.User
import com.quanetia.android.lcdkpushaidl.UserPhoto
import com.quanetia.android.lcdkpushaidl.WorkCode
import java.lang.reflect.Modifier
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParcelTest {

    @After
    fun stop() = stopKoin()

    /** Every parcelable that crosses the binder, either way, comes back with every field. */
    @Test
    fun everyParcelableSurvivesAParcelRoundTrip() {
        val classes = listOf(User::class.java, UserPhoto::class.java, BioPhoto::class.java, AttendanceRecord::class.java,
            AttendancePhoto::class.java, FingerPrint::class.java, Face::class.java, Palm::class.java,
            UnifiedTemplate::class.java, PersonalShortMessage::class.java, ShortMessage::class.java, WorkCode::class.java,
            AccessGroup::class.java, AccessHoliday::class.java, AccessTimePeriod::class.java, ShortcutKey::class.java,
            RemoteFingerprintEnroll::class.java, RemoteCardEnroll::class.java, PushResponse::class.java)
        for (cls in classes) {
            // Synthetic constructors are dropped, because the one Kotlin generates for default
            // arguments has extra mask and marker parameters and would otherwise be the widest.
            val constructor = cls.constructors.filter { !it.isSynthetic }.maxBy { it.parameterCount }
            // Each value differs by position, so swapped fields show up. For example, an Int at
            // index 2 gets 3 and a String at index 0 gets "v0". Any other type gets a two-byte
            // ByteArray.
            val values = constructor.parameterTypes.mapIndexed { i, type ->
                when (type) {
                    String::class.java -> "v$i"
                    Int::class.java -> i + 1
                    Long::class.java -> 1_000_000_000_000L + i
                    else -> byteArrayOf(i.toByte(), -1)
                }
            }
            val item = constructor.newInstance(*values.toTypedArray()) as Parcelable
            val parcel = Parcel.obtain()
            // The item is written as a one-item typed array, the form a binder call uses for
            // arrays, with no flags.
            parcel.writeTypedArray(arrayOf(item), 0)
            // The position is rewound so reading starts at the first byte written.
            parcel.setDataPosition(0)
            @Suppress("UNCHECKED_CAST")
            val back = parcel.createTypedArray(cls.getField("CREATOR").get(null) as Parcelable.Creator<Parcelable>)!!.single()
            parcel.recycle()
            // Only non-static fields are compared, so CREATOR and other statics are excluded. They
            // are made accessible because they may be private.
            val fields = cls.declaredFields.filter { !Modifier.isStatic(it.modifiers) }.onEach { it.isAccessible = true }
            assertEquals(cls.simpleName, values.size, fields.size)
            for (field in fields) {
                val (sent, got) = field.get(item) to field.get(back)
                // Byte arrays are compared by content, since equals on arrays compares references.
                assertTrue("${cls.simpleName}.${field.name}", if (sent is ByteArray) sent.contentEquals(got as ByteArray) else sent == got)
            }
        }
    }
}
