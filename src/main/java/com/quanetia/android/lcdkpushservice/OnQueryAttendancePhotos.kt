package com.quanetia.android.lcdkpushservice

import com.quanetia.android.lcdkpush.domain.push.entities.AttendancePhotoRecord

/**
 *
 * Called upon a query attendance photos command issued from the server
 *
 */

class OnQueryAttendancePhotos(private var list: List<AttendancePhotoRecord>) : () -> Unit {

    /**
     * Makes one call per record, and none for an empty list. A missing start becomes 0 and a
     * missing end Long.MAX_VALUE, so that side is unbounded.
     */
    override fun invoke() {
        list.forEach { entry ->
            PushServiceListener.callBack?.onQueryAttendancePhotos(
                entry.cmdId,
                entry.startTime?.time ?: 0,
                entry.endTime?.time ?: Long.MAX_VALUE
            )
        }
    }
}
