/*
 * Checks what the bound service sends to the push-server stub when the client uploads data. Each
 * IPushService post must reach /iclock/cdata under the right table, with tab-separated record
 * lines and a Stamp query parameter; command replies must reach /iclock/devicecmd instead. Each
 * test calls configure first, so the service has the serial and server address without running
 * heartbeats. The tests then read the stub's recorded requests through the table and lines
 * helpers. Expected dates are produced by the app's own ToPushDate from Koin, so the expected text
 * follows whatever format the app uses.
 */
package com.quanetia.android.lcdkpushservice

import com.quanetia.android.lcdkpush.domain.push.entities.FingerTmp
import com.quanetia.android.lcdkpush.usecases.requests.PostTable
import com.quanetia.android.lcdkpush.usecases.utils.ToPushDate
import com.quanetia.android.lcdkpushaidl.AttendancePhoto
import com.quanetia.android.lcdkpushaidl.AttendanceRecord
import com.quanetia.android.lcdkpushaidl.BioPhoto
import com.quanetia.android.lcdkpushaidl.FingerPrint
import com.quanetia.android.lcdkpushaidl.PushResponse
import com.quanetia.android.lcdkpushaidl.UnifiedTemplate
import com.quanetia.android.lcdkpushaidl.User
import com.quanetia.android.lcdkpushaidl.UserPhoto
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class UploadsTest : PushTest() {

    /**
     * Used both as the punch time and as the expected Stamp value, which is compared as the raw
     * millisecond count.
     */
    private val time = 1796126400000L // 2026-12-01 12:00:00 GMT

    /**
     * Keeps only data uploads whose table query parameter equals the name, in the order the stub
     * received them.
     */
    private fun table(table: String) = requests("/iclock/cdata").filter { it.requestUrl!!.queryParameter("table") == table }

    /**
     * clone reads a copy, so a recorded body stays readable for later calls. trimEnd stops a
     * trailing line break from adding an empty last line, and a post holding several records
     * yields several lines.
     */
    private fun lines(table: String) = table(table).flatMap { it.body.clone().readUtf8().trimEnd().lines() }

    @Test
    fun punchesGoToAttlogAndPhotosAsBinaryAttphoto() {
        configure()
        val date = koin<ToPushDate>()(Date(time))
        assertTrue(push.postPunch("7", time, 1, "0", "15", null, null))
        assertTrue(push.postPunches(arrayOf(AttendanceRecord("8", time, 0, 1, "5", "r1", "r2"))))
        // The single punch writes its fifth argument before its fourth (15, then 0), and its two
        // null arguments become 0. The AttendanceRecord keeps its fields in constructor order.
        assertEquals(listOf("7\t$date\t1\t15\t0\t0\t0", "8\t$date\t0\t1\t5\tr1\tr2"), lines("ATTLOG"))
        assertEquals("$time", table("ATTLOG")[0].requestUrl!!.queryParameter("Stamp"))

        // The -1 byte checks that a byte outside ASCII passes through the binary body unchanged.
        val photo = byteArrayOf(1, 2, 3, -1)
        assertTrue(push.postPunchPhoto("7", time, photo))
        assertTrue(push.postPunchPhotos(arrayOf(AttendancePhoto("8", time, photo))))
        assertEquals("$time", table("ATTPHOTO")[0].requestUrl!!.queryParameter("Stamp"))
        // readByteArray consumes the recorded buffers, so nothing after this may read these bodies
        // again.
        val posts = table("ATTPHOTO").map { it.body.readByteArray() }
        assertEquals(2, posts.size)
        for (body in posts) {
            // ISO-8859-1 maps each byte to exactly one char, so an index found in text is also the
            // byte offset into body.
            val text = String(body, Charsets.ISO_8859_1)
            assertTrue(text, text.startsWith("PIN=") && text.contains("\nSN=$SN\nsize=4\nCMD=uploadphoto"))
            // The 11 skips the letters of uploadphoto. What follows must be one zero byte and then
            // the raw photo; size=4 counts only the photo.
            assertArrayEquals(byteArrayOf(0) + photo, body.copyOfRange(text.indexOf("uploadphoto") + 11, body.size))
        }
    }

    @Test
    fun aFailedUploadReturnsFalseAndMarksUnsentItems() {
        configure()
        // Cleared first, since the flag may already be set before this test. It is cleared again
        // between calls so that each failing post is checked on its own.
        push.clearUnsentItems()
        // With failing set on the stub, each post below must return false and set the unsent flag.
        server.failing = true
        assertFalse(push.postPunch("7", time, 1, "0", "15", null, null))
        assertTrue(push.areUnsentItems())
        push.clearUnsentItems()
        assertFalse(push.postPunches(arrayOf(AttendanceRecord("8", time, 0, 1, "5", "0", "0"))))
        assertTrue(push.areUnsentItems())
        push.clearUnsentItems()
        assertFalse(push.postUnifiedTemplates(arrayOf(UnifiedTemplate("", "8", 4, "1", 0, "fp2"))))
        assertTrue(push.areUnsentItems())
    }

    @Test
    fun usersAndBiometricsPostTheirRecordLines() {
        configure()
        val sent = Date().time
        assertTrue(push.postUser("7", "Ann", "14", "123", "999"))
        assertTrue(push.postUsers(arrayOf(User("", "8", "Bob", "0", "1", "2", "", "", "", "3"))))
        assertTrue(push.postFingerPrint("7", 3, "abcd"))
        assertTrue(push.postFingerPrints(arrayOf(FingerPrint("", "8", 1, "xy"))))
        assertTrue(push.postFace("7", "face"))
        assertTrue(push.postUserPic("7", "7.jpg", "AQID"))
        assertTrue(push.postUserPics(arrayOf(UserPhoto("", "8", 3, byteArrayOf(1, 2, 3), "8.jpg"))))
        // the service's own IPushService methods hand on to the same manager
        assertTrue(service.get().postUserPicBytes("9", "9.jpg", byteArrayOf(1, 2, 3)))
        assertTrue(push.postBioPhoto("7", "9", time, "AQID"))
        assertTrue(push.postBioPhotos(arrayOf(BioPhoto("", "8", "9", 0, "", "", "AQID"))))
        assertTrue(service.get().postBioPhotoBytes("9", "9", time, byteArrayOf(1, 2, 3)))
        // Size is the length of the template text (abcd gives 4, xy gives 2). The byte array 1, 2,
        // 3 must be sent as the base64 text AQID, so those pictures also show Size=4. Bio photos
        // are named after the pin with .jpg.
        assertEquals(listOf(
            "USER PIN=7\tName=Ann\tPri=14\tPasswd=123\tCard=999\tGrp=1\tTZ=0000000000000000\tVerify=\tViceCard=",
            "USER PIN=8\tName=Bob\tPri=0\tPasswd=1\tCard=2\tGrp=3\tTZ=0000000000000000\tVerify=\tViceCard=",
            "FP PIN=7\tFID=3\tSize=4\tValid=1\tTMP=abcd",
            "FP PIN=8\tFID=1\tSize=2\tValid=1\tTMP=xy",
            "FACE PIN=7\tFID=0\tSIZE=4\tVALID=1\tTMP=face",
            "USERPIC PIN=7\tFileName=7.jpg\tSize=4\tContent=AQID",
            "USERPIC PIN=8\tFileName=8.jpg\tSize=4\tContent=AQID",
            "USERPIC PIN=9\tFileName=9.jpg\tSize=4\tContent=AQID",
            "BIOPHOTO PIN=7\tFileName=7.jpg\tType=9\tSize=4\tContent=AQID",
            "BIOPHOTO PIN=8\tFileName=8.jpg\tType=9\tSize=4\tContent=AQID",
            "BIOPHOTO PIN=9\tFileName=9.jpg\tType=9\tSize=4\tContent=AQID"
        ), lines("OPERLOG"))
        // Each call makes one request, so index 8 is postBioPhoto, stamped with the time it was
        // given; indexes 5 and 7 are the single-picture calls.
        assertEquals("$time", table("OPERLOG")[8].requestUrl!!.queryParameter("Stamp"))
        // single user pictures are stamped with the send time
        for (i in listOf(5, 7)) assertTrue(table("OPERLOG")[i].requestUrl!!.queryParameter("Stamp")!!.toLong() >= sent)
    }

    @Test
    fun templatesPostToBiodataWithTheClientsAlgorithmVersions() {
        configure()
        assertTrue(push.postFinger("7", 2, "fp"))
        assertTrue(service.get().postPalm("7", 1, "palm"))
        assertTrue(push.postUnifiedTemplate("7", "9", 0, "face"))
        assertTrue(push.postUnifiedTemplates(arrayOf(UnifiedTemplate("", "8", 4, "1", 0, "fp2"), UnifiedTemplate("", "8", 0, "5", 0, "x"))))
        // Type follows the call: 1 for postFinger, 8 for postPalm, 9 as given for the face
        // template. The second template in the array, of type 5, must produce no line at all.
        assertEquals(listOf(
            "BIODATA Pin=7\tNo=2\tIndex=0\tValid=1\tDuress=0\tType=1\tMajorVer=10\tMinorVer=0\tFormat=0\tTmp=fp",
            "BIODATA Pin=7\tNo=1\tIndex=0\tValid=1\tDuress=0\tType=8\tMajorVer=12\tMinorVer=3\tFormat=0\tTmp=palm",
            "BIODATA Pin=7\tNo=0\tIndex=0\tValid=1\tDuress=0\tType=9\tMajorVer=58\tMinorVer=1\tFormat=0\tTmp=face",
            "BIODATA Pin=8\tNo=4\tIndex=0\tValid=1\tDuress=0\tType=1\tMajorVer=10\tMinorVer=0\tFormat=0\tTmp=fp2"
        ), lines("BIODATA"))
    }

    @Test
    fun responsesGoToDevicecmdInBatchesOfAHundred() {
        configure()
        push.postResponse(PushResponse("5", "REBOOT", 0))
        // The reply reaches the server only later, so the test waits for it rather than asserting
        // at once.
        waitFor("the reply") { requests("/iclock/devicecmd").isNotEmpty() }
        assertEquals(listOf("ID=5&Return=0&CMD=REBOOT"), bodies("/iclock/devicecmd"))

        push.postResponses(Array(250) { PushResponse("${it + 1}", "DATA", 0) })
        // 250 replies must go out as posts of 100, 100 and 50 lines. Together with the first
        // reply, that makes four devicecmd requests.
        waitFor("three batches") { requests("/iclock/devicecmd").size == 4 }
        val batches = bodies("/iclock/devicecmd").drop(1).map { it.trimEnd().lines() }
        assertEquals(listOf(100, 100, 50), batches.map { it.size })
        assertEquals("ID=250&Return=0&CMD=DATA", batches.last().last())
    }

    @Test
    fun aTableIsStampedWithItsNewestRecord() = runBlocking {
        configure()
        // From ts values of 5, unset and 9, the single post's Stamp must be 9. An empty list posts
        // nothing and gives false.
        val records = listOf(FingerTmp(pin = "1", ts = 5), FingerTmp(pin = "2"), FingerTmp(pin = "3", ts = 9))
        assertTrue(koin<PostTable>()("OPERLOG", SN, records))
        assertEquals("9", table("OPERLOG").single().requestUrl!!.queryParameter("Stamp"))
        assertFalse(koin<PostTable>()("OPERLOG", SN, emptyList()))
    }
}
