/*
 * Tests the push protocol parsing without a server. It covers command-line splitting with
 * Cmd.parseCmd and CmdBuilder.parse, CLEAR and DATA subcommand selection, entity key parsing and
 * record text, handshake options and time zones. Parsers with dependencies come from the global
 * Koin context through koin(), and stopKoin clears that context after each test.
 */
package com.quanetia.android.lcdkpushservice

import com.quanetia.android.lcdkpush.domain.push.cmds.CmdBuilder
import com.quanetia.android.lcdkpush.domain.push.cmds.CmdReboot
import com.quanetia.android.lcdkpush.domain.push.cmds.CmdUnknown
import com.quanetia.android.lcdkpush.domain.push.cmds.base.Cmd
import com.quanetia.android.lcdkpush.domain.push.cmds.clear.CmdClear
import com.quanetia.android.lcdkpush.domain.push.cmds.data.CmdData
import com.quanetia.android.lcdkpush.domain.push.cmds.data.CmdDataQuery
import com.quanetia.android.lcdkpush.domain.push.cmds.data.CmdDataUnknown
import com.quanetia.android.lcdkpush.domain.push.cmds.data.CmdDataUpdate
import com.quanetia.android.lcdkpush.domain.push.entities.AccessTimePeriod
import com.quanetia.android.lcdkpush.domain.push.entities.AttendancePhotoRecord
import com.quanetia.android.lcdkpush.domain.push.entities.FaceTmp
import com.quanetia.android.lcdkpush.domain.push.entities.FingerTmp
import com.quanetia.android.lcdkpush.domain.push.entities.NotImplementedEntity
import com.quanetia.android.lcdkpush.domain.push.entities.UnifiedTmp
import com.quanetia.android.lcdkpush.domain.push.entities.UserInfo
import com.quanetia.android.lcdkpush.domain.push.entities.UserSms
import com.quanetia.android.lcdkpush.usecases.parsers.ParseInitializeInformationExchange
import com.quanetia.android.lcdkpush.usecases.parsers.ParseSetOptionCommand
import com.quanetia.android.lcdkpush.usecases.parsers.ParseTimeZone
import com.quanetia.android.stubs.PushServerStub
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParsingTest {

    @After
    fun stop() = stopKoin()

    /**
     * GlobalContext.get() throws when no Koin context is running, so this needs one started.
     */
    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    @Test
    fun commandLinesSplitIntoIdNameAndParams() = runBlocking {
        // A command with no parameters gets empty params and is still valid.
        val info = Cmd.parseCmd("C:12:INFO")
        assertEquals(listOf("12", "INFO", "", true), listOf(info.cmdId, info.name, info.params, info.isValid))
        // The name is the first word after the id, and params is the rest of the line.
        val clear = Cmd.parseCmd("C:5:CLEAR LOG")
        assertEquals(listOf("CLEAR", "LOG"), listOf(clear.name, clear.params))
        // An id with no name gives the name IncompleteCmd.
        assertEquals("IncompleteCmd", Cmd.parseCmd("C:5").name)
        // A line that does not follow the C:id:name form, such as "OK", is invalid.
        assertFalse(Cmd.parseCmd("OK").isValid)

        val unknown = mutableListOf<List<String>>()
        // Empty lines, CLEAR FOO and DATA BAD are dropped without a callback. Only the incomplete
        // "C:9" reaches the callback, with an empty id and the raw line. NOPE is kept in the
        // result as a CmdUnknown.
        val cmds = CmdBuilder.parse("C:1:REBOOT\nC:9\n\nC:2:CLEAR FOO\nC:3:DATA BAD X=1\nC:4:NOPE x") { id, name, raw ->
            unknown += listOf(id, name, raw)
        }
        assertEquals(listOf(CmdReboot("1"), CmdUnknown("4", "NOPE", "x")), cmds)
        assertEquals(listOf(listOf("", "IncompleteCmd", "C:9")), unknown)
    }

    @Test
    fun clearAndDataCommandsPickTheirKindFromTheFirstWords() {
        // The word after CLEAR selects the kind, and its reply is ID, Return=0 and CMD=CLEAR_
        // followed by that word.
        val clears = listOf("LOG", "DATA", "PHOTO", "BIODATA").map { CmdClear.parse(Cmd("9", "CLEAR", it, true)) }
        assertEquals(listOf("CLEAR_LOG", "CLEAR_DATA", "CLEAR_PHOTO", "CLEAR_BIODATA"),
            clears.map { it.buildResponse().substringAfter("CMD=") })
        assertEquals("ID=9&Return=0&CMD=CLEAR_LOG", clears[0].buildResponse())
        // An unknown CLEAR target gives an invalid command.
        assertFalse(CmdClear.parse(Cmd("9", "CLEAR", "ALL", true)).isValid)

        // FINGERID in capitals still fills fid. params keeps the text after the entity name.
        val query = CmdData.parse(Cmd("1", "DATA", "QUERY FINGERTMP PIN=1\tFINGERID=3", true)) as CmdDataQuery
        assertEquals("3", (query.entity as FingerTmp).fid)
        assertEquals("PIN=1\tFINGERID=3", query.params)
        // UPDATE with no entity gives CmdDataUnknown, and an unknown entity gives
        // NotImplementedEntity. An unknown action such as MERGE is invalid.
        assertTrue(CmdData.parse(Cmd("2", "DATA", "UPDATE", true)) is CmdDataUnknown)
        val other = CmdData.parse(Cmd("3", "DATA", "UPDATE FOO X=1", true)) as CmdDataUpdate
        assertTrue(other.entity is NotImplementedEntity)
        assertFalse(CmdData.parse(Cmd("4", "DATA", "MERGE USERINFO PIN=1", true)).isValid)

        val setOption = ParseSetOptionCommand()
        // "A=B=C" yields A and B, and the part after the second '=' is dropped. Without any '='
        // the result is null.
        assertEquals("A" to "B", setOption("OPTION A=B=C"))
        assertNull(setOption("OPTION A"))
    }

    @Test
    fun entitiesReadTheirKeysAndWriteTheirRecordLines() {
        // "broken", which has no '=', and "=x", which has an empty key, are ignored. pin and TYPE
        // match in any case, and Tmp keeps "a=b" whole.
        val template = UnifiedTmp().apply { parseEntity("pin=7\tTYPE=9\tbroken\t=x\tTmp=a=b") }
        assertEquals(listOf("7", "9", "a=b"), listOf(template.pin, template.type, template.tmp))
        val user = UserInfo().apply { parseEntity("PIN=7\tname=no\tName=Ann\tStartDatetime=1\tEndDatetime=2") }
        // The record writes every key in a fixed order, with empty values where unset and Grp
        // defaulting to 1.
        assertEquals("USER PIN=7\tName=Ann\tPri=\tPasswd=\tCard=\tGrp=1\tTZ=\tVerify=\tViceCard=\tStartDatetime=1\tEndDatetime=2", "$user")
        user.startDatetime = "0"
        user.endDatetime = "0"
        // Datetimes of "0" are left out of the record.
        assertFalse("$user".contains("Datetime"))

        val photo = AttendancePhotoRecord(pin = "", timestamp = "not a time", binaryData = byteArrayOf(5))
        // With an empty pin and an unparsable timestamp, the file name is 14 digits plus .jpg, and
        // size is the byte count, 1.
        assertTrue("$photo".matches(Regex("PIN=\\d{14}\\.jpg\nSN=\nsize=1\nCMD=uploadphotoAAU=")))
        // With no binary data, size is 0.
        assertTrue("${AttendancePhotoRecord(pin = "7")}".endsWith("\nsize=0\nCMD=uploadphotoAA=="))
    }

    @Test
    fun recordsReadBackTheKeysTheyWrite() {
        // The text after a record's first space parses back to an equal object, including the
        // differing thurStart and thursEnd keys.
        val period = AccessTimePeriod(uid = "6", thurStart = "0900", thursEnd = "1700")
        val face = FaceTmp(pin = "7", fid = "0", size = "4", valid = "1", tmp = "face")
        val message = UserSms(pin = "7", uid = "5")
        assertEquals(period, AccessTimePeriod().apply { parseEntity("$period".substringAfter(" ")) })
        assertEquals(face, FaceTmp().apply { parseEntity("$face".substringAfter(" ")) })
        assertEquals(message, UserSms().apply { parseEntity("$message".substringAfter(" ")) })
    }

    @Test
    fun handshakeOptionsFallBackToTheShortTagsAndDefaults() {
        val parse = koin<ParseInitializeInformationExchange>()
        // The stub's full options give stamps of "0", delay 2 and time zone 1.
        val full = parse(PushServerStub.OPTIONS)
        assertTrue(full.isValidResponse && full.isRealTime)
        assertEquals(listOf("0", "0", "0", 2, 1), listOf(full.attlogStamp, full.operlogStamp, full.attphotoStamp, full.delay, full.timeZone))
        assertTrue(full.mbioData.fingerprint && full.mbioData.face && !full.mbioData.iris && full.mbioPhoto.visibleLightFace)

        // The short tags Stamp, OpStamp and PhotoStamp are read. This response counts as invalid,
        // and delay reads 30 even though Delay=9 was sent.
        val short = parse("Delay=9\nStamp=5\nOpStamp=6\nPhotoStamp=7\nRealtime=0\nMultiBioDataSupport=0:0")
        assertFalse(short.isValidResponse || short.isRealTime)
        assertEquals(listOf("5", "6", "7", 30), listOf(short.attlogStamp, short.operlogStamp, short.attphotoStamp, short.delay))
        // flags the server leaves out stay supported
        assertTrue(!short.mbioData.fingerprint && short.mbioData.face && short.mbioPhoto.visibleLightFace)
    }

    @Test
    fun timeZonesComeFromHoursOrMinutesWithoutDaylightSaving() {
        val parse = koin<ParseTimeZone>()
        // 1 is taken as hours and gives Etc/GMT-1. -300 is taken as minutes, five hours behind,
        // and gives Etc/GMT+5. 99 gives null.
        assertEquals("Etc/GMT-1", parse(1)?.id)
        assertEquals("Etc/GMT+5", parse(-300)?.id)
        assertNull(parse(99))
    }
}
