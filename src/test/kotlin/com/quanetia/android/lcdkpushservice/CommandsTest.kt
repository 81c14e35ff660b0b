/*
 * Drives server command lines through connect and checks which client callback each reaches and
 * with which arguments. client.of(name) gives the calls made to that callback, each call a list of
 * its arguments. Each test awaits a callback that one of its last commands triggers, and relies on
 * the earlier callbacks having been recorded by then. Update and delete callbacks receive arrays,
 * seen here as lists, so arg unwraps one call, one argument and one item. The HTTP replies posted
 * to /iclock/devicecmd, the windowing of large batches and the device info a dead client yields
 * are checked as well.
 */
package com.quanetia.android.lcdkpushservice

import android.os.DeadObjectException
import android.util.Base64
import com.quanetia.android.lcdkpush.domain.push.IPushListener
import com.quanetia.android.lcdkpush.usecases.parsers.GetDeviceInfo
import com.quanetia.android.lcdkpushaidl.AccessGroup
import com.quanetia.android.lcdkpushaidl.AccessHoliday
import com.quanetia.android.lcdkpushaidl.BioPhoto
import com.quanetia.android.lcdkpushaidl.FingerPrint
import com.quanetia.android.lcdkpushaidl.ICallbackStatus
import com.quanetia.android.lcdkpushaidl.PersonalShortMessage
import com.quanetia.android.lcdkpushaidl.RemoteCardEnroll
import com.quanetia.android.lcdkpushaidl.RemoteFingerprintEnroll
import com.quanetia.android.lcdkpushaidl.ShortMessage
import com.quanetia.android.lcdkpushaidl.UnifiedTemplate
import com.quanetia.android.lcdkpushaidl.User
import com.quanetia.android.lcdkpushaidl.UserPhoto
import com.quanetia.android.lcdkpushaidl.WorkCode
import java.lang.reflect.Proxy
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CommandsTest : PushTest() {

    @Test
    fun controlCommandsReachTheirCallbacksWithTheirIds() {
        connect(
            "C:1:REBOOT", "C:2:INFO", "C:3:CHECK", "C:4:CLEAR LOG", "C:5:CLEAR DATA", "C:6:CLEAR PHOTO",
            "C:7:CLEAR BIODATA", "C:8:SET OPTION CapturePic=1", "C:9:ENROLL_FP PIN=7\tFID=3\tRETRY=2\tOVERWRITE=1",
            "C:10:ENROLL_MF PIN=7\tRETRY=3", "C:11:SHELL ls -l"
        )
        // SHELL is the last command and the only one answered by onUnknownCommand, so awaiting it
        // covers the callbacks before it.
        client.await("onUnknownCommand")
        assertEquals(listOf("1"), client.of("onReboot").single())
        assertEquals(listOf("4"), client.of("onClearLog").single())
        assertEquals(listOf("5"), client.of("onClearData").single())
        assertEquals(listOf("6"), client.of("onClearPhoto").single())
        assertEquals(listOf("7"), client.of("onClearBioData").single())
        assertEquals(listOf("8", "CapturePic", "1"), client.of("onSetOption").single())
        // ENROLL_FP's PIN, FID, RETRY and OVERWRITE become the four fields of
        // RemoteFingerprintEnroll, here "7", 3, 2 and 1.
        assertEquals(listOf("9", RemoteFingerprintEnroll("7", 3, 2, 1)), client.of("onEnrollFingerPrint").single())
        assertEquals(listOf("10", RemoteCardEnroll("7", 3)), client.of("onEnrollCardNumber").single())
        val unknown = client.of("onUnknownCommand").single()
        // An unknown command arrives as its id, its name and a text that contains its parameters.
        assertEquals(listOf("11", "SHELL"), unknown.take(2))
        assertTrue((unknown[2] as String).contains("ls -l"))

        // INFO and CHECK are answered by posts to /iclock/devicecmd, which need not have arrived
        // when the callbacks did, so they get their own wait.
        waitFor("the INFO and CHECK replies") { requests("/iclock/devicecmd").size >= 2 }
        val replies = bodies("/iclock/devicecmd")
        // The INFO reply opens with its ID, Return and CMD line, then lists one device value per
        // line.
        val info = replies.single { it.startsWith("ID=2&Return=0&CMD=INFO\n") }.lines()
        assertTrue(info.containsAll(listOf("FWVersion=2.1.0", "UserCount=5", "FPCount=11")))
        assertTrue("ID=3&Return=0&CMD=CHECK" in replies)
    }

    @Test
    fun dataCommandsReachTheirCallbacksWithTheParsedFields() {
        // The photo content is Base64 of three bytes, so the user photo's size must be 3 and its
        // content those bytes.
        val photo = Base64.encodeToString(byteArrayOf(1, 2, 3), Base64.NO_WRAP)
        connect(
            "C:20:DATA UPDATE USERINFO PIN=7\tName=Ann\tPri=14\tPasswd=123\tCard=999\tGrp=2\tTZ=0001\tStartDatetime=1\tEndDatetime=2",
            "C:21:DATA UPDATE FINGERTMP PIN=7\tFID=3\tSize=4\tValid=1\tTMP=abcd",
            "C:22:DATA UPDATE BIODATA Pin=7\tNo=1\tIndex=2\tValid=1\tDuress=0\tType=9\tMajorVer=58\tMinorVer=1\tFormat=0\tTmp=face",
            "C:23:DATA UPDATE BIOPHOTO PIN=7\tType=9\tFormat=0\tContent=$photo\tUrl=pics/7.jpg",
            "C:24:DATA UPDATE SMS MSG=Hello\tTAG=253\tUID=5\tMIN=10\tStartTime=2026-12-01 08:00:00",
            "C:25:DATA UPDATE USER_SMS PIN=7\tUID=5",
            "C:26:DATA UPDATE WORKCODE PIN=3\tCODE=W3\tNAME=Night",
            "C:27:DATA UPDATE USERPIC PIN=7\tFileName=7.jpg\tSize=3\tContent=$photo",
            "C:28:DATA UPDATE AccGroup ID=2\tVerify=1\tValidHoliday=0\tTZ=1",
            "C:29:DATA UPDATE AccHoliday UID=4\tHolidayName=Xmas\tStartDate=20261225\tEndDate=20261226\tTimeZone=1",
            "C:30:DATA UPDATE AccTimeZone UID=6\tSunStart=0800\tThursEnd=1700",
            "C:31:DATA UPDATE ShortcutKey KeyID=1\tKeyFun=2\tStatusCode=0\tShowName=In\tMon=1",
            "C:40:DATA DELETE USERINFO PIN=8",
            "C:41:DATA DELETE FINGERTMP PIN=8\tFID=2",
            "C:42:DATA DELETE BIODATA Pin=8\tNo=0\tType=8",
            "C:43:DATA DELETE BIOPHOTO PIN=8\tType=9",
            "C:44:DATA DELETE SMS UID=5\tStartTime=x",
            "C:45:DATA DELETE USER_SMS PIN=8\tUID=5",
            "C:46:DATA DELETE WORKCODE PIN=3",
            "C:47:DATA DELETE USERPIC PIN=8",
            "C:50:DATA QUERY ATTLOG StartTime=2026-12-01 00:00:00\tEndTime=2026-12-02 00:00:00",
            "C:51:DATA QUERY USERINFO PIN=9",
            "C:52:DATA QUERY FINGERTMP PIN=9\tFingerID=4",
            "C:53:DATA QUERY ATTPHOTO StartTime=2026-12-01 00:00:00\tEndTime=2026-12-02 00:00:00",
            "C:54:DATA QUERY BIODATA Type=8\tPIN=9\tNo=1",
            "C:55:DATA QUERY USER_SMS PIN=9\tUID=5",
            "C:56:DATA QUERY WORKCODE PIN=3"
        )
        // The two queries with no client callback, 55 and 56, come last, so waiting for both
        // unknown-command calls covers every earlier command.
        client.await("onUnknownCommand", 2)

        // User takes cmdId, pin, name, pri, password, card, start, end and tz in that order. Grp=2
        // has no place in it.
        assertEquals(User("20", "7", "Ann", "14", "123", "999", "1", "2", "0001"), arg("onUpdateUsers"))
        assertEquals(FingerPrint("21", "7", 3, "abcd"), arg("onUpdateFingerprints"))
        assertEquals(UnifiedTemplate("22", "7", 1, "9", 2, "face"), arg("onUpdateUnifiedTemplates"))
        assertEquals(BioPhoto("23", "7", "9", 0, photo, "http://127.0.0.1:8080//pics/7.jpg"), arg("onUpdateBioPhotos"))
        // TAG=253 is the public scope and becomes 1. UID and MIN parse to the ints 5 and 10.
        assertEquals(ShortMessage("24", 5, "Hello", 10, "2026-12-01 08:00:00", 1), arg("onUpdateMessages"))
        assertEquals(PersonalShortMessage("25", 5, "7"), arg("onUpdatePersonalMessages"))
        assertEquals(WorkCode("26", 3, "W3", "Night"), arg("onUpdateWorkCodes"))
        val userPhoto = arg("onUpdateUserPhotos") as UserPhoto
        assertEquals(listOf("27", "7", 3), listOf(userPhoto.cmdId, userPhoto.pin, userPhoto.size))
        assertArrayEquals(byteArrayOf(1, 2, 3), userPhoto.content)
        assertEquals(AccessGroup("28", "2", "1", "0", "1"), arg("onUpdateAccessGroups"))
        assertEquals(AccessHoliday("29", "4", "Xmas", "20261225", "20261226", "1"), arg("onUpdateAccessHolidays"))
        val period = arg("onUpdateAccessTimePeriods") as com.quanetia.android.lcdkpushaidl.AccessTimePeriod
        // Only the keys that were sent are checked: SunStart fills sunStart and ThursEnd fills
        // thursEnd.
        assertEquals(listOf("30", "6", "0800", "1700"), listOf(period.cmdId, period.uid, period.sunStart, period.thursEnd))
        val key = arg("onUpdateShortcutKeys") as com.quanetia.android.lcdkpushaidl.ShortcutKey
        assertEquals(listOf("31", "1", "2", "In", "1"), listOf(key.cmdId, key.keyID, key.keyFun, key.showName, key.mon))

        // A delete carries only its key fields, and every other User field is an empty string.
        assertEquals(User("40", "8", "", "", "", "", "", "", ""), arg("onDeleteUsers"))
        assertEquals(FingerPrint("41", "8", 2, ""), arg("onDeleteFingerprints"))
        // For a deleted template, No=0 gives 0 and Type stays "8". With no Index key the index is
        // -1.
        assertEquals(UnifiedTemplate("42", "8", 0, "8", -1, ""), arg("onDeleteUnifiedTemplates"))
        // A delete BIOPHOTO has no Format, which yields 1, and no content or link.
        assertEquals(BioPhoto("43", "8", "9", 1, "", ""), arg("onDeleteBioPhotos"))
        // A deleted message has no MIN, which gives 0, and still reports scope 1.
        assertEquals(ShortMessage("44", 5, "", 0, "x", 1), arg("onDeleteMessages"))
        // This is the full shape of one call with one argument holding one item.
        assertEquals(listOf(listOf(listOf(PersonalShortMessage("45", 5, "8")))), client.of("onDeletePersonalMessages"))
        assertEquals(com.quanetia.android.lcdkpushaidl.WorkCode("46", 3, "", ""), arg("onDeleteWorkCodes"))
        assertEquals(listOf("47", "8"), (arg("onDeleteUserPhotos") as UserPhoto).let { listOf(it.cmdId, it.pin) })

        // 2026-12-01 00:00:00 GMT and the next day, in epoch milliseconds
        assertEquals(listOf("50", 1796083200000L, 1796169600000L), client.of("onQueryAttendanceRecords").single())
        // Queries pass their parsed keys as plain arguments, not as arrays.
        assertEquals(listOf("51", "9"), client.of("onQueryUsers").single())
        assertEquals(listOf("52", "9", "4"), client.of("onQueryFingerprints").single())
        assertEquals(listOf("53", 1796083200000L, 1796169600000L), client.of("onQueryAttendancePhotos").single())
        // The BIODATA query's arguments come as Type, then PIN, then No.
        assertEquals(listOf("54", "8", "9", "1"), client.of("onQueryUnifiedTemplates").single())
        // no client callback answers these queries: they come as unknown commands, not as updates
        assertEquals(listOf("55", "56"), client.of("onUnknownCommand").map { it[0] })
    }

    @Test
    fun manyUsersReachTheClientInWindowsOfAThousand() {
        // 2500 distinct user lines with command ids 100 to 2599, each sent as its own command.
        connect(*Array(2500) { "C:${100 + it}:DATA UPDATE USERINFO PIN=${it}\tName=U$it" })
        client.await("onUpdateUsers", 3)
        val windows = client.of("onUpdateUsers").map { it.single() as List<*> }
        // 2500 users split into windows of at most a thousand, 1000, 1000 and 500. The pins show
        // the order across windows matches the order sent.
        assertEquals(listOf(1000, 1000, 500), windows.map { it.size })
        assertEquals((0 until 2500).map { "$it" }, windows.flatten().map { (it as User).pin })
    }

    @Test
    fun templatesAreWindowedBySizeAndAnOversizedOneGoesAlone() {
        // Pins 0 and 1, at 70,000 characters together, share a window, and adding 40,000 more
        // would pass the limit, so pin 2 starts a new one. Pin 3, at 90,000, is over the limit and
        // goes alone, and pin 4 follows in its own window.
        val sizes = listOf(50_000, 20_000, 40_000, 90_000, 10)
        connect(*Array(5) { "C:${60 + it}:DATA UPDATE FINGERTMP PIN=$it\tFID=0\tTMP=${"x".repeat(sizes[it])}" })
        client.await("onUpdateFingerprints", 4)
        val windows = client.of("onUpdateFingerprints").map { call -> (call.single() as List<*>).map { (it as FingerPrint).pin } }
        assertEquals(listOf(listOf("0", "1"), listOf("2"), listOf("3"), listOf("4")), windows)
    }

    @Test
    fun aClientWhoseProcessDiedGetsTheDefaultDeviceInfo() {
        // Every call on this ICallbackStatus throws DeadObjectException, as a binder to a dead
        // process does.
        val dead = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ICallbackStatus::class.java)) { _, _, _ ->
            throw DeadObjectException()
        } as ICallbackStatus
        push.setStatusListener(dead)
        val info = koin<GetDeviceInfo>()(koin<IPushListener>()).toMap()
        assertEquals(listOf("1.0.0.0", "0", "0"), listOf(info["FWVersion"], info["UserCount"], info["FingerFunOn"]))
    }

    /** The single item of the single array the client got through [name]. */
    private fun arg(name: String): Any? = (client.of(name).single().single() as List<*>).single()
}
