/*
 * Holds one access time period record: a UID plus a start and an end string for each weekday. The
 * record is filled one named parameter at a time through onSetParam and read back as text through
 * toString. Values are stored exactly as received, with no parsing or range checks, and each field
 * stays empty until its key arrives. equals and hashCode both cover all fifteen strings plus ts,
 * so two records match only when every one of these agrees.
 */
package com.quanetia.android.lcdkpush.domain.push.entities

data class AccessTimePeriod(
    var uid: String = "",
    var sunStart: String = "",
    var sunEnd: String = "",
    var monStart: String = "",
    var monEnd: String = "",
    var tuesStart: String = "",
    var tuesEnd: String = "",
    var wedStart: String = "",
    var wedEnd: String = "",
    var thurStart: String = "",
    var thursEnd: String = "",
    var friStart: String = "",
    var friEnd: String = "",
    var satStart: String = "",
    var satEnd: String = "",
    override var ts: Long? = null,
) : Entity(ENAME) {

    companion object {
        /**
         * Passed to the Entity constructor and also written as the first word of toString output.
         */
        val ENAME = "AccTimeZone"
    }

    override fun onSetParam(key: String, value: String) {
        // Keys must match exactly, including case. Unknown keys fall to the empty else branch and
        // are dropped. A repeated key overwrites the earlier value, so the last one wins.
        when (key) {
            "UID" -> {
                uid = value
            }

            "SunStart" -> {
                sunStart = value
            }

            "SunEnd" -> {
                sunEnd = value
            }

            "MonStart" -> {
                monStart = value
            }

            "MonEnd" -> {
                monEnd = value
            }

            "TuesStart" -> {
                tuesStart = value
            }

            "TuesEnd" -> {
                tuesEnd = value
            }

            "WedStart" -> {
                wedStart = value
            }

            "WedEnd" -> {
                wedEnd = value
            }

            "ThursStart" -> {
                // The key spelling "ThursStart" differs from the property name thurStart, so a
                // search by either name finds only one of the two.
                thurStart = value
            }

            "ThursEnd" -> {
                thursEnd = value
            }

            "FriStart" -> {
                friStart = value
            }

            "FriEnd" -> {
                friEnd = value
            }

            "SatStart" -> {
                satStart = value
            }

            "SatEnd" -> {
                satEnd = value
            }

            else -> {}
        }
    }

    override fun toString(): String {
        // Builds one line such as "AccTimeZone UID=5\tSunStart=a\tSunEnd=b…", with fields
        // tab-separated in the same order as the keys. ts is not written.
        val sb = StringBuilder()
        sb.append(ENAME)
        sb.append(" ")
        sb.append("UID=")
        sb.append(uid)
        sb.append("\t")
        sb.append("SunStart=")
        sb.append(sunStart)
        sb.append("\t")
        sb.append("SunEnd=")
        sb.append(sunEnd)
        sb.append("\t")
        sb.append("MonStart=")
        sb.append(monStart)
        sb.append("\t")
        sb.append("MonEnd=")
        sb.append(monEnd)
        sb.append("\t")
        sb.append("TuesStart=")
        sb.append(tuesStart)
        sb.append("\t")
        sb.append("TuesEnd=")
        sb.append(tuesEnd)
        sb.append("\t")
        sb.append("WedStart=")
        sb.append(wedStart)
        sb.append("\t")
        sb.append("WedEnd=")
        sb.append(wedEnd)
        sb.append("\t")
        sb.append("ThursStart=")
        sb.append(thurStart)
        sb.append("\t")
        sb.append("ThursEnd=")
        sb.append(thursEnd)
        sb.append("\t")
        sb.append("FriStart=")
        sb.append(friStart)
        sb.append("\t")
        sb.append("FriEnd=")
        sb.append(friEnd)
        sb.append("\t")
        sb.append("SatStart=")
        sb.append(satStart)
        sb.append("\t")
        sb.append("SatEnd=")
        sb.append(satEnd)
        return sb.toString()
    }

    override fun equals(other: Any?): Boolean {
        // Identity check skips the fifteen field comparisons when both references are the same
        // object.
        if (this === other) return true
        if (other !is AccessTimePeriod) return false

        if (uid != other.uid) return false
        if (sunStart != other.sunStart) return false
        if (sunEnd != other.sunEnd) return false
        if (monStart != other.monStart) return false
        if (monEnd != other.monEnd) return false
        if (tuesStart != other.tuesStart) return false
        if (tuesEnd != other.tuesEnd) return false
        if (wedStart != other.wedStart) return false
        if (wedEnd != other.wedEnd) return false
        if (thurStart != other.thurStart) return false
        if (thursEnd != other.thursEnd) return false
        if (friStart != other.friStart) return false
        if (friEnd != other.friEnd) return false
        if (satStart != other.satStart) return false
        if (satEnd != other.satEnd) return false
        // ts is a nullable Long compared by value, so two records with null ts count as equal
        // here.
        if (ts != other.ts) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields are combined in the same order that equals checks them. Each step multiplies by
        // 31 and adds the next hash, and Int overflow simply wraps.
        var result = uid.hashCode()
        result = 31 * result + sunStart.hashCode()
        result = 31 * result + sunEnd.hashCode()
        result = 31 * result + monStart.hashCode()
        result = 31 * result + monEnd.hashCode()
        result = 31 * result + tuesStart.hashCode()
        result = 31 * result + tuesEnd.hashCode()
        result = 31 * result + wedStart.hashCode()
        result = 31 * result + wedEnd.hashCode()
        result = 31 * result + thurStart.hashCode()
        result = 31 * result + thursEnd.hashCode()
        result = 31 * result + friStart.hashCode()
        result = 31 * result + friEnd.hashCode()
        result = 31 * result + satStart.hashCode()
        result = 31 * result + satEnd.hashCode()
        // A null ts adds 0. This keeps the hash consistent with equals, which treats two nulls as
        // equal.
        result = 31 * result + (ts?.hashCode() ?: 0)
        return result
    }
}
